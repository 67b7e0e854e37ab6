package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the music search over one list, and carries the search to that list.
 */
public class SearchMusicLauncher {

    /**
     * @param type "0" or "1" online list, "2" local list, "3" play list
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, SearchOnLineMusicActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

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
