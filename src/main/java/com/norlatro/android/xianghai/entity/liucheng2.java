/*
 * Reply holder for one ListFlow page: getData and then getFlowList yield the rows, and each
 * read-only FlowListBean is filled from the JSON keys that match its field names exactly.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * One page of flows (ListFlow): each row's id, title, flow name, creator, time, status and node.
 */
public class liucheng2 {

    private boolean Status;
    private String Message;
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private List<FlowListBean> FlowList;

        public List<FlowListBean> getFlowList() {
            return FlowList;
        }

        public static class FlowListBean {
            /**
             * An int, so a row without an ID reads 0 rather than null.
             */
            private int ID;
            private String Title;
            private String FlowName;
            private String CreatorPersonCode;
            private String CreatorPersonName;
            /**
             * Kept as the server's text; nothing here parses it into a date.
             */
            private String CreationTime;
            /**
             * Status and node name also stay the server's strings, and no mapping to codes happens
             * in this class.
             */
            private String FlowStatus;
            private String CurrentNodeName;

            public int getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getFlowName() {
                return FlowName;
            }

            public String getCreatorPersonCode() {
                return CreatorPersonCode;
            }

            public String getCreatorPersonName() {
                return CreatorPersonName;
            }

            public String getCreationTime() {
                return CreationTime;
            }

            public String getFlowStatus() {
                return FlowStatus;
            }

            public String getCurrentNodeName() {
                return CurrentNodeName;
            }
        }
    }
}
