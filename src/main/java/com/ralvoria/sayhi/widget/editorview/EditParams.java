/*
 * Immutable settings read by CaculateEditLayout.setEditTextParam, made with the chained setters of
 * EditParamsBuilder and fixed by build.
 */
package com.ralvoria.sayhi.widget.editorview;

/**
 * Settings of a CaculateEditLayout: longest text, hint and hint colour (a colour resource).
 */
public class EditParams {
    public final int maxLength;
    public final String hint;
    public final int hintColor;

    /**
     * Copies the builder's current values, so later builder calls don't change an EditParams
     * already built.
     */
    private EditParams(EditParamsBuilder builder) {
        this.maxLength = builder.maxLength;
        this.hint = builder.hint;
        this.hintColor = builder.hintColor;
    }

    public static class EditParamsBuilder {
        /**
         * Left unset, the limit is 100, hint stays null and hintColor stays 0, which
         * CaculateEditLayout takes as no hint colour.
         */
        private int maxLength = 100;
        private String hint;
        private int hintColor;

        public EditParamsBuilder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public EditParamsBuilder hint(String hint) {
            this.hint = hint;
            return this;
        }

        /** A colour resource id. */
        public EditParamsBuilder hintColor(int hintColor) {
            this.hintColor = hintColor;
            return this;
        }

        public EditParams build() {
            return new EditParams(this);
        }
    }
}
