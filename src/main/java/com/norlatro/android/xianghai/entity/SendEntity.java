/*
 * Write-only holders: DBean takes an id and a text through its setters, and no getter here reads
 * either value back.
 */
package com.norlatro.android.xianghai.entity;

/**
 * The people a flow is copied to (SumbitCc's CcPersons), one DBean each.
 */
public class SendEntity {

    public static class DBean {
        private String id;
        private String text;

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
