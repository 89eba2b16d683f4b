/*
 * Options reply for a picker: id and text come from the JSON, while box starts false on every
 * parsed row unless the reply carries a box key, so each search starts with nothing ticked.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * The options a form field's picker searches (ListSearchData): id and text of each; box is the
 * row's tick, kept by the app.
 */
public class sh_people {

    private boolean Status;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String id;
        private String text;
        /**
         * Changed only through setBox by the screen; it is not part of what the server sends.
         */
        private boolean box;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isBox() {
            return box;
        }

        public void setBox(boolean box) {
            this.box = box;
        }
    }
}
