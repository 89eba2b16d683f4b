/*
 * Holds Status, Message and Data. Data is typed Object, so the caller casts it to whatever the
 * endpoint sends.
 */
package com.norlatro.android.xianghai.entity;

/**
 * A reply whose Data is a single value, e.g. CanReadNode's {"Data":true}.
 */
public class RootInfo {
    private boolean Status;
    private String Message;
    private Object Data;

    public boolean isStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public Object getData() {
        return Data;
    }
}
