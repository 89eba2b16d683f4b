package com.norlatro.android.xianghai.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in server: new applications. The catalogue of flows, each flow's form (its fields, linkage
 * options and sub-tables, from forms.json), the sub-table rows entered for a started flow, its
 * uploaded files, and the submitted form, which becomes the flow's fields (through FlowApi).
 */
public class FormApi {
    /** Per FlowCode: DbTableName, Fields, SubTables (name to fields), Linkage (table to options). */
    public final Map<String, JsonObject> forms = new LinkedHashMap<>();
    /** Sub-table rows as ListSubTableData sends them, per FlowID + "/" + sub-table name. */
    public final Map<String, List<JsonObject>> rows = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final StandInServer server;

    FormApi(StandInServer server) throws IOException {
        this.server = server;
        try (InputStream in = StandInServer.class.getResourceAsStream("/forms.json")) {
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("Forms")) {
                forms.put(e.getAsJsonObject().get("FlowCode").getAsString(), e.getAsJsonObject());
            }
        }
        server.route("/api/BPM_FlowMessage/GetUserFlowList", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (FlowApi.FlowType t : server.flow.types) {
                if (forms.containsKey(t.FlowCode)) {
                    list.add(map("FlowCode", t.FlowCode, "FlowName", t.FlowName, "FlowSortCode", t.FlowSortCode, "FlowSortName", t.FlowSortName));
                }
            }
            return StandInServer.ok(list);
        });
        server.route("/api/BPM_FlowMessage/StartFlow", call -> {
            JsonObject me = call.person();
            JsonObject form = forms.get(String.valueOf(call.param("FlowCode")));
            if (form == null) {
                return StandInServer.fail("没有这个流程");
            }
            FlowApi.Flow f = new FlowApi.Flow();
            f.ID = server.flow.flows.stream().mapToInt(x -> x.ID).max().orElse(0) + 1;
            f.FlowCode = call.param("FlowCode");
            f.Title = call.param("Title");
            f.CreatorPersonCode = me.get("PersonCode").getAsString();
            f.CreationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            f.FlowStatus = "待提交";
            server.flow.add(f);
            return StandInServer.ok(map("FlowID", f.ID, "FlowCode", f.FlowCode, "DbTableName", form.get("DbTableName").getAsString()));
        });
        // A department or organization field starts with the applicant's own.
        server.route("/api/BPM_FlowMessage/GetFlowField", call -> {
            JsonObject me = call.person();
            FlowApi.Flow f = mine(call, call.param("flowID"));
            if (f == null || !f.FlowCode.equals(call.param("flowCode"))) {
                return StandInServer.fail("没有这个流程");
            }
            JsonArray fields = forms.get(f.FlowCode).getAsJsonArray("Fields").deepCopy();
            for (JsonElement e : fields) {
                String type = e.getAsJsonObject().get("FieldTypeCode").getAsString();
                if (type.equals("Department") || type.equals("Organization")) {
                    String code = me.get(type + "Code").getAsString();
                    String name = server.find(type + "s", type + "Code", code).get(type + "Name").getAsString();
                    e.getAsJsonObject().addProperty("FieldValue", new Gson().toJson(map("T", "ajax-choose", "D", List.of(map("id", code, "name", name)))));
                }
            }
            return StandInServer.ok(fields);
        });
        server.route("/api/BPM_FlowMessage/ListLinkageFieldValue", call -> {
            call.user();
            JsonObject form = forms.get(String.valueOf(call.param("FlowCode")));
            JsonElement options = form == null || !form.has("Linkage") ? null : form.getAsJsonObject("Linkage").get(String.valueOf(call.param("FlowTable")));
            return options == null ? StandInServer.fail("没有联动数据") : StandInServer.ok(options);
        });
        server.route("/api/BPM_FlowMessage/MultipleFileUpload", call -> {
            FlowApi.Flow f = mine(call, text(PersonApi.part(call.body, "FlowID")));
            byte[] file = PersonApi.part(call.body, "uploadfile");
            if (f == null || file == null) {
                return StandInServer.fail("上传失败");
            }
            String head = new String(call.body, StandardCharsets.UTF_8);
            head = head.substring(head.indexOf("filename=\"", head.indexOf("name=\"uploadfile\"")) + 10);
            String name = head.substring(0, head.indexOf('"'));
            String suffix = name.substring(name.lastIndexOf('.') + 1).toUpperCase();
            JsonObject row = new Gson().toJsonTree(map("FileID", ids.incrementAndGet(), "FileName", name, "Suffix", suffix,
                    "IsImage", List.of("PNG", "JPG", "JPEG", "GIF").contains(suffix), "IsOffice", false,
                    "FieldID", text(PersonApi.part(call.body, "FieldID")), "Data", Base64.getEncoder().encodeToString(file))).getAsJsonObject();
            f.Files.add(row);
            return StandInServer.ok(null);
        });
        server.route("/api/BPM_FlowMessage/SubmitFromData", this::submit);
        server.route("/api/BPM_SubTable/ListSubTableField", call -> {
            call.user();
            JsonObject body = json(call);
            JsonObject form = forms.get(body.get("FlowCode").getAsString());
            JsonElement fields = form == null || !form.has("SubTables") ? null : form.getAsJsonObject("SubTables").get(body.get("SubDbTableName").getAsString());
            return fields == null ? StandInServer.fail("没有这个子表") : StandInServer.ok(fields);
        });
        server.route("/api/BPM_SubTable/ListSubTableData", call -> {
            JsonObject body = json(call);
            return mine(call, body.get("FlowID").getAsString()) == null ? StandInServer.fail("没有这个流程")
                    : StandInServer.ok(rows(body.get("FlowID").getAsString(), body.get("SubTable").getAsString()));
        });
        server.route("/api/BPM_SubTable/SaveSubTableForm", call -> {
            JsonObject body = json(call);
            FlowApi.Flow f = mine(call, body.get("FlowID").getAsString());
            JsonObject form = forms.get(body.get("FlowCode").getAsString());
            String table = body.get("SubDbTableName").getAsString();
            if (f == null || form == null || !form.getAsJsonObject("SubTables").has(table)) {
                return StandInServer.fail("没有这个子表");
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (String pair : body.get("FormData").getAsString().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), shown(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8)));
                }
            }
            List<Map<String, Object>> cells = new ArrayList<>();
            for (JsonElement e : form.getAsJsonObject("SubTables").getAsJsonArray(table)) {
                JsonObject field = e.getAsJsonObject();
                String db = field.get("DbFieldName").getAsString();
                cells.add(map("DisplayName", field.get("DisplayText").getAsString(), "DbFieldName", db, "DisplayValue", values.getOrDefault(db, "")));
            }
            rows(f.ID + "", table).add(new Gson().toJsonTree(map("ID", ids.incrementAndGet(), "RowData", cells)).getAsJsonObject());
            return StandInServer.ok(null);
        });
        // The message of a refusal comes in Data, where the list screen reads it.
        server.route("/api/BPM_SubTable/RemoveSubTableLine", call -> {
            JsonObject body = json(call);
            FlowApi.Flow f = mine(call, body.get("FlowID").getAsString());
            List<JsonObject> list = f == null ? new ArrayList<>() : rows(f.ID + "", body.get("SubTableName").getAsString());
            if (list.removeIf(r -> r.get("ID").getAsInt() == body.get("RowId").getAsInt())) {
                return StandInServer.ok(null);
            }
            Map<String, Object> answer = StandInServer.fail("没有这一行");
            answer.put("Data", "没有这一行");
            return answer;
        });
    }

    /** The flow, if the caller started it and has not yet submitted it. */
    private FlowApi.Flow mine(StandInServer.Call call, String id) throws StandInServer.NotSignedIn {
        String me = call.person().get("PersonCode").getAsString();
        FlowApi.Flow f = server.flow.flow(id);
        return f != null && f.CreatorPersonCode.equals(me) && f.CurrentNode == 0 ? f : null;
    }

    private List<JsonObject> rows(String flowId, String table) {
        return rows.computeIfAbsent(flowId + "/" + table, k -> new CopyOnWriteArrayList<>());
    }

    /** FromData is key={"T":…,"D":…}&…; the values become the flow's fields, in the form's order. */
    private Object submit(StandInServer.Call call) throws StandInServer.NotSignedIn {
        FlowApi.Flow f = mine(call, call.param("FlowID"));
        if (f == null) {
            return StandInServer.fail("没有这个流程");
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : String.valueOf(call.param("FromData")).split("&")) {
            int eq = pair.indexOf('=');
            String value = eq > 0 ? shown(pair.substring(eq + 1)) : null;
            if (value == null) {
                return StandInServer.fail("表单数据有误：" + pair);
            }
            values.put(pair.substring(0, eq), value);
        }
        List<JsonObject> fields = new ArrayList<>();
        for (JsonElement e : forms.get(f.FlowCode).getAsJsonArray("Fields")) {
            JsonObject field = e.getAsJsonObject();
            String type = field.get("FieldTypeCode").getAsString();
            Map<String, Object> row = map("DbFieldName", field.get("DbFieldName").getAsString(), "DisplayText", field.get("DisplayText").getAsString(),
                    "IsSubTable", type.equals("SubTable"));
            if (type.equals("SubTable")) {
                for (JsonElement a : field.getAsJsonArray("FlowFileExpandAttributes")) {
                    if (a.getAsJsonObject().get("ExpandAttributeCode").getAsString().equals("sub-table")) {
                        row.put("SubTableData", rows(f.ID + "", a.getAsJsonObject().get("ExpandAttributeValue").getAsString()));
                    }
                }
            } else {
                row.put("DisplayValue", values.getOrDefault(field.get("DbFieldName").getAsString(), ""));
            }
            fields.add(new Gson().toJsonTree(row).getAsJsonObject());
        }
        f.Fields = fields;
        return StandInServer.ok(null);
    }

    /**
     * The shown text of a value: {"T":…,"D":…} gives D, a list of picks their names joined with
     * "、" (linkage levels with "=>"); plain text stays; JSON that doesn't parse gives null.
     */
    static String shown(String value) {
        if (!value.startsWith("{")) {
            return value;
        }
        try {
            JsonObject o = JsonParser.parseString(value).getAsJsonObject();
            JsonElement d = o.get("D");
            if (!d.isJsonArray()) {
                return d.getAsString();
            }
            List<String> parts = new ArrayList<>();
            for (JsonElement x : d.getAsJsonArray()) {
                parts.add(!x.isJsonObject() ? x.getAsString() : x.getAsJsonObject().has("name") ? x.getAsJsonObject().get("name").getAsString()
                        : x.getAsJsonObject().get("text").getAsString());
            }
            return String.join("linkage-field".equals(o.get("T").getAsString()) ? "=>" : "、", parts);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject json(StandInServer.Call call) {
        return JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }
}
