package com.norlatro.android.xianghai.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the message categories of the 消息 tab and each category's messages, made from
 * what the other areas hold (tasks, flows, attendance records and their months' payslips). A
 * message carries the ID its detail screen opens; a category's UnreadCount is the number of its
 * messages still waiting for the user (a task not finished, a flow to approve or a copy not opened,
 * an application still in approval, a day with lateness, leaving early or absence; a payslip waits
 * for nothing).
 */
public class MessageApi {
    /** A category's messages for a person: ID, Title, Time, creator's PersonCode and "Unread". */
    interface Messages {
        List<Map<String, Object>> of(String me);
    }

    /** FunctionNumber to the category's name, its GetDetailUrl and its messages, in tab order. */
    private final Map<Integer, Object[]> categories = new LinkedHashMap<>();
    private final StandInServer server;

    MessageApi(StandInServer server) {
        this.server = server;
        category(3, "任务消息", "/api/SYS_Information/ListTaskInformation", me -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : server.task.tasks) {
                JsonObject t = e.getAsJsonObject();
                if (TaskApi.mine(t, me)) {
                    list.add(message(t.get("TaskID").getAsInt(), TaskApi.str(t, "TaskName"), TaskApi.str(t, "CreationTime"),
                            TaskApi.str(t, "CreatorPersonCode"), !TaskApi.finished(t)));
                }
            }
            return list;
        });
        category(8, "流程消息", "/api/SYS_Information/ListFlowInformation", me -> flows(me, true, true));
        category(6, "审批消息", "/api/SYS_Information/ListApprovalInformation", me -> flows(me, true, false));
        category(7, "申请消息", "/api/SYS_Information/ListApplyInformation", me -> flows(me, false, true));
        category(4, "考勤消息", "/api/SYS_Information/ListAttendanceInformation", me -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject day : server.attendance.daily) {
                String text = (day.get("LateTime").getAsInt() > 0 ? "迟到" + day.get("LateTime") + "分钟 " : "")
                        + (day.get("EarlyTime").getAsInt() > 0 ? "早退" + day.get("EarlyTime") + "分钟 " : "")
                        + (day.get("AbsenteeismTime").getAsInt() > 0 ? "旷工" + day.get("AbsenteeismTime") + "分钟" : "");
                if (me.equals(day.get("PersonCode").getAsString()) && !text.isEmpty()) {
                    list.add(message(day.get("ID").getAsInt(), text.trim(), day.get("CreationTime").getAsString(), me, true));
                }
            }
            return list;
        });
        // a payslip for each month the person has attendance records; it waits for nothing
        category(5, "工资消息", "/api/SYS_Information/ListSalaryInformation", me -> {
            Map<String, Map<String, Object>> months = new LinkedHashMap<>();
            for (JsonObject day : server.attendance.daily) {
                String time = day.get("CreationTime").getAsString();
                if (me.equals(day.get("PersonCode").getAsString())) {
                    months.put(time.substring(0, 7), message(Integer.parseInt(time.substring(0, 4) + time.substring(5, 7)),
                            time.substring(0, 4) + "年" + Integer.parseInt(time.substring(5, 7)) + "月工资单", time, me, false));
                }
            }
            return new ArrayList<>(months.values());
        });

        server.route("/api/SYS_Information/ListInformationType", call -> {
            String me = me(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Integer, Object[]> c : categories.entrySet()) {
                List<Map<String, Object>> list = sorted(((Messages) c.getValue()[2]).of(me));
                Map<String, Object> newest = list.isEmpty() ? new LinkedHashMap<>() : list.get(0);
                rows.add(map("InformationTypeName", c.getValue()[0], "InformationIcon", null,
                        "Introduction", newest.getOrDefault("Title", "暂无消息"), "LastDate", newest.get("Time"),
                        "UnreadCount", list.stream().filter(m -> (Boolean) m.get("Unread")).count(),
                        "GetDetailUrl", c.getValue()[1], "FunctionNumber", c.getKey(), "ID", newest.getOrDefault("ID", 0)));
            }
            return StandInServer.ok(rows);
        });
    }

    private void category(int functionNumber, String name, String url, Messages messages) {
        categories.put(functionNumber, new Object[]{name, url, messages});
        // a page of the category's messages, the newest first
        server.route(url, call -> {
            List<Map<String, Object>> list = sorted(messages.of(me(call)));
            int page = call.param("CurrentPage") == null ? 1 : Integer.parseInt(call.param("CurrentPage"));
            int size = call.param("PageSize") == null ? 20 : Integer.parseInt(call.param("PageSize"));
            int from = Math.min((page - 1) * size, list.size());
            return StandInServer.ok(map("PaginationInfo", map("TotalItems", list.size(), "CurrentPage", page, "PagingSize", size,
                    "TotalPages", (list.size() + size - 1) / size), "MessageList", list.subList(from, Math.min(from + size, list.size()))));
        });
    }

    /** The flows waiting for the person's approval or copied to the person, and the person's own. */
    private List<Map<String, Object>> flows(String me, boolean toMe, boolean mine) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (FlowApi.Flow f : server.flow.flows) {
            boolean approve = "审批中".equals(f.FlowStatus) && FlowApi.approvers(f).contains(me);
            boolean copy = f.Cc.contains(me) && !f.CcRead.contains(me);
            boolean own = f.CreatorPersonCode.equals(me);
            if (toMe && (approve || f.Cc.contains(me)) || mine && own) {
                list.add(message(f.ID, f.Title + "（" + f.FlowStatus + "）", f.CreationTime, f.CreatorPersonCode,
                        toMe && (approve || copy) || mine && own && "审批中".equals(f.FlowStatus)));
            }
        }
        return list;
    }

    private Map<String, Object> message(int id, String title, String time, String creator, boolean unread) {
        JsonObject p = server.find("Persons", "PersonCode", creator);
        String org = p.get("OrganizationCode").getAsString(), dept = p.get("DepartmentCode").getAsString();
        return map("ID", id, "Title", title, "Time", time, "UserHead", "/api/SYS_Account/GetOtherUserHead?personCode=" + creator,
                "CreatorOrganizationCode", org, "CreatorOrganizationName", server.find("Organizations", "OrganizationCode", org).get("OrganizationName").getAsString(),
                "CreatorDepartmentCode", dept, "CreatorDepartmentName", server.find("Departments", "DepartmentCode", dept).get("DepartmentName").getAsString(),
                "Unread", unread);
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> list) {
        list.sort((a, b) -> String.valueOf(b.get("Time")).compareTo(String.valueOf(a.get("Time"))));
        return list;
    }

    private String me(StandInServer.Call call) throws StandInServer.NotSignedIn {
        return call.person().get("PersonCode").getAsString();
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }
}
