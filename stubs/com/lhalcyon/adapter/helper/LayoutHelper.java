// Stand-in for the list adapter library's layout and choice settings (not served here): the row
// layout, the id of the row's checkable view, the choice mode and a view shown while the list is
// empty.
package com.lhalcyon.adapter.helper;

import android.view.View;

public class LayoutHelper {

    public static final int CHOICE_NONE = 0;
    public static final int CHOICE_SINGLE = 1;
    public static final int CHOICE_MULTIPLE = 2;

    private LayoutHelper() {
    }

    public static class Config {
        final int layoutId;
        final int checkableViewId;
        final int choiceMode;
        final View emptyView;

        Config(Builder builder) {
            layoutId = builder.layoutId;
            checkableViewId = builder.checkableViewId;
            choiceMode = builder.choiceMode;
            emptyView = builder.emptyView;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public int getCheckableViewId() {
            return checkableViewId;
        }

        public int getChoiceMode() {
            return choiceMode;
        }

        public View getEmptyView() {
            return emptyView;
        }
    }

    public static class Builder {
        private int layoutId;
        private int checkableViewId;
        private int choiceMode = CHOICE_NONE;
        private View emptyView;

        public Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder checkableViewId(int checkableViewId) {
            this.checkableViewId = checkableViewId;
            return this;
        }

        /** CHOICE_NONE, CHOICE_SINGLE or CHOICE_MULTIPLE. */
        public Builder choiceMode(int choiceMode) {
            this.choiceMode = choiceMode;
            return this;
        }

        public Builder emptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
