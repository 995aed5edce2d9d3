package com.example.ningpeng.goldnews.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small text, format and system helpers shared by the screens and the request builders.
 */
public final class PublishUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 2 to 15 Chinese characters; a middle dot may join the parts of a transliterated name. */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]$");

    private PublishUtils() {
    }

    /**
     * URL-encodes text as UTF-8 for a query string; null gives "" so an absent value is sent empty.
     */
    public static String URLEconer(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same as URLEconer.
     */
    public static String UTFString(String text) {
        return URLEconer(text);
    }

    /**
     * Formats a number as money with grouping and two decimals, rounding half up:
     * "1234.5" gives "1,234.50".
     */
    public static String parseMoneySS(String value) {
        return parseMoney("#,##0.00", value);
    }

    /**
     * Formats a number given as text with a DecimalFormat pattern, rounding half up.
     */
    public static String parseMoney(String pattern, String value) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(new BigDecimal(value.trim()));
    }

    /**
     * True when text is not null and contains part.
     */
    public static boolean containsString(String text, String part) {
        return text != null && text.contains(part);
    }

    /**
     * Replaces the middle of text with '*', keeping keepFront leading and keepEnd trailing
     * characters: (3, 4, "13812345678") gives "138****5678". A text too short to hide anything
     * keeps fewer trailing characters, so (1, 1, "张三") gives "张*". Null stays null.
     */
    public static String Texthide(int keepFront, int keepEnd, String text) {
        if (text == null || text.length() <= keepFront) {
            return text;
        }
        int end = Math.min(keepEnd, text.length() - keepFront - 1);
        StringBuilder sb = new StringBuilder(text.substring(0, keepFront));
        for (int i = keepFront; i < text.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - end)).toString();
    }

    /**
     * Turns full-width characters (U+FF01 to U+FF5E and the ideographic space) into their ASCII
     * forms.
     */
    public static String ToDBC(String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }

    /**
     * Opens the dialer with phone filled in; the user still confirms the call.
     */
    public static void call(String phone, Context context) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * This app's own package info.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Checks a real name: 2 to 15 Chinese characters, a '·' allowed between them.
     */
    public static boolean commitText(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    /**
     * Keeps the text of editText grouped by four digits with single spaces: "6222 0200 0000 1".
     */
    public static void bankCardNumAddSpace(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only the final text matters.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the final text matters.
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // The replace calls this method again, which then finds nothing to change.
                if (!sb.toString().contentEquals(s)) {
                    s.replace(0, s.length(), sb);
                }
            }
        });
    }
}
