/*
 * Holds Status, Message and a boolean Data, each read through its getter. Nothing in this class
 * sets them.
 */
package com.norlatro.android.xianghai.entity;

/**
 * A yes/no answer (CanRecalFlow, TransferApproval): Status, Message and Data.
 */
public class CanRecalEntity {

    private boolean Status;
    private String Message;
    private boolean Data;

    public boolean isStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isData() {
        return Data;
    }
}
