/*
 * Models the login-log reply: Status, Message and Data, a list of entries. Each entry carries the
 * device name, login time and login location as strings. Only Data and the entry fields have
 * getters.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * The login log: device, time and location of each login.
 */
public class A_Person {

    private boolean Status;
    private Object Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String DeviceName;
        private String LoginTime;
        private String LoginLocation;

        public String getDeviceName() {
            return DeviceName;
        }

        public String getLoginTime() {
            return LoginTime;
        }

        public String getLoginLocation() {
            return LoginLocation;
        }
    }
}
