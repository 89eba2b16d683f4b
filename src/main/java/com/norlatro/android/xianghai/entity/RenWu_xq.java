/*
 * Models one task's detail as a tree: a status and message wrap a DataBean, which holds task
 * fields and a list of TaskNodesBean. Each node holds TaskExecutorsBean entries, and each executor
 * holds TaskReply and TaskFile lists. The outer class and DataBean are plain holders, while the
 * four nested record types implement Parcelable, so a node and its whole subtree can pass through
 * an Android Parcel. Each writeToParcel writes fields in a fixed order that its Parcel constructor
 * reads back identically, reaching nested lists through writeTypedList and createTypedArrayList
 * with the child type's CREATOR.
 */
package com.norlatro.android.xianghai.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RenWu_xq {

    private boolean Status;
    /**
     * Object-typed, so it holds any value set, including null; cast or inspect it before use.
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

    /**
     * Neither Parcelable nor Serializable, so within this code only its TaskNodesBean entries, not
     * this holder, can be written to a Parcel.
     */
    public static class DataBean {

        private int TaskID;
        private String TaskName;
        private String CreatorPersonCode;
        private String CreatorPersonName;
        private String EstimatedStartDate;
        private String EstimatedFinishedtDate;
        /**
         * Here Supervisor and FinishedDate are String and TaskNodes is a typed list, whereas the
         * list model RenWu_list declares those three as Object.
         */
        private String Supervisor;
        private String CreationTime;
        private boolean IsFinished;
        /**
         * Stored independently of TaskNodes; nothing here checks that TotalNodeCount equals the
         * list's size or that FinishedNodeCount stays at or below it.
         */
        private int TotalNodeCount;
        private int FinishedNodeCount;
        private String FinishedDate;
        /**
         * Stored and returned by reference; stays null until set.
         */
        private List<TaskNodesBean> TaskNodes;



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

        public String getSupervisor() {
            return Supervisor;
        }

        public void setSupervisor(String Supervisor) {
            this.Supervisor = Supervisor;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String CreationTime) {
            this.CreationTime = CreationTime;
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

        public String getFinishedDate() {
            return FinishedDate;
        }

        public void setFinishedDate(String FinishedDate) {
            this.FinishedDate = FinishedDate;
        }

        public List<TaskNodesBean> getTaskNodes() {
            return TaskNodes;
        }

        public void setTaskNodes(List<TaskNodesBean> TaskNodes) {
            this.TaskNodes = TaskNodes;
        }
    }

    /**
     * Node record that travels through a Parcel together with its executors and, through them,
     * their replies and files.
     */
    public static class TaskNodesBean implements Parcelable {

        private int TaskMainID;
        private int TaskNodeID;
        private String NodeName;
        private String EstimatedStartDate;
        private String EstimatedFinishedDate;
        private String CreatorPersonCode;
        private boolean IsShared;
        private String CreationTime;
        private boolean IsFinished;
        private boolean IsDelayedFinished;
        private boolean IsRunning;
        private String CloseReason;
        private boolean IsForcedToClose;
        private List<TaskExecutorsBean> TaskExecutors;
        /**
         * Declared last here and also written and read last, after the executor list. Its place in
         * a Parcel is fixed by writeToParcel and the Parcel constructor, not by this declaration.
         */
        private String TaskDescription;

        public String getTaskDescription() {
            return TaskDescription;
        }

        public void setTaskDescription(String taskDescription) {
            TaskDescription = taskDescription;
        }

        public int getTaskMainID() {
            return TaskMainID;
        }

        public void setTaskMainID(int TaskMainID) {
            this.TaskMainID = TaskMainID;
        }

        public int getTaskNodeID() {
            return TaskNodeID;
        }

        public void setTaskNodeID(int TaskNodeID) {
            this.TaskNodeID = TaskNodeID;
        }

        public String getNodeName() {
            return NodeName;
        }

        public void setNodeName(String NodeName) {
            this.NodeName = NodeName;
        }

        public String getEstimatedFinishedDate() {
            return EstimatedFinishedDate;
        }

        public void setEstimatedFinishedDate(String EstimatedFinishedDate) {
            this.EstimatedFinishedDate = EstimatedFinishedDate;
        }

        public String getEstimatedStartDate() {
            return EstimatedStartDate;
        }

        public void setEstimatedStartDate(String estimatedStartDate) {
            EstimatedStartDate = estimatedStartDate;
        }

        public String getCreatorPersonCode() {
            return CreatorPersonCode;
        }

        public void setCreatorPersonCode(String CreatorPersonCode) {
            this.CreatorPersonCode = CreatorPersonCode;
        }

        public boolean isIsShared() {
            return IsShared;
        }

        public void setIsShared(boolean IsShared) {
            this.IsShared = IsShared;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String CreationTime) {
            this.CreationTime = CreationTime;
        }

        public boolean isIsFinished() {
            return IsFinished;
        }

        public void setIsFinished(boolean IsFinished) {
            this.IsFinished = IsFinished;
        }

        public boolean isIsDelayedFinished() {
            return IsDelayedFinished;
        }

        public void setIsDelayedFinished(boolean IsDelayedFinished) {
            this.IsDelayedFinished = IsDelayedFinished;
        }

        public boolean isIsRunning() {
            return IsRunning;
        }

        public void setIsRunning(boolean IsRunning) {
            this.IsRunning = IsRunning;
        }

        public String getCloseReason() {
            return CloseReason;
        }

        public void setCloseReason(String CloseReason) {
            this.CloseReason = CloseReason;
        }

        public boolean isIsForcedToClose() {
            return IsForcedToClose;
        }

        public void setIsForcedToClose(boolean IsForcedToClose) {
            this.IsForcedToClose = IsForcedToClose;
        }

        public List<TaskExecutorsBean> getTaskExecutors() {
            return TaskExecutors;
        }

        public void setTaskExecutors(List<TaskExecutorsBean> TaskExecutors) {
            this.TaskExecutors = TaskExecutors;
        }

        /**
         * Zero marks that the parcel content carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel carries no field names, so the Parcel constructor must read these in exactly
         * this sequence. Swapping two writeString calls would silently swap those values on
         * reading, and a type mismatch would shift every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.TaskMainID);
            dest.writeInt(this.TaskNodeID);
            dest.writeString(this.NodeName);
            dest.writeString(this.EstimatedStartDate);
            dest.writeString(this.EstimatedFinishedDate);
            dest.writeString(this.CreatorPersonCode);
            // Each boolean goes out as one byte, 1 for true and 0 for false. The constructor
            // treats any nonzero byte as true, so a true IsShared is written as 1 and read back as
            // true.
            dest.writeByte(this.IsShared ? (byte) 1 : (byte) 0);
            dest.writeString(this.CreationTime);
            dest.writeByte(this.IsFinished ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsDelayedFinished ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsRunning ? (byte) 1 : (byte) 0);
            dest.writeString(this.CloseReason);
            dest.writeByte(this.IsForcedToClose ? (byte) 1 : (byte) 0);
            // Writes the executor count and then each executor through its own writeToParcel. A
            // null list is written as count -1 and reads back as null, not as an empty list.
            dest.writeTypedList(this.TaskExecutors);
            dest.writeString(this.TaskDescription);
        }

        public TaskNodesBean() {
        }

        /**
         * Rebuilds a node by reading the values in the same order writeToParcel wrote them;
         * CREATOR calls it for each node read.
         */
        protected TaskNodesBean(Parcel in) {
            this.TaskMainID = in.readInt();
            this.TaskNodeID = in.readInt();
            this.NodeName = in.readString();
            this.EstimatedStartDate = in.readString();
            this.EstimatedFinishedDate = in.readString();
            this.CreatorPersonCode = in.readString();
            this.IsShared = in.readByte() != 0;
            this.CreationTime = in.readString();
            this.IsFinished = in.readByte() != 0;
            this.IsDelayedFinished = in.readByte() != 0;
            this.IsRunning = in.readByte() != 0;
            this.CloseReason = in.readString();
            this.IsForcedToClose = in.readByte() != 0;
            // Uses TaskExecutorsBean.CREATOR for each entry, and that constructor in turn reads
            // the executor's replies and files, so this one call restores the whole subtree below
            // the node.
            this.TaskExecutors = in.createTypedArrayList(TaskExecutorsBean.CREATOR);
            this.TaskDescription = in.readString();
        }

        /**
         * Creator resolves to Parcelable.Creator, inherited because the class implements
         * Parcelable. Android finds this public static CREATOR field by name when rebuilding
         * instances from a Parcel.
         */
        public static final Creator<TaskNodesBean> CREATOR = new Creator<TaskNodesBean>() {
            @Override
            public TaskNodesBean createFromParcel(Parcel source) {
                return new TaskNodesBean(source);
            }

            @Override
            public TaskNodesBean[] newArray(int size) {
                // Allocates an array of the requested length with every slot null; size 3 gives
                // three nulls.
                return new TaskNodesBean[size];
            }
        };
    }

    /**
     * Executor record nested in a node, carrying its own replies and files so they travel with it
     * through a Parcel.
     */
    public static class TaskExecutorsBean implements Parcelable {

        private int ExecutorID;
        private int TaskNodeID;
        private String TaskNodeName;
        private String ExecutorPersonCode;
        private String ExecutorPersonName;
        private String TaskDescription;
        private boolean IsDelayedFinished;
        private boolean IsFinished;
        private String EstimatedStartDate;
        private String EstimatedFinishedDate;
        private String FinishedDate;
        private List<TaskReply> TaskReplys;
        private List<TaskFile> TaskFiles;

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

        /**
         * Accessors here drop the Is prefix, unlike TaskNodesBean's isIsFinished and
         * isIsDelayedFinished, so the two types expose their flags under different method names.
         */
        public boolean isDelayedFinished() {
            return IsDelayedFinished;
        }

        public void setDelayedFinished(boolean delayedFinished) {
            IsDelayedFinished = delayedFinished;
        }

        public boolean isFinished() {
            return IsFinished;
        }

        public void setFinished(boolean finished) {
            IsFinished = finished;
        }

        public String getEstimatedStartDate() {
            return EstimatedStartDate;
        }

        public void setEstimatedStartDate(String estimatedStartDate) {
            EstimatedStartDate = estimatedStartDate;
        }

        public String getEstimatedFinishedDate() {
            return EstimatedFinishedDate;
        }

        public void setEstimatedFinishedDate(String EstimatedFinishedDate) {
            this.EstimatedFinishedDate = EstimatedFinishedDate;
        }

        public String getFinishedDate() {
            return FinishedDate;
        }

        public void setFinishedDate(String FinishedDate) {
            this.FinishedDate = FinishedDate;
        }

        public List<TaskReply> getTaskReplys() {
            return TaskReplys;
        }

        public void setTaskReplys(List<TaskReply> TaskReplys) {
            this.TaskReplys = TaskReplys;
        }

        public List<TaskFile> getTaskFiles() {
            return TaskFiles;
        }

        public void setTaskFiles(List<TaskFile> TaskFiles) {
            this.TaskFiles = TaskFiles;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is two ints, four strings, two flag bytes, three strings, then the reply list
         * and the file list. The constructor below reads in exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ExecutorID);
            dest.writeInt(this.TaskNodeID);
            dest.writeString(this.TaskNodeName);
            dest.writeString(this.ExecutorPersonCode);
            dest.writeString(this.ExecutorPersonName);
            dest.writeString(this.TaskDescription);
            dest.writeByte(this.IsDelayedFinished ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsFinished ? (byte) 1 : (byte) 0);
            dest.writeString(this.EstimatedStartDate);
            dest.writeString(this.EstimatedFinishedDate);
            dest.writeString(this.FinishedDate);
            // Replies come before files, so reading must use TaskReply.CREATOR for the first list
            // and TaskFile.CREATOR for the second.
            dest.writeTypedList(this.TaskReplys);
            dest.writeTypedList(this.TaskFiles);
        }

        public TaskExecutorsBean() {
        }

        protected TaskExecutorsBean(Parcel in) {
            this.ExecutorID = in.readInt();
            this.TaskNodeID = in.readInt();
            this.TaskNodeName = in.readString();
            this.ExecutorPersonCode = in.readString();
            this.ExecutorPersonName = in.readString();
            this.TaskDescription = in.readString();
            this.IsDelayedFinished = in.readByte() != 0;
            this.IsFinished = in.readByte() != 0;
            this.EstimatedStartDate = in.readString();
            this.EstimatedFinishedDate = in.readString();
            this.FinishedDate = in.readString();
            // Each list is rebuilt with its own element CREATOR; a list written as null reads back
            // as null.
            this.TaskReplys = in.createTypedArrayList(TaskReply.CREATOR);
            this.TaskFiles = in.createTypedArrayList(TaskFile.CREATOR);
        }

        /**
         * TaskNodesBean's Parcel constructor uses this to rebuild each node's TaskExecutors list.
         */
        public static final Creator<TaskExecutorsBean> CREATOR = new Creator<TaskExecutorsBean>() {
            @Override
            public TaskExecutorsBean createFromParcel(Parcel source) {
                return new TaskExecutorsBean(source);
            }

            @Override
            public TaskExecutorsBean[] newArray(int size) {
                return new TaskExecutorsBean[size];
            }
        };
    }

    /**
     * Reply record whose ExecutorID is stored as set; nothing ties it to the TaskExecutorsBean
     * whose TaskReplys list holds it.
     */
    public static class TaskReply implements Parcelable {

        public int ReplyID;
        public int ExecutorID;
        private String FinishedDate;
        private boolean IsDelayeFinished;
        private String TaskReplyMessage;

        public int getReplyID() {
            return ReplyID;
        }

        public void setReplyID(int replyID) {
            ReplyID = replyID;
        }

        public int getExecutorID() {
            return ExecutorID;
        }

        public void setExecutorID(int executorID) {
            ExecutorID = executorID;
        }

        public String getFinishedDate() {
            return FinishedDate;
        }

        public void setFinishedDate(String finishedDate) {
            FinishedDate = finishedDate;
        }

        public boolean isDelayeFinished() {
            return IsDelayeFinished;
        }

        public void setDelayeFinished(boolean delayeFinished) {
            IsDelayeFinished = delayeFinished;
        }

        public String getTaskReplyMessage() {
            return TaskReplyMessage;
        }

        public void setTaskReplyMessage(String taskReplyMessage) {
            TaskReplyMessage = taskReplyMessage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two ints, one string, one flag byte and one string; the Parcel constructor reads
         * the same five values in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ReplyID);
            dest.writeInt(this.ExecutorID);
            dest.writeString(this.FinishedDate);
            dest.writeByte(this.IsDelayeFinished ? (byte) 1 : (byte) 0);
            dest.writeString(this.TaskReplyMessage);
        }

        public TaskReply() {
        }

        protected TaskReply(Parcel in) {
            this.ReplyID = in.readInt();
            this.ExecutorID = in.readInt();
            this.FinishedDate = in.readString();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0 here.
            this.IsDelayeFinished = in.readByte() != 0;
            this.TaskReplyMessage = in.readString();
        }

        /**
         * TaskExecutorsBean's Parcel constructor uses this to rebuild TaskReplys; without this
         * public static field that typed list could not be read back.
         */
        public static final Creator<TaskReply> CREATOR = new Creator<TaskReply>() {
            @Override
            public TaskReply createFromParcel(Parcel source) {
                return new TaskReply(source);
            }

            @Override
            public TaskReply[] newArray(int size) {
                return new TaskReply[size];
            }
        };
    }


    /**
     * File reference attached to an executor, holding two int ids, a name and a location string,
     * reachable both directly and through accessors.
     */
    public static class TaskFile implements Parcelable {

        public int FileID;
        public int ExecutorID;
        public String FileName;
        public String FileLocation;

        public int getFileID() {
            return FileID;
        }

        public void setFileID(int fileID) {
            FileID = fileID;
        }

        public int getExecutorID() {
            return ExecutorID;
        }

        public void setExecutorID(int executorID) {
            ExecutorID = executorID;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getFileLocation() {
            return FileLocation;
        }

        public void setFileLocation(String fileLocation) {
            FileLocation = fileLocation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes FileID and ExecutorID as ints, then FileName and FileLocation as strings; a null
         * string stays null after the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.FileID);
            dest.writeInt(this.ExecutorID);
            dest.writeString(this.FileName);
            dest.writeString(this.FileLocation);
        }

        public TaskFile() {
        }

        /**
         * Must read the four values in the same order and types that writeToParcel wrote them.
         */
        protected TaskFile(Parcel in) {
            this.FileID = in.readInt();
            this.ExecutorID = in.readInt();
            this.FileName = in.readString();
            this.FileLocation = in.readString();
        }

        /**
         * TaskExecutorsBean's Parcel constructor uses this to rebuild its TaskFiles list.
         */
        public static final Creator<TaskFile> CREATOR = new Creator<TaskFile>() {
            @Override
            public TaskFile createFromParcel(Parcel source) {
                return new TaskFile(source);
            }

            @Override
            public TaskFile[] newArray(int size) {
                return new TaskFile[size];
            }
        };
    }
}
