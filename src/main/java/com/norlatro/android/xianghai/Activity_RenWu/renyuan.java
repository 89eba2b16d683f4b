/*
 * Holds one executor's code as id and name as text, both fixed at construction, with no getters.
 */
package com.norlatro.android.xianghai.Activity_RenWu;

/**
 * A node's executor as SaveTaskNode takes it in ExecutorPersonList: {"id":code,"text":name}.
 */
public class renyuan {
    private String id;
    private String text;

    public renyuan(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
