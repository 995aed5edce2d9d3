/*
 * Drives the interest calculator through the UI against a fresh server for each test.
 * openCalculator loads a product detail and taps its calculator icon, pick turns the date dialog's
 * wheels, and each test checks the dates, the interest and where the result is shown. The default
 * time zone is switched to Asia/Shanghai before each test and put back after it, so date strings
 * and day counts do not depend on the machine. Amounts must be whole multiples of 10000. A
 * monthly-paying product opens CalculatorDetailActivity with its schedule, while one that pays at
 * the end shows the sum on the same screen.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CalculatorTest extends AppTest {
    /**
     * Zone in force before the test, kept so restoreTime can put it back and later tests in the
     * same JVM see it unchanged.
     */
    private TimeZone zone;

    /** A zone without summer time, where the app's whole-day counts are exact. */
    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    private void openCalculator(int productId) {
        device.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("productId", productId));
        // A filled detail_4_tv means the product detail has arrived; tapping counter_iv before
        // that would open the calculator without the product's data.
        device.waitUntil(() -> ((TextView) device.find(R.id.detail_4_tv)).length() > 0);
        device.click(R.id.counter_iv);
        // The calculator counts as ready once it has filled in the default amount.
        device.waitUntil(() -> ((TextView) device.find(R.id.et_money)).length() > 0);
    }

    /** Turns the picker's wheels to year, month, day and presses its button, 确定. */
    private void pick(int... ymd) {
        device.click(R.id.tv_time_select);
        List<View> views = new ArrayList<>();
        // The wheels are found by walking the latest dialog's whole view tree, since the test
        // knows no ids for them.
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        int wheel = 0;
        for (View v : views) {
            // Wheels get values in tree order, so ymd must hold one value per NumberPicker, in
            // year, month, day order; fewer values throw ArrayIndexOutOfBoundsException.
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(ymd[wheel++]);
            }
        }
        // Each Button collected from the dialog is clicked, after all wheels are set.
        for (View v : views) {
            if (v instanceof Button) {
                device.click(v);
            }
        }
    }

    /**
     * Depth-first and pre-order: a parent is added before its children, which keeps the wheels in
     * layout order.
     */
    private static void all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private String text(int id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void computesTheInterestAndTheMonthlySchedule() {
        openCalculator(2);
        assertEquals("稳健3个月", text(R.id.tv_materail_title));
        assertEquals("10000", text(R.id.et_money));

        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // 1 March of next year keeps the date in the future; the test expects interest to start
        // the day after (T+1) and end three months after that start.
        pick(year, 3, 1);
        assertEquals(year + ".03.01", text(R.id.tv_time_select));
        assertEquals(year + ".03.02", text(R.id.tv_time_begin));
        assertEquals(year + ".06.02", text(R.id.tv_time_over));
        device.type(R.id.et_money, "20000");
        device.click(R.id.fl_ok);

        // 20000 x 7.5% / 360 x 92 days; paid monthly, so the schedule opens
        assertTrue(device.screen(), device.current() instanceof CalculatorDetailActivity);
        // One row per monthly payment. 2 March to 2 April is 31 days: 20000 x 7.5% / 360 x 31 =
        // 129.17. April to May is 30 days, giving 125.00. May to June is 31 days, giving 129.17
        // again. 31 + 30 + 31 = 92 days, 383.33 in all.
        device.waitUntil(() -> ((RecyclerView) device.find(R.id.recyclerview)).getChildCount() == 3);
        assertEquals("CalculatorDetailActivity: 稳健3个月 | 起息日期 | " + year + ".03.02 | 到期日期 | " + year + ".06.02 |"
                + " 预期总收益(元) | 383.33 | 付息日期 | 付息金额(元) | " + year + ".04.02 | 129.17 | "
                + year + ".05.02 | 125.00 | " + year + ".06.02 | 129.17 |", device.screen());

        device.back();
        // 3000000000 is beyond the int range; 3000000000 x 7.5% / 360 x 92 = 57,500,000.00, shown
        // grouped with commas.
        device.type(R.id.et_money, "3000000000");
        device.click(R.id.fl_ok);
        device.waitUntil(() -> ((RecyclerView) device.find(R.id.recyclerview)).getChildCount() == 3);
        assertTrue(device.screen(), device.screen().contains(" 预期总收益(元) | 57,500,000.00 |"));
    }

    @Test
    public void withoutTheProductDetailNothingIsComputed() {
        // With the server down the detail request fails, so the calculator is started directly
        // with ID 2 and is expected to compute nothing.
        server.stop();
        device.start(new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class).putExtra("ID", 2));
        device.type(R.id.et_money, "10000");
        device.click(R.id.fl_ok);
        pick(Calendar.getInstance().get(Calendar.YEAR) + 1, 3, 1);
        assertTrue(device.screen(), device.current() instanceof CalculatorActivity);
        assertEquals(View.GONE, device.find(R.id.ll_give).getVisibility());
        // The picked date is not taken over either.
        assertEquals("", text(R.id.tv_time_select));
    }

    @Test
    public void checksTheAmountAndTheDate() {
        openCalculator(1);
        // Saved to check that a rejected date leaves both fields as they were.
        String today = text(R.id.tv_time_select);
        String begin = text(R.id.tv_time_begin);

        // The empty input and 15000 both fail the multiple-of-10000 rule before anything is
        // computed.
        device.type(R.id.et_money, "");
        device.click(R.id.fl_ok);
        assertEquals("请输入10000的整数倍", device.toast());
        device.type(R.id.et_money, "15000");
        device.click(R.id.fl_ok);
        assertEquals("请输入10000的整数倍", device.toast());
        assertEquals(View.GONE, device.find(R.id.ll_give).getVisibility());

        // leading zeros go; 30000 x 10% / 360 x 30 days, paid at the end: no schedule
        device.type(R.id.et_money, "0030000");
        assertEquals("30000", text(R.id.et_money));
        device.click(R.id.fl_ok);
        assertTrue(device.current() instanceof CalculatorActivity);
        assertEquals(View.VISIBLE, device.find(R.id.ll_give).getVisibility());
        assertEquals("250.00", text(R.id.tv_give));
        // 3000000000 x 10% / 360 x 30 = 25,000,000.00.
        device.type(R.id.et_money, "3000000000");
        device.click(R.id.fl_ok);
        assertEquals("25,000,000.00", text(R.id.tv_give));

        // the earliest date the picker offers, 1 January, is in the past but on 1 and 2 January
        if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) > 2) {
            pick(Calendar.getInstance().get(Calendar.YEAR), 1, 1);
            assertEquals("投资日期必须大于今日", device.toast());
            assertEquals(today, text(R.id.tv_time_select));
            assertEquals(begin, text(R.id.tv_time_begin));
        }
    }
}
