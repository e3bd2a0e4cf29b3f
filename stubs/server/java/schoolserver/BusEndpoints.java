/*
 * Stands in for the app's school server (stubs/server, see the README): the school bus — its stops,
 * the child groups a bus carries, and a group's roll call (all riding children arrive or leave at
 * once). Bus positions are not here: the app shares them through the realtime database.
 */
package schoolserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static schoolserver.Store.num;
import static schoolserver.Store.str;

/**
 * Collections: "busStops" {id, schoolId, title, latitude, longitude, address}; "childGroups" (kept
 * with NoticeEndpoints: {id, schoolId, name, childIds}). The roll call writes the attendance records
 * of TeacherEndpoints ("childAttendances"), so the group's children show as arrived or gone home
 * everywhere.
 */
public final class BusEndpoints {

    private BusEndpoints() {
    }

    public static void register(SchoolServer s) {
        s.post("/api/school/bus_stop/list", BusEndpoints::busStops);
        s.post("/api/school/group/list_v2", BusEndpoints::groups);
        s.post("/api/school/group/detail_current", BusEndpoints::groupDetail);
        s.post("/api/attendance/group", BusEndpoints::rollCall);
    }

    /** busMapList(pageIndex, pageSize): BusStopTitleWarapper, the school's stops in stored order. */
    static Object busStops(Request r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject stop : r.page(r.store().where("busStops", "schoolId", str(me, "schoolId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("busStopId", str(stop, "id"));
            o.addProperty("title", str(stop, "title", ""));
            o.addProperty("latitude", Double.parseDouble(str(stop, "latitude", "0")));
            o.addProperty("longitude", Double.parseDouble(str(stop, "longitude", "0")));
            o.addProperty("address", str(stop, "address", ""));
            out.add(o);
        }
        return Views.list(out);
    }

    /** getChildGroupListV2(dummy): ChildGroupList of the school's groups, without their children. */
    static Object groups(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store().where("childGroups", "schoolId", str(me, "schoolId"))) {
            out.add(NoticeEndpoints.groupView(r.store(), g, false));
        }
        return Views.list(out);
    }

    /** getChildGroupDetail(childGroupId): ChildGroup with its children and today's status of each. */
    static Object groupDetail(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject group = Views.inSchool(r.store().byId("childGroups", r.require("childGroupId")), me, "グループ");
        String today = TeacherEndpoints.today();
        for (String id : Store.strings(group, "childIds")) {
            JsonObject child = r.store().byId("children", id);
            if (child != null) TeacherEndpoints.updateStatus(r.store(), child, today);
        }
        JsonObject o = NoticeEndpoints.groupView(r.store(), group, true);
        for (int i = 0; i < o.getAsJsonArray("children").size(); i++) {
            TeacherEndpoints.withTodayTimes(r.store(), o.getAsJsonArray("children").get(i).getAsJsonObject());
        }
        return o;
    }

    /**
     * postAttendanceGroup(body {childGroupId, excludeChildIds, startTime | finishTime}): each child
     * of the group not excluded and not absent arrives at startTime (when not already in), or
     * leaves at finishTime (when in).
     */
    static Object rollCall(Request r) {
        JsonObject me = r.user("DIRECTOR", "TEACHER");
        JsonObject group = Views.inSchool(r.store().byId("childGroups", r.require("childGroupId")), me, "グループ");
        long start = r.longField("startTime", 0);
        long finish = r.longField("finishTime", 0);
        if ((start > 0) == (finish > 0)) throw ApiError.badRequest("either startTime or finishTime is required");
        List<String> excluded = r.fields("excludeChildIds");
        String date = TeacherEndpoints.day(start > 0 ? start : finish);
        for (String id : Store.strings(group, "childIds")) {
            JsonObject child = r.store().byId("children", id);
            if (child == null || excluded.contains(id)) continue;
            if ("ABSENT".equals(TeacherEndpoints.status(r.store(), id, date))) continue;
            List<JsonObject> records = TeacherEndpoints.records(r.store(), id, date);
            JsonObject last = records.isEmpty() ? null : records.get(records.size() - 1);
            boolean in = last != null && num(last, "startTime", 0) > 0 && num(last, "finishTime", 0) <= 0;
            if (start > 0 && !in) {
                JsonObject a = new JsonObject();
                a.addProperty("schoolId", str(child, "schoolId"));
                a.addProperty("childId", id);
                a.addProperty("date", date);
                a.addProperty("startTime", start);
                a.addProperty("finishTime", 0);
                r.store().insert("childAttendances", a);
            } else if (finish > 0 && in) {
                last.addProperty("finishTime", finish);
            }
            TeacherEndpoints.updateStatus(r.store(), child, date);
        }
        return Reply.ok();
    }
}
