/*
 * Read side of an ajax-choose value: only D can be read, and each entry's getText returns its name
 * field, so callers treat it like a picked option's text.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * A person, department or organization field's value as the server fills it in:
 * {"T":"ajax-choose","D":[{"id":…,"name":…}]}, each entry shaped as a picked AjaxEntity.
 */
public class a_fin {
    private String T;
    private List<DBean> D;

    public List<DBean> getD() {
        return D;
    }

    public static class DBean {
        private String id;
        private String name;

        public String getText() {
            return name;
        }
    }
}
