/*
 * Holds one result: a boolean Status, a Message typed only as Object, and a list of DataBean
 * records, each describing one task node and the person assigned to it. Every member is a plain
 * getter or setter with no checks. Each field therefore keeps its Java default (false, null or 0)
 * until a setter runs, and a null Data list comes back as null. The layout matches fuck_oo field
 * for field, except that ExecutorID is a String here rather than an int.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class UU_p {

    private boolean Status;
    /**
     * Declared as Object, so callers must check its runtime type before casting; nothing here
     * fixes what it holds.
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

    /**
     * No date parsing happens here. EstimatedFinishedDate is kept as text, and FinishedDate,
     * TaskReplys and TaskFiles are untyped Objects that callers must inspect before use.
     */
    public static class DataBean {

        /**
         * A String, unlike the int ExecutorID in fuck_oo, so a value cannot be moved from one
         * class to the other without conversion.
         */
        private String ExecutorID;
        private int TaskNodeID;
        private String TaskNodeName;
        private String ExecutorPersonCode;
        private String ExecutorPersonName;
        private String TaskDescription;
        private String EstimatedFinishedDate;
        private Object FinishedDate;
        private Object TaskReplys;
        private Object TaskFiles;

        public String getExecutorID() {
            return ExecutorID;
        }

        public void setExecutorID(String ExecutorID) {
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
