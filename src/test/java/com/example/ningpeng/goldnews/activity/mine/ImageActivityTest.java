/*
 * Tests the full-width image page reached from a product's details. The test reads the product's
 * image URL from the server, opens product 3 and waits for its details to load. It then taps the
 * introduction row and checks the URL extra, the loaded bitmap's proportions and the view width,
 * and Back returns to the details.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ImageActivityTest extends AppTest {

    @Test
    public void moreProductsShowsTheProductPageAcrossTheScreen() throws Exception {
        // The expected URL comes from the server's detail response for the same product the screen
        // opens.
        String imgUrl = api("GET", "/a/product/3/detail").getAsJsonObject("data").get("imgUrl").getAsString();
        device.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("productId", 3));
        // Waiting for a detail field to fill makes sure the details have loaded before the row is
        // tapped.
        device.waitUntil(() -> ((TextView) device.find(R.id.detail_4_tv)).length() > 0);

        device.click(R.id.product_introduce_ll);

        assertTrue(device.screen(), device.screen().startsWith("ImageActivity: 更多产品 |"));
        assertEquals(imgUrl, device.current().getIntent().getStringExtra("URL"));
        ImageView image = device.find(R.id.iv_iamge);
        device.waitUntil(() -> image.getDrawable() != null);
        // the server's product page is 720 x 1280; it spans the screen's width
        Bitmap page = ((GlideBitmapDrawable) image.getDrawable()).getBitmap();
        // 1280 / 720 is about 1.778; matching it within 0.01 shows the bitmap kept the page's
        // proportions.
        assertEquals(1280f / 720, (float) page.getHeight() / page.getWidth(), 0.01f);
        // The image view's width equals the screen width that ImageActivity computes.
        assertEquals(ImageActivity.getScreenWidth(device.current()), image.getWidth());

        device.click(R.id.iv_back);
        assertTrue(device.current() instanceof ProductDetailsActivity);
    }
}
