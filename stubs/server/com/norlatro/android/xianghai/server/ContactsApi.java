package com.norlatro.android.xianghai.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server: the contact search over the seeded persons, with their organization's and
 * department's names.
 */
public class ContactsApi {

    ContactsApi(StandInServer server) {
        server.route("/api/HR_PersonMessage/ListSearchPerson", call -> {
            call.user();
            String text = call.param("StringData") == null ? "" : call.param("StringData");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.seedList("Persons")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("PersonName").getAsString().contains(text) || p.get("PersonCode").getAsString().equals(text)
                        || p.get("MobilePhoneNumber").getAsString().contains(text)) {
                    JsonObject row = p.deepCopy();
                    row.add("OrganizationName", server.find("Organizations", "OrganizationCode", p.get("OrganizationCode").getAsString()).get("OrganizationName"));
                    row.add("DepartmentName", server.find("Departments", "DepartmentCode", p.get("DepartmentCode").getAsString()).get("DepartmentName"));
                    found.add(row);
                }
            }
            int size = call.param("PageSize") == null ? found.size() : Integer.parseInt(call.param("PageSize"));
            int from = call.param("CurrentPage") == null ? 0 : (Integer.parseInt(call.param("CurrentPage")) - 1) * size;
            return StandInServer.ok(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        });
    }
}
