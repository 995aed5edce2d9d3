/*
 * Drives identity certification through the app's screens on the simulated device, against the
 * test server. A new signed-in user opens the name row in account settings and enters a name and
 * an ID number. On the next screen the user picks a front and a back photo through the album
 * request and confirms. Helpers write PNG files, return them as the album's result and wait for
 * each upload. Other helpers then read the user's server record and the stored images to check
 * what was sent. The name step must come before the picks, and both picks before the confirm tap.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends AppTest {

    /**
     * Set by openCertification and read by baseInfo, so baseInfo only works in a test that has
     * called openCertification first.
     */
    private String token;

    /** A new user opens the 姓名 row of the account settings. */
    private void openCertification() throws IOException {
        // The returned token is used twice: to sign the app in and to query the server record
        // later.
        token = newUser("13812345678", "abc123");
        signedIn(token);
        device.start(new Intent(BaseApplication.getAppContext(), AccountSetUpActivity.class));
        device.click(R.id.ll_name);
        // Passing device.screen() as the message makes a failed check print what was on screen.
        assertTrue(device.screen(), device.current() instanceof CertificationNameActivity);
    }

    /**
     * Fills both fields and taps next; callers check the outcome through the toast or the current
     * activity.
     */
    private void nameAndId(String name, String id) {
        device.type(R.id.et_name, name);
        device.type(R.id.et_bank_num, id);
        device.click(R.id.fl_next);
    }

    /** An image file in the album: a w x h PNG, of one colour or of noise. */
    private static File photo(String name, int w, int h, boolean noise) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same noise on every run, so the size of the large test image is
        // repeatable and its size check holds.
        Random random = new Random(1);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // OR-ing with 0xff000000 forces full alpha, so each random int becomes an opaque
                // pixel; noise keeps the PNG from compressing well.
                bitmap.setPixel(x, y, noise ? 0xff000000 | random.nextInt() : Color.BLUE);
            }
        }
        File file = new File(BaseApplication.getAppContext().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on lossless PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the photo, picks 从相册选择 and hands the file back as the album would; waits for the upload. */
    private void pick(int imageView, File file) {
        device.click(imageView);
        device.click(R.id.btn_from_phone_album);
        // device.outside collects intents sent out of the app; the last one is the album request
        // made by the tap just before.
        Intent album = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Delivers the file's URI to the current activity as a successful answer to the album
        // request.
        shadowOf(device.current()).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload dialog is taken before waiting, so the wait follows that dialog until it
        // closes and the upload has finished.
        Dialog uploading = ShadowDialog.getLatestDialog();
        device.waitUntil(() -> !uploading.isShowing());
    }

    private JsonObject baseInfo() throws IOException {
        return api("GET", "/a/u/user?token=" + token).getAsJsonObject("data").getAsJsonObject("baseInfo");
    }

    private byte[] fetch(String url) throws IOException {
        // Sends the request through the local test server as an HTTP proxy, so whatever host the
        // stored image URL names, the test server answers it.
        try (InputStream in = new URL(url).openConnection(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()))).getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void nameIdAndBothPhotosCertifyTheUserWhoMayThenAddACard() throws IOException {
        openCertification();
        nameAndId("张三", "110101199001011234");
        assertTrue(device.screen(), device.current() instanceof CertificationBankActivity);
        File front = photo("front.png", 64, 40, false);
        pick(R.id.iv_bank_front, front);
        // With only the front photo uploaded, confirming is refused with the "please upload"
        // toast.
        device.click(R.id.fl_ok);
        assertEquals("请上传图片", device.toast());
        pick(R.id.iv_bank_verso, photo("back.png", 64, 40, false));

        device.click(R.id.fl_ok);
        assertEquals("上传成功，预计2小时完成审核", device.toast());
        assertTrue(device.screen(), device.screen().contains("[dialog] 是否要继续添加银行卡？"));
        JsonObject info = baseInfo();
        // After submission the record shows identifyStatus 2 and the ID as typed.
        assertEquals(2, info.get("identifyStatus").getAsInt());
        assertEquals("110101199001011234", info.get("idNo").getAsString());
        // The small front photo comes back from the server byte for byte as written.
        assertArrayEquals(Files.readAllBytes(front.toPath()), fetch(info.get("idFront").getAsString()));
        assertTrue(info.get("idBack").getAsString().endsWith(".png"));

        device.click(R.id.btn_ok);
        // The add-card screen shows the name masked as its first character followed by an
        // asterisk.
        assertTrue(device.screen(), device.current() instanceof AddBankActicity && device.screen().contains(" 张* |"));
    }

    @Test
    public void nameScreenChecksInOrder() throws IOException {
        openCertification();
        // Checks come in order: empty fields first, then a 16-digit ID as a bad format, then a
        // Latin name as a bad name; the screen stays each time.
        nameAndId("", "");
        assertEquals("请填写身份信息", device.toast());
        nameAndId("张三", "1101011990010112");
        assertEquals("身份证格式错误", device.toast());
        nameAndId("zhang", "110101199001011234");
        assertEquals("姓名格式错误", device.toast());
        assertTrue(device.current() instanceof CertificationNameActivity);
    }

    @Test
    public void aLargePhotoIsSentAsASmallerJpeg() throws IOException {
        openCertification();
        nameAndId("张三", "110101199001011234");
        File big = photo("big.png", 1600, 1200, true);
        // A 1600 x 1200 noise PNG reaches at least 500 KB, the size this test uses to exercise
        // shrinking.
        assertTrue(big.length() >= 500 * 1024);
        pick(R.id.iv_bank_front, big);
        pick(R.id.iv_bank_verso, photo("back.png", 64, 40, false));
        device.click(R.id.fl_ok);

        byte[] sent = fetch(baseInfo().get("idFront").getAsString());
        Bitmap image = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // JPEG data starts with bytes 0xFF 0xD8; masking with 0xff compares them as unsigned
        // values.
        assertTrue(sent.length < big.length() && (sent[0] & 0xff) == 0xff && (sent[1] & 0xff) == 0xd8);
        // 1600 x 1200 is halved to 800 x 600, keeping the 4:3 shape.
        assertEquals(800, image.getWidth());
        assertEquals(600, image.getHeight());
    }

    @Test
    public void aPhotoTheServerRefusesIsNotTakenAsUploaded() throws IOException {
        // A token the server rejects makes the photo upload fail, so the toast appears and the
        // front does not count as uploaded.
        signedIn("expired-token");
        device.start(new Intent(BaseApplication.getAppContext(), CertificationNameActivity.class));
        nameAndId("张三", "110101199001011234");
        pick(R.id.iv_bank_front, photo("front.png", 64, 40, false));
        assertEquals("获取头像失败", device.toast());
        pick(R.id.iv_bank_verso, photo("back.png", 64, 40, false));
        device.click(R.id.fl_ok);
        // Even with the back photo in place, the refused front still blocks confirming.
        assertEquals("请上传图片", device.toast());
    }

    @Test
    public void decliningToAddACardClosesBothSteps() throws IOException {
        openCertification();
        // a 15-digit number typed in groups is sent without the spaces
        nameAndId("张三", "110101 900101 123");
        pick(R.id.iv_bank_front, photo("front.png", 64, 40, false));
        pick(R.id.iv_bank_verso, photo("back.png", 64, 40, false));
        device.click(R.id.fl_ok);
        device.click(R.id.btn_dismiss);
        assertTrue(device.screen(), device.current() instanceof AccountSetUpActivity);
        // The grouped input "110101 900101 123" is stored as 15 digits with no spaces.
        assertEquals("110101900101123", baseInfo().get("idNo").getAsString());
    }
}
