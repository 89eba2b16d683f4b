/*
 * Filled from the login JSON by field name: isStatus gives the reply's success flag, getMessage
 * the server's text, and DataBean the token plus the user and person identities.
 */
package com.norlatro.android.xianghai.entity;

/**
 * The login reply: the token and the signed-in person.
 */
public class User {

    private boolean Status;
    /**
     * Typed Object rather than String, so a null, text or structured message all deserialize
     * without failing.
     */
    private Object Message;
    private DataBean Data;

    public boolean isStatus() {
        return Status;
    }

    public Object getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String UserToken;
        private String UserName;
        private String PersonCode;
        private String PersonName;

        public String getUserToken() {
            return UserToken;
        }

        public String getUserName() {
            return UserName;
        }

        public String getPersonCode() {
            return PersonCode;
        }

        public String getPersonName() {
            return PersonName;
        }
    }
}
