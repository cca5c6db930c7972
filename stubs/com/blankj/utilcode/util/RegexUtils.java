package com.blankj.utilcode.util;
// TEMP local
public final class RegexUtils {
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && java.util.regex.Pattern.matches(regex, input);
    }
}
