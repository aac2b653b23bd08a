/*
 * Stand-in for the app's backend (the service codes behind POST unite/service), which cannot be had
 * here: an in-memory store that does the work of every service code the app sends. Content users do
 * not create is read from backend-data.json; everything users save lives here until the server stops.
 */
package cn.lorrilia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class BackendStore {

    /** A failed call: the code and message go back as resultCode / resultMsg. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this("1001", msg);
        }
    }

    /** A successful call: resultMsg and resultData. */
    static class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** Codes answered in the legacy form (SvcCont.result read as an object by network.bean.Data). */
    static boolean isLegacy(String code) {
        return "queryAppVersion".equals(code) || "queryTrainTestByPnr".equals(code)
                || "queryTrainTestByUserCode".equals(code);
    }

    final JSONObject data;
    private final Random random = new Random();
    private int seq = 100;

    private final Map<String, JSONObject> usersByPhone = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JSONObject> bindings = new HashMap<>();          // userCode -> binding
    private final Map<String, JSONObject> runLicences = new HashMap<>();       // carNum -> 行车证
    private final Map<String, JSONObject> opLicences = new HashMap<>();        // carNum -> 营运证
    private final Map<String, Map<String, String>> images = new HashMap<>();   // objectCode -> type -> url
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> maintains = new ArrayList<>();
    private final List<JSONObject> transports = new ArrayList<>();
    private final List<JSONObject> remarks = new ArrayList<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final List<JSONObject> scores = new ArrayList<>();
    private final Map<String, JSONObject> trainRecords = new HashMap<>();      // userCode/trainCode -> record
    private final Map<String, String> chosen = new HashMap<>();                // userCode/trainCode/questionCode -> alpha
    private final Map<String, JSONObject> papers = new LinkedHashMap<>();      // pnr -> learning paper
    private final Map<String, JSONObject> wxTokens = new HashMap<>();          // access_token -> wx account

    BackendStore(JSONObject data) {
        this.data = data;
    }

    // ------------------------------------------------------------------ dispatch

    synchronized Ok handle(String code, JSONObject p) {
        switch (code) {
            // account
            case "sendMessage": return sendMessage(p);
            case "checkPhone": return checkPhone(p);
            case "saveUser": return saveUser(p);
            case "queryAppUsers": return queryAppUsers(p);
            case "queryAppUsersByUnionId": return queryAppUsersByUnionId(p);
            case "weixinRegister": return weixinRegister(p);
            case "retrievePassword": return retrievePassword(p);
            case "updatePassword": return updatePassword(p);
            case "checkAppUserLoginType": return checkAppUserLoginType(p);
            case "updateAppUsers": return updateAppUsers(p);
            case "saveAppUsersPicUrl": return saveAppUsersPicUrl(p);
            case "saveAppUsers": return saveAppUsers(p);
            case "uploadPicture": return uploadPicture(p);
            case "queryAgreement": return queryAgreement();
            // home and notices
            case "queryBanner": return new Ok("", data.getJSONArray("banners"));
            case "querySystemRadio": return querySystemRadio();
            case "queryNewRewardRadio": return queryNewRewardRadio();
            case "queryIndexRewardRadio": return queryIndexRewardRadio(p);
            case "queryRewardRadioByPage": return new Ok("", page(rewardNotices(), p));
            case "queryRewardUserPage": return queryRewardUserPage(p);
            case "queryAppCall": return queryAppCall(p);
            case "queryUserNoticeByPage": return queryUserNoticeByPage(p);
            case "updateUserNoticeStatus": return updateUserNoticeStatus(p);
            case "queryUserScorePage": return queryUserScorePage(p);
            // car
            case "queryUserBindCar": return queryUserBindCar(p);
            case "saveUserCarBind": return saveUserCarBind(p);
            case "queryAllCarSeatByPage": return queryAllCarSeatByPage(p);
            case "queryCarDetails": return queryCarDetails(p);
            case "queryCarRunLicense": return queryCarRunLicense(p);
            case "saveCarRunLicense": return saveCarRunLicense(p);
            case "queryCarLicenseDetails": return queryCarLicenseDetails(p);
            case "queryCarLicense": return queryCarLicense(p);
            case "saveCarLicense": return saveCarLicense(p);
            case "saveImage": return saveImage(p);
            case "queryCarSafeDetails": return queryCarSafeDetails(p);
            case "queryCompanyDetails": return queryCompanyDetails(p);
            case "queryCarTroublePage": return queryCarTroublePage(p);
            case "queryCarTroubleDetails": return queryCarTroubleDetails(p);
            case "queryUserIllegalMoneyAndScore": return queryUserIllegalMoneyAndScore(p);
            case "queryUserIllegalPage": return queryUserIllegalPage(p);
            case "queryCarMaintainByPage": return queryCarMaintainByPage(p);
            case "addCarMaintain": return addCarMaintain(p);
            case "queryCarTransportPage": return queryCarTransportPage(p);
            case "queryCarTransportByStatus": return queryCarTransportByStatus(p);
            case "queryCarTransport": return queryCarTransport(p);
            case "addCarTransport": return addCarTransport(p);
            // cargo orders
            case "queryTransOrder": return queryTransOrder(p);
            case "saveTransOrder": return saveTransOrder(p);
            // remarks
            case "queryFinancialInfoByPage": return queryFinancialInfoByPage(p);
            case "saveFinancialInfo": return saveFinancialInfo(p);
            case "deleteFinancialInfo": return deleteFinancialInfo(p);
            // training and learning
            case "queryTrainOrderByTime": return queryTrainOrderByTime(p);
            case "queryTrainByPage": return queryTrainByPage(p);
            case "queryTrainUserPage": return queryTrainUserPage(p);
            case "queryTrainLearnTime": return queryTrainLearnTime(p);
            case "queryTrainQuestion": return queryTrainQuestion(p);
            case "saveTrainUser": return saveTrainUser(p);
            case "saveUserChooseAnswer": return saveUserChooseAnswer(p);
            case "upDateTrainTestRecords": return upDateTrainTestRecords(p);
            case "queryAppChoose": return queryAppChoose(p);
            case "saveTrainTest": return saveTrainTest(p);
            case "queryTrainTestByUserCode": return queryTrainTestByUserCode(p);
            case "queryTrainTestByPnr": return queryTrainTestByPnr(p);
            case "queryAppVersion": return queryAppVersion();
            default:
                throw new Fail("1404", "未知的接口：" + code);
        }
    }

    // ------------------------------------------------------------------ helpers

    static String param(JSONObject p, String key) {
        Object v = p == null ? null : p.get(key);
        return v == null ? "" : v.toString().trim();
    }

    static long longParam(JSONObject p, String key) {
        String v = param(p, key);
        if (v.isEmpty()) return 0;
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return parseTime(v);
        }
    }

    static int intParam(JSONObject p, String key) {
        return (int) longParam(p, key);
    }

    /** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or milliseconds. */
    static long parseTime(String v) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(v).getTime();
            } catch (ParseException ignored) {
            }
        }
        throw new Fail("时间格式错误：" + v);
    }

    private int nextId() {
        return ++seq;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int k = 0; k < kv.length; k += 2) {
            o.put((String) kv[k], kv[k + 1]);
        }
        return o;
    }

    /** Copy without the store's own keys (those starting with "_"). */
    private static JSONObject pub(JSONObject o) {
        JSONObject c = new JSONObject(true);
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.put(e.getKey(), e.getValue());
        }
        return c;
    }

    private static List<JSONObject> pubAll(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) out.add(pub(o));
        return out;
    }

    private List<JSONObject> list(String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data.getJSONArray(key);
        if (a != null) {
            for (int k = 0; k < a.size(); k++) out.add(a.getJSONObject(k));
        }
        return out;
    }

    private static void newestFirst(List<JSONObject> list, final String key) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue(key), a.getLongValue(key));
            }
        });
    }

    /** Page form: {"data":[...], "totalPage":N, "currPage":n}; honours currPage and pageSize. */
    static JSONObject page(List<JSONObject> all, JSONObject p) {
        int size = intParam(p, "pageSize");
        if (size <= 0) size = 10;
        int curr = Math.max(1, intParam(p, "currPage"));
        int total = (all.size() + size - 1) / size;
        int from = Math.min(all.size(), (curr - 1) * size);
        int to = Math.min(all.size(), from + size);
        return obj("data", pubAll(all.subList(from, to)), "totalPage", total, "currPage", curr,
                "totalCount", all.size());
    }

    private JSONObject userByCode(String userCode) {
        for (JSONObject u : usersByPhone.values()) {
            if (u.getString("userCode").equals(userCode)) return u;
        }
        return null;
    }

    private JSONObject needUser(String userCode) {
        JSONObject u = userByCode(userCode);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private JSONObject userById(int id) {
        for (JSONObject u : usersByPhone.values()) {
            if (u.getIntValue("id") == id) return u;
        }
        throw new Fail("用户不存在");
    }

    private void checkCode(String phone, String code) {
        String last = codes.get(phone);
        if (last == null || !last.equals(code)) throw new Fail("1002", "验证码错误");
    }

    private static boolean forPhone(JSONObject item, String phone) {
        String target = item.getString("phone");
        return target == null || target.isEmpty() || target.equals(phone);
    }

    private JSONObject car(String carNum) {
        for (JSONObject c : list("cars")) {
            if (c.getString("carNum").equals(carNum)) return c;
        }
        return null;
    }

    /** The car number of the user's approved binding, or "". */
    private String boundCar(String userCode) {
        JSONObject b = bindings.get(userCode);
        return b != null && b.getIntValue("status") == 1 ? b.getString("newCarNum") : "";
    }

    // ------------------------------------------------------------------ account

    private Ok sendMessage(JSONObject p) {
        String phone = param(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入有效的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] 验证码 " + phone + " -> " + code);
        return new Ok("验证码已发送", new JSONObject());
    }

    String lastCode(String phone) {
        synchronized (this) {
            return codes.get(phone);
        }
    }

    private Ok checkPhone(JSONObject p) {
        if (usersByPhone.containsKey(param(p, "phone"))) throw new Fail("手机号已被注册");
        return new Ok("手机号可以使用", new JSONObject());
    }

    private JSONObject createUser(String phone, String password, int loginType, String name, int sex, String logo) {
        int id = nextId();
        JSONObject u = obj("id", id, "userCode", String.format("AY%06d", id), "userName", name, "nickName", name,
                "phone", phone, "password", password.toLowerCase(), "loginType", loginType, "logo", logo, "sex", sex,
                "score", 0, "status", "", "reason", "", "createTime", System.currentTimeMillis(),
                "certUrl", "", "certNumber", "", "certificateValidStartDt", 0, "certificateValidEndDt", 0,
                "issueDate", 0, "valiDate", 0, "driverCardNumber", "", "driverCardFaceUrl", "", "driverCardCopyUrl", "",
                "_certStatus", "", "_unionId", "");
        usersByPhone.put(phone, u);
        String userCode = u.getString("userCode");
        for (JSONObject n : list("userNotices")) {
            if (forPhone(n, phone)) {
                addMessage(userCode, n.getString("title"), n.getString("content"), n.getLongValue("createDt"));
            }
        }
        for (JSONObject sc : list("scoreRecords")) {
            if (forPhone(sc, phone)) {
                scores.add(obj("userCode", userCode, "score", sc.getIntValue("score"), "reason", sc.getString("reason"),
                        "createDt", sc.getLongValue("createDt")));
            }
        }
        return u;
    }

    private void addMessage(String userCode, String title, String content, long createDt) {
        messages.add(obj("id", nextId(), "_userCode", userCode, "title", title, "content", content,
                "createDt", createDt, "isRead", 0));
    }

    private JSONObject userView(JSONObject u) {
        JSONObject v = pub(u);
        int sum = 0;
        for (JSONObject sc : scores) {
            if (sc.getString("userCode").equals(u.getString("userCode"))) sum += sc.getIntValue("score");
        }
        v.put("score", sum);
        return v;
    }

    private Ok saveUser(JSONObject p) {
        String phone = param(p, "phone");
        if (usersByPhone.containsKey(phone)) throw new Fail("手机号已被注册");
        if (param(p, "password").isEmpty()) throw new Fail("请输入密码");
        checkCode(phone, param(p, "validateCode"));
        createUser(phone, param(p, "password"), intParam(p, "loginType"), "用户" + phone.substring(phone.length() - 4), 0, "");
        return new Ok("注册成功", new JSONObject());
    }

    private Ok queryAppUsers(JSONObject p) {
        JSONObject u = usersByPhone.get(param(p, "phone"));
        if (u == null) throw new Fail("该手机号未注册");
        if (!u.getString("password").equalsIgnoreCase(param(p, "password"))) throw new Fail("密码错误");
        return new Ok("登录成功", userView(u));
    }

    private Ok queryAppUsersByUnionId(JSONObject p) {
        String unionId = param(p, "unionId");
        for (JSONObject u : usersByPhone.values()) {
            if (!unionId.isEmpty() && unionId.equals(u.getString("_unionId"))) return new Ok("登录成功", userView(u));
        }
        return new Ok("未绑定手机号", obj("userCode", ""));
    }

    private Ok weixinRegister(JSONObject p) {
        String phone = param(p, "phone");
        if (usersByPhone.containsKey(phone)) throw new Fail("手机号已被注册");
        if (param(p, "unionId").isEmpty()) throw new Fail("微信信息缺失");
        checkCode(phone, param(p, "validateCode"));
        // WeChat sends sex 1 for male and 2 for female; the app uses 0 男, 1 女.
        int sex = "2".equals(param(p, "sex")) ? 1 : 0;
        String name = param(p, "userName").isEmpty() ? "用户" + phone.substring(phone.length() - 4) : param(p, "userName");
        JSONObject u = createUser(phone, param(p, "password"), 0, name, sex, param(p, "logo"));
        u.put("_unionId", param(p, "unionId"));
        return new Ok("注册成功", userView(u));
    }

    private Ok retrievePassword(JSONObject p) {
        String phone = param(p, "phone");
        JSONObject u = usersByPhone.get(phone);
        if (u == null) throw new Fail("该手机号未注册");
        if (param(p, "password").isEmpty()) throw new Fail("请输入密码");
        checkCode(phone, param(p, "validateCode"));
        u.put("password", param(p, "password").toLowerCase());
        return new Ok("密码设置成功", new JSONObject());
    }

    private Ok updatePassword(JSONObject p) {
        JSONObject u = usersByPhone.get(param(p, "phone"));
        if (u == null) throw new Fail("该手机号未注册");
        if (!u.getString("password").equalsIgnoreCase(param(p, "password"))) throw new Fail("原密码错误");
        if (param(p, "rePassword").isEmpty()) throw new Fail("请输入新密码");
        u.put("password", param(p, "rePassword").toLowerCase());
        return new Ok("密码修改完成", new JSONObject());
    }

    private Ok checkAppUserLoginType(JSONObject p) {
        JSONObject u = needUser(param(p, "userCode"));
        u.put("loginType", u.getIntValue("loginType") == 1 ? 0 : 1);
        return new Ok("身份已转换", new JSONObject());
    }

    private Ok updateAppUsers(JSONObject p) {
        JSONObject u = needUser(param(p, "userCode"));
        if (p.containsKey("nickName") && !param(p, "nickName").isEmpty()) {
            u.put("nickName", param(p, "nickName"));
            u.put("userName", param(p, "nickName"));
        }
        if (p.containsKey("sex") && !param(p, "sex").isEmpty()) u.put("sex", intParam(p, "sex"));
        if (p.containsKey("logo") && !param(p, "logo").isEmpty()) u.put("logo", param(p, "logo"));
        return new Ok("修改成功", new JSONObject());
    }

    private Ok saveAppUsersPicUrl(JSONObject p) {
        JSONObject u = userById(intParam(p, "id"));
        if (param(p, "driverCardFaceUrl").isEmpty() || param(p, "driverCardCopyUrl").isEmpty()) throw new Fail("请上传驾驶证照片");
        u.put("userName", param(p, "carName").isEmpty() ? u.getString("userName") : param(p, "carName"));
        u.put("driverCardNumber", param(p, "driverCardNumber"));
        u.put("issueDate", longParam(p, "issueDate"));
        u.put("valiDate", longParam(p, "valiDate"));
        u.put("driverCardFaceUrl", param(p, "driverCardFaceUrl"));
        u.put("driverCardCopyUrl", param(p, "driverCardCopyUrl"));
        u.put("status", "0");
        u.put("reason", "");
        if (!param(p, "certUrl").isEmpty() && !param(p, "certNumber").isEmpty()) {
            saveCert(u, p);
        }
        return new Ok("提交成功，请等待审核", new JSONObject());
    }

    private void saveCert(JSONObject u, JSONObject p) {
        u.put("certUrl", param(p, "certUrl"));
        u.put("certNumber", param(p, "certNumber"));
        u.put("certificateValidStartDt", longParam(p, "certificateValidStartDt"));
        u.put("certificateValidEndDt", longParam(p, "certificateValidEndDt"));
        u.put("_certStatus", "0");
    }

    private Ok saveAppUsers(JSONObject p) {
        JSONObject u = userById(intParam(p, "id"));
        if (param(p, "certUrl").isEmpty()) throw new Fail("请上传资格证照片");
        saveCert(u, p);
        return new Ok("提交成功，请等待审核", new JSONObject());
    }

    private Ok uploadPicture(JSONObject p) {
        String b64 = param(p, "picUrl");
        int comma = b64.indexOf(',');
        if (b64.startsWith("data:") && comma > 0) b64 = b64.substring(comma + 1);
        byte[] bytes;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            throw new Fail("图片数据错误");
        }
        if (bytes.length == 0) throw new Fail("图片数据为空");
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "png"
                : bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "jpg" : "bin";
        String name = "pic" + nextId() + "." + ext;
        files.put(name, bytes);
        return new Ok("上传成功", obj("picUrl", "{base}files/" + name));
    }

    byte[] file(String name) {
        synchronized (this) {
            return files.get(name);
        }
    }

    private Ok queryAgreement() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : list("agreements")) {
            out.add(obj("title", a.getString("title"), "agreementCode", "{base}agreement/" + a.getString("code")));
        }
        return new Ok("", out);
    }

    String agreementHtml(String code) {
        for (JSONObject a : list("agreements")) {
            if (a.getString("code").equals(code)) return a.getString("content");
        }
        return null;
    }

    // ------------------------------------------------------------------ home and notices

    private Ok querySystemRadio() {
        List<JSONObject> all = list("systemNotices");
        newestFirst(all, "createDt");
        return new Ok("", all.isEmpty() ? new JSONObject() : all.get(0));
    }

    private List<JSONObject> rewardNotices() {
        List<JSONObject> all = list("rewardNotices");
        newestFirst(all, "createDt");
        return all;
    }

    private Ok queryNewRewardRadio() {
        List<JSONObject> all = rewardNotices();
        return new Ok("", all.isEmpty() ? new JSONObject() : all.get(0));
    }

    private Ok queryIndexRewardRadio(JSONObject p) {
        List<JSONObject> all = rewardNotices();
        int n = intParam(p, "pageSize") > 0 ? intParam(p, "pageSize") : 4;
        return new Ok("", all.subList(0, Math.min(n, all.size())));
    }

    private Ok queryRewardUserPage(JSONObject p) {
        String phone = needUser(param(p, "userCode")).getString("phone");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject n : rewardNotices()) {
            JSONArray users = n.getJSONArray("rewardUserList");
            for (int k = 0; users != null && k < users.size(); k++) {
                if (phone.equals(users.getJSONObject(k).getString("phone"))) {
                    mine.add(n);
                    break;
                }
            }
        }
        return new Ok("", page(mine, p));
    }

    private Ok queryAppCall(JSONObject p) {
        String status = param(p, "status");
        String userCode = param(p, "userCode");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject c : list("appCalls")) {
            String target = c.getString("userCode");
            if ((status.isEmpty() || status.equals(c.getString("status")))
                    && (target == null || target.isEmpty() || target.equals(userCode))) {
                hits.add(c);
            }
        }
        newestFirst(hits, "createDt");
        if (hits.isEmpty()) return new Ok("", new JSONObject());
        // Only the bean's fields: the app's fastjson (InitStringFieldAsEmpty) empties the string
        // fields that follow an unknown key such as status.
        JSONObject c = hits.get(0);
        return new Ok("", obj("title", c.getString("title"), "content", c.getString("content"),
                "createDt", c.getLongValue("createDt")));
    }

    private Ok queryUserNoticeByPage(JSONObject p) {
        String userCode = needUser(param(p, "userCode")).getString("userCode");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject m : messages) {
            if (m.getString("_userCode").equals(userCode)) mine.add(m);
        }
        newestFirst(mine, "createDt");
        return new Ok("", page(mine, p));
    }

    private Ok updateUserNoticeStatus(JSONObject p) {
        int id = intParam(p, "id");
        for (JSONObject m : messages) {
            if (m.getIntValue("id") == id) {
                m.put("isRead", 1);
                return new Ok("已读", new JSONObject());
            }
        }
        throw new Fail("消息不存在");
    }

    private Ok queryUserScorePage(JSONObject p) {
        String userCode = needUser(param(p, "userCode")).getString("userCode");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject sc : scores) {
            if (sc.getString("userCode").equals(userCode)) mine.add(sc);
        }
        newestFirst(mine, "createDt");
        return new Ok("", page(mine, p));
    }

    // ------------------------------------------------------------------ car

    private Ok queryUserBindCar(JSONObject p) {
        JSONObject b = bindings.get(param(p, "userCode"));
        if (b == null) return new Ok("", new JSONObject());
        // The bean's fields first: fastjson (InitStringFieldAsEmpty) empties strings after an unknown key.
        JSONObject v = obj("id", b.get("id"), "newCarNum", b.get("newCarNum"), "status", b.get("status"));
        v.putAll(pub(b));
        return new Ok("", v);
    }

    private Ok saveUserCarBind(JSONObject p) {
        String userCode = needUser(param(p, "userCode")).getString("userCode");
        String carNum = param(p, "newCarNum");
        JSONObject c = car(carNum);
        if (c == null) throw new Fail("车辆不存在");
        String seat = param(p, "newSeatNum");
        if (!seat.isEmpty() && !c.getJSONArray("seatList").contains(seat)) throw new Fail("驾驶位不存在");
        bindings.put(userCode, obj("id", nextId(), "userCode", userCode, "newCarNum", carNum, "newSeatNum", seat,
                "carPicUrl", param(p, "carPicUrl"), "status", 0, "reason", "", "createDt", System.currentTimeMillis()));
        return new Ok("保存成功", new JSONObject());
    }

    private Ok queryAllCarSeatByPage(JSONObject p) {
        String key = param(p, "carNum");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject c : list("cars")) {
            if (c.getString("carNum").contains(key)) {
                hits.add(obj("id", c.get("id"), "carNum", c.get("carNum"), "carType", c.get("carType"),
                        "engineNum", c.get("engineNum"), "companyCode", c.get("companyCode"),
                        "companyName", companyName(c.getString("companyCode")), "seatList", c.get("seatList")));
            }
        }
        return new Ok("", page(hits, p));
    }

    private JSONObject company(String code) {
        for (JSONObject c : list("companies")) {
            if (c.getString("companyCode").equals(code)) return c;
        }
        return null;
    }

    private String companyName(String code) {
        JSONObject c = company(code);
        return c == null ? "" : c.getString("companyName");
    }

    private Ok queryCarDetails(JSONObject p) {
        JSONObject u = needUser(param(p, "userCode"));
        JSONObject c = car(boundCar(u.getString("userCode")));
        if (c == null) return new Ok("", new JSONObject());
        JSONObject v = pub(c);
        v.remove("insurance");
        v.remove("seatList");
        v.put("companyName", companyName(c.getString("companyCode")));
        v.put("driverName", u.getString("userName"));
        return new Ok("", v);
    }

    private Ok queryCarRunLicense(JSONObject p) {
        JSONObject r = runLicences.get(param(p, "carNum"));
        return new Ok("", r == null ? new JSONObject() : r);
    }

    private Ok saveCarRunLicense(JSONObject p) {
        String carNum = param(p, "carNum");
        if (car(carNum) == null) throw new Fail("车辆不存在");
        if (param(p, "runNum").isEmpty()) throw new Fail("请输入行车证号");
        JSONArray imgs = new JSONArray();
        imgs.add(obj("type", "4", "picUrl", param(p, "originalUrl")));
        imgs.add(obj("type", "5", "picUrl", param(p, "copyUrl")));
        imgs.add(obj("type", "6", "picUrl", param(p, "reviewUrl")));
        runLicences.put(carNum, obj("carNum", carNum, "runNum", param(p, "runNum"), "startTime", longParam(p, "startTime"),
                "endTime", longParam(p, "endTime"), "imageList", imgs));
        return new Ok("提交成功", new JSONObject());
    }

    private Ok queryCarLicenseDetails(JSONObject p) {
        String carNum = param(p, "carNum");
        if (!opLicences.containsKey(carNum)) throw new Fail("1011", "该车辆还没有营运证");
        Map<String, String> img = images.containsKey(carNum) ? images.get(carNum) : new HashMap<String, String>();
        return new Ok("", obj("picUrl", orEmpty(img.get("3")), "picUrl2", orEmpty(img.get("6")), "picUrl3", orEmpty(img.get("7"))));
    }

    private static String orEmpty(String v) {
        return v == null ? "" : v;
    }

    private Ok queryCarLicense(JSONObject p) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject lic = opLicences.get(param(p, "carNum"));
        if (lic != null) out.add(pub(lic));
        return new Ok("", out);
    }

    private Ok saveCarLicense(JSONObject p) {
        String carNum = param(p, "carNum");
        if (car(carNum) == null) throw new Fail("车辆不存在");
        if (param(p, "licNum").isEmpty()) throw new Fail("请输入营运证号");
        opLicences.put(carNum, obj("carNum", carNum, "licNum", param(p, "licNum"), "startTime", longParam(p, "startTime"),
                "endTime", longParam(p, "endTime"), "_status", "0", "_reason", ""));
        images.remove(carNum);
        return new Ok("提交成功", new JSONObject());
    }

    private Ok saveImage(JSONObject p) {
        String objectCode = param(p, "objectCode");
        if (objectCode.isEmpty() || param(p, "picUrl").isEmpty()) throw new Fail("图片信息不完整");
        Map<String, String> img = images.get(objectCode);
        if (img == null) {
            img = new HashMap<>();
            images.put(objectCode, img);
        }
        img.put(param(p, "type"), param(p, "picUrl"));
        return new Ok("保存成功", new JSONObject());
    }

    private Ok queryCarSafeDetails(JSONObject p) {
        JSONObject c = car(param(p, "carNum"));
        return new Ok("", c == null || c.getJSONArray("insurance") == null ? new JSONArray() : c.getJSONArray("insurance"));
    }

    private Ok queryCompanyDetails(JSONObject p) {
        String carNum = boundCar(needUser(param(p, "userCode")).getString("userCode"));
        JSONObject c = car(carNum);
        JSONObject comp = c == null ? null : company(c.getString("companyCode"));
        if (comp == null) throw new Fail("暂无公司信息");
        return new Ok("", pub(comp));
    }

    private Ok queryCarTroublePage(JSONObject p) {
        String carNum = boundCar(needUser(param(p, "userCode")).getString("userCode"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject a : list("accidents")) {
            if (a.getString("carNum").equals(carNum)) {
                JSONObject v = pub(a);
                v.remove("images");
                hits.add(v);
            }
        }
        newestFirst(hits, "troubleTime");
        return new Ok("", page(hits, p));
    }

    private Ok queryCarTroubleDetails(JSONObject p) {
        for (JSONObject a : list("accidents")) {
            if (a.getString("troubleCode").equals(param(p, "troubleCode"))) {
                JSONArray imgs = new JSONArray();
                JSONArray src = a.getJSONArray("images");
                for (int k = 0; src != null && k < src.size(); k++) imgs.add(obj("picUrl", src.getString(k)));
                JSONObject v = pub(a);
                v.remove("images");
                v.put("dataImageList", imgs);
                return new Ok("", v);
            }
        }
        throw new Fail("事故记录不存在");
    }

    private List<JSONObject> illegal(JSONObject p) {
        String carNum = param(p, "IllegalCar");
        if (carNum.isEmpty()) carNum = boundCar(needUser(param(p, "userCode")).getString("userCode"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject r : list("illegalRecords")) {
            if (r.getString("IllegalCar").equals(carNum)) hits.add(r);
        }
        newestFirst(hits, "IllegalTime");
        return hits;
    }

    private Ok queryUserIllegalMoneyAndScore(JSONObject p) {
        int scoreSum = 0;
        double money = 0;
        for (JSONObject r : illegal(p)) {
            scoreSum += r.getIntValue("deScore");
            money += r.getDoubleValue("fineMoney");
        }
        return new Ok("", obj("deScoreSum", String.valueOf(scoreSum),
                "fineMoneySum", money == Math.floor(money) ? String.valueOf((long) money) : String.valueOf(money)));
    }

    private Ok queryUserIllegalPage(JSONObject p) {
        return new Ok("", page(illegal(p), p));
    }

    private Ok queryCarMaintainByPage(JSONObject p) {
        String carNum = param(p, "carNum");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject m : maintains) {
            if (!carNum.isEmpty() && m.getString("carNum").equals(carNum)) hits.add(m);
        }
        newestFirst(hits, "maintainTime");
        return new Ok("", page(hits, p));
    }

    private Ok addCarMaintain(JSONObject p) {
        needUser(param(p, "userCode"));
        if (param(p, "carNum").isEmpty() || param(p, "billPicUrl").isEmpty()) throw new Fail("保养信息不完整");
        JSONObject m = obj("id", nextId(), "userCode", param(p, "userCode"), "carNum", param(p, "carNum"), "km", param(p, "km"),
                "maintainTime", longParam(p, "maintainTime") == 0 ? System.currentTimeMillis() : longParam(p, "maintainTime"),
                "maintainNum", intParam(p, "maintainNum"), "listOne", param(p, "listOne"), "listTwo", param(p, "listTwo"),
                "listThree", param(p, "listThree"), "billPicUrl", param(p, "billPicUrl"), "status", 0, "reason", "",
                "_createDt", System.currentTimeMillis());
        maintains.add(m);
        return new Ok("提交成功", new JSONObject());
    }

    private Ok queryCarTransportPage(JSONObject p) {
        String userCode = needUser(param(p, "userCode")).getString("userCode");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject t : transports) {
            if (t.getString("userCode").equals(userCode)) mine.add(t);
        }
        newestFirst(mine, "createDt");
        return new Ok("", page(mine, p));
    }

    private Ok queryCarTransportByStatus(JSONObject p) {
        for (JSONObject t : transports) {
            if (t.getString("transCode").equals(param(p, "transCode"))) return new Ok("", transportView(t));
        }
        throw new Fail("运输记录不存在");
    }

    private JSONObject openTransport(String userCode) {
        for (JSONObject t : transports) {
            if (t.getString("userCode").equals(userCode) && t.getIntValue("status") == 0) return t;
        }
        return null;
    }

    private Ok queryCarTransport(JSONObject p) {
        JSONObject t = openTransport(needUser(param(p, "userCode")).getString("userCode"));
        return new Ok("", t == null ? new JSONObject() : transportView(t));
    }

    /** As TransportRecordBean reads it: sorted, without the keys it lacks (fastjson would blank the strings after them). */
    private static JSONObject transportView(JSONObject t) {
        JSONObject v = pub(t);
        v.remove("id");
        v.remove("reason");
        return new JSONObject(new java.util.TreeMap<>(v));
    }

    private Ok addCarTransport(JSONObject p) {
        String userCode = needUser(param(p, "userCode")).getString("userCode");
        JSONObject open = openTransport(userCode);
        if (intParam(p, "transType") == 0) {
            if (open != null) throw new Fail("上一次运输未完成");
            if (param(p, "start").isEmpty()) throw new Fail("请输入出发地");
            int id = nextId();
            transports.add(obj("id", id, "transCode", "YS" + id, "userCode", userCode, "userName", param(p, "userName"),
                    "driver", param(p, "driver"), "carNum", param(p, "carNum"), "status", 0, "createDt", System.currentTimeMillis(),
                    "start", param(p, "start"), "startTime", longParam(p, "startTime"), "startList", list(p, "startList"),
                    "end", "", "endTime", 0, "endList", new JSONArray(), "reason", ""));
            return new Ok("保存成功", new JSONObject());
        }
        if (open == null) throw new Fail("没有进行中的运输");
        if (param(p, "end").isEmpty()) throw new Fail("请输入目的地");
        open.put("end", param(p, "end"));
        open.put("endTime", longParam(p, "endTime"));
        open.put("endList", list(p, "endList"));
        open.put("status", 1);
        return new Ok("保存成功", new JSONObject());
    }

    private static JSONArray list(JSONObject p, String key) {
        Object v = p.get(key);
        if (v instanceof JSONArray) return (JSONArray) v;
        if (v instanceof String && ((String) v).startsWith("[")) return JSON.parseArray((String) v);
        return new JSONArray();
    }

    // ------------------------------------------------------------------ cargo orders

    private Ok queryTransOrder(JSONObject p) {
        String status = param(p, "status");
        String publisher = param(p, "publishUserCode");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : orders) {
            if ((status.isEmpty() || status.equals(o.getString("status")))
                    && (publisher.isEmpty() || publisher.equals(o.getString("publishUserCode")))) {
                hits.add(o);
            }
        }
        newestFirst(hits, "publishDt");
        if (p.containsKey("currPage")) return new Ok("", page(hits, p).get("data"));
        return new Ok("", pubAll(hits));
    }

    private Ok saveTransOrder(JSONObject p) {
        String publisher = needUser(param(p, "publishUserCode")).getString("userCode");
        JSONObject o;
        if (!param(p, "id").isEmpty()) {
            o = null;
            for (JSONObject x : orders) {
                if (x.getIntValue("id") == intParam(p, "id")) o = x;
            }
            if (o == null) throw new Fail("发布信息不存在");
            if (!o.getString("publishUserCode").equals(publisher)) throw new Fail("不能修改别人的发布");
        } else {
            o = obj("id", nextId(), "publishUserCode", publisher, "status", "0");
            orders.add(o);
        }
        o.put("publishLinkPhone", param(p, "publishLinkPhone"));
        o.put("publishDt", longParam(p, "publishDt"));
        o.put("carNum", intParam(p, "carNum"));
        o.put("fromAddress", param(p, "fromAddress"));
        o.put("targetAddress", param(p, "targetAddress"));
        if (!param(p, "status").isEmpty()) o.put("status", param(p, "status"));
        return new Ok("1".equals(o.getString("status")) ? "下架成功" : "保存成功", new JSONObject());
    }

    // ------------------------------------------------------------------ remarks

    private Ok queryFinancialInfoByPage(JSONObject p) {
        String userCode = needUser(param(p, "userCode")).getString("userCode");
        String type = param(p, "type");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject r : remarks) {
            if (r.getString("userCode").equals(userCode) && (type.isEmpty() || type.equals(r.getString("type")))) {
                mine.add(r);
            }
        }
        newestFirst(mine, "createDt");
        return new Ok("", page(mine, p));
    }

    private Ok saveFinancialInfo(JSONObject p) {
        String userCode = needUser(param(p, "userCode")).getString("userCode");
        if (param(p, "content").isEmpty()) throw new Fail("备注内容不能为空！");
        if (!param(p, "id").isEmpty()) {
            for (JSONObject r : remarks) {
                if (r.getIntValue("id") == intParam(p, "id") && r.getString("userCode").equals(userCode)) {
                    r.put("content", param(p, "content"));
                    return new Ok("修改成功", new JSONObject());
                }
            }
            throw new Fail("备注不存在");
        }
        remarks.add(obj("id", nextId(), "userCode", userCode, "type", param(p, "type").isEmpty() ? "1" : param(p, "type"),
                "content", param(p, "content"), "createDt", System.currentTimeMillis()));
        return new Ok("保存成功", new JSONObject());
    }

    private Ok deleteFinancialInfo(JSONObject p) {
        for (JSONObject r : remarks) {
            if (r.getIntValue("id") == intParam(p, "id")) {
                remarks.remove(r);
                return new Ok("删除成功", new JSONObject());
            }
        }
        throw new Fail("备注不存在");
    }

    // ------------------------------------------------------------------ training

    private JSONObject training(String trainCode) {
        for (JSONObject t : list("trainings")) {
            if (t.getString("trainCode").equals(trainCode)) return t;
        }
        return null;
    }

    private static JSONObject trainingView(JSONObject t) {
        return obj("trainCode", t.getString("trainCode"), "trainName", t.getString("trainName"),
                "trainTime", t.getLongValue("trainTime"), "createDt", t.getLongValue("startDt"));
    }

    /** Trainings open now that were still open when the user joined (createDt). */
    private Ok queryTrainOrderByTime(JSONObject p) {
        needUser(param(p, "userCode"));
        long joined = longParam(p, "createDt");
        long now = System.currentTimeMillis();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : list("trainings")) {
            if (t.getLongValue("startDt") <= now && t.getLongValue("endDt") >= now && t.getLongValue("endDt") >= joined) {
                hits.add(trainingView(t));
            }
        }
        return new Ok("", page(hits, p).get("data"));
    }

    /** Trainings that have ended. */
    private Ok queryTrainByPage(JSONObject p) {
        needUser(param(p, "userCode"));
        long now = System.currentTimeMillis();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : list("trainings")) {
            if (t.getLongValue("endDt") < now) hits.add(trainingView(t));
        }
        newestFirst(hits, "createDt");
        return new Ok("", page(hits, p));
    }

    private Ok queryTrainUserPage(JSONObject p) {
        String userCode = needUser(param(p, "userCode")).getString("userCode");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject r : trainRecords.values()) {
            if (r.getString("userCode").equals(userCode)) mine.add(r);
        }
        newestFirst(mine, "createDt");
        return new Ok("", page(mine, p));
    }

    private Ok queryTrainLearnTime(JSONObject p) {
        String userCode = needUser(param(p, "userCode")).getString("userCode");
        String trainCode = param(p, "trainCode");
        JSONObject r = trainRecords.get(userCode + "/" + trainCode);
        if (r != null) return new Ok("", recordView(r));
        JSONObject t = training(trainCode);
        if (t == null) throw new Fail("培训不存在");
        return new Ok("", sorted(obj("id", 0, "userCode", userCode, "trainCode", trainCode, "trainName", t.getString("trainName"),
                "trainTime", t.getLongValue("trainTime"), "learnTime", 0, "picUrl", "")));
    }

    private Ok queryTrainQuestion(JSONObject p) {
        String trainCode = param(p, "trainCode");
        String userCode = param(p, "userCode");
        JSONObject t = training(trainCode);
        if (t == null) throw new Fail("培训不存在");
        JSONArray quest = new JSONArray();
        JSONArray src = t.getJSONArray("questList");
        for (int k = 0; src != null && k < src.size(); k++) {
            JSONObject q = question(src.getJSONObject(k), "");
            String alpha = chosen.get(userCode + "/" + trainCode + "/" + q.getString("questionCode"));
            if (alpha != null) {
                q.put("alphaCode", alpha);
                q.put("chooseAnswer", alpha);
                q.put("isTrue", isTrue(q, alpha) ? "1" : "0");
            }
            quest.add(sorted(q));
        }
        return new Ok("", sorted(obj("questList", quest,
                "caseList", t.getJSONArray("caseList") == null ? new JSONArray() : t.getJSONArray("caseList"),
                "videoList", t.getJSONArray("videoList") == null ? new JSONArray() : t.getJSONArray("videoList"))));
    }

    /** A fresh copy of a question with questionCode on every option. */
    private static JSONObject question(JSONObject src, String pnr) {
        JSONObject q = JSON.parseObject(src.toJSONString());
        q.put("pnr", pnr);
        JSONArray opts = q.getJSONArray("list");
        for (int k = 0; opts != null && k < opts.size(); k++) {
            opts.getJSONObject(k).put("questionCode", q.getString("questionCode"));
        }
        return sorted(q);
    }

    /**
     * Keys in name order, as a Java backend writes beans: the app's fastjson (InitStringFieldAsEmpty)
     * drops a question's fields that follow its option list in some orders.
     */
    private static JSONObject sorted(JSONObject o) {
        JSONObject out = new JSONObject(true);
        for (String key : new java.util.TreeSet<>(o.keySet())) {
            Object v = o.get(key);
            if (v instanceof JSONArray) {
                JSONArray items = new JSONArray();
                for (Object item : (JSONArray) v) items.add(item instanceof JSONObject ? sorted((JSONObject) item) : item);
                v = items;
            }
            out.put(key, v instanceof JSONObject ? sorted((JSONObject) v) : v);
        }
        return out;
    }

    private static boolean isTrue(JSONObject q, String alpha) {
        JSONArray opts = q.getJSONArray("list");
        for (int k = 0; opts != null && k < opts.size(); k++) {
            JSONObject o = opts.getJSONObject(k);
            if (alpha.equals(o.getString("alphaCode"))) return o.getIntValue("isTrue") == 1;
        }
        return false;
    }

    private Ok saveTrainUser(JSONObject p) {
        JSONObject u = needUser(param(p, "userCode"));
        String trainCode = param(p, "trainCode");
        JSONObject t = training(trainCode);
        if (t == null) throw new Fail("培训不存在");
        String key = u.getString("userCode") + "/" + trainCode;
        JSONObject r = trainRecords.get(key);
        if (r == null) {
            r = obj("id", nextId(), "userCode", u.getString("userCode"), "userName", u.getString("userName"),
                    "trainCode", trainCode, "trainName", t.getString("trainName"), "trainTime", t.getLongValue("trainTime"),
                    "learnTime", 0L, "picUrl", "", "createDt", System.currentTimeMillis());
            trainRecords.put(key, r);
        }
        long learn = Math.min(Math.max(r.getLongValue("learnTime"), longParam(p, "learnTime")), t.getLongValue("trainTime"));
        r.put("learnTime", learn);
        if (!param(p, "userName").isEmpty()) r.put("userName", param(p, "userName"));
        if (!param(p, "picUrl").isEmpty()) r.put("picUrl", param(p, "picUrl"));
        return new Ok("保存成功", recordView(r));
    }

    /** As TrainRecordBean reads it: sorted, without createDt (fastjson would blank the strings around it). */
    private static JSONObject recordView(JSONObject r) {
        JSONObject v = pub(r);
        v.remove("createDt");
        return sorted(v);
    }

    private Ok saveUserChooseAnswer(JSONObject p) {
        JSONArray items = list(p, "list");
        for (int k = 0; k < items.size(); k++) {
            JSONObject a = items.getJSONObject(k);
            chosen.put(param(a, "userCode") + "/" + param(a, "trainCode") + "/" + param(a, "questionCode"), param(a, "alphaCode"));
        }
        return new Ok("保存成功", new JSONObject());
    }

    private Ok upDateTrainTestRecords(JSONObject p) {
        JSONObject paper = papers.get(param(p, "pnr"));
        if (paper != null) {
            paper.getJSONObject("answers").put(param(p, "questionCode"), param(p, "chooseAnswer"));
        }
        return new Ok("保存成功", obj("serverDate", System.currentTimeMillis()));
    }

    private Ok queryAppChoose(JSONObject p) {
        JSONObject u = needUser(param(p, "userCode"));
        String pnr = "PNR" + nextId();
        JSONArray qs = new JSONArray();
        for (JSONObject q : list("learningQuestions")) qs.add(question(q, pnr));
        papers.put(pnr, obj("pnr", pnr, "userCode", u.getString("userCode"), "userName", u.getString("userName"),
                "questions", qs, "answers", new JSONObject(), "grade", 0, "createDt", System.currentTimeMillis(),
                "finished", false, "id", nextId()));
        return new Ok("", obj("dataList", qs));
    }

    private Ok saveTrainTest(JSONObject p) {
        JSONObject paper = papers.get(param(p, "pnr"));
        if (paper == null || !paper.getString("userCode").equals(param(p, "userCode"))) throw new Fail("试卷不存在");
        paper.put("grade", intParam(p, "grade"));
        if (!param(p, "userName").isEmpty()) paper.put("userName", param(p, "userName"));
        paper.put("finished", true);
        return new Ok("提交成功", obj("serverDate", System.currentTimeMillis()));
    }

    private Ok queryTrainTestByUserCode(JSONObject p) {
        String userCode = param(p, "userCode");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject paper : papers.values()) {
            if (paper.getString("userCode").equals(userCode) && paper.getBooleanValue("finished")) {
                rows.add(obj("id", paper.getString("id"), "grade", paper.getString("grade"), "userCode", userCode,
                        "userName", paper.getString("userName"), "pnr", paper.getString("pnr"),
                        "content", "答对" + paper.getIntValue("grade") + "题", "createDt", paper.getString("createDt")));
            }
        }
        Collections.reverse(rows);
        JSONObject result = new JSONObject(true);
        result.put("queryTrainTestList", page(rows, p).get("data"));
        return new Ok("", result);
    }

    private Ok queryTrainTestByPnr(JSONObject p) {
        JSONObject paper = papers.get(param(p, "pnr"));
        if (paper == null) throw new Fail("试卷不存在");
        JSONArray out = new JSONArray();
        JSONArray qs = paper.getJSONArray("questions");
        JSONObject answers = paper.getJSONObject("answers");
        for (int k = 0; k < qs.size(); k++) {
            JSONObject q = JSON.parseObject(qs.getJSONObject(k).toJSONString());
            String alpha = answers.getString(q.getString("questionCode"));
            if (alpha != null) {
                q.put("alphaCode", alpha);
                q.put("chooseAnswer", alpha);
                q.put("isTrue", isTrue(q, alpha) ? "1" : "0");
            }
            out.add(sorted(q));
        }
        return new Ok("", obj("resultData", out));
    }

    private Ok queryAppVersion() {
        JSONObject v = data.getJSONObject("appVersion");
        return new Ok("", obj("versions", v.getString("versions"), "url", v.getString("url")));
    }

    // ------------------------------------------------------------------ WeChat sign-in stand-in

    synchronized JSONObject wxAccessToken(String code) {
        // Real WeChat fails any code it did not issue, and any code already exchanged. Here only a
        // missing or empty code fails, and the same code can be exchanged any number of times,
        // each time for a new token.
        if (code == null || code.isEmpty()) return obj("errcode", 40029, "errmsg", "invalid code");
        JSONObject acc = null;
        for (JSONObject w : list("wxUsers")) {
            if (w.getString("code").equals(code)) acc = w;
        }
        if (acc == null) {
            // Any other code stands for a WeChat account of its own.
            acc = obj("openid", "openid_" + code, "unionid", "unionid_" + code,
                    "nickname", "微信用户" + (code.length() > 4 ? code.substring(code.length() - 4) : code),
                    "sex", 1, "headimgurl", "{base}static/wx_" + Math.abs(code.hashCode()) + ".png");
        }
        // The expires_in of 7200 is only reported. Entries in wxTokens are never removed, so the
        // token keeps working after that many seconds, unlike a real WeChat token.
        String token = "token_" + Long.toHexString(random.nextLong());
        wxTokens.put(token, acc);
        return obj("access_token", token, "expires_in", 7200, "refresh_token", "refresh_" + token,
                "openid", acc.getString("openid"), "scope", "snsapi_userinfo", "unionid", acc.getString("unionid"));
    }

    synchronized JSONObject wxUserInfo(String token, String openid) {
        JSONObject acc = token == null ? null : wxTokens.get(token);
        if (acc == null || !acc.getString("openid").equals(openid)) {
            return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
        }
        return obj("openid", acc.getString("openid"), "nickname", acc.getString("nickname"), "sex", acc.getIntValue("sex"),
                "province", "", "city", "", "country", "", "headimgurl", acc.getString("headimgurl"),
                "privilege", new JSONArray(), "unionid", acc.getString("unionid"));
    }

    // ------------------------------------------------------------------ operators' review

    /**
     * Takes an account's submitted item from "in review" to approved or refused.
     * what: licence (驾驶证), car (车辆绑定), qualification (资格证), operating (营运证).
     */
    synchronized String review(String phone, String what, boolean pass, String reason) {
        JSONObject u = usersByPhone.get(phone);
        if (u == null) throw new Fail("用户不存在");
        String userCode = u.getString("userCode");
        String why = reason == null || reason.isEmpty() ? "资料不符合要求" : reason;
        String title;
        switch (what) {
            case "licence":
                if (!"0".equals(u.getString("status"))) throw new Fail("驾驶证不在审核中");
                u.put("status", pass ? "1" : "2");
                u.put("reason", pass ? "" : why);
                title = "驾驶证";
                break;
            case "car": {
                JSONObject b = bindings.get(userCode);
                if (b == null || b.getIntValue("status") != 0) throw new Fail("车辆绑定不在审核中");
                b.put("status", pass ? 1 : 2);
                b.put("reason", pass ? "" : why);
                title = "车辆绑定";
                break;
            }
            case "qualification":
                if (!"0".equals(u.getString("_certStatus"))) throw new Fail("资格证不在审核中");
                u.put("_certStatus", pass ? "1" : "2");
                if (!pass) {
                    // Cleared so the car info screen offers the qualification form again.
                    u.put("certUrl", "");
                    u.put("certNumber", "");
                }
                title = "资格证";
                break;
            case "operating": {
                String carNum = bindings.containsKey(userCode) ? bindings.get(userCode).getString("newCarNum") : "";
                JSONObject lic = opLicences.get(carNum);
                if (lic == null || !"0".equals(lic.getString("_status"))) throw new Fail("营运证不在审核中");
                if (pass) {
                    lic.put("_status", "1");
                } else {
                    // Refused: the licence is dropped, so queryCarLicenseDetails answers 1011 again.
                    opLicences.remove(carNum);
                    images.remove(carNum);
                }
                title = "营运证";
                break;
            }
            default:
                throw new Fail("未知的审核项：" + what);
        }
        String text = pass ? "您提交的" + title + "已审核通过。" : "您提交的" + title + "审核不通过：" + why;
        addMessage(userCode, title + "审核结果", text, System.currentTimeMillis());
        return text;
    }
}
