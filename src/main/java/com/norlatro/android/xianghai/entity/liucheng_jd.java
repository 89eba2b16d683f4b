/*
 * Holds a result flag, an untyped message and a list of DataBean nodes. Each node has an ID, a
 * FlowID, a name, a type string, an active flag and a list of per-person approval entries. Node
 * and person beans nest two levels deep and only copy values. Several person fields use boxed
 * Boolean, so they can be null as well as true or false.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

public class liucheng_jd {

    private boolean Status;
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

        private String NodeType;
        private int ID;
        private int FlowID;
        private String FlowNodeName;
        /**
         * Primitive boolean, so it reads false for a node where it was never set. No check limits
         * how many nodes are active.
         */
        private boolean IsActiveNode;
        /**
         * May be null; getFlowApproveOpinionPersons returns it as is.
         */
        private List<FlowApproveOpinionPersonsBean> FlowApproveOpinionPersons;

        public String getNodeType() {
            return NodeType;
        }

        public void setNodeType(String nodeType) {
            NodeType = nodeType;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getFlowID() {
            return FlowID;
        }

        public void setFlowID(int FlowID) {
            this.FlowID = FlowID;
        }

        public String getFlowNodeName() {
            return FlowNodeName;
        }

        public void setFlowNodeName(String FlowNodeName) {
            this.FlowNodeName = FlowNodeName;
        }

        public boolean isIsActiveNode() {
            return IsActiveNode;
        }

        public void setIsActiveNode(boolean IsActiveNode) {
            this.IsActiveNode = IsActiveNode;
        }

        public List<FlowApproveOpinionPersonsBean> getFlowApproveOpinionPersons() {
            return FlowApproveOpinionPersons;
        }

        public void setFlowApproveOpinionPersons(List<FlowApproveOpinionPersonsBean> FlowApproveOpinionPersons) {
            this.FlowApproveOpinionPersons = FlowApproveOpinionPersons;
        }

        public static class FlowApproveOpinionPersonsBean {

            /**
             * Nothing here ties NodeID to the ID of the enclosing node; any int is stored.
             */
            private int NodeID;
            private String PersonCode;
            /**
             * Object-typed, unlike PersonCode, so its runtime type must be checked before use.
             */
            private Object PersonName;
            private String OptionTime;
            private String ApproveOpinion;
            /**
             * ApproveResult, TransferApproval and SubmitOperate are boxed Booleans that stay null
             * until set, so unboxing them without a null check throws NullPointerException.
             */
            private Boolean ApproveResult;
            private String FirstDisplayTime;
            private Boolean TransferApproval;
            private Boolean SubmitOperate;
            private String SubmitNodeResult;

            public String getFirstDisplayTime() {
                return FirstDisplayTime;
            }

            public void setFirstDisplayTime(String firstDisplayTime) {
                FirstDisplayTime = firstDisplayTime;
            }

            /**
             * Returns null when unset. setTransferApproval can also store null, because its
             * parameter is boxed.
             */
            public Boolean getTransferApproval() {
                return TransferApproval;
            }

            public void setTransferApproval(Boolean transferApproval) {
                TransferApproval = transferApproval;
            }

            public Boolean getSubmitOperate() {
                return SubmitOperate;
            }

            public void setSubmitOperate(Boolean submitOperate) {
                SubmitOperate = submitOperate;
            }

            public String getSubmitNodeResult() {
                return SubmitNodeResult;
            }

            public void setSubmitNodeResult(String submitNodeResult) {
                SubmitNodeResult = submitNodeResult;
            }

            public int getNodeID() {
                return NodeID;
            }

            public void setNodeID(int NodeID) {
                this.NodeID = NodeID;
            }

            public String getPersonCode() {
                return PersonCode;
            }

            public void setPersonCode(String PersonCode) {
                this.PersonCode = PersonCode;
            }

            public Object getPersonName() {
                return PersonName;
            }

            public void setPersonName(Object PersonName) {
                this.PersonName = PersonName;
            }

            public String getOptionTime() {
                return OptionTime;
            }

            public void setOptionTime(String OptionTime) {
                this.OptionTime = OptionTime;
            }

            public String getApproveOpinion() {
                return ApproveOpinion;
            }

            public void setApproveOpinion(String ApproveOpinion) {
                this.ApproveOpinion = ApproveOpinion;
            }

            public Boolean getApproveResult() {
                return ApproveResult;
            }

            /**
             * Takes a primitive, so through this setter ApproveResult can only become true or
             * false. It is null only if the field is never set or is filled without this method.
             */
            public void setApproveResult(boolean ApproveResult) {
                this.ApproveResult = ApproveResult;
            }


        }


    }
}
