package com.norlatro.android.xianghai.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in server: attendance. Each person's daily records (seeded from attendance.json), listed
 * by month and summed per month.
 */
public class AttendanceApi {
    /** The daily records, oldest first: PersonCode, CreationTime and the minutes of each kind. */
    public final List<JsonObject> daily = new CopyOnWriteArrayList<>();

    AttendanceApi(StandInServer server) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/attendance.json")) {
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("Daily")) {
                daily.add(e.getAsJsonObject());
            }
        }
        server.route("/api/AttenceDaily/GetAttenceDailyList", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject day : month(call)) {
                JsonObject row = day.deepCopy();
                String date = day.get("CreationTime").getAsString();
                row.addProperty("Day", date.substring(5, 7) + "月" + date.substring(8, 10) + "日");
                row.addProperty("Month", Integer.parseInt(date.substring(5, 7)));
                row.add("Name", call.person().get("PersonName"));
                list.add(row);
            }
            return StandInServer.ok(Collections.singletonMap("List", list));
        });
        server.route("/api/AttendanceMonthly/GetAttendanceMonthlyList", call -> {
            List<JsonObject> days = month(call);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("Month", call.param("StartDate"));
            row.put("PersonCode", call.person().get("PersonCode").getAsString());
            row.put("Name", call.person().get("PersonName").getAsString());
            // the days with minutes of a kind and their sum; worked minutes count as attendance
            for (String kind : new String[]{"Leave", "Absenteeism", "Late", "Early", "Attendance"}) {
                int number = 0, time = 0;
                for (JsonObject day : days) {
                    int minutes = day.get(kind.equals("Attendance") ? "WorkTime" : kind + "Time").getAsInt();
                    number += minutes > 0 ? 1 : 0;
                    time += minutes;
                }
                row.put(kind + "NumberByMonth", String.valueOf(number));
                row.put(kind + "TimeByMonth", String.valueOf(time));
            }
            return StandInServer.ok(Collections.singletonMap("List", Collections.singletonList(row)));
        });
    }

    /** The signed-in person's records of the month StartDate names ("2018-1"). */
    private List<JsonObject> month(StandInServer.Call call) throws StandInServer.NotSignedIn {
        String code = call.person().get("PersonCode").getAsString();
        String[] ym = String.valueOf(call.param("StartDate")).split("-");
        String prefix = String.format("%s-%02d-", ym[0], Integer.parseInt(ym[1]));
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject day : daily) {
            if (day.get("PersonCode").getAsString().equals(code) && day.get("CreationTime").getAsString().startsWith(prefix)) {
                days.add(day);
            }
        }
        return days;
    }
}
