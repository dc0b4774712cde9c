// Stands for the app's server, which can't be had: a small working replacement that serves every
// path of the client from memory, seeded by data.json.
// Verification codes are "sent" by printing them to the log (the SMS gateway).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class ApiServer {

    static final class Account {
        String phone, password, nickname, avatar, code, inviter;
        int level, realname, orders, progress, flower;
        String orderDay = "", taskDay = "";
        double fruit;
        List<JsonObject> rewards = new ArrayList<>();
        List<Plant> plants = new ArrayList<>();
        List<Log> logs = new ArrayList<>();
    }

    static final class Plant {
        JsonObject type;
        long start, death;
        double surplus;
    }

    static final class Log {
        String day, cat, name;
        int type;
        double earning;
        boolean flower;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long DAY = 86400000L;

    private final HttpServer http;
    private final JsonObject data;
    private final File dir;
    private final Random rnd = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> requests = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1;

    private ApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        dir = Files.createTempDirectory("apiserver").toFile();
        JsonObject s = data.getAsJsonObject("account");
        Account a = new Account();
        a.phone = s.get("phone").getAsString();
        a.password = twoMd5(s.get("password").getAsString());
        a.nickname = s.get("nickname").getAsString();
        a.code = s.get("invitation_code").getAsString();
        a.level = s.get("user_level").getAsInt();
        a.fruit = s.get("ginseng_fruit").getAsDouble();
        a.avatar = s.get("avatar").getAsString();
        accounts.put(a.phone, a);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with data.json from -Dapiserver.data or the class path. */
    public static ApiServer start(int port) {
        return start(port, System.getProperty("apiserver.data"));
    }

    public static ApiServer start(int port, String dataFile) {
        ApiServer s;
        try (Reader r = new InputStreamReader(dataFile != null ? new FileInputStream(dataFile)
                : ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            s = new ApiServer(port, JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        JsonObject a = s.data.getAsJsonObject("account");
        log("listening on " + s.base());
        log("seeded account: phone " + a.get("phone").getAsString() + ", password " + a.get("password").getAsString()
                + ", invitation code " + a.get("invitation_code").getAsString());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test hook: the version config that Setting/appConfigPlanB and the logins hand out. */
    public synchronized void setVersion(int versionCode, int forceUpdate) {
        data.getAsJsonObject("version").addProperty("version_code", versionCode);
        data.getAsJsonObject("version").addProperty("force_update", forceUpdate);
    }

    /** Test hook: credits an account with ginseng fruit (what its plants would yield over time). */
    public synchronized void addFruit(String phone, double fruit) {
        Account a = accounts.get(phone);
        a.fruit = round(a.fruit + fruit);
    }

    /** Test hook: the last verification code "sent" to a phone for a type ("1" register, "6" forget). */
    public synchronized String lastCode(String phone, String type) {
        return codes.get(phone + "/" + type);
    }

    /** Test hook: the feedback received so far, each as "phone type N: content". */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Test hook: the JSON body of the last call to a path ("User/login"), as the app sent it. */
    public synchronized JsonObject lastRequest(String path) {
        return requests.get(path);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : System.getProperty("apiserver.data"));
    }

    private static void log(String s) {
        System.out.println("[server] " + s);
    }

    private String base() {
        return "http://127.0.0.1:" + port();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            file(ex, path.substring(7));
            return;
        }
        byte[] body = read(ex.getRequestBody());
        JsonObject out;
        try {
            if (path.endsWith("/uploadRealnameAvatar")) {
                out = upload(ex.getRequestURI().getRawQuery(), body);
            } else {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                out = call(path.replaceFirst("^/+", ""), s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = ret(400, "出现错误");
        }
        log(ex.getRequestMethod() + " " + path + " ret=" + out.get("ret"));
        send(ex, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject call(String p, JsonObject in) {
        requests.put(p, in);
        if (p.endsWith("Baseserv/get")) {
            JsonObject d = new JsonObject();
            d.addProperty("url", base());
            return ok(d);
        }
        switch (p) {
            case "Setting/appConfigPlanB": {
                JsonObject d = new JsonObject();
                d.add("config", version());
                return ok(d);
            }
            case "User/login": {
                Account a = accounts.get(str(in, "phone"));
                if (a == null) return ret(201002, "账号不存在");
                if (!a.password.equals(str(in, "password"))) return ret(201003, "密码错误");
                return land(a);
            }
            case "User/getVcode": {
                String phone = str(in, "phone"), type = str(in, "type");
                if (phone == null || phone.isEmpty()) return ret(201004, "请输入手机号");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(phone + "/" + type, code);
                log("SMS to " + phone + " (type " + type + "): 验证码 " + code);
                return ret(200, "验证码已发送");
            }
            case "User/register": {
                String phone = str(in, "phone");
                if (!checkCode(phone, "1", str(in, "verify_code"))) return ret(201005, "验证码错误");
                Account inviter = null;
                for (Account b : accounts.values()) if (b.code.equalsIgnoreCase(String.valueOf(str(in, "invitation_code")))) inviter = b;
                if (inviter == null) return ret(201006, "邀请码不存在");
                if (accounts.containsKey(phone)) return ret(201007, "该手机号已注册");
                Account a = new Account();
                a.phone = phone;
                a.password = str(in, "password");
                a.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                a.avatar = data.getAsJsonObject("account").get("avatar").getAsString();
                a.inviter = inviter.phone;
                do a.code = Long.toString(100000 + rnd.nextInt(900000), 36).toUpperCase(); while (codeTaken(a.code));
                accounts.put(phone, a);
                codes.remove(phone + "/1");
                reward(a, 2);
                return ret(200, "注册成功");
            }
            case "User/forgetPassword": {
                String phone = str(in, "phone");
                if (!checkCode(phone, "6", str(in, "verify_code"))) return ret(201005, "验证码错误");
                Account a = accounts.get(phone);
                if (a == null) return ret(201002, "账号不存在");
                a.password = str(in, "password");
                codes.remove(phone + "/6");
                return ret(200, "密码已重置");
            }
            case "User/tokenLogin": {
                Account a = tokens.get(str(in, "token"));
                return a == null ? expired() : land(a);
            }
        }
        Account a = tokens.get(str(in, "token"));
        if (a == null) return expired();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!today.equals(a.taskDay)) {
            a.taskDay = today;
            a.progress = 0;
        }
        switch (p) {
            case "User/logout":
                tokens.remove(str(in, "token"));
                return ret(200, "已退出登录");
            case "User/userInfo": {
                JsonObject d = new JsonObject();
                d.addProperty("nickname", a.nickname);
                d.addProperty("avatar", url(a.avatar));
                d.addProperty("user_level", a.level);
                d.addProperty("is_realname", a.realname);
                return ok(d);
            }
            case "UserSetting/editUserNickname": {
                String n = str(in, "nickname");
                if (n == null || n.trim().isEmpty()) return ret(200500, "昵称不能为空");
                a.nickname = n.trim();
                return ret(200, "修改成功");
            }
            case "User/resetPassword":
                if (!a.password.equals(str(in, "password"))) return ret(200401, "原密码错误");
                a.password = str(in, "reset_password");
                return ret(200, "修改成功");
            case "UserSetting/realName": {
                if (a.realname == 1) return ret(201550, "您已完成实名认证");
                String name = str(in, "name");
                if (name == null || name.trim().isEmpty()) return ret(201552, "请输入姓名");
                if (!idCard(str(in, "id_card"))) return ret(201553, "身份证号码有误");
                a.realname = 1;
                return ret(200, "实名认证成功");
            }
            case "Pay/alipayApp": {
                if (!today.equals(a.orderDay)) {
                    a.orderDay = today;
                    a.orders = 0;
                }
                if (a.orders >= 3) return ret(201551, "今日付费实名次数已达上限");
                a.orders++;
                // An order is only paid once the billing service says so, and no payment notice reaches
                // this server: the account has no paid checks.
                JsonObject d = new JsonObject();
                // Unlike a real Alipay app-pay order string, this one carries no sign, sign_type,
                // timestamp, version or biz_content, and sets out_trade_no, total_amount and
                // subject at its top level instead of inside biz_content.
                d.addProperty("sdk", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                        + today + (nextId++) + "&total_amount=1.00&subject=实名认证");
                d.addProperty("idcard_verify_usable_num", 0);
                return ok(d);
            }
            case "UserSetting/realNameSecondChannel": {
                JsonObject d = new JsonObject();
                d.addProperty("second_channel_num", 0);
                d.addProperty("reason_type", 0);
                JsonObject r = ret(201554, "请先支付");
                r.add("data", d);
                return r;
            }
            case "UserSetting/userFeedback": {
                String c = str(in, "content");
                if (c == null || c.trim().isEmpty()) return ret(201501, "请输入反馈内容");
                feedback.add(a.phone + " type " + str(in, "type") + ": " + c);
                log("feedback from " + a.phone + " (type " + str(in, "type") + "): " + c);
                return ret(200, "感谢您的反馈");
            }
            case "UserTask/taskList": {
                JsonObject t = new JsonObject();
                t.addProperty("current_progress", a.progress);
                t.addProperty("task_condition", condition());
                JsonArray list = new JsonArray();
                for (JsonObject r : a.rewards) list.add(r);
                JsonObject d = new JsonObject();
                d.add("resident_task", t);
                d.add("ginseng_task", list);
                return ok(d);
            }
            case "UserTask/videoTaskReportPlanB": {
                if (a.progress >= condition()) return ret(201301, "今日任务已完成");
                if (++a.progress == condition()) {
                    reward(a, 3);
                    for (Plant pl : a.plants) {
                        if (!alive(pl)) continue;
                        double y = Math.min(pl.surplus, round(pl.type.get("output").getAsDouble() / pl.type.get("days").getAsInt()));
                        pl.surplus = round(pl.surplus - y);
                        a.fruit = round(a.fruit + y);
                        log(a, 1, pl.type.get("name").getAsString(), "每日产出", y, false);
                    }
                }
                return ret(200, "任务完成次数+1");
            }
            case "UserTask/rewardTaskReportPlanB":
                for (JsonObject r : a.rewards) {
                    if (r.get("id").getAsString().equals(str(in, "id"))) {
                        a.rewards.remove(r);
                        plant(a, type(r.get("ginseng_id").getAsInt()), 1, "奖励领取");
                        return ret(200, "领取成功");
                    }
                }
                return ret(201302, "奖励不存在");
            case "Ginseng/getGinsengPlantTypeList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("ginseng")) {
                    JsonObject t = e.getAsJsonObject(), o = new JsonObject();
                    int n = 0;
                    double earn = 0;
                    for (Plant pl : a.plants) {
                        if (pl.type != t) continue;
                        if (alive(pl)) n++;
                        earn += t.get("output").getAsDouble() - pl.surplus;
                    }
                    o.add("id", t.get("id"));
                    o.add("name", t.get("name"));
                    o.addProperty("ginseng_num", n);
                    o.add("earning", num(earn));
                    list.add(o);
                }
                return ok(list);
            }
            case "Ginseng/ginsengShopPlanB": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("ginseng")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    if (!t.remove("shop").getAsBoolean()) continue;
                    t.remove("days");
                    list.add(t);
                }
                return ok(list);
            }
            case "UserProfit/wallet": {
                JsonObject d = new JsonObject();
                d.addProperty("ginseng_fruit", num(a.fruit).getAsString());
                d.addProperty("ginseng_basic_flower", String.valueOf(a.flower));
                return ok(d);
            }
            case "Ginseng/ginsengBuyPlanB": {
                if (!a.password.equals(str(in, "password"))) return ret(201401, "交易密码错误");
                JsonObject t = type(integer(in, "ginseng_id"));
                if (t == null || !t.get("shop").getAsBoolean() || t.get("status").getAsInt() != 1) return ret(201402, "该人参当前不可购买");
                int n = integer(in, "number");
                if (n < 1 || n > t.get("buy_num").getAsInt()) return ret(201403, "购买数量有误");
                double cost = n * t.get("need_exchange").getAsDouble();
                if (cost > a.fruit) return ret(201404, "人参果不足");
                a.fruit = round(a.fruit - cost);
                log(a, 2, null, "购买" + t.get("name").getAsString() + "×" + n, cost, false);
                plant(a, t, n, "购买赠送");
                return ret(200, "购买成功");
            }
            case "Ginseng/ginsengWarehouseList": {
                int type = integer(in, "type"), page = integer(in, "page"), limit = integer(in, "limit");
                JsonArray list = new JsonArray();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (Plant pl : a.plants) {
                    if ((alive(pl) ? 1 : 2) != type) continue;
                    JsonObject o = new JsonObject();
                    o.add("name", pl.type.get("name"));
                    o.addProperty("start_time", f.format(new Date(pl.start)));
                    o.addProperty("death_time", f.format(new Date(pl.death)));
                    o.add("flower", pl.type.get("award_flowers"));
                    o.addProperty("flower_expire_at", (pl.start + pl.type.get("flower_expire").getAsInt() * DAY) / 1000);
                    o.add("surplus_profit", num(pl.surplus));
                    o.add("total_value", pl.type.get("output"));
                    o.addProperty("type", type);
                    list.add(o);
                }
                JsonArray pageList = new JsonArray();
                for (int i = limit > 0 ? page * limit : 0; i < list.size() && (limit <= 0 || i < (page + 1) * limit); i++) pageList.add(list.get(i));
                JsonObject d = new JsonObject();
                d.addProperty("limit", limit);
                d.addProperty("page", page);
                d.addProperty("type", type);
                d.add("list", pageList);
                return ok(d);
            }
            case "UserProfit/getUserProfitLogPlanB": {
                int type = integer(in, "type");
                double fruit = 0, flower = 0;
                Map<String, JsonArray> cats = new LinkedHashMap<>();
                JsonArray items = new JsonArray();
                for (Log l : a.logs) {
                    if (l.type != type || !l.day.equals(str(in, "day"))) continue;
                    if (l.flower) flower += l.earning;
                    else fruit += l.earning;
                    JsonObject o = new JsonObject();
                    o.addProperty("name", l.name);
                    o.add("earning", num(l.earning));
                    if (type == 2) {
                        items.add(o);
                    } else {
                        if (!cats.containsKey(l.cat)) cats.put(l.cat, new JsonArray());
                        cats.get(l.cat).add(o);
                    }
                }
                for (Map.Entry<String, JsonArray> e : cats.entrySet()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("name", e.getKey());
                    c.add("list", e.getValue());
                    items.add(c);
                }
                JsonObject sum = new JsonObject(), d = new JsonObject();
                sum.add("ginseng_fruit", num(fruit));
                if (type == 1) sum.add("ginseng_basic_flower", num(flower));
                d.add("summary", sum);
                d.add("item", items);
                return ok(d);
            }
            case "UserTeam/teamInfoPlanB": {
                JsonArray real = new JsonArray(), unreal = new JsonArray();
                int eff = 0, tribe = 0, people = 0, flowers = 0;
                for (Account b : directs(a)) {
                    List<Account> team = team(b);
                    int tf = 0;
                    for (Account c : team) tf += c.flower;
                    JsonObject o = new JsonObject();
                    o.addProperty("phone", b.phone);
                    o.addProperty("star_level", star(b));
                    o.addProperty("eff_status", b.realname);
                    o.addProperty("team_people_num", team.size());
                    o.addProperty("recommends_num", directs(b).size());
                    o.addProperty("team_flower", tf);
                    o.addProperty("self_flower", b.flower);
                    (b.realname == 1 ? real : unreal).add(o);
                    eff += b.realname;
                    tribe += b.flower;
                    people += 1 + team.size();
                    flowers += b.flower + tf;
                }
                JsonObject u = new JsonObject(), d = new JsonObject();
                u.addProperty("team_people_num", people);
                u.addProperty("from_user", a.inviter == null ? "无" : a.inviter);
                u.addProperty("eff_recommends_num", eff);
                u.addProperty("team_flower", flowers);
                u.addProperty("tribe_num", tribe);
                u.addProperty("union_num", flowers - tribe);
                u.addProperty("star_level", star(a));
                d.add("realname_list", real);
                d.add("unrealname_list", unreal);
                d.add("user_info", u);
                return ok(d);
            }
            case "User/getShareInfo": {
                JsonObject d = new JsonObject();
                d.addProperty("qr", Base64.getEncoder().encodeToString(qr(base() + "/share?invitation_code=" + a.code)));
                return ok(d);
            }
            case "Media/getMediaPushVideoList":
                return ok(content("push_videos", integer(in, "limit")));
            case "Media/getMediaHotVideoList":
                return ok(content("hot_videos", integer(in, "limit")));
            case "Media/getMediaCateVideoList":
                return ok(content("cate_videos", integer(in, "limit")));
            case "Shop/good":
                return ok(content("goods", 0));
            case "Setting/notice": {
                JsonObject d = new JsonObject();
                d.add("content", data.get("notice"));
                return ok(d);
            }
        }
        return ret(404, "接口不存在");
    }

    private JsonObject land(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.add("version", version());
        return ok(d);
    }

    private JsonObject upload(String query, byte[] body) throws IOException {
        Account a = null;
        for (String kv : String.valueOf(query).split("&")) if (kv.startsWith("token=")) a = tokens.get(kv.substring(6));
        if (a == null) return expired();
        // Multipart: the body's first line is "--boundary"; bytes map 1:1 to ISO-8859-1 chars.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int eol = s.indexOf("\r\n");
        if (eol > 0) {
            for (String part : s.split(Pattern.quote(s.substring(0, eol)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) continue;
                byte[] bytes = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (bytes.length == 0) break;
                String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                Files.write(new File(dir, name).toPath(), bytes);
                log("upload from " + a.phone + ": " + new File(dir, name) + " (" + bytes.length + " bytes)");
                JsonObject d = new JsonObject();
                d.addProperty("file", base() + "/files/upload/" + name);
                return ok(d);
            }
        }
        return ret(201555, "请上传图片");
    }

    private void file(HttpExchange ex, String name) throws IOException {
        File up = new File(dir, name.substring(name.lastIndexOf('/') + 1));
        if (name.startsWith("upload/") && up.isFile()) {
            send(ex, "image/jpeg", Files.readAllBytes(up.toPath()));
        } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
            byte[] png;
            synchronized (images) {
                png = images.get(name);
                if (png == null) {
                    BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = img.createGraphics();
                    g.setColor(new Color(0x808080 | (name.hashCode() & 0x7f7f7f)));
                    g.fillRect(0, 0, 160, 120);
                    g.dispose();
                    images.put(name, png = png(img));
                }
            }
            send(ex, "image/png", png);
        } else if (name.endsWith(".mp4")) {
            send(ex, "video/mp4", "\0\0\0\u0018ftypmp42\0\0\0\0mp42isom".getBytes(StandardCharsets.ISO_8859_1));
        } else if (name.endsWith(".apk")) {
            send(ex, "application/vnd.android.package-archive", "placeholder apk".getBytes(StandardCharsets.ISO_8859_1));
        } else {
            ex.sendResponseHeaders(404, -1);
        }
        log(ex.getRequestMethod() + " /files/" + name);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    private static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            return png(img);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Hands out the data file's list with "/files/..." addresses made absolute; limit 0 = all.
    private JsonArray content(String key, int limit) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) if (limit <= 0 || out.size() < limit) out.add(urls(e));
        return out;
    }

    private JsonElement urls(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(url(e.getAsString()));
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement c : e.getAsJsonArray()) a.add(urls(c));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) o.add(c.getKey(), urls(c.getValue()));
            return o;
        }
        return e;
    }

    private String url(String s) {
        return s.startsWith("/files/") ? base() + s : s;
    }

    private JsonElement version() {
        return urls(data.get("version"));
    }

    private int condition() {
        return data.get("task_condition").getAsInt();
    }

    private JsonObject type(int id) {
        for (JsonElement e : data.getAsJsonArray("ginseng")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private void reward(Account a, int type) {
        JsonObject t = type(data.get("reward_ginseng_id").getAsInt()), r = new JsonObject();
        r.addProperty("id", nextId++);
        r.add("ginseng_id", t.get("id"));
        r.addProperty("type", type);
        r.add("name", t.get("name"));
        a.rewards.add(r);
    }

    private void plant(Account a, JsonObject t, int n, String why) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < n; i++) {
            Plant pl = new Plant();
            pl.type = t;
            pl.start = now;
            pl.death = now + t.get("days").getAsInt() * DAY;
            pl.surplus = t.get("output").getAsDouble();
            a.plants.add(pl);
        }
        int f = n * t.get("award_flowers").getAsInt();
        a.flower += f;
        if (f > 0) log(a, 1, "人参花", why + t.get("name").getAsString() + "×" + n, f, true);
    }

    private static boolean alive(Plant pl) {
        return pl.surplus > 0 && System.currentTimeMillis() < pl.death;
    }

    private static void log(Account a, int type, String cat, String name, double earning, boolean flower) {
        Log l = new Log();
        l.day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        l.type = type;
        l.cat = cat;
        l.name = name;
        l.earning = earning;
        l.flower = flower;
        a.logs.add(l);
    }

    private List<Account> directs(Account a) {
        List<Account> out = new ArrayList<>();
        for (Account b : accounts.values()) if (a.phone.equals(b.inviter)) out.add(b);
        return out;
    }

    private List<Account> team(Account a) {
        List<Account> out = new ArrayList<>();
        for (Account b : directs(a)) {
            out.add(b);
            out.addAll(team(b));
        }
        return out;
    }

    private int star(Account a) {
        int eff = 0;
        for (Account b : directs(a)) eff += b.realname;
        return Math.min(4, eff);
    }

    private boolean codeTaken(String code) {
        for (Account b : accounts.values()) if (b.code.equalsIgnoreCase(code)) return true;
        return false;
    }

    private boolean checkCode(String phone, String type, String code) {
        return code != null && code.equals(codes.get(phone + "/" + type));
    }

    // The app's AESUtils: AES/ECB/PKCS5Padding, key "Yzqz6987QnxPck20", Base64. A plausible 18-char ID.
    private static boolean idCard(String enc) {
        String id;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("Yzqz6987QnxPck20".getBytes(StandardCharsets.US_ASCII), "AES"));
            id = new String(c.doFinal(Base64.getMimeDecoder().decode(enc)), StandardCharsets.UTF_8).trim().toUpperCase();
        } catch (Exception e) {
            return false;
        }
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static String twoMd5(String s) {
        return md5(md5(s));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static double round(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static JsonPrimitive num(double d) {
        BigDecimal b = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return new JsonPrimitive(b.scale() <= 0 ? (Number) b.longValue() : b);
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject in, String key) {
        try {
            return Integer.parseInt(str(in, key));
        } catch (Exception e) {
            return 0;
        }
    }

    private static JsonObject ret(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = ret(200, "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject expired() {
        return ret(201001, "登录已过期，请重新登录");
    }
}
