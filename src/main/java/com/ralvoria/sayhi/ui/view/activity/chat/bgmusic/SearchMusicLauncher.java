package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

/**
 * Carries a music search to the list it was made over.
 */
public class SearchMusicLauncher {

    /**
     * Posted when a search is made: the list of this type reloads with the keywords.
     */
    public static class SearchEvent {
        private int index;
        private String type;
        private String keywords;

        public SearchEvent(int index, String type, String keywords) {
            this.index = index;
            this.type = type;
            this.keywords = keywords;
        }

        public int getIndex() {
            return index;
        }

        public String getType() {
            return type;
        }

        public String getKeywords() {
            return keywords;
        }
    }
}
