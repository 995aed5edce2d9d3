// Stand-in for the app's own server (BaseApi.DOMAIN): its data and rules, kept in memory.
package standin;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the stand-in server: the seed catalogue (products, banks, articles, version) and what users do
 * (accounts, codes, tokens, cards, orders, investments, flow, messages, feedback, uploads). All methods lock the
 * instance; a refused request throws {@link Refused} with the message the app shows.
 */
final class State {

    static final String DOMAIN = "http://app.lender.example";
    static final int REFUSED = 1;
    static final int LOGIN_EXPIRED = 2;
    private static final long CODE_TTL = 5 * 60_000L;
    private static final long DAY = 86_400_000L;
    private static final DateTimeFormatter NUMBER_STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** A refused request: an envelope code and a readable message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static final class Product {
        int id, minAmount, monthLimit, timeLimitType, payBackType, interestBeginAt;
        double yearRate;
        String name, tag, comment;
        boolean isBuyLimit, recommended;
    }

    static final class Bank {
        int id;
        String bankName;
        long singleQuota, dailyQuota;
    }

    static final class User {
        int id, identifyStatus, firstCardId;
        String mobile, pwd, adviserNo = "", name = "", idNo = "", idFront = "", idBack = "";
        String email = "", address = "", handPwd = "", deviceToken = "";
        final List<Card> cards = new ArrayList<>();
        final List<Map<String, Object>> flows = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
    }

    static final class Card {
        int id;
        Bank bank;
        String cardNo, cityNo, mobile;
    }

    /** Order status: 0 waiting for payment, 1 paid, 2 cancelled, 3 payment failed. */
    static final class Order {
        int id, amount, status;
        long createAt;
        String ordersNo, contractNo, creditNo, signatureImg = "", errorMsg = "";
        User user;
        Product product;
        Card card;
        Invest invest;
    }

    static final class Invest {
        int id;
        long beginAt, endAt, createAt;
        Order order;
    }

    static final class Message {
        int id;
        String title, content;
        long createAt;
        boolean read;
    }

    /** An uploaded or generated file served back by the server. */
    static final class StoredFile {
        final String type;
        final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    /** How far the server's clock is ahead of this machine's (see {@link #passDays}). */
    private long clockAhead;
    final String mchnt = "0009900F0000001";
    final String fuyouKey = hex(16);
    private final List<Product> products = new ArrayList<>();
    private final List<Bank> banks = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> articles = new HashMap<>();
    private String latestVersion = "1.0.4";
    private int latestFlag = 1;
    private String latestNotes = "[{\"content\":\"1. 投资、银行卡与实名认证\"},{\"content\":\"2. 手势密码\"}]";
    private final List<String> versions = new ArrayList<>(List.of(latestVersion));
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, Order> orders = new HashMap<>();
    private final Map<String, Order> byOrdersNo = new HashMap<>();
    private final Map<Integer, Invest> invests = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int userSeq, cardSeq, orderSeq, investSeq, messageSeq, fileSeq;

    State() {
        Object[][] table = {
            // name, yearRate, minAmount, monthLimit, timeLimitType, tag, payBackType, interestBeginAt, buyLimit, recommended
            {"新手专享30天", 0.10, 10000, 30, 1, "新", 1, 1, true, true},
            {"稳健3个月", 0.075, 10000, 3, 0, "热", 0, 1, false, true},
            {"稳健6个月", 0.08, 20000, 6, 0, "新热", 0, 1, false, true},
            {"稳健12个月", 0.09, 50000, 12, 0, "热", 0, 1, false, false},
            {"月享60天", 0.07, 10000, 60, 1, "", 1, 1, false, false},
            {"月享90天", 0.072, 10000, 90, 1, "", 1, 2, false, false},
            {"季享9个月", 0.085, 30000, 9, 0, "新", 0, 1, false, false},
            {"年享18个月", 0.095, 100000, 18, 0, "", 0, 1, false, false},
            {"短期15天", 0.06, 10000, 15, 1, "", 1, 1, false, false},
            {"稳健24个月", 0.10, 100000, 24, 0, "热", 0, 2, false, false},
            {"灵活7天", 0.055, 10000, 7, 1, "", 1, 1, false, false},
            {"尊享36个月", 0.11, 200000, 36, 0, "", 0, 1, false, false},
        };
        for (Object[] row : table) {
            Product p = new Product();
            p.id = products.size() + 1;
            p.name = (String) row[0];
            p.yearRate = (Double) row[1];
            p.minAmount = (Integer) row[2];
            p.monthLimit = (Integer) row[3];
            p.timeLimitType = (Integer) row[4];
            p.tag = (String) row[5];
            p.payBackType = (Integer) row[6];
            p.interestBeginAt = (Integer) row[7];
            p.isBuyLimit = (Boolean) row[8];
            p.recommended = (Boolean) row[9];
            p.comment = p.name + "：起投" + p.minAmount + "元，" + (p.payBackType == 0 ? "按月付息，到期还本" : "到期一次性还本付息")
                    + "，成交后第" + p.interestBeginAt + "天起息。";
            products.add(p);
        }
        String[] bankNames = {"工商银行", "建设银行", "农业银行", "招商银行", "中国银行"};
        long[] single = {50000, 100000, 200000, 500000, 1000000};
        for (int i = 0; i < bankNames.length; i++) {
            Bank b = new Bank();
            b.id = i + 1;
            b.bankName = bankNames[i];
            b.singleQuota = single[i];
            b.dailyQuota = single[i] * 2;
            banks.add(b);
        }
        String[] banners = {"平台介绍", "新手福利", "安全保障"};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < banners.length; i++) {
            list.add(article(banners[i], "banner" + (i + 1), "article" + (i + 1)));
        }
        articles.put(1, list);
        articles.put(2, List.of(article("帮助中心", "help", "help")));
        articles.put(3, List.of(article("关于我们", "about", "about")));
    }

    private static Map<String, Object> article(String title, String img, String page) {
        return map("title", title, "img", DOMAIN + "/img/" + img + ".png", "url", DOMAIN + "/img/" + page + ".png",
                "content", title, "summary", title);
    }

    /** Builds an ordered JSON object from key/value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Refused refused(String message) {
        return new Refused(REFUSED, message);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static int number(String s, String message) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw refused(message);
        }
    }

    private static void checkMobile(String mobile) {
        if (empty(mobile)) {
            throw refused("请输入手机号");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw refused("手机号格式错误");
        }
    }

    private static boolean validPwd(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    /** Page {@code page} (from 1) of {@code size} items (default 10); past the end an empty list. */
    private static <T> List<T> page(List<T> all, String page, String size) {
        int p = empty(page) ? 1 : number(page, "页码错误");
        int s = empty(size) ? 10 : number(size, "每页条数错误");
        if (p < 1 || s < 1) {
            throw refused("页码错误");
        }
        long from = (long) (p - 1) * s;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + s)));
    }

    private static <T> List<T> newestFirst(List<T> oldestFirst) {
        List<T> out = new ArrayList<>(oldestFirst);
        Collections.reverse(out);
        return out;
    }

    /** The server's clock, epoch ms. */
    private long now() {
        return System.currentTimeMillis() + clockAhead;
    }

    /** Moves the server's clock forward by the given days (interest terms, flow months). */
    synchronized void passDays(int days) {
        clockAhead += days * DAY;
    }

    // ---- codes, accounts and tokens ----

    synchronized void sendCode(String mobile, String type, boolean voice) {
        checkMobile(mobile);
        if ("register".equals(type)) {
            if (byMobile.containsKey(mobile)) {
                throw refused("该手机号已注册");
            }
        } else if ("password".equals(type)) {
            if (!byMobile.containsKey(mobile)) {
                throw refused("该手机号未注册");
            }
        } else {
            throw refused("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile + "|" + type, new String[] {code, String.valueOf(now() + CODE_TTL)});
        lastCodes.put(mobile, code);
        System.out.println("[" + (voice ? "voice" : "sms") + "] " + mobile + " " + type + " code " + code);
    }

    synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    private void useCode(String mobile, String type, String verify) {
        if (empty(verify)) {
            throw refused("请输入验证码");
        }
        String[] code = codes.get(mobile + "|" + type);
        if (code == null) {
            throw refused("请先获取验证码");
        }
        if (Long.parseLong(code[1]) < now()) {
            codes.remove(mobile + "|" + type);
            throw refused("验证码已过期，请重新获取");
        }
        if (!code[0].equals(verify.trim())) {
            throw refused("验证码错误");
        }
        codes.remove(mobile + "|" + type);
    }

    private Map<String, Object> newToken(User u) {
        String token = hex(16);
        byToken.put(token, u);
        return map("token", token, "uid", u.id);
    }

    private void dropTokens(User u) {
        byToken.values().removeIf(x -> x == u);
    }

    synchronized Map<String, Object> register(String mobile, String pwd, String verify, String adviserNo) {
        checkMobile(mobile);
        if (!validPwd(pwd)) {
            throw refused("密码格式错误");
        }
        if (byMobile.containsKey(mobile)) {
            throw refused("该手机号已注册");
        }
        useCode(mobile, "register", verify);
        User u = new User();
        u.id = ++userSeq;
        u.mobile = mobile;
        u.pwd = pwd;
        u.adviserNo = empty(adviserNo) ? "" : adviserNo.trim();
        byMobile.put(mobile, u);
        return newToken(u);
    }

    synchronized Map<String, Object> login(String mobile, String pwd) {
        checkMobile(mobile);
        if (empty(pwd)) {
            throw refused("请输入密码");
        }
        User u = byMobile.get(mobile);
        if (u == null) {
            throw refused("该手机号未注册");
        }
        if (!u.pwd.equals(pwd)) {
            throw refused("密码错误");
        }
        return newToken(u);
    }

    /** The user holding this token, or a refusal telling the app to log in again. */
    synchronized User user(String token) {
        User u = token == null ? null : byToken.get(token);
        if (u == null) {
            throw new Refused(LOGIN_EXPIRED, "登录已失效，请重新登录");
        }
        return u;
    }

    synchronized void forgetPwd(String mobile, String verify, String pwd) {
        checkMobile(mobile);
        User u = byMobile.get(mobile);
        if (u == null) {
            throw refused("该手机号未注册");
        }
        if (!validPwd(pwd)) {
            throw refused("密码格式错误");
        }
        useCode(mobile, "password", verify);
        u.pwd = pwd;
        dropTokens(u);
    }

    synchronized void changePwd(User u, String oldPwd, String newPwd) {
        if (empty(oldPwd)) {
            throw refused("请输入原密码");
        }
        if (!u.pwd.equals(oldPwd)) {
            throw refused("原密码错误");
        }
        if (!validPwd(newPwd)) {
            throw refused("新密码格式错误");
        }
        if (newPwd.equals(oldPwd)) {
            throw refused("新旧密码不能相同");
        }
        u.pwd = newPwd;
        dropTokens(u);
    }

    // ---- person info ----

    synchronized Map<String, Object> personInfo(User u) {
        long principal = 0;
        double interest = 0;
        for (Invest i : invests.values()) {
            if (i.order.user == u) {
                principal += i.order.amount;
                interest += interest(i, true);
            }
        }
        long unread = u.messages.stream().filter(m -> !m.read).count();
        Map<String, Object> base = map("identifyStatus", u.identifyStatus, "name", u.name, "idNo", u.idNo,
                "mobile", u.mobile, "email", u.email, "address", u.address, "totalPrincipal", String.valueOf(principal),
                "totalInterest", String.format("%.2f", interest), "unread", String.valueOf(unread),
                "adviserNo", u.adviserNo, "idFront", u.idFront, "idBack", u.idBack, "handPwd", u.handPwd);
        List<Object> cards = new ArrayList<>();
        for (Card c : u.cards) {
            boolean first = c.id == u.firstCardId;
            cards.add(map("id", c.id, "bankId", c.bank.id, "cardNo", c.cardNo, "first", first, "isFirst", first));
        }
        return map("baseInfo", base, "bankList", banks(), "cardList", cards);
    }

    synchronized void updateProfile(User u, String email, String address) {
        if (email == null && address == null) {
            throw refused("请填写邮箱或地址");
        }
        if (email != null && !email.isEmpty() && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw refused("邮箱格式错误");
        }
        if (address != null && address.length() > 50) {
            throw refused("地址不能超过50个字");
        }
        if (email != null) {
            u.email = email;
        }
        if (address != null) {
            u.address = address;
        }
    }

    synchronized void deviceToken(User u, String deviceToken) {
        u.deviceToken = deviceToken;
    }

    synchronized String deviceTokenOf(String mobile) {
        User u = byMobile.get(mobile);
        return u == null ? null : u.deviceToken;
    }

    synchronized void identify(User u, String name, String idNo, String idFront, String idBack) {
        if (u.identifyStatus == 2) {
            throw refused("已完成实名认证");
        }
        if (empty(name)) {
            throw refused("请填写姓名");
        }
        if (idNo == null || !idNo.trim().matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw refused("身份证号格式错误");
        }
        if (empty(idFront) || empty(idBack)) {
            throw refused("请上传身份证照片");
        }
        u.name = name.trim();
        u.idNo = idNo.trim().toUpperCase();
        u.idFront = idFront;
        u.idBack = idBack;
        u.identifyStatus = 2;
    }

    synchronized void handPwd(User u, String handPwd) {
        if (handPwd == null || !handPwd.matches("[1-9]{4,9}") || handPwd.chars().distinct().count() != handPwd.length()) {
            throw refused("手势密码至少连接4个点");
        }
        u.handPwd = handPwd;
    }

    synchronized void feedback(User u, String opinion) {
        if (empty(opinion)) {
            throw refused("意见不能为空");
        }
        u.feedback.add(opinion.trim());
    }

    // ---- messages and flow ----

    private void message(User u, String title, String content) {
        Message m = new Message();
        m.id = ++messageSeq;
        m.title = title;
        m.content = content;
        m.createAt = now();
        u.messages.add(m);
    }

    synchronized int messageStatus(User u) {
        return u.messages.stream().anyMatch(m -> !m.read) ? 1 : 2;
    }

    /** A page of the user's messages, newest first; the listed ones become read. */
    synchronized List<Object> messages(User u, String page) {
        List<Object> out = new ArrayList<>();
        for (Message m : page(newestFirst(u.messages), page, null)) {
            out.add(map("id", m.id, "title", m.title, "content", m.content, "createAt", m.createAt,
                    "status", m.read ? 1 : 0));
            m.read = true;
        }
        return out;
    }

    synchronized List<Map<String, Object>> flows(User u, String page) {
        return page(newestFirst(u.flows), page, null);
    }

    private void flow(Order o, int status) {
        o.user.flows.add(map("createAt", now(), "productName", o.product.name, "scene", 0,
                "amount", o.amount, "status", status, "typeNo", o.card.cardNo, "typeInfo", payInfo(o.card),
                "transactNo", o.ordersNo));
    }

    // ---- catalogue ----

    synchronized List<Object> banks() {
        List<Object> out = new ArrayList<>();
        for (Bank b : banks) {
            out.add(map("id", b.id, "bankName", b.bankName, "logo", DOMAIN + "/img/bank" + b.id + ".png",
                    "singleQuota", String.valueOf(b.singleQuota), "dailyQuota", String.valueOf(b.dailyQuota)));
        }
        return out;
    }

    synchronized List<Map<String, Object>> articles(String type) {
        List<Map<String, Object>> list = articles.get(empty(type) ? -1 : number(type, "文章类型错误"));
        if (list == null) {
            throw refused("文章类型错误");
        }
        return list;
    }

    synchronized List<Object> products(String type, String page, String size) {
        int t = empty(type) ? 0 : number(type, "产品类型错误");
        if (t != 0 && t != 1) {
            throw refused("产品类型错误");
        }
        List<Product> chosen = new ArrayList<>();
        for (Product p : products) {
            if (t == 0 || p.recommended) {
                chosen.add(p);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Product p : page(chosen, page, size)) {
            out.add(product(p));
        }
        return out;
    }

    synchronized Map<String, Object> product(String id) {
        return product(product(number(id, "产品不存在")));
    }

    private Product product(int id) {
        if (id < 1 || id > products.size()) {
            throw refused("产品不存在");
        }
        return products.get(id - 1);
    }

    private Map<String, Object> product(Product p) {
        long[] term = term(p, now());
        return map("id", p.id, "name", p.name, "yearRate", p.yearRate, "minAmount", p.minAmount,
                "monthLimit", p.monthLimit, "timeLimitType", p.timeLimitType, "tag", p.tag, "payBackType", p.payBackType,
                "interestBeginAt", p.interestBeginAt, "interestEndAt", term[1], "comment", p.comment,
                "imgUrl", DOMAIN + "/img/product" + p.id + ".png", "isBuyLimit", p.isBuyLimit);
    }

    /** Interest start and end (epoch ms) of an investment in this product made at the given time. */
    private static long[] term(Product p, long at) {
        ZonedDateTime begin = Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()).plusDays(p.interestBeginAt);
        ZonedDateTime end = p.timeLimitType == 0 ? begin.plusMonths(p.monthLimit) : begin.plusDays(p.monthLimit);
        return new long[] {begin.toInstant().toEpochMilli(), end.toInstant().toEpochMilli()};
    }

    synchronized Map<String, Object> version(String version) {
        int flag = compare(version, latestVersion) >= 0 ? 0 : latestFlag;
        return map("isForceUpdate", flag, "article",
                map("content", latestNotes, "url", DOMAIN + "/apk/app-" + latestVersion + ".apk"));
    }

    synchronized void publishVersion(String version, int isForceUpdate, String notes) {
        latestVersion = version;
        latestFlag = isForceUpdate;
        latestNotes = notes;
        versions.add(version);
    }

    synchronized boolean published(String version) {
        return versions.contains(version);
    }

    private static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    synchronized Map<String, Object> fuyou() {
        return map("mchnt", mchnt, "key", fuyouKey, "type", "1");
    }

    // ---- cards ----

    synchronized void addCard(User u, Map<String, String> p) {
        if (u.identifyStatus < 1) {
            throw refused("请先实名认证");
        }
        if (u.cards.size() >= 2) {
            throw refused("最多添加两张银行卡");
        }
        Bank bank = null;
        for (Bank b : banks) {
            if (String.valueOf(b.id).equals(p.get("bankId"))) {
                bank = b;
            }
        }
        if (bank == null) {
            throw refused("请选择开户行");
        }
        String cardNo = p.get("cardNo") == null ? "" : p.get("cardNo").replace(" ", "");
        if (!cardNo.matches("\\d{16,19}")) {
            throw refused("银行卡号格式错误");
        }
        if (empty(p.get("cityNo"))) {
            throw refused("请选择城市");
        }
        if (p.get("mobile") == null || !p.get("mobile").matches("1\\d{10}")) {
            throw refused("手机号格式错误");
        }
        if (!u.name.equals(String.valueOf(p.get("name")).trim()) || !u.idNo.equalsIgnoreCase(String.valueOf(p.get("idNo")))) {
            throw refused("持卡人信息与实名信息不一致");
        }
        for (Card c : u.cards) {
            if (c.cardNo.equals(cardNo)) {
                throw refused("该银行卡已绑定");
            }
        }
        Card c = new Card();
        c.id = ++cardSeq;
        c.bank = bank;
        c.cardNo = cardNo;
        c.cityNo = p.get("cityNo");
        c.mobile = p.get("mobile");
        u.cards.add(c);
        if (u.cards.size() == 1) {
            u.firstCardId = c.id;
        }
    }

    private Card card(User u, String id) {
        for (Card c : u.cards) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw refused("银行卡不存在");
    }

    synchronized void setFirst(User u, String cardId) {
        u.firstCardId = card(u, cardId).id;
    }

    private static String payInfo(Card c) {
        return c.bank.bankName + "储蓄卡";
    }

    // ---- uploads ----

    /** Keeps an uploaded file and returns the URL it is served at. */
    synchronized String upload(String extension, String type, byte[] bytes) {
        String name = "f" + (++fileSeq) + "." + extension;
        files.put(name, new StoredFile(type, bytes));
        return DOMAIN + "/files/" + name;
    }

    synchronized StoredFile file(String name) {
        return files.get(name);
    }

    // ---- orders and investments ----

    synchronized Map<String, Object> placeOrder(User u, Map<String, String> p) {
        if (u.identifyStatus != 2) {
            throw refused("实名认证未审核");
        }
        if (empty(p.get("productId"))) {
            throw refused("请选择产品");
        }
        Product product = product(number(p.get("productId"), "产品不存在"));
        if (empty(p.get("cardId"))) {
            throw refused("请选择银行卡");
        }
        Card card = card(u, p.get("cardId").trim());
        if (!empty(p.get("cardNo")) && !card.cardNo.equals(p.get("cardNo").trim())) {
            throw refused("银行卡信息不一致");
        }
        if (empty(p.get("amount"))) {
            throw refused("请输入投资金额");
        }
        int amount = number(p.get("amount"), "请输入10000的整数倍");
        if (amount < 1 || amount % 10000 != 0) {
            throw refused("请输入10000的整数倍");
        }
        if (amount < product.minAmount) {
            throw refused("投资金额不小于起投金额");
        }
        if (amount > card.bank.singleQuota) {
            throw refused("投资金额超过银行卡单笔限额");
        }
        Order o = new Order();
        o.id = ++orderSeq;
        o.createAt = now();
        String stamp = NUMBER_STAMP.format(Instant.ofEpochMilli(o.createAt).atZone(ZoneId.systemDefault()));
        String seq = String.format("%06d", o.id);
        o.ordersNo = stamp + seq;
        o.contractNo = "HT" + stamp + seq;
        o.creditNo = "ZQ" + stamp + seq;
        o.user = u;
        o.product = product;
        o.card = card;
        o.amount = amount;
        orders.put(o.id, o);
        byOrdersNo.put(o.ordersNo, o);
        return order(o);
    }

    private Map<String, Object> order(Order o) {
        return map("id", o.id, "ordersNo", o.ordersNo, "userId", o.user.id, "amount", o.amount, "payNo", o.card.cardNo,
                "userName", o.user.name, "userIdNo", o.user.idNo, "contractNo", o.contractNo, "creditNo", o.creditNo,
                "payInfo", payInfo(o.card), "signatureImg", o.signatureImg);
    }

    private Order order(User u, String id) {
        Order o = empty(id) ? null : orders.get(number(id, "订单不存在"));
        if (o == null || o.user != u) {
            throw refused("订单不存在");
        }
        return o;
    }

    private static void unpaid(Order o) {
        if (o.status == 1) {
            throw refused("订单已支付");
        }
        if (o.status == 2) {
            throw refused("订单已取消");
        }
    }

    synchronized Map<String, Object> sign(User u, String id, String signatureImg) {
        Order o = order(u, id);
        unpaid(o);
        if (empty(signatureImg)) {
            throw refused("请先签名");
        }
        o.signatureImg = signatureImg;
        return order(o);
    }

    synchronized void cancel(User u, String id) {
        Order o = order(u, id);
        unpaid(o);
        o.status = 2;
    }

    synchronized void fail(User u, String id, String errorMsg) {
        Order o = order(u, id);
        unpaid(o);
        if (o.status != 3) {
            o.status = 3;
            o.errorMsg = errorMsg == null ? "" : errorMsg;
            flow(o, 0);
        }
    }

    synchronized Map<String, Object> investId(User u, String ordersId) {
        Order o = order(u, ordersId);
        return map("ordersStatus", o.status == 1 ? 1 : 0, "investId", o.invest == null ? "" : String.valueOf(o.invest.id));
    }

    /** The payment notice for an order: the order becomes an investment, with a flow row and a message. */
    synchronized Map<String, Object> paid(String ordersNo) {
        Order o = byOrdersNo.get(ordersNo);
        if (o == null) {
            throw refused("订单不存在");
        }
        if (o.status == 2) {
            throw refused("订单已取消");
        }
        if (o.invest == null) {
            Invest i = new Invest();
            i.id = ++investSeq;
            i.order = o;
            i.createAt = now();
            long[] term = term(o.product, i.createAt);
            i.beginAt = term[0];
            i.endAt = term[1];
            invests.put(i.id, i);
            o.invest = i;
            o.status = 1;
            flow(o, 1);
            message(o.user, "投资成功", "您已成功投资" + o.product.name + " " + o.amount + "元，订单号" + o.ordersNo + "。");
        }
        return map("ordersId", o.id, "investId", o.invest.id);
    }

    /** 0 before interest starts, 1 while it runs, 2 once repaid. */
    private int status(Invest i) {
        long now = now();
        return now < i.beginAt ? 0 : now < i.endAt ? 1 : 2;
    }

    /** Interest earned so far (already) or still to come. */
    private double interest(Invest i, boolean already) {
        double perDay = i.order.amount * i.order.product.yearRate / 360;
        long days = Math.round((i.endAt - i.beginAt) / (double) DAY);
        long done = Math.max(0, Math.min(days, (now() - i.beginAt) / DAY));
        return Math.round(perDay * (already ? done : days - done) * 100) / 100.0;
    }

    synchronized List<Object> invests(User u, String status, String page, String size) {
        int s = empty(status) ? -1 : number(status, "状态错误");
        List<Invest> mine = new ArrayList<>();
        for (int id = 1; id <= investSeq; id++) {
            Invest i = invests.get(id);
            if (i.order.user == u && (s < 0 || status(i) == s)) {
                mine.add(i);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Invest i : page(newestFirst(mine), page, size)) {
            out.add(map("id", i.id, "productName", i.order.product.name, "status", status(i),
                    "yearRate", i.order.product.yearRate, "amount", i.order.amount, "interestBeginAt", i.beginAt,
                    "interestEndAt", i.endAt, "productTag", i.order.product.tag));
        }
        return out;
    }

    synchronized Map<String, Object> invest(User u, String id) {
        Invest i = invests.get(number(id, "投资记录不存在"));
        if (i == null || i.order.user != u) {
            throw refused("投资记录不存在");
        }
        Order o = i.order;
        Product p = o.product;
        return map("id", i.id, "productName", p.name, "yearRate", p.yearRate, "productTag", p.tag,
                "minAmount", p.minAmount, "isBuyLimit", p.isBuyLimit, "payBackType", String.valueOf(p.payBackType),
                "payNo", o.card.cardNo, "payInfo", payInfo(o.card), "userId", u.id, "ordersId", o.id,
                "amount", o.amount, "interestBeginAt", i.beginAt, "interestEndAt", i.endAt, "status", status(i),
                "notYetInterest", interest(i, false), "alreadyInterest", interest(i, true),
                "contractNo", o.contractNo, "creditNo", o.creditNo, "signatureImg", o.signatureImg,
                "createAt", i.createAt);
    }
}
