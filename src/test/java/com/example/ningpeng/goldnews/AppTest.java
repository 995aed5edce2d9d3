package com.example.ningpeng.goldnews;

import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.util.Acche;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Device;
import standin.StandInServer;

import static org.junit.Assert.assertFalse;

/**
 * Base of the job tests: a fresh stand-in server and device for each test, the app started as a
 * new process would find it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected Device device;

    @Before
    public void startServerAndDevice() throws Exception {
        server = StandInServer.start(0);
        device = new Device(server);
        // what a new process starts with
        Constant.VERSION_INTO = false;
        Constant.redIsVisible = false;
        BaseActivity.isActive = false;
    }

    @After
    public void stopServerAndDevice() {
        device.close();
        server.stop();
    }

    protected Acche store() {
        return Acche.get(BaseApplication.getAppContext());
    }

    /** Fails if any file of the app's store (Acche) holds this text. */
    protected void assertStoredNowhere(String text) throws IOException {
        for (File file : new File(BaseApplication.getAppContext().getFilesDir(), "Acche").listFiles()) {
            assertFalse(file.getName(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text));
        }
    }

    /** Asks the stand-in server directly (set-up of what earlier sessions of a user did). */
    protected JsonObject api(String method, String pathAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://app.lender.example" + pathAndQuery)
                .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.get("code").getAsInt() != 0) {
                throw new AssertionError(pathAndQuery + ": " + answer);
            }
            return answer;
        }
    }

    protected static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** Registers a user on the server; returns its token. */
    protected String newUser(String mobile, String pwd) throws IOException {
        api("POST", "/a/code/send?type=register&mobile=" + mobile);
        return api("POST", "/a/register?mobile=" + mobile + "&pwd=" + enc(pwd) + "&verify=" + server.lastCode(mobile))
                .get("token").getAsString();
    }

    /** The app as a user left it who had logged in before (what LoginActivity stores). */
    protected void signedIn(String token) {
        store().put("GUIDE", "GUIDE");
        store().put("TOKEN", token);
    }

    /** Real-name check passed and one card of bank 2 (single limit 100000) bound. */
    protected void readyToPay(String token, String mobile) throws IOException {
        api("PUT", "/a/u/user/identify?token=" + token + "&name=" + enc("张三") + "&idNo=110101199001011234"
                + "&idFront=" + enc("http://app.lender.example/files/f.png") + "&idBack=" + enc("http://app.lender.example/files/b.png"));
        api("POST", "/a/u/card?token=" + token + "&bankId=2&cityNo=1000&cardNo=6222020000001234&mobile=" + mobile
                + "&name=" + enc("张三") + "&idNo=110101199001011234&idFront=a&idBack=b");
    }
}
