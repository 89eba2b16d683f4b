/*
 * Single-value form entry with both parts stored as strings; a select with several values uses
 * TdList instead, whose D is a list.
 */
package com.norlatro.android.xianghai.entity;

/**
 * One form value as the server keeps it: its kind in T ("text", "radio", "ajax-choose",
 * "linkage-field") and its value in D.
 */
public class td {
    private String T;
    private String D;

    public String getT() {
        return T;
    }

    public void setT(String T) {
        this.T = T;
    }

    public String getD() {
        return D;
    }

    public void setD(String D) {
        this.D = D;
    }
}
