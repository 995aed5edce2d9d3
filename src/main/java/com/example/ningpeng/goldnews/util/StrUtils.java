package com.example.ningpeng.goldnews.util;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese characters, used to sort city names.
 */
public class StrUtils {

    /**
     * GBK codes where the characters of each initial start. The first level of GB2312 (0xB0A1 to
     * 0xD7F9) is ordered by pinyin, so these bounds decide the initial; i, u and v start no
     * syllable.
     */
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();
    /**
     * City-name starts the bounds get wrong, each followed by its initial: second-level characters
     * (ordered by radical, not by sound) and 重 (filed under zhong, but chong in 重庆).
     */
    private static final String EXTRA = "亳b泸l漯l濮p衢q重c";
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * The lowercase pinyin initial of c, e.g. '北' gives 'b'; an ASCII letter gives itself in
     * lowercase, and any other character comes back unchanged.
     */
    public static char getFirstLetter(char c) {
        if (c < 128) {
            return Character.toLowerCase(c);
        }
        int extra = EXTRA.indexOf(c);
        if (extra >= 0 && extra % 2 == 0) {
            return EXTRA.charAt(extra + 1);
        }
        byte[] bytes = String.valueOf(c).getBytes(GBK);
        if (bytes.length == 2) {
            int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
            for (int i = 0; i < INITIALS.length; i++) {
                if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                    return INITIALS[i];
                }
            }
        }
        return c;
    }
}
