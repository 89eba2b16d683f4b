/*
 * Serves the task endpoints from the tasks of the tasks.json resource, held in one in-memory
 * JsonArray that every handler searches linearly and changes in place, so created tasks, nodes,
 * executors, replies and uploaded files last only as long as this object. Parameters come from the
 * form or query, or from a JSON body through param. Each handler that writes is synchronized on
 * this object, and a new ID is the largest one already under that key plus one. Who may see a task
 * is decided by mine, and the list, the detail and CanReadNode all go through it.
 */
package com.norlatro.android.xianghai.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: tasks with their nodes, executors, participants (Supervisor) and share persons,
 * seeded from tasks.json: the task list and search, who may open a task, its detail, the people
 * to pick, a new task, new nodes, a node's executors, starting, closing and completing a node
 * (with its pictures), a node's start time and its change log.
 * A task is the user's when the user created it, takes part in it (Supervisor), shares it or
 * executes one of its nodes. Dates are "yyyy-MM-dd HH:mm".
 */
public class TaskApi {
    /**
     * Every task as GetTaskDetail sends it, except that Supervisor and SharePerson are arrays of
     * {"id","text"} here (the detail sends Supervisor as a JSON string); a node keeps its start-time
     * changes under "Logs".
     */
    public final JsonArray tasks;
    /** The files executors uploaded, by FileID. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final StandInServer server;

    TaskApi(StandInServer server) throws IOException {
        this.server = server;
        try (InputStream in = StandInServer.class.getResourceAsStream("/tasks.json")) {
            tasks = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("Tasks");
        }
        server.route("/api/TSK_TaskManager/ListSearchTask", this::list);
        server.route("/api/TSK_TaskManager/CanReadNode", call -> StandInServer.ok(mine(task(param(call, "ID")), code(call))));
        StandInServer.Api detail = call -> {
            Object task = detail(call);
            return task instanceof JsonObject ? StandInServer.ok(task) : task;
        };
        server.route("/api/TSK_TaskManager/GetTaskMain", detail);
        server.route("/api/TSK_TaskManager/GetTaskDetail", detail);
        server.route("/api/TSK_TaskManager/ListSearchPerson", this::persons);
        server.route("/api/TSK_TaskManager/SaveTask", this::save);
        server.route("/api/TSK_TaskManager/ListTaskExecutor", call -> {
            JsonObject node = node(param(call, "TaskNodeID"));
            return node == null ? StandInServer.fail("没有这个节点") : StandInServer.ok(node.get("TaskExecutors"));
        });
        server.route("/api/TSK_TaskManager/EditNodeStartDate", this::editStart);
        server.route("/api/TSK_TaskManager/SaveTaskNode", this::saveNode);
        server.route("/api/TSK_TaskManager/EditStatusOfNode", this::startNode);
        server.route("/api/TSK_TaskManager/CloseNode", this::closeNode);
        server.route("/api/TSK_TaskManager/SaveExecutor", this::saveExecutor);
        server.route("/api/TSK_TaskManager/UploadTaskFile", this::upload);
        server.route("/api/TSK_TaskManager/SaveTaskReply", this::reply);
        server.route("/api/TSK_TaskManager/DownloadFile", call -> {
            call.user();
            byte[] file = files.get(String.valueOf(param(call, "FileID")));
            return file == null ? StandInServer.fail("没有这个文件") : file;
        });
        server.route("/api/TSK_TaskManager/GetNodelog", call -> {
            JsonObject node = node(param(call, "ID"));
            return node == null ? StandInServer.fail("没有这个节点") : StandInServer.ok(node.has("Logs") ? node.get("Logs") : new JsonArray());
        });
    }

    /** A form parameter, or a member of a JSON body. */
    static String param(StandInServer.Call call, String name) {
        if (call.param(name) != null || call.body == null || call.body.length == 0 || call.body[0] != '{') {
            return call.param(name);
        }
        JsonElement v = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static String code(StandInServer.Call call) throws StandInServer.NotSignedIn {
        return call.person().get("PersonCode").getAsString();
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The node's task changed now: the LASTUPDATE order reads this. */
    private void touch(JsonObject node) {
        task(str(node, "TaskMainID")).addProperty("LastUpdate", now());
    }

    public JsonObject task(String id) {
        for (JsonElement t : tasks) {
            if (t.getAsJsonObject().get("TaskID").getAsString().equals(id)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject node(String id) {
        for (JsonElement t : tasks) {
            for (JsonElement n : t.getAsJsonObject().getAsJsonArray("TaskNodes")) {
                if (n.getAsJsonObject().get("TaskNodeID").getAsString().equals(id)) {
                    return n.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean listed(JsonObject task, String list, String code) {
        for (JsonElement p : task.getAsJsonArray(list)) {
            if (code.equals(str(p.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean executes(JsonObject task, String code) {
        for (JsonElement n : task.getAsJsonArray("TaskNodes")) {
            for (JsonElement e : n.getAsJsonObject().getAsJsonArray("TaskExecutors")) {
                if (code.equals(str(e.getAsJsonObject(), "ExecutorPersonCode"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user may see and open the task. */
    static boolean mine(JsonObject task, String code) {
        return task != null && (code.equals(str(task, "CreatorPersonCode")) || listed(task, "Supervisor", code)
                || listed(task, "SharePerson", code) || executes(task, code));
    }

    private static int finishedNodes(JsonObject task) {
        int done = 0;
        for (JsonElement n : task.getAsJsonArray("TaskNodes")) {
            done += n.getAsJsonObject().get("IsFinished").getAsBoolean() || n.getAsJsonObject().get("IsForcedToClose").getAsBoolean() ? 1 : 0;
        }
        return done;
    }

    /** Finished when marked so, or when every one of its nodes is finished or closed. */
    static boolean finished(JsonObject task) {
        int nodes = task.getAsJsonArray("TaskNodes").size();
        return task.get("IsFinished").getAsBoolean() || nodes > 0 && finishedNodes(task) == nodes;
    }

    /** A row of the task list. */
    private JsonObject row(JsonObject task) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"TaskID", "TaskName", "CreatorPersonCode", "CreatorPersonName", "EstimatedStartDate",
                "EstimatedFinishedtDate", "CreationTime", "FinishedDate"}) {
            row.add(key, task.get(key));
        }
        row.addProperty("Supervisor", task.get("Supervisor").toString());
        row.addProperty("IsFinished", finished(task));
        row.addProperty("TotalNodeCount", task.getAsJsonArray("TaskNodes").size());
        row.addProperty("FinishedNodeCount", finishedNodes(task));
        row.add("TaskNodes", JsonNull.INSTANCE);
        row.add("RunningNodeName", JsonNull.INSTANCE);
        for (JsonElement n : task.getAsJsonArray("TaskNodes")) {
            JsonObject node = n.getAsJsonObject();
            if (node.get("IsRunning").getAsBoolean() && !node.get("IsFinished").getAsBoolean() && !node.get("IsForcedToClose").getAsBoolean()) {
                row.add("RunningNodeName", node.get("NodeName"));
                break;
            }
        }
        return row;
    }

    /** The task of TaskID with its nodes, or a failure when it is not there or not the user's. */
    private Object detail(StandInServer.Call call) throws StandInServer.NotSignedIn {
        JsonObject task = task(param(call, "TaskID"));
        if (!mine(task, code(call))) {
            return StandInServer.fail(task == null ? "没有这个任务" : "无访问权限");
        }
        JsonObject detail = task.deepCopy();
        JsonObject row = row(task);
        for (String key : new String[]{"Supervisor", "IsFinished", "TotalNodeCount", "FinishedNodeCount"}) {
            detail.add(key, row.get(key));
        }
        return detail;
    }

    /** TaskStatus ALL/RUNNING/COMPLETE/OVERDUE, TaskSort ALL/MYTASK (created)/ALLOTTED (taking part). */
    private Object list(StandInServer.Call call) throws StandInServer.NotSignedIn {
        String code = code(call);
        String status = String.valueOf(param(call, "TaskStatus"));
        String sort = String.valueOf(param(call, "TaskSort"));
        String text = param(call, "SearchMessage");
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : tasks) {
            JsonObject t = e.getAsJsonObject();
            boolean done = finished(t);
            boolean late = !done && time(str(t, "EstimatedFinishedtDate")) < now;
            boolean shown = status.equals("RUNNING") ? !done && !late
                    : status.equals("COMPLETE") ? done : !status.equals("OVERDUE") || late;
            if (sort.equals("MYTASK")) {
                shown &= code.equals(str(t, "CreatorPersonCode"));
            } else if (sort.equals("ALLOTTED")) {
                shown &= listed(t, "Supervisor", code) || executes(t, code);
            }
            if (shown && mine(t, code) && (text == null || str(t, "TaskName").contains(text))) {
                found.add(t);
            }
        }
        found.sort(order(String.valueOf(param(call, "TaskOrderBy"))));
        if (!"true".equals(param(call, "IsAsc"))) {
            Collections.reverse(found);
        }
        int size = param(call, "PageSize") == null ? 10 : Integer.parseInt(param(call, "PageSize"));
        int page = param(call, "CurrentPage") == null ? 1 : Integer.parseInt(param(call, "CurrentPage"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(row(found.get(i)));
        }
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("TotalItems", found.size());
        paging.put("CurrentPage", page);
        paging.put("PagingSize", size);
        paging.put("TotalPages", (found.size() + size - 1) / size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PaginationInfo", paging);
        data.put("MessageList", rows);
        return StandInServer.ok(data);
    }

    /**
     * Ascending orders: DEFAULT by id, LASTUPDATE by the last change, EXPIRING by the finish date,
     * EMERGENCY by urgency (an unfinished task nearer its finish date is more urgent).
     */
    private static Comparator<JsonObject> order(String by) {
        switch (by) {
            case "LASTUPDATE":
                return Comparator.comparing(t -> str(t, t.has("LastUpdate") ? "LastUpdate" : "CreationTime"));
            case "EXPIRING":
                return Comparator.comparingLong(t -> time(str(t, "EstimatedFinishedtDate")));
            case "EMERGENCY":
                return Comparator.comparingLong(t -> finished(t) ? Long.MIN_VALUE : -time(str(t, "EstimatedFinishedtDate")));
            default:
                return Comparator.comparingInt(t -> t.get("TaskID").getAsInt());
        }
    }

    /** The seeded people whose name or code holds StringData, a page of them. */
    private Object persons(StandInServer.Call call) throws StandInServer.NotSignedIn {
        call.user();
        String text = param(call, "StringData");
        int size = param(call, "PageSize") == null ? 10 : Integer.parseInt(param(call, "PageSize"));
        int page = param(call, "CurrentPage") == null ? 1 : Integer.parseInt(param(call, "CurrentPage"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.seedList("Persons")) {
            JsonObject p = e.getAsJsonObject();
            if (text == null || str(p, "PersonName").contains(text) || str(p, "PersonCode").contains(text)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"PersonCode", "PersonName", "DepartmentCode", "PostCode", "PostName"}) {
                    row.add(key, p.get(key));
                }
                row.add("DepartmentName", server.find("Departments", "DepartmentCode", str(p, "DepartmentCode")).get("DepartmentName"));
                // the server spells these so
                row.add("OrganizatonCode", p.get("OrganizationCode"));
                row.add("OrganizatonName", server.find("Organizations", "OrganizationCode", str(p, "OrganizationCode")).get("OrganizationName"));
                rows.add(row);
            }
        }
        return StandInServer.ok(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }

    /** A new task of the user's: name, description, dates, participants and share persons. */
    private synchronized Object save(StandInServer.Call call) throws StandInServer.NotSignedIn {
        JsonObject person = call.person();
        String name = param(call, "TaskName");
        String start = param(call, "EstimatedStartDate");
        String finish = param(call, "EstimatedFinishedtDate");
        if (name == null || name.trim().isEmpty() || start == null || finish == null) {
            return StandInServer.fail("请填写任务名称和时间");
        }
        if (time(finish) <= time(start)) {
            return StandInServer.fail("完成时间须晚于开始时间");
        }
        int id = 0;
        for (JsonElement t : tasks) {
            id = Math.max(id, t.getAsJsonObject().get("TaskID").getAsInt());
        }
        JsonObject task = new JsonObject();
        task.addProperty("TaskID", id + 1);
        task.addProperty("TaskName", name);
        task.addProperty("TaskDescription", param(call, "TaskDescription"));
        task.add("CreatorPersonCode", person.get("PersonCode"));
        task.add("CreatorPersonName", person.get("PersonName"));
        task.addProperty("EstimatedStartDate", start);
        task.addProperty("EstimatedFinishedtDate", finish);
        task.addProperty("CreationTime", now());
        task.addProperty("IsFinished", false);
        task.add("FinishedDate", JsonNull.INSTANCE);
        for (String list : new String[]{"Supervisor", "SharePerson"}) {
            String people = param(call, list);
            task.add(list, people == null || people.isEmpty() ? new JsonArray() : JsonParser.parseString(people).getAsJsonArray());
        }
        task.add("TaskNodes", new JsonArray());
        tasks.add(task);
        return StandInServer.ok(id + 1);
    }

    /** A node's new start time with the reason, kept in its change log. */
    private synchronized Object editStart(StandInServer.Call call) throws StandInServer.NotSignedIn {
        JsonObject node = node(param(call, "ID"));
        String start = param(call, "StartDate");
        if (node == null || start == null) {
            return StandInServer.fail("请选择开始时间");
        }
        time(start);
        log(call, node, start, param(call, "ModifyReason"));
        touch(node);
        return StandInServer.ok(null);
    }

    /** Logs a change of the node (its start, or the same start with the reason) and makes it. */
    private static void log(StandInServer.Call call, JsonObject node, String start, String reason) throws StandInServer.NotSignedIn {
        JsonObject log = new JsonObject();
        log.add("ModifierName", call.person().get("PersonName"));
        log.addProperty("CreationTime", now());
        log.add("OldStartDate", node.get("EstimatedStartDate"));
        log.addProperty("NewStartDate", start);
        log.addProperty("ModifyReason", reason);
        log.add("NodeID", node.get("TaskNodeID"));
        if (!node.has("Logs")) {
            node.add("Logs", new JsonArray());
        }
        node.getAsJsonArray("Logs").add(log);
        node.addProperty("EstimatedStartDate", start);
    }

    /** The largest number under the key anywhere in the element, 0 if none. */
    private static int max(JsonElement e, String key) {
        int m = 0;
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                m = Math.max(m, max(c, key));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                m = Math.max(m, c.getKey().equals(key) && c.getValue().isJsonPrimitive() ? c.getValue().getAsInt() : max(c.getValue(), key));
            }
        }
        return m;
    }

    /** A new executor of the node, with what is asked of them and by when. */
    private JsonObject addExecutor(JsonObject node, String code, String name, String finish, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("ExecutorID", max(tasks, "ExecutorID") + 1);
        e.add("TaskNodeID", node.get("TaskNodeID"));
        e.add("TaskNodeName", node.get("NodeName"));
        e.addProperty("ExecutorPersonCode", code);
        e.addProperty("ExecutorPersonName", name);
        e.addProperty("TaskDescription", description);
        e.addProperty("IsDelayedFinished", false);
        e.addProperty("IsFinished", false);
        e.add("EstimatedStartDate", node.get("EstimatedStartDate"));
        e.addProperty("EstimatedFinishedDate", finish);
        e.add("FinishedDate", JsonNull.INSTANCE);
        e.add("TaskReplys", new JsonArray());
        e.add("TaskFiles", new JsonArray());
        node.getAsJsonArray("TaskExecutors").add(e);
        return e;
    }

    /** A node of the user's task, with its executors ExecutorPersonList ([{"id","text"}]). */
    private synchronized Object saveNode(StandInServer.Call call) throws StandInServer.NotSignedIn {
        JsonObject task = task(param(call, "TaskMainID"));
        String name = param(call, "NodeName");
        String finish = param(call, "EstimatedFinishedDate");
        if (task == null || !code(call).equals(str(task, "CreatorPersonCode"))) {
            return StandInServer.fail("无权操作");
        }
        if (name == null || name.trim().isEmpty() || finish == null || param(call, "ExecutorPersonList") == null) {
            return StandInServer.fail("请完善节点信息");
        }
        JsonObject node = new JsonObject();
        node.add("TaskMainID", task.get("TaskID"));
        node.addProperty("TaskNodeID", max(tasks, "TaskNodeID") + 1);
        node.addProperty("NodeName", name);
        node.addProperty("TaskDescription", param(call, "ExecutorTaskDescription"));
        node.addProperty("EstimatedStartDate", param(call, "EstimatedStartDate"));
        node.addProperty("EstimatedFinishedDate", finish);
        node.addProperty("CreatorPersonCode", code(call));
        node.addProperty("IsShared", "true".equals(param(call, "IsShared")));
        node.addProperty("CreationTime", now());
        for (String key : new String[]{"IsFinished", "IsDelayedFinished", "IsRunning", "IsForcedToClose"}) {
            node.addProperty(key, false);
        }
        node.add("CloseReason", JsonNull.INSTANCE);
        node.add("TaskExecutors", new JsonArray());
        for (JsonElement p : JsonParser.parseString(param(call, "ExecutorPersonList")).getAsJsonArray()) {
            addExecutor(node, str(p.getAsJsonObject(), "id"), str(p.getAsJsonObject(), "text"),
                    param(call, "ExecutorEstimatedFinishedDate"), param(call, "ExecutorTaskDescription"));
        }
        task.getAsJsonArray("TaskNodes").add(node);
        touch(node);
        return StandInServer.ok(node.get("TaskNodeID"));
    }

    /** The node of the task's creator, or a failure for another user or an unknown node. */
    private Object creatorsNode(StandInServer.Call call, String id) throws StandInServer.NotSignedIn {
        JsonObject node = node(id);
        if (node == null) {
            return StandInServer.fail("没有这个节点");
        }
        return code(call).equals(str(task(str(node, "TaskMainID")), "CreatorPersonCode")) ? node : StandInServer.fail("无权操作");
    }

    /** The node starts now, unless it runs or is closed or finished. */
    private synchronized Object startNode(StandInServer.Call call) throws StandInServer.NotSignedIn {
        Object node = creatorsNode(call, param(call, "ID"));
        if (!(node instanceof JsonObject)) {
            return node;
        }
        JsonObject n = (JsonObject) node;
        if (n.get("IsRunning").getAsBoolean() || n.get("IsForcedToClose").getAsBoolean() || n.get("IsFinished").getAsBoolean()) {
            return StandInServer.fail("该节点无法开始");
        }
        log(call, n, now(), "立即开始");
        n.addProperty("IsRunning", true);
        touch(n);
        return StandInServer.ok(null);
    }

    /** The node closes for the reason given, unless it is closed or finished. */
    private synchronized Object closeNode(StandInServer.Call call) throws StandInServer.NotSignedIn {
        Object node = creatorsNode(call, param(call, "NodeID"));
        String reason = param(call, "CloseReason");
        if (!(node instanceof JsonObject)) {
            return node;
        }
        JsonObject n = (JsonObject) node;
        if (reason == null || reason.trim().isEmpty() || n.get("IsForcedToClose").getAsBoolean() || n.get("IsFinished").getAsBoolean()) {
            return StandInServer.fail("无法关闭该节点");
        }
        log(call, n, str(n, "EstimatedStartDate"), "关闭节点：" + reason);
        n.addProperty("IsForcedToClose", true);
        n.addProperty("IsRunning", false);
        n.addProperty("CloseReason", reason);
        touch(n);
        return StandInServer.ok(null);
    }

    /** One more executor of an open node (a JSON body), not yet one of its executors. */
    private synchronized Object saveExecutor(StandInServer.Call call) throws StandInServer.NotSignedIn {
        call.user();
        JsonObject node = node(param(call, "TaskNodeID"));
        String code = param(call, "ExecutorPersonCode");
        if (node == null || node.get("IsForcedToClose").getAsBoolean()) {
            return StandInServer.fail("该节点已关闭");
        }
        for (JsonElement e : node.getAsJsonArray("TaskExecutors")) {
            if (str(e.getAsJsonObject(), "ExecutorPersonCode").equals(code)) {
                return StandInServer.fail("该人员已是执行者");
            }
        }
        JsonObject e = addExecutor(node, code, param(call, "ExecutorPersonName"), param(call, "EstimatedFinishedDate"), param(call, "TaskDescription"));
        node.addProperty("IsFinished", false);
        touch(node);
        return StandInServer.ok(e.get("ExecutorID"));
    }

    /** The executor of the ExecutorID, when it is the user, else null. */
    private JsonObject executor(StandInServer.Call call, String id) throws StandInServer.NotSignedIn {
        for (JsonElement t : tasks) {
            for (JsonElement n : t.getAsJsonObject().getAsJsonArray("TaskNodes")) {
                for (JsonElement e : n.getAsJsonObject().getAsJsonArray("TaskExecutors")) {
                    if (e.getAsJsonObject().get("ExecutorID").getAsString().equals(id) && code(call).equals(str(e.getAsJsonObject(), "ExecutorPersonCode"))) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** A picture of the executor's (multipart: ExecutorID, uploadfile), kept with its name. */
    private synchronized Object upload(StandInServer.Call call) throws StandInServer.NotSignedIn {
        byte[] id = PersonApi.part(call.body, "ExecutorID");
        byte[] file = PersonApi.part(call.body, "uploadfile");
        JsonObject executor = id == null ? null : executor(call, new String(id, StandardCharsets.UTF_8));
        if (executor == null || file == null) {
            return StandInServer.fail("上传失败");
        }
        String head = new String(call.body, StandardCharsets.UTF_8);
        head = head.substring(head.indexOf("filename=\"", head.indexOf("name=\"uploadfile\"")) + 10);
        JsonObject f = new JsonObject();
        f.addProperty("FileID", max(tasks, "FileID") + 1);
        f.add("ExecutorID", executor.get("ExecutorID"));
        f.addProperty("FileName", head.substring(0, head.indexOf('"')));
        f.addProperty("FileLocation", "/api/TSK_TaskManager/DownloadFile?FileID=" + f.get("FileID"));
        executor.getAsJsonArray("TaskFiles").add(f);
        files.put(f.get("FileID").getAsString(), file);
        touch(node(str(executor, "TaskNodeID")));
        return StandInServer.ok(f.get("FileID"));
    }

    /** The executor has finished, with a note; the node has once all its executors have. */
    private synchronized Object reply(StandInServer.Call call) throws StandInServer.NotSignedIn {
        JsonObject executor = executor(call, param(call, "ExecutorID"));
        if (executor == null || executor.get("IsFinished").getAsBoolean()) {
            return StandInServer.fail("无法完成该节点");
        }
        boolean late = System.currentTimeMillis() > time(str(executor, "EstimatedFinishedDate"));
        JsonObject r = new JsonObject();
        r.addProperty("ReplyID", max(tasks, "ReplyID") + 1);
        r.add("ExecutorID", executor.get("ExecutorID"));
        r.addProperty("FinishedDate", now());
        r.addProperty("IsDelayeFinished", late);
        r.addProperty("TaskReplyMessage", param(call, "TaskReplyMessage"));
        executor.getAsJsonArray("TaskReplys").add(r);
        executor.addProperty("IsFinished", true);
        executor.addProperty("IsDelayedFinished", late);
        executor.add("FinishedDate", r.get("FinishedDate"));
        JsonObject node = node(str(executor, "TaskNodeID"));
        boolean done = true;
        for (JsonElement e : node.getAsJsonArray("TaskExecutors")) {
            done &= e.getAsJsonObject().get("IsFinished").getAsBoolean();
        }
        if (done) {
            node.addProperty("IsFinished", true);
            node.addProperty("IsRunning", false);
            node.addProperty("IsDelayedFinished", System.currentTimeMillis() > time(str(node, "EstimatedFinishedDate")));
        }
        touch(node);
        return StandInServer.ok(null);
    }
}
