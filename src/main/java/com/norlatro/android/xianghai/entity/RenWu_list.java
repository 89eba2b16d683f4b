/*
 * Holds a paged list of task records: a status flag, a loosely typed message, and a DataBean that
 * pairs pagination counters with a list of MessageListBean entries. Every class here implements
 * Serializable, so the whole tree can go through Java object serialization as long as each
 * Object-typed field holds a serializable value at that moment. The classes only store values.
 * None checks ranges, derives counts or copies lists, and unset fields read back as null, false or
 * zero.
 */
package com.norlatro.android.xianghai.entity;

import java.io.Serializable;
import java.util.List;

public class RenWu_list implements Serializable{

    private boolean Status;
    /**
     * Typed as Object rather than String, so it holds whatever was set, including null; callers
     * must inspect or cast it before use.
     */
    private Object Message;
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        /**
         * Counters describing the page held in MessageList; nothing here ties them to that list's
         * size.
         */
        private PaginationInfoBean PaginationInfo;
        /**
         * getMessageList hands back this same list instance, not a copy, and it stays null until a
         * list is set.
         */
        private List<MessageListBean> MessageList;

        public PaginationInfoBean getPaginationInfo() {
            return PaginationInfo;
        }

        public void setPaginationInfo(PaginationInfoBean PaginationInfo) {
            this.PaginationInfo = PaginationInfo;
        }

        public List<MessageListBean> getMessageList() {
            return MessageList;
        }

        public void setMessageList(List<MessageListBean> MessageList) {
            this.MessageList = MessageList;
        }

        public static class MessageListBean implements Serializable {
            private int TaskID;
            private String TaskName;
            private String CreatorPersonCode;
            private String CreatorPersonName;
            private String EstimatedStartDate;
            private String EstimatedFinishedtDate;
            /**
             * Supervisor, FinishedDate, TaskNodes and RunningNodeName are declared as Object and
             * accept any value. For Java serialization of this record to succeed, each must be
             * null or a Serializable instance, or writing throws NotSerializableException.
             */
            private Object Supervisor;
            private String CreationTime;
            private boolean IsFinished;
            /**
             * Neither count is checked against the other; a finished count above the total is
             * stored as given, and a ratio such as 3 of 5 has to be worked out from the two values
             * by whoever reads them.
             */
            private int TotalNodeCount;
            private int FinishedNodeCount;
            private Object FinishedDate;
            /**
             * Here TaskNodes is an untyped Object, unlike the detail model in RenWu_xq, where the
             * same name holds a typed list of TaskNodesBean.
             */
            private Object TaskNodes;
            private Object RunningNodeName;

            public int getTaskID() {
                return TaskID;
            }

            public void setTaskID(int TaskID) {
                this.TaskID = TaskID;
            }

            public String getTaskName() {
                return TaskName;
            }

            public void setTaskName(String TaskName) {
                this.TaskName = TaskName;
            }

            public String getCreatorPersonCode() {
                return CreatorPersonCode;
            }

            public void setCreatorPersonCode(String CreatorPersonCode) {
                this.CreatorPersonCode = CreatorPersonCode;
            }

            public String getCreatorPersonName() {
                return CreatorPersonName;
            }

            public void setCreatorPersonName(String CreatorPersonName) {
                this.CreatorPersonName = CreatorPersonName;
            }

            public String getEstimatedStartDate() {
                return EstimatedStartDate;
            }

            public void setEstimatedStartDate(String EstimatedStartDate) {
                this.EstimatedStartDate = EstimatedStartDate;
            }

            public String getEstimatedFinishedtDate() {
                return EstimatedFinishedtDate;
            }

            public void setEstimatedFinishedtDate(String EstimatedFinishedtDate) {
                this.EstimatedFinishedtDate = EstimatedFinishedtDate;
            }

            public Object getSupervisor() {
                return Supervisor;
            }

            public void setSupervisor(Object Supervisor) {
                this.Supervisor = Supervisor;
            }

            public String getCreationTime() {
                return CreationTime;
            }

            public void setCreationTime(String CreationTime) {
                this.CreationTime = CreationTime;
            }

            public Object getTaskNodes() {
                return TaskNodes;
            }

            public void setTaskNodes(Object TaskNodes) {
                this.TaskNodes = TaskNodes;
            }

            public boolean isIsFinished() {
                return IsFinished;
            }

            public void setIsFinished(boolean IsFinished) {
                this.IsFinished = IsFinished;
            }

            public int getTotalNodeCount() {
                return TotalNodeCount;
            }

            public void setTotalNodeCount(int TotalNodeCount) {
                this.TotalNodeCount = TotalNodeCount;
            }

            public int getFinishedNodeCount() {
                return FinishedNodeCount;
            }

            public void setFinishedNodeCount(int FinishedNodeCount) {
                this.FinishedNodeCount = FinishedNodeCount;
            }

            public Object getFinishedDate() {
                return FinishedDate;
            }

            public void setFinishedDate(Object FinishedDate) {
                this.FinishedDate = FinishedDate;
            }

            public Object getRunningNodeName() {
                return RunningNodeName;
            }

            public void setRunningNodeName(Object RunningNodeName) {
                this.RunningNodeName = RunningNodeName;
            }
        }


        /**
         * Four independent counters stored exactly as set. For example, TotalItems 45 with
         * PagingSize 20 is not turned into TotalPages 3 here; the value read back is the value
         * that was set, or zero if none was.
         */
        public static class PaginationInfoBean implements Serializable {
            private int TotalItems;
            private int CurrentPage;
            private int PagingSize;
            private int TotalPages;

            public int getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(int TotalItems) {
                this.TotalItems = TotalItems;
            }

            public int getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(int CurrentPage) {
                this.CurrentPage = CurrentPage;
            }

            public int getPagingSize() {
                return PagingSize;
            }

            public void setPagingSize(int PagingSize) {
                this.PagingSize = PagingSize;
            }

            public int getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(int TotalPages) {
                this.TotalPages = TotalPages;
            }
        }
    }
}
