package com.norlatro.android.xianghai.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Stand-in server: approval flows (BPM_FlowMessage). Each flow has its type's nodes with their
 * approvers, its form fields, files, the people it is copied to and the opinions given; approving,
 * rejecting, transferring, submitting, deleting and recalling move it on. Seeded from flows.json.
 */
public class FlowApi {
    public static class Node {
        public String FlowNodeName;
        /** Start, Approval, Countersignature, SubmitNode or End. */
        public String NodeType;
        /** PersonCodes; a Start node's approver is the flow's creator. */
        public List<String> Approvers = new ArrayList<>();
    }

    public static class FlowType {
        public String FlowCode, FlowName, FlowSortCode, FlowSortName;
        public List<Node> Nodes;
    }

    public static class Opinion {
        public int NodeID;
        public String PersonCode, PersonName, OptionTime, ApproveOpinion, SubmitNodeResult;
        public Boolean ApproveResult, TransferApproval;
    }

    public static class Flow {
        public int ID;
        public String FlowCode, Title, CreatorPersonCode, CreationTime, FlowStatus;
        /** Index into Nodes. */
        public int CurrentNode;
        public List<Node> Nodes;
        /** Rows as GetFlowDetailById sends them. */
        public List<JsonObject> Fields = new ArrayList<>();
        /** FileID, FileName, Suffix, IsImage, IsOffice; Text is an office file's content. */
        public List<JsonObject> Files = new ArrayList<>();
        /** PersonCodes the flow is copied to, and those of them who opened it. */
        public List<String> Cc = new ArrayList<>();
        public List<String> CcRead = new ArrayList<>();
        public List<Opinion> Opinions = new ArrayList<>();
    }

    public final List<FlowType> types = new ArrayList<>();
    public final List<Flow> flows = new CopyOnWriteArrayList<>();
    private final StandInServer server;

    FlowApi(StandInServer server) throws IOException {
        this.server = server;
        JsonObject data;
        try (InputStream in = StandInServer.class.getResourceAsStream("/flows.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Gson gson = new Gson();
        types.addAll(Arrays.asList(gson.fromJson(data.get("FlowTypes"), FlowType[].class)));
        for (Flow f : gson.fromJson(data.get("Flows"), Flow[].class)) {
            add(f);
        }

        server.route("/api/BPM_FlowMessage/ListAllFlowSort", call -> {
            call.user();
            List<Map<String, Object>> sorts = new ArrayList<>();
            for (FlowType t : types) {
                if (sorts.stream().noneMatch(s -> s.get("Key").equals(t.FlowSortCode))) {
                    sorts.add(map("Key", t.FlowSortCode, "Value", t.FlowSortName));
                }
            }
            return StandInServer.ok(sorts);
        });
        server.route("/api/BPM_FlowMessage/ListFlow", this::listFlow);
        server.route("/api/BPM_FlowMessage/GetFlowMessageByID", call -> {
            String me = me(call);
            Flow f = flow(call.param("ID"));
            if (f == null) {
                return StandInServer.fail("没有这个流程");
            }
            if (f.Cc.contains(me) && !f.CcRead.contains(me)) {
                f.CcRead.add(me);
            }
            JsonObject creator = server.find("Persons", "PersonCode", f.CreatorPersonCode);
            List<Map<String, Object>> approvers = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String code : approvers(f)) {
                approvers.add(map("PersonName", name(code), "PersonCode", code, "IsOperate", false));
                names.add(name(code));
            }
            Map<String, Object> d = map("FlowID", f.ID, "CreatorPersonCode", f.CreatorPersonCode, "CreatorPersonName", name(f.CreatorPersonCode),
                    "CreatorPostName", creator.get("PostName").getAsString(), "CreatorDepartmentName",
                    server.find("Departments", "DepartmentCode", creator.get("DepartmentCode").getAsString()).get("DepartmentName").getAsString(),
                    "CreationTime", f.CreationTime, "Title", f.Title, "FlowName", type(f).FlowName, "FlowStatus", f.FlowStatus,
                    "CurrentApprover", String.join("、", names), "CurrentNodeType", node(f).NodeType, "CurrentNodeName", node(f).FlowNodeName,
                    "CurrentNodeCode", String.valueOf(f.CurrentNode), "CurrentApproverList", approvers);
            return StandInServer.ok(d);
        });
        server.route("/api/BPM_FlowMessage/GetFlowDetailById", call -> {
            call.user();
            Flow f = flow(call.param("ID"));
            return f == null ? StandInServer.fail("没有这个流程") : StandInServer.ok(f.Fields);
        });
        server.route("/api/BPM_FlowMessage/ListFlowFile", call -> {
            call.user();
            Flow f = flow(call.param("ID"));
            return f == null ? StandInServer.fail("没有这个流程") : StandInServer.ok(List.of(map("Files", f.Files)));
        });
        // Fetched by Glide and xUtils' download, which send no token.
        server.route("/api/BPM_FlowMessage/DownloadFile", call -> {
            for (Flow f : flows) {
                for (JsonObject file : f.Files) {
                    if (file.get("FileID").getAsString().equals(call.param("ID"))) {
                        if (file.has("Data")) {
                            return java.util.Base64.getDecoder().decode(file.get("Data").getAsString());
                        }
                        return file.get("IsImage").getAsBoolean() ? image(file.get("FileID").getAsInt())
                                : file.get("Text").getAsString().getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
            return StandInServer.fail("没有这个文件");
        });
        server.route("/api/BPM_FlowMessage/ListFlowNode", call -> {
            call.user();
            Flow f = flow(call.param("ID"));
            if (f == null) {
                return StandInServer.fail("没有这个流程");
            }
            List<Map<String, Object>> nodes = new ArrayList<>();
            for (int i = 0; i < f.Nodes.size(); i++) {
                List<Opinion> opinions = new ArrayList<>();
                for (Opinion o : f.Opinions) {
                    if (o.NodeID == i) {
                        opinions.add(o);
                    }
                }
                nodes.add(map("NodeType", f.Nodes.get(i).NodeType, "ID", i, "FlowID", f.ID, "FlowNodeName", f.Nodes.get(i).FlowNodeName,
                        "IsActiveNode", i == f.CurrentNode, "FlowApproveOpinionPersons", opinions));
            }
            return StandInServer.ok(nodes);
        });
        server.route("/api/BPM_FlowMessage/ListFlowCc", call -> {
            call.user();
            Flow f = flow(call.param("ID"));
            if (f == null) {
                return StandInServer.fail("没有这个流程");
            }
            List<Map<String, Object>> people = new ArrayList<>();
            for (String code : f.Cc) {
                people.add(map("PersonCode", code, "PersonName", name(code)));
            }
            return StandInServer.ok(people);
        });
        server.route("/api/BPM_FlowMessage/SubmitFlowResult", this::submit);
        server.route("/api/BPM_FlowMessage/TransferApproval", call -> {
            String me = me(call);
            Flow f = flow(call.param("FlowID"));
            String next = call.param("NextPersonCode");
            if (f == null || !"Approval".equals(node(f).NodeType) || !approvers(f).contains(me)) {
                return StandInServer.fail("您不是当前节点的审批人");
            }
            if (next == null || server.find("Persons", "PersonCode", next) == null || approvers(f).contains(next)) {
                return StandInServer.fail("请选择转审批的人");
            }
            node(f).Approvers.set(node(f).Approvers.indexOf(me), next);
            Opinion o = opinion(f, me, call.param("Option"));
            o.TransferApproval = true;
            Map<String, Object> answer = StandInServer.ok(null);
            answer.put("Message", "转审批成功");
            return answer;
        });
        server.route("/api/BPM_FlowMessage/SumbitCc", call -> {
            call.user();
            Flow f = flow(call.param("FlowID"));
            if (f == null) {
                return StandInServer.fail("没有这个流程");
            }
            for (JsonElement e : JsonParser.parseString(call.param("CcPersons")).getAsJsonArray()) {
                String code = e.getAsJsonObject().get("id").getAsString();
                if (server.find("Persons", "PersonCode", code) != null && !f.Cc.contains(code)) {
                    f.Cc.add(code);
                }
            }
            return StandInServer.ok(null);
        });
        server.route("/api/BPM_FlowMessage/CanRecalFlow", call -> {
            Flow f = flow(call.param("flowID"));
            return StandInServer.ok(f != null && recallable(f, me(call)));
        });
        server.route("/api/BPM_FlowMessage/RemoveFlowByID", call -> {
            Flow f = flow(call.param("ID"));
            if (f == null || !recallable(f, me(call))) {
                return StandInServer.fail("不能撤销这个流程");
            }
            flows.remove(f);
            return StandInServer.ok(null);
        });
        server.route("/api/BPM_FlowMessage/ListSearchData", call -> {
            call.user();
            String type = String.valueOf(call.param("SearchType")).replace("Multi", "");
            String text = call.param("searchMessage") == null ? "" : call.param("searchMessage");
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonElement e : server.seedList(type + "s")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get(type + "Name").getAsString().contains(text)) {
                    found.add(map("id", o.get(type + "Code").getAsString(), "text", o.get(type + "Name").getAsString()));
                }
            }
            return StandInServer.ok(found);
        });
    }

    /** Adds a flow, giving it a copy of its type's nodes when it has none; the Start node's approver is its creator. */
    public Flow add(Flow f) {
        if (f.Nodes == null) {
            Gson gson = new Gson();
            f.Nodes = Arrays.asList(gson.fromJson(gson.toJson(type(f).Nodes), Node[].class));
        }
        f.Nodes.get(0).Approvers = new ArrayList<>(List.of(f.CreatorPersonCode));
        for (Opinion o : f.Opinions) {
            o.PersonName = name(o.PersonCode);
        }
        flows.add(f);
        return f;
    }

    public Flow flow(String id) {
        for (Flow f : flows) {
            if (String.valueOf(f.ID).equals(id)) {
                return f;
            }
        }
        return null;
    }

    FlowType type(Flow f) {
        return types.stream().filter(t -> t.FlowCode.equals(f.FlowCode)).findFirst().get();
    }

    static Node node(Flow f) {
        return f.Nodes.get(f.CurrentNode);
    }

    /** Who is to act on the flow now. */
    static List<String> approvers(Flow f) {
        return "End".equals(node(f).NodeType) ? new ArrayList<>() : node(f).Approvers;
    }

    /** The creator may take the flow back while nobody has acted on it, and drop one not yet sent (no opinion on it). */
    static boolean recallable(Flow f, String me) {
        return f.CreatorPersonCode.equals(me) && (f.CurrentNode == 1 || f.Opinions.isEmpty());
    }

    private String me(StandInServer.Call call) throws StandInServer.NotSignedIn {
        return call.person().get("PersonCode").getAsString();
    }

    private String name(String personCode) {
        return server.find("Persons", "PersonCode", personCode).get("PersonName").getAsString();
    }

    private Opinion opinion(Flow f, String me, String text) {
        Opinion o = new Opinion();
        o.NodeID = f.CurrentNode;
        o.PersonCode = me;
        o.PersonName = name(me);
        o.OptionTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        o.ApproveOpinion = text;
        f.Opinions.add(o);
        return o;
    }

    private Object submit(StandInServer.Call call) throws StandInServer.NotSignedIn {
        String me = me(call);
        Flow f = flow(call.param("FlowID"));
        if (f == null || !approvers(f).contains(me)) {
            return StandInServer.fail("您不是当前节点的审批人");
        }
        String code = String.valueOf(call.param("ResultCode"));
        String at = node(f).NodeType;
        boolean approving = at.equals("Approval") || at.equals("Countersignature");
        if (!(at.equals("Start") && (code.equals("SUBMIT") || code.equals("DELETED")) || approving && (code.equals("APPROVAL") || code.equals("REJECT"))
                || at.equals("SubmitNode") && code.equals("CONFIRM"))) {
            return StandInServer.fail("当前节点不能这样处理");
        }
        if (code.equals("DELETED")) {
            flows.remove(f);
            return StandInServer.ok(null);
        }
        Opinion o = opinion(f, me, call.param("ApproveOpinion"));
        if (code.equals("REJECT")) {
            o.ApproveResult = false;
            f.CurrentNode = 0;
            f.FlowStatus = "已驳回";
            return StandInServer.ok(null);
        }
        if (approving) {
            o.ApproveResult = true;
        } else {
            o.SubmitNodeResult = code.equals("SUBMIT") ? "提交" : call.param("SubmitNodeResult");
        }
        f.CurrentNode++;
        f.FlowStatus = "End".equals(node(f).NodeType) ? "审批已完成" : "审批中";
        return StandInServer.ok(null);
    }

    /**
     * A page of the flows of one list: MYFLOW the user's own, TODO those waiting for the user, UNREAD
     * and READED those copied to the user and not yet / already opened, PARA the others' flows the
     * user acted on or is to act on. FlowTypeCode narrows to a flow sort, SearchMessage to a text.
     */
    private Object listFlow(StandInServer.Call call) throws StandInServer.NotSignedIn {
        String me = me(call);
        String list = String.valueOf(call.param("FlowSore"));
        String sort = call.param("FlowTypeCode");
        String text = call.param("SearchMessage") == null ? "" : call.param("SearchMessage");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = flows.size() - 1; i >= 0; i--) {
            Flow f = flows.get(i);
            boolean acted = f.Opinions.stream().anyMatch(o -> o.PersonCode.equals(me));
            boolean in = list.equals("MYFLOW") ? f.CreatorPersonCode.equals(me)
                    : list.equals("TODO") ? approvers(f).contains(me)
                    : list.equals("UNREAD") ? f.Cc.contains(me) && !f.CcRead.contains(me)
                    : list.equals("READED") ? f.CcRead.contains(me)
                    : list.equals("PARA") && !f.CreatorPersonCode.equals(me) && (acted || approvers(f).contains(me));
            if (in && (sort == null || sort.isEmpty() || sort.equals(type(f).FlowSortCode))
                    && (f.Title.contains(text) || type(f).FlowName.contains(text))) {
                Map<String, Object> row = map("ID", f.ID, "Title", f.Title, "FlowName", type(f).FlowName, "CreatorPersonCode", f.CreatorPersonCode,
                        "CreatorPersonName", name(f.CreatorPersonCode), "CreationTime", f.CreationTime, "FlowStatus", f.FlowStatus,
                        "CurrentNodeName", node(f).FlowNodeName);
                rows.add(row);
            }
        }
        int size = Integer.parseInt(call.param("PageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(call.param("CurrentPage")) - 1) * size);
        return StandInServer.ok(map("FlowList", rows.subList(from, Math.min(rows.size(), from + size))));
    }

    /** A small picture of one colour per file. */
    private static byte[] image(int seed) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, 0x3F51B5 + seed * 0x101010);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }
}
