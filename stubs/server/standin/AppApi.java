// Stand-in for the app's own server (BaseApi.DOMAIN) and its payment-notify path (DOMAIN_CALLBACK): the HTTP routes.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps each endpoint the app calls (method and path, parameters from query or form body) onto {@link State} and
 * answers the JSON envelope {@code {"code":0,"message":"…","data":…}}; a refusal gives its non-zero code and message.
 * Also serves the notify path, uploaded files, generated images and the update package.
 */
final class AppApi {

    private interface Handler {
        Object handle(Http.Request r, Matcher m);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private static final Pattern IMAGE = Pattern.compile("(banner|article)[1-3]|help|about|bank[1-5]|product([1-9]|1[0-2])");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final State state;

    AppApi(State s) {
        state = s;
        on("POST", "/a/login", (r, m) -> account("登录成功", s.login(r.param("mobile"), r.param("pwd"))));
        on("POST", "/a/register", (r, m) -> account("注册成功",
                s.register(r.param("mobile"), r.param("pwd"), r.param("verify"), r.param("adviserNo"))));
        on("POST", "/a/code/(send|voice)", (r, m) -> {
            s.sendCode(r.param("mobile"), r.param("type"), m.group(1).equals("voice"));
            return done("发送成功");
        });
        on("PUT", "/a/password/forget", (r, m) -> {
            s.forgetPwd(r.param("mobile"), r.param("verify"), r.param("pwd"));
            return done("密码重置成功，请登录");
        });
        on("PUT", "/a/u/pwd", (r, m) -> {
            s.changePwd(user(r), r.param("oldPwd"), r.param("newPwd"));
            return done("密码修改成功，请重新登录");
        });
        on("GET", "/a/u/user", (r, m) -> ok(s.personInfo(user(r))));
        on("PUT", "/a/u/user", (r, m) -> {
            s.updateProfile(user(r), r.param("email"), r.param("address"));
            return done("修改成功");
        });
        on("PUT", "/a/u/user/identify", (r, m) -> {
            s.identify(user(r), r.param("name"), r.param("idNo"), r.param("idFront"), r.param("idBack"));
            return done("认证成功");
        });
        on("PUT", "/a/u/user/handPwd", (r, m) -> {
            s.handPwd(user(r), r.param("handPwd"));
            return done("设置成功");
        });
        on("PUT", "/a/u/user/([^/]+)/android", (r, m) -> {
            s.deviceToken(user(r), m.group(1));
            return done("成功");
        });
        on("GET", "/a/u/message/status", (r, m) -> ok(State.map("status", s.messageStatus(user(r)))));
        on("GET", "/a/u/message/search", (r, m) -> ok(State.map("list", s.messages(user(r), r.param("page")))));
        on("POST", "/a/u/feedback", (r, m) -> {
            s.feedback(user(r), r.param("opinion"));
            return done("反馈成功");
        });
        on("GET", "/a/u/transact/search", (r, m) -> ok(State.map("list", s.flows(user(r), r.param("page")))));
        on("GET", "/a/bank/search", (r, m) -> envelope(0, "成功", "object", State.map("list", s.banks())));
        on("POST", "/a/u/card", (r, m) -> {
            s.addCard(user(r), r.params);
            return done("添加成功");
        });
        on("PUT", "/a/u/c/first/(\\d{1,9})", (r, m) -> {
            s.setFirst(user(r), m.group(1));
            return done("成功");
        });
        on("POST", "/a/u/img/([^/]+)", (r, m) -> upload(r));
        on("GET", "/a/u/constant/fuyou", (r, m) -> {
            user(r);
            return ok(s.fuyou());
        });
        on("GET", "/a/version", (r, m) -> ok(s.version(r.param("version"))));
        on("GET", "/a/article/search", (r, m) -> ok(State.map("articleList", s.articles(r.param("type")))));
        on("GET", "/a/product/search",
                (r, m) -> ok(State.map("list", s.products(r.param("type"), r.param("page"), r.param("size")))));
        on("GET", "/a/product/(\\d{1,9})/detail", (r, m) -> ok(s.product(m.group(1))));
        on("POST", "/a/u/c/orders", (r, m) -> envelope(0, "下单成功", "data", s.placeOrder(user(r), r.params)));
        on("GET", "/a/u/c/orders/(\\d{1,9})/detail",
                (r, m) -> ok(s.sign(user(r), m.group(1), r.param("signatureImg"))));
        on("PUT", "/a/u/orders/(\\d{1,9})", (r, m) -> {
            s.cancel(user(r), m.group(1));
            return done("订单已取消");
        });
        on("PUT", "/a/u/orders/(\\d{1,9})/fail", (r, m) -> {
            s.fail(user(r), m.group(1), r.param("errorMsg"));
            return done("成功");
        });
        on("GET", "/a/u/investId", (r, m) -> ok(s.investId(user(r), r.param("ordersId"))));
        on("GET", "/a/u/invest/search", (r, m) -> ok(State.map("list",
                s.invests(user(r), r.param("status"), r.param("page"), r.param("size")))));
        on("GET", "/a/u/invest/(\\d{1,9})/detail", (r, m) -> ok(s.invest(user(r), m.group(1))));
        on(null, "/pay/fuyou/back/([^/]+)", (r, m) -> ok(s.paid(m.group(1))));
        on("GET", "/img/([\\w-]+)\\.png", (r, m) -> image(m.group(1)));
        on("GET", "/files/([\\w.-]+)", (r, m) -> {
            State.StoredFile f = s.file(m.group(1));
            return f == null ? notFound() : new Http.Reply(200, f.type, f.bytes);
        });
        // The update package is only a short UTF-8 text naming the version, not an installable
        // Android package, though it is sent with the package content type. Versions that
        // State.published rejects get the 404 envelope.
        on("GET", "/apk/app-([\\w.-]+)\\.apk", (r, m) -> s.published(m.group(1))
                ? new Http.Reply(200, "application/vnd.android.package-archive",
                        ("stand-in package " + m.group(1)).getBytes(StandardCharsets.UTF_8))
                : notFound());
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    Http.Reply handle(Http.Request r) {
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (m.matches() && (route.method == null || route.method.equals(r.method))) {
                Object out;
                try {
                    out = route.handler.handle(r, m);
                } catch (State.Refused e) {
                    out = envelope(e.code, e.getMessage(), "data", null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return Http.Reply.text(500, "application/json", gson.toJson(envelope(500, "服务器错误", "data", null)));
                }
                return out instanceof Http.Reply ? (Http.Reply) out
                        : Http.Reply.text(200, "application/json", gson.toJson(out));
            }
        }
        return notFound();
    }

    private State.User user(Http.Request r) {
        return state.user(r.param("token"));
    }

    private static Map<String, Object> envelope(int code, String message, String key, Object data) {
        Map<String, Object> m = State.map("code", code, "message", message);
        if (data != null) {
            m.put(key, data);
        }
        return m;
    }

    /** Login and register put token and uid at the top level. */
    private static Map<String, Object> account(String message, Map<String, Object> tokenAndUid) {
        Map<String, Object> m = done(message);
        m.putAll(tokenAndUid);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(0, "成功", "data", data);
    }

    private static Map<String, Object> done(String message) {
        return envelope(0, message, "data", null);
    }

    private Http.Reply notFound() {
        return Http.Reply.text(404, "application/json", gson.toJson(envelope(404, "接口不存在", "data", null)));
    }

    private Object upload(Http.Request r) {
        user(r);
        Http.Part part = Http.file(r);
        if (part == null) {
            throw State.refused("请选择图片");
        }
        String name = part.fileName.toLowerCase(Locale.ROOT);
        String ext = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.') + 1)
                : part.type.contains("jpeg") ? "jpg" : "png";
        String type = part.type.isEmpty() || part.type.contains("octet-stream")
                ? (ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : "image/" + ext) : part.type;
        return envelope(0, "上传成功", "data", State.map("url", state.upload(ext, type, part.bytes)));
    }

    private Http.Reply image(String name) {
        if (!IMAGE.matcher(name).matches()) {
            return notFound();
        }
        // Unlike real pictures, each allowed name gets a generated solid-colour PNG, made once and
        // then cached. Its colour is the low 24 bits of the name's hashCode. Names starting with
        // bank are 96x96, banners are 720x300 and all others are 720x1280.
        byte[] png = images.computeIfAbsent(name, n -> {
            int rgb = n.hashCode() & 0xffffff;
            if (n.startsWith("bank")) {
                return Png.solid(96, 96, rgb);
            }
            return n.startsWith("banner") ? Png.solid(720, 300, rgb) : Png.solid(720, 1280, rgb);
        });
        return new Http.Reply(200, "image/png", png);
    }
}
