package com.norlatro.android.xianghai.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: sign-in, the login records and the push binding.
 */
public class AccountApi {
    /** UserName to the logins SaveLoginMessage recorded, oldest first. */
    public final Map<String, List<Map<String, Object>>> loginLog = new ConcurrentHashMap<>();
    /** UserName to the push client id BindAlias bound. */
    public final Map<String, String> pushCid = new ConcurrentHashMap<>();
    private final StandInServer server;

    AccountApi(StandInServer server) {
        this.server = server;
        server.route("/api/SYS_Account/Login", this::login);
        server.route("/api/SYS_Account/SaveLoginMessage", this::saveLoginMessage);
        server.route("/api/SYS_Push/BindAlias", call -> {
            pushCid.put(call.user(), call.param("Cid"));
            return StandInServer.ok(null);
        });
    }

    /** The user by UserName, or by the mobile number of the user's person. */
    JsonObject user(String nameOrMobile) {
        JsonObject user = server.find("Users", "UserName", nameOrMobile);
        JsonObject person = server.find("Persons", "MobilePhoneNumber", nameOrMobile);
        if (user == null && person != null) {
            user = server.find("Users", "PersonCode", person.get("PersonCode").getAsString());
        }
        return user;
    }

    /** A fresh token with the user's person, as the login replies carry them. */
    Map<String, Object> signIn(JsonObject user) {
        String userName = user.get("UserName").getAsString();
        JsonObject person = server.find("Persons", "PersonCode", user.get("PersonCode").getAsString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UserToken", server.newToken(userName));
        data.put("UserName", userName);
        data.put("PersonCode", person.get("PersonCode").getAsString());
        data.put("PersonName", person.get("PersonName").getAsString());
        return StandInServer.ok(data);
    }

    private Object login(StandInServer.Call call) {
        JsonObject user = user(String.valueOf(call.param("UserName")));
        if (user == null || !user.get("Password").getAsString().equals(call.param("Password"))) {
            return StandInServer.fail("用户名或密码错误");
        }
        return signIn(user);
    }

    private Object saveLoginMessage(StandInServer.Call call) throws StandInServer.NotSignedIn {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("DeviceName", call.param("MachineType"));
        row.put("LoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.put("LoginLocation", call.from);
        loginLog.computeIfAbsent(call.user(), k -> new ArrayList<>()).add(row);
        return StandInServer.ok(null);
    }
}
