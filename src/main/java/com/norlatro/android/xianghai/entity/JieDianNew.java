/*
 * Holds one node record that xUtils maps onto the SQLite table JieDianNew, with a generated
 * integer key, the node name, start and finish dates kept as raw text, a shared flag, the executor
 * list and a task description. Each persisted field carries a @Column naming its column. The
 * people list has no @Column, so the table mapping does not store it: it lives only in memory and
 * must be set again on any record read back from the table.
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/*
 *
 *文件名：JieDianNew
 *所需参数：节点的字段
 *功能：获得节点数据的实体类
 *
 */
@Table(name = "JieDianNew")
public class JieDianNew {
    /**
     * isId with autoGen lets the database assign the key on insert; before that, the int holds its
     * Java default of 0.
     */
    @Column(name = "id", property = "NOT NULL", isId = true, autoGen = true)
    private  int id;

    @Column(name = "NodeName")
    private String NodeName;  //节点名称
    @Column(name = "EstimatedStartDate")
    private String EstimatedStartDate; // 预计开始日期
    @Column(name = "EstimatedFinishedDate")
    private String EstimatedFinishedDate; // 预计完成日期
    /**
     * The column is named IsShared, but the accessors are isShared and setShared, so bean-style
     * tools see a property called shared.
     */
    @Column(name = "IsShared")
    private boolean IsShared;
    @Column(name = "ExecutorPersonList")
    private String ExecutorPersonList;
    @Column(name = "ExecutorTaskDescription")
    private String ExecutorTaskDescription;  //任务描述
    private List<peoplejiedian2> peoples ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public String getEstimatedFinishedDate() {
        return EstimatedFinishedDate;
    }

    public void setEstimatedFinishedDate(String estimatedFinishedDate) {
        EstimatedFinishedDate = estimatedFinishedDate;
    }

    public boolean isShared() {
        return IsShared;
    }

    public void setShared(boolean shared) {
        IsShared = shared;
    }

    public String getExecutorPersonList() {
        return ExecutorPersonList;
    }

    public void setExecutorPersonList(String executorPersonList) {
        ExecutorPersonList = executorPersonList;
    }

    public String getExecutorTaskDescription() {
        return ExecutorTaskDescription;
    }

    public void setExecutorTaskDescription(String executorTaskDescription) {
        ExecutorTaskDescription = executorTaskDescription;
    }

    public String getEstimatedStartDate() {
        return EstimatedStartDate;
    }

    public void setEstimatedStartDate(String estimatedStartDate) {
        EstimatedStartDate = estimatedStartDate;
    }

    public List<peoplejiedian2> getPeoples() {
        return peoples;
    }

    public void setPeoples(List<peoplejiedian2> peoples) {
        this.peoples = peoples;
    }

    /**
     * Joins every field into one line, including the people list through the list's own toString;
     * any null field prints as the text null.
     */
    @Override
    public String toString() {
        return "JieDianNew{" +
                "id=" + id +
                ", NodeName='" + NodeName + '\'' +
                ", EstimatedStartDate='" + EstimatedStartDate + '\'' +
                ", EstimatedFinishedDate='" + EstimatedFinishedDate + '\'' +
                ", IsShared=" + IsShared +
                ", ExecutorPersonList='" + ExecutorPersonList + '\'' +
                ", ExecutorTaskDescription='" + ExecutorTaskDescription + '\'' +
                ", peoples=" + peoples +
                '}';
    }
}
