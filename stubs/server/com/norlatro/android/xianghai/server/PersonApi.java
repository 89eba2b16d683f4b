package com.norlatro.android.xianghai.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in server: the personal centre (the person's details, avatars, the company card, feedback)
 * and the file with the newest version's number. Seeded from person.json.
 */
public class PersonApi {
    /** PersonCode to the avatar UpdateHeadPortrait stored; others get a made one. */
    public final Map<String, byte[]> heads = new ConcurrentHashMap<>();
    /** How often GetOtherUserHead was asked for an avatar. */
    public final AtomicInteger othersHeadsAsked = new AtomicInteger();
    /** The feedbacks posted, oldest first, each with the UserName that sent it. */
    public final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
    /** AppFunctionDisplay's CompanyMessage: "true" lets the app open the company card. */
    public String companyMessage;
    /** The newest version, served as the text of /appdata/download/version.js. */
    public String version;
    private final JsonObject company;

    PersonApi(StandInServer server) throws IOException {
        JsonObject data;
        try (InputStream in = StandInServer.class.getResourceAsStream("/person.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        company = data.getAsJsonObject("Company");
        companyMessage = data.get("CompanyMessage").getAsString();
        version = data.get("Version").getAsString();

        server.route("/api/HR_PersonMessage/GetUserDetailMessage", call -> {
            JsonObject p = call.person().deepCopy();
            p.add("OrganizationName", server.find("Organizations", "OrganizationCode", p.get("OrganizationCode").getAsString()).get("OrganizationName"));
            p.add("DepartmentName", server.find("Departments", "DepartmentCode", p.get("DepartmentCode").getAsString()).get("DepartmentName"));
            return StandInServer.ok(p);
        });
        server.route("/api/SYS_Account/GetUserHead", call -> head(call.person().get("PersonCode").getAsString()));
        server.route("/api/SYS_Account/GetOtherUserHead", call -> {
            String code = call.param("personCode");
            othersHeadsAsked.incrementAndGet();
            return server.find("Persons", "PersonCode", code) == null ? StandInServer.fail("没有这个人") : head(code);
        });
        server.route("/api/HR_PersonMessage/UpdateHeadPortrait", call -> {
            String code = call.person().get("PersonCode").getAsString();
            byte[] file = part(call.body, "uploadfile");
            if (file == null || file.length == 0) {
                return StandInServer.fail("请选择图片");
            }
            heads.put(code, file);
            return StandInServer.ok(null);
        });
        server.route("/api/SYS_AppManager/AppFunctionDisplay", call -> {
            call.user();
            Map<String, Object> functions = new LinkedHashMap<>();
            functions.put("CompanyMessage", companyMessage);
            return StandInServer.ok(functions);
        });
        server.route("/api/SYS_CompanyMessage/GetCompanyInformation", call -> {
            call.user();
            return StandInServer.ok(company);
        });
        server.route("/api/SYS_Account/GetCompanyImage", call ->
                company.getAsJsonArray("Images").toString().contains("\"" + call.param("imageName") + "\"")
                        ? png(0x388E3C) : StandInServer.fail("没有这张图片"));
        server.route("/api/SYS_CompanyMessage/Feedback", call -> {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("UserName", call.user());
            for (String key : new String[]{"FeedbackType", "FeedbackTitle", "FeedbackDetail", "ImageList"}) {
                row.put(key, call.param(key));
            }
            feedbacks.add(row);
            return StandInServer.ok(null);
        });
        server.route("/appdata/download/version.js", call -> version.getBytes(StandardCharsets.UTF_8));
    }

    /** The stored avatar, else a square in a colour of the person's own. */
    private byte[] head(String personCode) throws IOException {
        byte[] stored = heads.get(personCode);
        return stored != null ? stored : png(personCode.hashCode() & 0x7F7F7F);
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The content of the named part of a multipart body, or null. */
    static byte[] part(byte[] body, String name) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int at = s.indexOf("name=\"" + name + "\"");
        if (!s.startsWith("--") || at < 0) {
            return null;
        }
        String boundary = s.substring(0, s.indexOf("\r\n"));
        int start = s.indexOf("\r\n\r\n", at) + 4;
        return Arrays.copyOfRange(body, start, s.indexOf("\r\n" + boundary, start));
    }
}
