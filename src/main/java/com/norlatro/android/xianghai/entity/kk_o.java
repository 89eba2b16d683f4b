/*
 * Shaped to the wrapped JSON: the list sits under the key date, and each DateBean keeps an id,
 * code, name and text, of which only the id and the text can be changed after parsing.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * A task's supervisors, as the detail wraps them: {"date":[{"id","code","name","text"}]}.
 */
public class kk_o {
    /**
     * Null, not empty, when the key is missing.
     */
    private List<DateBean> date;

    public List<DateBean> getDate() {
        return date;
    }

    public static class DateBean {
        private String id;
        private String code;
        private String name;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
