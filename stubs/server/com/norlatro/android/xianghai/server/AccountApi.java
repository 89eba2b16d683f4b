package com.norlatro.android.xianghai.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: sign-in, the login records and the push binding.
 */
public class AccountApi {
    /** UserName to the logins SaveLoginMessage recorded, oldest first. */
    public final Map<String, List<Map<String, Object>>> loginLog = new ConcurrentHashMap<>();
    /** UserName to the push client id BindAlias bound. */
    public final Map<String, String> pushCid = new ConcurrentHashMap<>();
    /** The SMS codes sent, by purpose and phone number ("login:138..."): the stand-in sends no SMS. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final StandInServer server;

    AccountApi(StandInServer server) {
        this.server = server;
        server.route("/api/SYS_Account/Login", this::login);
        server.route("/api/SYS_Account/SaveLoginMessage", this::saveLoginMessage);
        server.route("/api/SYS_Push/BindAlias", call -> {
            pushCid.put(call.user(), call.param("Cid"));
            return StandInServer.ok(null);
        });
        server.route("/api/sys_account/GetVCodeLoginVerifyCode", call -> sendCode("login", call));
        server.route("/api/sys_account/GetChangePwdVerifyCode", call -> sendCode("pwd", call));
        server.route("/api/sys_account/VerifyCodeLogin", call -> {
            JsonObject user = user(String.valueOf(call.param("TEL")));
            return user != null && checkCode("login", call) ? signIn(user) : StandInServer.fail("验证码错误");
        });
        server.route("/api/sys_account/ChangePwd", call -> {
            JsonObject user = user(String.valueOf(call.param("TEL")));
            if (user == null || !checkCode("pwd", call)) {
                return StandInServer.fail("验证码错误");
            }
            // the app sends the new password under this name
            user.addProperty("Password", call.param("OldPassword"));
            return StandInServer.ok(null);
        });
        server.route("/api/SYS_Account/Logout", call -> {
            call.user();
            server.tokens.remove(call.token);
            return StandInServer.ok(null);
        });
        server.route("/api/SYS_CompanyMessage/ListLoginLog", call -> {
            List<Map<String, Object>> log = new ArrayList<>(loginLog.getOrDefault(call.user(), new ArrayList<>()));
            Collections.reverse(log);
            return StandInServer.ok(log);
        });
    }

    /** Makes a code for a phone number of a seeded user. */
    private Object sendCode(String purpose, StandInServer.Call call) {
        String tel = String.valueOf(call.param("TEL"));
        if (server.find("Persons", "MobilePhoneNumber", tel) == null || user(tel) == null) {
            return StandInServer.fail("该手机号未注册");
        }
        codes.put(purpose + ":" + tel, String.format("%06d", random.nextInt(1000000)));
        Map<String, Object> answer = StandInServer.ok(null);
        answer.put("Message", "验证码已发送");
        return answer;
    }

    /** A code is good once. */
    private boolean checkCode(String purpose, StandInServer.Call call) {
        String code = call.param("VerifyCode");
        return code != null && codes.remove(purpose + ":" + call.param("TEL"), code);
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
