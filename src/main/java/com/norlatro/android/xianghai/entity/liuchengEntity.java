/*
 * Reply holder whose Data is a flat list of key and value pairs; a sort's code is read with getKey
 * and its display name with getValue.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * The flow sorts (ListAllFlowSort): code in Key, name in Value.
 */
public class liuchengEntity {

    private boolean Status;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public String getValue() {
            return Value;
        }
    }
}
