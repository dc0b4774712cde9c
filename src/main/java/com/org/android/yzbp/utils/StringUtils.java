/*
 * Provides string checks for mobile numbers, Chinese characters and emoji, plus today's date as a
 * six-digit string. Each check returns false for null instead of throwing.
 */
package com.org.android.yzbp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 是否为手机号
     */
    public static boolean isMobilePhone(String phone) {
        // Matches exactly 11 digits, where the first is 1 and the second is 3 to 9. A number whose
        // second digit is 2, or that has 10 digits, fails.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 是否包含中文
     */
    public static boolean isContainChinese(String str) {
        // Covers only the basic CJK ideograph block, and find() matches anywhere in the string.
        return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    /**
     * 是否包含表情符号
     */
    public static boolean containsEmoji(String str) {
        if (str == null) {
            return false;
        }
        // Steps by code point, so a character above U+FFFF stored as two chars counts once and i
        // advances by 2.
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            // Also counts the zero-width joiner and the emoji variation selector, so text holding
            // only one of these returns true.
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0x200D || cp == 0xFE0F) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * 当天日期，如 201225
     */
    public static String data() {
        // Two-digit year, month and day in the device's time zone, always six digits.
        return new SimpleDateFormat("yyMMdd", Locale.CHINA).format(new Date());
    }
}
