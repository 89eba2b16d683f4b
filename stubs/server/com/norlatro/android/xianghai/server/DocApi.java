package com.norlatro.android.xianghai.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in server: documents, each with its file (one the stand-in ships) and its log of who did
 * what; a download is logged as 预览. Seeded from doc.json.
 */
public class DocApi {
    /** The documents: ID, Type, FileName, File (the shipped file) and Log. */
    public final JsonArray documents;

    DocApi(StandInServer server) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/doc.json")) {
            documents = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("Documents");
        }
        // the app posts {"ID","Type"} as a JSON body
        server.route("/api/DOC_Document/CheckDocLog", call -> {
            call.user();
            JsonObject ask = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject doc = find(ask.get("ID").getAsString());
            if (doc == null || ask.get("Type") == null || !doc.get("Type").getAsString().equals(ask.get("Type").getAsString())) {
                return StandInServer.fail("文档不存在");
            }
            return StandInServer.ok(doc.get("Log"));
        });
        server.route("/api/DOC_Document/DownloadFileOWA", call -> {
            String name = call.person().get("PersonName").getAsString();
            JsonObject doc = find(call.param("ID"));
            if (doc == null) {
                throw new FileNotFoundException("没有这个文件");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("Creator", name);
            entry.addProperty("CreationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            entry.addProperty("LimitDefineName", "预览");
            doc.getAsJsonArray("Log").add(entry);
            try (InputStream in = StandInServer.class.getResourceAsStream(doc.get("File").getAsString())) {
                return in.readAllBytes();
            }
        });
    }

    private JsonObject find(String id) {
        for (JsonElement e : documents) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
