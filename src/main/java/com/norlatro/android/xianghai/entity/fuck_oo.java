/*
 * Holds one result: a boolean Status, a Message typed only as Object, and a list of DataBean task
 * records with node, assignee, description and date fields. The accessors only copy values, so
 * unset fields keep their Java defaults and null lists pass through. The layout repeats UU_p field
 * for field, except that ExecutorID is an int here.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class fuck_oo {

    private boolean Status;
    /**
     * Object-typed, so its runtime type must be checked before any cast.
     */
    private Object Message;
    private List<DataBean> Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * An int, so it defaults to 0 when never set. UU_p keeps the same field as a String, so
         * moving a value between the two needs a parse or a toString.
         */
        private int ExecutorID;
        private int TaskNodeID;
        private String TaskNodeName;
        private String ExecutorPersonCode;
        private String ExecutorPersonName;
        private String TaskDescription;
        /**
         * Kept as a string; no date format is checked here.
         */
        private String EstimatedFinishedDate;
        /**
         * FinishedDate, TaskReplys and TaskFiles are untyped Objects, so callers must test their
         * runtime type. Each is null until it is set or is given as null.
         */
        private Object FinishedDate;
        private Object TaskReplys;
        private Object TaskFiles;

        public int getExecutorID() {
            return ExecutorID;
        }

        public void setExecutorID(int ExecutorID) {
            this.ExecutorID = ExecutorID;
        }

        public int getTaskNodeID() {
            return TaskNodeID;
        }

        public void setTaskNodeID(int TaskNodeID) {
            this.TaskNodeID = TaskNodeID;
        }

        public String getTaskNodeName() {
            return TaskNodeName;
        }

        public void setTaskNodeName(String TaskNodeName) {
            this.TaskNodeName = TaskNodeName;
        }

        public String getExecutorPersonCode() {
            return ExecutorPersonCode;
        }

        public void setExecutorPersonCode(String ExecutorPersonCode) {
            this.ExecutorPersonCode = ExecutorPersonCode;
        }

        public String getExecutorPersonName() {
            return ExecutorPersonName;
        }

        public void setExecutorPersonName(String ExecutorPersonName) {
            this.ExecutorPersonName = ExecutorPersonName;
        }

        public String getTaskDescription() {
            return TaskDescription;
        }

        public void setTaskDescription(String TaskDescription) {
            this.TaskDescription = TaskDescription;
        }

        public String getEstimatedFinishedDate() {
            return EstimatedFinishedDate;
        }

        public void setEstimatedFinishedDate(String EstimatedFinishedDate) {
            this.EstimatedFinishedDate = EstimatedFinishedDate;
        }

        public Object getFinishedDate() {
            return FinishedDate;
        }

        public void setFinishedDate(Object FinishedDate) {
            this.FinishedDate = FinishedDate;
        }

        public Object getTaskReplys() {
            return TaskReplys;
        }

        public void setTaskReplys(Object TaskReplys) {
            this.TaskReplys = TaskReplys;
        }

        public Object getTaskFiles() {
            return TaskFiles;
        }

        public void setTaskFiles(Object TaskFiles) {
            this.TaskFiles = TaskFiles;
        }
    }
}
