/*
 * Holds one reply shaped as a status flag, a message string and a single DataBean record, with
 * plain getters and setters and no checks. The record carries a FlowID, the creator's identity as
 * code and name pairs for person, organization, department and post, the flow's name, status and
 * image, and the current node plus a list of current approvers. Nothing is computed or validated,
 * so every value reads back exactly as it was stored. Unset fields keep Java defaults: booleans
 * are false, FlowID is 0, and strings and lists are null.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class liucheng_tou {

    /**
     * Reads false until setStatus is called.
     */
    private boolean Status;
    private String Message;
    /**
     * Null until setData is called, so callers chaining getData().getFlowID() must first handle a
     * null record.
     */
    private DataBean Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * One record with no behaviour of its own. The creator fields come in code and name pairs that
     * are set independently, so nothing keeps a code and its name consistent.
     */
    public static class DataBean {

        /**
         * Zero until set, so this class alone can't tell an unset id from an id of 0.
         */
        private int FlowID;
        private String CreatorPersonCode;
        private String CreatorPersonName;
        /**
         * Kept as the raw string with no parsing or format check, so any ordering or date
         * arithmetic is left to the caller.
         */
        private String CreationTime;
        private String Title;
        private String CreatorDuty;
        private String CreatorDutyRank;
        private String FlowName;
        private String CreatorOrganizationCode;
        private String CreatorOrganizationName;
        private String CreatorDepartmentCode;
        private String CreatorDepartmentName;
        private String CreatorPostCode;
        private String CreatorPostName;
        /**
         * A free-form string; no set of allowed values is enforced here.
         */
        private String FlowStatus;
        /**
         * Independent of FlowImage: nothing here ties this flag to whether FlowImage holds a
         * value.
         */
        private boolean IsDisplayFlowImage;
        private String FlowImage;
        /**
         * A single string held alongside CurrentApproverList. The class keeps no link between the
         * two, so they can disagree if set separately.
         */
        private String CurrentApprover;
        private String CurrentNodeCode;
        private String CurrentNodeType;
        private String CurrentNodeName;
        /**
         * The setter stores the caller's list reference and the getter hands back that same
         * reference, so edits made through either side are shared.
         */
        private List<CurrentApproverListBean> CurrentApproverList;

        public int getFlowID() {
            return FlowID;
        }

        public void setFlowID(int FlowID) {
            this.FlowID = FlowID;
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

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String CreationTime) {
            this.CreationTime = CreationTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCreatorDuty() {
            return CreatorDuty;
        }

        public void setCreatorDuty(String CreatorDuty) {
            this.CreatorDuty = CreatorDuty;
        }

        public String getCreatorDutyRank() {
            return CreatorDutyRank;
        }

        public void setCreatorDutyRank(String CreatorDutyRank) {
            this.CreatorDutyRank = CreatorDutyRank;
        }

        public String getFlowName() {
            return FlowName;
        }

        public void setFlowName(String FlowName) {
            this.FlowName = FlowName;
        }

        public String getCreatorOrganizationCode() {
            return CreatorOrganizationCode;
        }

        public void setCreatorOrganizationCode(String CreatorOrganizationCode) {
            this.CreatorOrganizationCode = CreatorOrganizationCode;
        }

        public String getCreatorOrganizationName() {
            return CreatorOrganizationName;
        }

        public void setCreatorOrganizationName(String CreatorOrganizationName) {
            this.CreatorOrganizationName = CreatorOrganizationName;
        }

        public String getCreatorDepartmentCode() {
            return CreatorDepartmentCode;
        }

        public void setCreatorDepartmentCode(String CreatorDepartmentCode) {
            this.CreatorDepartmentCode = CreatorDepartmentCode;
        }

        public String getCreatorDepartmentName() {
            return CreatorDepartmentName;
        }

        public void setCreatorDepartmentName(String CreatorDepartmentName) {
            this.CreatorDepartmentName = CreatorDepartmentName;
        }

        public String getCreatorPostCode() {
            return CreatorPostCode;
        }

        public void setCreatorPostCode(String CreatorPostCode) {
            this.CreatorPostCode = CreatorPostCode;
        }

        public String getCreatorPostName() {
            return CreatorPostName;
        }

        public void setCreatorPostName(String CreatorPostName) {
            this.CreatorPostName = CreatorPostName;
        }

        public String getFlowStatus() {
            return FlowStatus;
        }

        public void setFlowStatus(String FlowStatus) {
            this.FlowStatus = FlowStatus;
        }

        public boolean isIsDisplayFlowImage() {
            return IsDisplayFlowImage;
        }

        public void setIsDisplayFlowImage(boolean IsDisplayFlowImage) {
            this.IsDisplayFlowImage = IsDisplayFlowImage;
        }

        public String getFlowImage() {
            return FlowImage;
        }

        public void setFlowImage(String FlowImage) {
            this.FlowImage = FlowImage;
        }

        public String getCurrentApprover() {
            return CurrentApprover;
        }

        public void setCurrentApprover(String CurrentApprover) {
            this.CurrentApprover = CurrentApprover;
        }

        public String getCurrentNodeCode() {
            return CurrentNodeCode;
        }

        public void setCurrentNodeCode(String CurrentNodeCode) {
            this.CurrentNodeCode = CurrentNodeCode;
        }

        public String getCurrentNodeType() {
            return CurrentNodeType;
        }

        public void setCurrentNodeType(String CurrentNodeType) {
            this.CurrentNodeType = CurrentNodeType;
        }

        public String getCurrentNodeName() {
            return CurrentNodeName;
        }

        public void setCurrentNodeName(String CurrentNodeName) {
            this.CurrentNodeName = CurrentNodeName;
        }

        public List<CurrentApproverListBean> getCurrentApproverList() {
            return CurrentApproverList;
        }

        public void setCurrentApproverList(List<CurrentApproverListBean> CurrentApproverList) {
            this.CurrentApproverList = CurrentApproverList;
        }

        /**
         * One entry of CurrentApproverList: a person's name and code plus an IsOperate flag that
         * reads false until set.
         */
        public static class CurrentApproverListBean {

            private String PersonName;
            private String PersonCode;
            private boolean IsOperate;

            public String getPersonName() {
                return PersonName;
            }

            public void setPersonName(String PersonName) {
                this.PersonName = PersonName;
            }

            public String getPersonCode() {
                return PersonCode;
            }

            public void setPersonCode(String PersonCode) {
                this.PersonCode = PersonCode;
            }

            public boolean isIsOperate() {
                return IsOperate;
            }

            public void setIsOperate(boolean IsOperate) {
                this.IsOperate = IsOperate;
            }
        }
    }
}
