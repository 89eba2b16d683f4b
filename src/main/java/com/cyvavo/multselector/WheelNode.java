/*
 * Tree node for wheel data: each node holds a value, a display text and an optional list of child
 * nodes, which supplies the next wheel level. The getters and setters only store and return these
 * fields.
 */
package com.cyvavo.multselector;

import java.util.List;

public class WheelNode {

    private String SelectValue;//选择项value
    private String SelectText;//选择项名
    private List<WheelNode> ChildNode;//子项选择

    public String getSelectValue() {
        return SelectValue;
    }

    public void setSelectValue(String selectValue) {
        SelectValue = selectValue;
    }

    public String getSelectText() {
        return SelectText;
    }

    public void setSelectText(String selectText) {
        SelectText = selectText;
    }

    public List<WheelNode> getChildNode() {
        return ChildNode;
    }

    public void setChildNode(List<WheelNode> childNode) {
        ChildNode = childNode;
    }
}
