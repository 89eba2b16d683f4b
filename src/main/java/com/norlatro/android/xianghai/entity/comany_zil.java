/*
 * Reply holder for the company card, read through getData; DataBean gives the name, the location
 * and the image names as plain strings.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * The company card: name, location and the names of its images (GetCompanyInformation).
 */
public class comany_zil {

    private boolean Status;
    private Object Message;
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String CompanyName;
        private String CompanyLocation;
        /**
         * Null when the reply leaves out Images, so callers check it before looping.
         */
        private List<String> Images;

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCompanyLocation() {
            return CompanyLocation;
        }

        public List<String> getImages() {
            return Images;
        }
    }
}
