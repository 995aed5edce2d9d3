/*
 * Checks that choosing a city on the city picker carries the choice back to the add-card screen. A
 * signed-in user who can pay opens AddBankActicity directly, taps the city row, and then picks the
 * fifth listed city.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelectCityTest extends AppTest {

    @Test
    public void pickedCityReachesTheAddCardScreen() throws IOException {
        String token = newUser("13800000006", "abc123");
        readyToPay(token, "13800000006");
        signedIn(token);
        device.launch();
        device.pass(Duration.ofSeconds(2));
        // as BankCardActivity opens it
        device.start(new Intent(RuntimeEnvironment.getApplication(), AddBankActicity.class));

        device.click(R.id.ll_select_city);
        assertTrue(device.screen(), device.current() instanceof SelectCityActivity);
        assertTrue(device.screen(), device.screen().contains("选择城市 | 北京市 | 上海市 | 广州市 | 深圳市 |"));

        RecyclerView list = device.find(R.id.rcl_city);
        // The fifth row's text is read before the tap, because the tap closes the picker and
        // returns to AddBankActicity. The check therefore compares against whichever city that row
        // holds rather than a fixed name.
        String city = ((TextView) list.getChildAt(4)).getText().toString();
        device.tap(list.getChildAt(4));

        assertTrue(device.screen(), device.current() instanceof AddBankActicity);
        assertEquals(city, device.<TextView>find(R.id.tv_city_name).getText().toString());
    }
}
