/*
 * Drives adding a bank card. A user who passed the real-name step opens the add screen from the
 * card list, picks a city and a bank, types the card number and mobile, and the card is saved on
 * the server. openAddBank(false) submits only the identity, leaving no card. openAddBank(true)
 * uses readyToPay, after which the second test finds one card already bound. The token field is
 * shared with cards().
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddBankTest extends AppTest {

    private String token;

    /** From the card list of a user who passed the real-name check. */
    private void openAddBank(boolean withCard) throws IOException {
        token = newUser("13812345678", "abc123");
        if (withCard) {
            readyToPay(token, "13812345678");
        } else {
            // The name and file URLs are encoded because they hold characters that are not valid
            // raw in a query string.
            api("PUT", "/a/u/user/identify?token=" + token + "&name=" + enc("张三") + "&idNo=110101199001011234"
                    + "&idFront=" + enc("http://app.lender.example/files/f.png") + "&idBack=" + enc("http://app.lender.example/files/b.png"));
        }
        signedIn(token);
        device.start(new Intent(BaseApplication.getAppContext(), BankCardActivity.class));
        device.click(R.id.fl_add_bank);
        assertTrue(device.screen(), device.current() instanceof AddBankActicity);
    }

    /** Picks the first city in SelectCityActivity; returns its name. */
    private String pickCity() {
        device.click(R.id.ll_select_city);
        assertTrue(device.screen(), device.current() instanceof SelectCityActivity);
        RecyclerView cities = device.find(R.id.rcl_city);
        // The name is read before the tap, because tapping closes the city screen.
        String city = ((TextView) cities.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString();
        device.tap(cities.getChildAt(0));
        assertTrue(device.screen(), device.current() instanceof AddBankActicity);
        return city;
    }

    private void pickBank(int row) {
        device.click(R.id.ll_select_bank);
        assertTrue(device.screen(), device.screen().contains("[dialog] 选择开户银行 | 工商银行 | 建设银行 | 农业银行 | 招商银行 | 中国银行 |"));
        // The row indexes the dialog's bank list; in the first test, row 3 was stored as bankId 4.
        device.tap(device.<RecyclerView>find(R.id.rcl_Bank).getChildAt(row));
    }

    private JsonArray cards() throws IOException {
        return api("GET", "/a/u/user?token=" + token).getAsJsonObject("data").getAsJsonArray("cardList");
    }

    @Test
    public void cityBankCardAndMobilePassTheCardCheckAndBindTheCard() throws IOException {
        openAddBank(false);
        // The holder keeps only the first character of the name, and the ID keeps its first and
        // last three characters.
        assertTrue(device.screen(), device.screen().contains("持卡人 | 张* | 身份证号 | 110************234 |"));
        String city = pickCity();
        pickBank(3);
        device.type(R.id.et_bank_num, "6225880000001111");
        device.type(R.id.et_photo, "13812345678");
        // The typed card number is shown in groups of four.
        assertTrue(device.screen(), device.screen().contains("开户银行 | 招商银行 | 开户城市 | " + city + " | 6225 8800 0000 1111 |"));

        device.click(R.id.fl_ok);
        assertEquals("添加成功", device.toast());
        // The list shows the first four digits and the last three, with the rest starred.
        assertTrue(device.screen(), device.current() instanceof BankCardActivity && device.screen().contains("招商银行 | 6225 **** **** *111"));
        JsonObject card = cards().get(0).getAsJsonObject();
        assertEquals(4, card.get("bankId").getAsInt());
        assertEquals("6225880000001111", card.get("cardNo").getAsString());
    }

    @Test
    public void checksInOrderThenTheCardCheckThenTheServer() throws IOException {
        openAddBank(true);
        // Checks run in this order: mobile length, city, bank, card number format (eight digits is
        // too short), and finally the server's duplicate check.
        device.click(R.id.fl_ok);
        assertEquals("手机号位数错误", device.toast());
        device.type(R.id.et_photo, "13812345678");
        device.click(R.id.fl_ok);
        assertEquals("请选择城市", device.toast());
        pickCity();
        device.click(R.id.fl_ok);
        assertEquals("请选择开户行", device.toast());
        pickBank(1);

        device.type(R.id.et_bank_num, "62220200");
        device.click(R.id.fl_ok);
        assertEquals("银行卡号格式错误", device.toast());
        device.type(R.id.et_bank_num, "6222020000001234");
        device.click(R.id.fl_ok);
        assertEquals("该银行卡已绑定", device.toast());
        assertTrue(device.current() instanceof AddBankActicity);
        // The refused duplicate leaves the single existing card.
        assertEquals(1, cards().size());
    }
}
