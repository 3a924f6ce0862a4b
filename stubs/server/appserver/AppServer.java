/*
 * Stand-in for the app's server, which cannot be had. Written from the app's callers
 * (api/*.java, config/AppConfig.java, response/*.java and the screens), it keeps real state in
 * memory while it runs: staff log in against stubs/server/appserver/data.json (read relative to the
 * working directory, the project root) and get a token that every other call carries in header
 * AUTH-TOKEN; orders are created, listed, edited, deleted and moved through their stages; print
 * and stamp records feed the order's sums; patterns and uploaded images are kept and served back;
 * messages are made when an order reaches a stage and pushed over the WebSocket at /ws/asset,
 * where acknowledgements and heartbeats are recorded; the update check and the package download
 * come from the "update" setting of data.json. Every reply is computed from the request and the
 * state, in the app's envelope {"code":"200","msg":...,"data":...} (any other code is a failure).
 * Plain HTTP and the WebSocket share one port (okhttp MockWebServer with a Dispatcher).
 *
 * Use: AppServer.start(0) in tests (url(), the state readers); or
 * `java appserver.AppServer [port]` (default 8080).
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class AppServer {

    static final String DATA_FILE = "stubs/server/appserver/data.json";
    // orderStatus 1..5 as config/OrderStatusDict; the stamp stage is printingStatus 1/2
    static final String[] STAGE_NAMES = {"", "待下单", "待制图", "待打印", "打印中", "打印完成", "待印花", "印花中", "已完成"};
    static final String[] EDITABLE = {"customerId", "customerName", "flowerId", "flowerName", "imgPath", "number",
            "orderType", "urgent", "zgrId", "zgrName", "countNum", "useTime", "estimateTime", "remark", "remarks"};

    // Records kept in memory; field names are the JSON keys of the app's entities
    static class Staff { Integer id, roleId; String account, password, nickName, roleName; }
    static class Customer { Integer id; String linkName; }
    static class Flower { Integer id, customerId; String name, imgUrl, imgPath, customerName, remarks; }
    static class Order {
        Integer id, customerId, flowerId, orderStatus, printingStatus, orderCompleteStatus, orderType, urgent,
                zgrId, countNum;
        String customerName, flowerName, imgUrl, imgPath, zgrName, estimateTime, createTime, endTime, remark, remarks;
        Double number, useTime, surplus, flowerCompleteNumber, flowerSumNumber;
    }
    static class PrintLog { Integer id, oid; Double nowLength, totalLength, surplusLegth; String printTime, remark; Boolean complete; }
    static class StampLog { Integer id; transient Integer oid; Double completeNumber, sumNumber; String remark; }
    static class Message { Integer id, orderId, readStatus; String title, content, createTime; }
    static class Data { List<Staff> staff; List<Customer> customers; List<Flower> patterns; JsonObject update; }

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Data data;
    private final Map<String, Staff> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<PrintLog> prints = new ArrayList<>();
    private final List<StampLog> stamps = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<WebSocket, String> sockets = new LinkedHashMap<>();   // logged-in socket -> serialNumber
    private final List<Integer> acks = new ArrayList<>();
    private final Map<String, Integer> heartbeats = new HashMap<>();   // serialNumber -> heartbeats received
    private final Map<String, Integer> lastIds = new HashMap<>();   // kind -> last id handed out

    private AppServer(Data data) {
        this.data = data;
        for (Flower f : data.patterns) {
            // a seed pattern gets a plain one-colour picture
            f.imgUrl = "/upload/seed/" + f.id + ".png";
            f.customerName = customer(f.customerId) == null ? null : customer(f.customerId).linkName;
            files.put(f.imgUrl, solidPng(Color.getHSBColor(f.id * 0.37f % 1f, 0.5f, 0.85f)));
            lastIds.merge("pattern", f.id, Math::max);
        }
    }

    /** Starts the server on the port given (0 = a free one) with the state of data.json. */
    public static AppServer start(int port) throws IOException {
        Data data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8), Data.class);
        AppServer app = new AppServer(data);
        app.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) { return app.dispatch(request); }
        });
        app.server.start(InetAddress.getByName("127.0.0.1"), port);
        return app;
    }

    public String url() { return "http://127.0.0.1:" + server.getPort(); }

    // ---- state for tests: snapshots as JSON, keys as the app reads them
    public synchronized JsonArray orders() { orders.forEach(this::refresh); return gson.toJsonTree(orders).getAsJsonArray(); }
    public synchronized JsonArray printRecords(int orderId) { return gson.toJsonTree(printsOf(orderId)).getAsJsonArray(); }
    public synchronized JsonArray stampRecords(int orderId) { return gson.toJsonTree(stampsOf(orderId)).getAsJsonArray(); }
    public synchronized JsonArray messages() { return gson.toJsonTree(messages).getAsJsonArray(); }
    public synchronized List<Integer> acknowledgedMessageIds() { return new ArrayList<>(acks); }
    public synchronized int loggedInSockets() { return sockets.size(); }
    public synchronized int heartbeats(String serialNumber) { return heartbeats.getOrDefault(serialNumber, 0); }

    /** Sets the version that the update check offers (the editionNum of data.json's "update"). */
    public synchronized void offerVersion(String editionNum) { data.update.addProperty("editionNum", editionNum); }

    public static void main(String[] args) throws Exception {
        AppServer app = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server stand-in at " + app.url() + "  (WebSocket " + app.url().replace("http", "ws") + "/ws/asset)");
        for (Staff s : app.data.staff) {
            System.out.println("  " + s.account + " / " + s.password + "  role " + s.roleId + " " + s.roleName + " (" + s.nickName + ")");
        }
        Thread.currentThread().join();
    }

    // ---- HTTP

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.equals("/ws/asset")) return new MockResponse().withWebSocketUpgrade(wsListener);
            synchronized (this) {
                if (path.equals("/file/toFindImg.do")) return bytes(files.get(url.queryParameter("imgUrl")), url.queryParameter("imgUrl"));
                if (path.equals(data.update.get("url").getAsString())) {
                    byte[] apk = ("stand-in package " + data.update.get("editionNum").getAsString() + "\n").getBytes(StandardCharsets.UTF_8);
                    return request.getMethod().equals("HEAD")
                            ? new MockResponse().setHeader("Content-Length", apk.length) : bytes(apk, path);
                }
                if (!path.startsWith("/app/")) return new MockResponse().setResponseCode(404);
                String p = path.substring(5);
                if (p.equals("getUpdateInfo.do")) return ok(data.update);
                if (p.equals("toLogin.do")) return login(json(request));
                String token = request.getHeader("AUTH-TOKEN");
                if (token == null || token.isEmpty()) return fail("401", "未登录，请先登录");
                if (!tokens.containsKey(token)) return fail("401", "登录已失效，请重新登录");
                return call(p, request, url);
            }
        } catch (RuntimeException | IOException e) {
            return fail("500", "服务器错误：" + e);
        }
    }

    private MockResponse login(JsonObject form) {
        for (Staff s : data.staff) {
            if (s.account.equals(str(form, "account"))) {
                if (!s.password.equals(str(form, "password"))) break;
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, s);
                JsonObject staff = new JsonObject();
                staff.addProperty("nickName", s.nickName);
                staff.addProperty("roleId", s.roleId);
                staff.addProperty("roleName", s.roleName);
                JsonObject out = new JsonObject();
                out.addProperty("token", token);
                out.add("staff", staff);
                return ok(out);
            }
        }
        return fail("500", "账号或密码错误");
    }

    private MockResponse call(String p, RecordedRequest request, HttpUrl url) throws IOException {
        Matcher detail = Pattern.compile("order/(\\d+)/detail\\.do").matcher(p);
        if (detail.matches()) {
            Order o = order(Integer.parseInt(detail.group(1)));
            return o == null ? fail("500", "订单不存在") : ok(refresh(o));
        }
        switch (p) {
            case "getStaff.do": {
                JsonArray out = new JsonArray();
                for (Staff s : data.staff) {
                    if (s.roleId != 4) continue;
                    // what waits for this drawer: orders in 待下单/待制图 with their drawing time
                    List<Order> mine = orders.stream().filter(o -> s.id.equals(o.zgrId) && o.orderStatus <= 2
                            && o.orderCompleteStatus == 0).collect(Collectors.toList());
                    JsonObject d = new JsonObject();
                    d.addProperty("id", s.id);
                    d.addProperty("name", s.nickName);
                    d.addProperty("surplusNumber", mine.size());
                    d.addProperty("surplusTime", String.valueOf(mine.stream().mapToDouble(o -> o.useTime == null ? 0 : o.useTime).sum()));
                    out.add(d);
                }
                return ok(out);
            }
            case "customer/select":
                return ok(page(data.customers, c -> has(c.linkName, url.queryParameter("name")), url));
            case "flower/getPageData.do":
                return ok(page(data.patterns, f -> has(f.name, url.queryParameter("name")), url));
            case "flower/create": {
                Flower f = gson.fromJson(json(request), Flower.class);
                Customer c = customer(f.customerId);
                if (c == null) return fail("500", "客户不存在");
                if (f.name == null || f.name.isEmpty()) return fail("500", "花型名称不能为空");
                f.id = newId("pattern");
                f.customerName = c.linkName;
                data.patterns.add(f);
                return ok(f);
            }
            case "uploadImg.do": return upload(request);
            case "order/createOrder.do": return createOrder(json(request));
            case "order/getPageData.do": {
                List<Integer> status = ints(url.queryParameter("orderStatus"));
                List<Integer> printing = ints(url.queryParameter("printingStatus"));
                Integer complete = integer(url.queryParameter("orderCompleteStatus"));
                Integer id = integer(url.queryParameter("orderId"));
                Integer urgent = integer(url.queryParameter("urgent"));
                String name = url.queryParameter("name");
                List<Order> newest = new ArrayList<>(orders);
                newest.forEach(this::refresh);
                Collections.reverse(newest);
                return ok(page(newest, o -> (status == null || status.contains(o.orderStatus))
                        && (printing == null || printing.contains(o.printingStatus))
                        && (complete == null || complete.equals(o.orderCompleteStatus))
                        && (id == null || id.equals(o.id)) && (urgent == null || urgent.equals(o.urgent))
                        && (has(o.customerName, name) || has(o.flowerName, name)), url));
            }
            case "message/getPageData.do": {
                Integer read = integer(url.queryParameter("readStatus"));
                List<Message> newest = new ArrayList<>(messages);
                Collections.reverse(newest);
                return ok(page(newest, m -> read == null || read.equals(m.readStatus), url));
            }
            case "message/read":
            case "message/delete": {
                Integer id = integer(json(request), "orderId");   // the app sends the message id as orderId
                Message m = messages.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
                if (m == null) return fail("500", "消息不存在");
                if (p.equals("message/read")) m.readStatus = 1; else messages.remove(m);
                return ok(null);
            }
            case "order/print/log/getPageData.do":
                return ok(page(printsOf(integer(url.queryParameter("orderId"))), x -> true, url));
            case "order/printing/log/getPageData.do":
                return ok(page(stampsOf(integer(url.queryParameter("orderId"))), x -> true, url));
            case "order/print/log/delete": {
                Integer id = integer(json(request), "orderPrintLogId");
                return prints.removeIf(x -> x.id.equals(id)) ? ok(null) : fail("500", "打印记录不存在");
            }
            case "order/printing/log/delete.do": {
                Integer id = integer(json(request), "orderPrintFlower");
                return stamps.removeIf(x -> x.id.equals(id)) ? ok(null) : fail("500", "印花记录不存在");
            }
            default: break;
        }
        if (!p.startsWith("order/")) return fail("404", "无此接口：" + p);
        // the calls below all act on one order
        JsonObject body = json(request);
        // OrderEntity and DeleteOrderForm carry "id", the other forms "orderId"
        Order o = order(integer(body, p.matches("order/(updateOrder|deleteOrder|place/next|drawing/next)\\.do") ? "id" : "orderId"));
        if (o == null) return fail("500", "订单不存在");
        refresh(o);
        boolean open = o.orderCompleteStatus == 0;
        switch (p) {
            case "order/updateOrder.do":
                orders.set(orders.indexOf(o), overlay(o, body));
                return ok(null);
            case "order/deleteOrder.do":
                Integer oid = o.id;
                orders.remove(o);
                prints.removeIf(x -> x.oid.equals(oid));
                stamps.removeIf(x -> x.oid.equals(oid));
                messages.removeIf(x -> x.orderId.equals(oid));
                return ok(null);
            case "order/place/next.do":
                if (!open || o.orderStatus != 1) return stageFail(o);
                orders.set(orders.indexOf(o), o = overlay(o, body));
                return move(o, 2, STAGE_NAMES[2]);
            case "order/drawing/next.do":
                if (!open || o.orderStatus != 2) return stageFail(o);
                orders.set(orders.indexOf(o), o = overlay(o, body));
                return move(o, 3, STAGE_NAMES[3]);
            case "order/print/log/add.do": {
                if (!open || o.orderStatus != 3 && o.orderStatus != 4) return stageFail(o);
                Double n = dbl(body, "printNumber");
                if (n == null || n <= 0) return fail("500", "打印米数须大于0");
                PrintLog l = new PrintLog();
                l.id = newId("print");
                l.oid = o.id;
                l.nowLength = n;
                l.remark = str(body, "remark");
                l.printTime = now("yyyy-MM-dd HH:mm:ss");
                prints.add(l);
                // the first record starts printing, and with it the stamp stage (待印花)
                return o.orderStatus == 3 ? move(o, 4, STAGE_NAMES[6]) : ok(null);
            }
            case "order/print/log/next.do":
                if (!open || o.orderStatus != 3 && o.orderStatus != 4) return stageFail(o);
                return move(o, 5, STAGE_NAMES[5]);
            case "order/prev.do":
                if (!open || o.orderStatus != 5) return stageFail(o);
                o.orderStatus = 4;
                return ok(null);
            case "order/printing/log/add.do": {
                if (!open || o.printingStatus == 0) return stageFail(o);
                StampLog l = new StampLog();
                l.id = newId("stamp");
                l.oid = o.id;
                l.completeNumber = dbl(body, "completeNumber");
                l.sumNumber = dbl(body, "sumNumber");
                l.remark = str(body, "remark");
                if (l.completeNumber == null || l.sumNumber == null) return fail("500", "印花长度和成品数不能为空");
                stamps.add(l);
                return ok(null);
            }
            case "order/completed.do":
                if (!open || o.orderStatus != 5) return stageFail(o);
                o.orderCompleteStatus = 1;
                o.endTime = now("yyyy-MM-dd HH:mm:ss");
                makeMessage(o, STAGE_NAMES[8]);
                return ok(null);
            case "order/completed/prev.do":
                if (open) return stageFail(o);
                o.orderCompleteStatus = 0;
                o.endTime = null;
                return ok(null);
            default:
                return fail("404", "无此接口：" + p);
        }
    }

    private MockResponse createOrder(JsonObject form) {
        Order o = overlay(new Order(), form);
        if ((o.customerName == null || o.customerName.isEmpty()) && customer(o.customerId) == null) return fail("500", "客户不能为空");
        if (o.customerName == null) o.customerName = customer(o.customerId).linkName;
        o.id = newId("order");
        if (o.number == null) o.number = 0d;
        if (o.urgent == null) o.urgent = 1;
        o.orderCompleteStatus = 0;
        o.createTime = now("yyyy-MM-dd HH:mm:ss");
        orders.add(o);
        // status true = 收单并制图: the order goes straight to 待制图
        boolean draw = form.has("status") && form.get("status").getAsBoolean();
        return move(o, draw ? 2 : 1, STAGE_NAMES[draw ? 2 : 1]);
    }

    private MockResponse upload(RecordedRequest request) throws IOException {
        String boundary = MediaType.parse(request.getHeader("Content-Type")).parameter("boundary");
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String cd = part.headers().get("Content-Disposition");
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(cd == null ? "" : cd);
                if (!name.find() || !name.group(1).equals("file")) continue;
                Matcher fn = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(cd);
                String ext = fn.find() && fn.group(1) != null ? fn.group(1).toLowerCase() : "";
                String path = "/upload/" + now("yyyyMMdd") + "/" + newId("file") + ext;
                files.put(path, part.body().readByteArray());
                JsonObject out = new JsonObject();
                out.addProperty("path", path);
                return ok(out);
            }
        }
        return fail("500", "未收到文件");
    }

    // ---- order state

    /** Sums and the stamp stage come from the records. */
    private Order refresh(Order o) {
        o.surplus = o.number - printsOf(o.id).stream().mapToDouble(l -> l.nowLength).sum();
        List<StampLog> st = stampsOf(o.id);
        o.flowerCompleteNumber = st.stream().mapToDouble(l -> l.completeNumber).sum();
        o.flowerSumNumber = st.stream().mapToDouble(l -> l.sumNumber).sum();
        // 0 = stamping not begun, 1 = 待印花 (printing under way or done), 2 = 印花中 (records exist)
        o.printingStatus = o.orderStatus < 4 ? 0 : st.isEmpty() ? 1 : 2;
        return o;
    }

    private MockResponse move(Order o, int stage, String title) {
        o.orderStatus = stage;
        makeMessage(refresh(o), title);
        return ok(null);
    }

    /** The order with the editable fields of the body laid over it (the app's forms send nulls as absent). */
    private Order overlay(Order o, JsonObject body) {
        JsonObject cur = gson.toJsonTree(o).getAsJsonObject();
        for (String k : EDITABLE) if (body.has(k) && !body.get(k).isJsonNull()) cur.add(k, body.get(k));
        // the create form and the edits send "remark"; the detail screen shows "remarks"
        if (body.has("remark") && !body.has("remarks") && !body.get("remark").isJsonNull()) cur.add("remarks", body.get("remark"));
        Order n = gson.fromJson(cur, Order.class);
        Flower f = data.patterns.stream().filter(x -> x.id.equals(n.flowerId)).findFirst().orElse(null);
        if (f != null) n.imgUrl = f.imgUrl;
        return n;
    }

    private MockResponse stageFail(Order o) {
        String stage = o.orderCompleteStatus == 1 ? STAGE_NAMES[8] : STAGE_NAMES[o.orderStatus];
        return fail("500", "订单当前为「" + stage + "」，不可执行此操作");
    }

    private void makeMessage(Order o, String title) {
        Message m = new Message();
        m.id = newId("message");
        m.orderId = o.id;
        m.title = title;
        m.readStatus = 2;
        JsonObject content = new JsonObject();
        content.addProperty("flowerName", o.flowerName);
        content.addProperty("customerName", o.customerName);
        content.addProperty("number", o.number);
        m.content = gson.toJson(content);
        long time = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        m.createTime = f.format(new Date(time));
        messages.add(m);
        for (Map.Entry<WebSocket, String> s : sockets.entrySet()) {
            JsonObject push = new JsonObject();
            push.addProperty("type", 5);
            push.addProperty("messageTime", time);
            push.addProperty("messageId", m.id);
            push.addProperty("serialNumber", s.getValue());
            push.addProperty("orderId", o.id);
            s.getKey().send(gson.toJson(push));
        }
    }

    private int newId(String kind) { return lastIds.merge(kind, 1, Integer::sum); }

    private Order order(Integer id) { return orders.stream().filter(o -> o.id.equals(id)).findFirst().orElse(null); }
    private Customer customer(Integer id) { return data.customers.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null); }

    /** Print records oldest first, each with the order's length and what was left after it. */
    private List<PrintLog> printsOf(Integer orderId) {
        List<PrintLog> out = prints.stream().filter(l -> l.oid.equals(orderId)).collect(Collectors.toList());
        Order o = order(orderId);
        double done = 0;
        for (PrintLog l : out) {
            done += l.nowLength;
            l.totalLength = o == null ? null : o.number;
            l.surplusLegth = o == null ? null : o.number - done;
            l.complete = o != null && l.surplusLegth <= 0;
        }
        return out;
    }

    private List<StampLog> stampsOf(Integer orderId) {
        return stamps.stream().filter(l -> l.oid.equals(orderId)).collect(Collectors.toList());
    }

    // ---- WebSocket at /ws/asset (service/MWebSocketWithOkHttpService)

    private final WebSocketListener wsListener = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (AppServer.this) {
                JsonObject m = gson.fromJson(text, JsonObject.class);
                int type = m.get("type").getAsInt();
                JsonObject reply = new JsonObject();
                if (type == 1) {
                    reply.addProperty("type", 2);
                    if (tokens.containsKey(str(m, "token"))) {
                        sockets.put(ws, str(m, "serialNumber"));
                        reply.addProperty("message", "登录成功");
                        ws.send(gson.toJson(reply));
                    } else {
                        // the client logs in again at once on any other text, so the socket is closed
                        reply.addProperty("message", "登录失败：token无效");
                        ws.send(gson.toJson(reply));
                        ws.close(1008, "invalid token");
                    }
                } else if (type == 6) {
                    acks.add(integer(m, "messageId"));
                } else if (type == 3) {
                    // the heartbeat: counted, nothing to answer
                    heartbeats.merge(str(m, "serialNumber"), 1, Integer::sum);
                }
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) { synchronized (AppServer.this) { sockets.remove(ws); } }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) { synchronized (AppServer.this) { sockets.remove(ws); } }
    };

    // ---- helpers

    private <T> JsonObject page(List<T> all, Predicate<T> keep, HttpUrl url) {
        List<T> kept = all.stream().filter(keep).collect(Collectors.toList());
        Integer num = integer(url.queryParameter("pageNum")), size = integer(url.queryParameter("pageSize"));
        int n = num == null || num < 1 ? 1 : num, s = size == null || size < 1 ? 10 : size;
        JsonObject out = new JsonObject();
        out.add("content", gson.toJsonTree(kept.subList(Math.min(kept.size(), (n - 1) * s), Math.min(kept.size(), n * s))));
        return out;
    }

    private MockResponse ok(Object data) { return envelope("200", "成功", data); }

    private MockResponse fail(String code, String msg) { return envelope(code, msg, null); }

    private MockResponse envelope(String code, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) out.add("data", gson.toJsonTree(data));
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(gson.toJson(out));
    }

    private MockResponse bytes(byte[] b, String name) {
        if (b == null) return new MockResponse().setResponseCode(404);
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    private JsonObject json(RecordedRequest r) {
        JsonObject o = gson.fromJson(r.getBody().readUtf8(), JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
    private static Integer integer(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null; }
    private static Double dbl(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : null; }
    private static Integer integer(String s) { return s == null || s.isEmpty() ? null : Integer.valueOf(s.trim()); }

    private static List<Integer> ints(String s) {
        return s == null || s.isEmpty() ? null : Arrays.stream(s.split(",")).map(x -> Integer.valueOf(x.trim())).collect(Collectors.toList());
    }

    private static boolean has(String text, String part) { return part == null || part.isEmpty() || text != null && text.contains(part); }

    private static String now(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date());
    }

    private static byte[] solidPng(Color c) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }
}
