/*
 * Static string helpers for the bridge layer: null-tolerant emptiness and equality checks,
 * width-based truncation, JSON string escaping, loose parsing of brace-wrapped key:value text,
 * half-width and full-width conversion, URL placeholder filling, byte-size formatting, and
 * conversions between String maps and JSON text. Every public method, and the private formatUnit,
 * first passes its arguments to PatchProxy.proxy together with changeQuickRedirect and a fixed
 * identifier string. When that call returns a non-null result, the method returns it or stops, and
 * the body below is skipped. Several helpers build on isEmpty and unquote, and formatByteSize
 * hands the arithmetic to formatUnit.
 */
package com.bytedance.ttgame.framework.gumiho.bridge.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串操作工具类.
 */
public final class StringUtils {
    /**
     * This class never assigns this field; it is only read as an argument to each PatchProxy.proxy
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EMPTY = "";
    /**
     * In ellipsizeByWidth, chars 1..255 add one unit of width and every other char, char 0
     * included, adds two.
     */
    private static final int LATIN1_MAX = 255;
    /**
     * Highest control char; appendJsonEscaped writes any char up to this value that has no short
     * escape as a six-char backslash-u sequence.
     */
    private static final int CONTROL_MAX = 31;
    private static final int SPACE = ' ';
    private static final int DEL = 127;
    private static final int IDEOGRAPHIC_SPACE = '\u3000';
    /**
     * Distance from printable ASCII to its full-width form: '!' (33) + 65248 = 65281.
     */
    private static final int FULL_WIDTH_OFFSET = 65248;
    /**
     * Exclusive bounds for toHalfWidth: only 65281..65374 are shifted back, which is exactly what
     * toFullWidth makes from 33..126.
     */
    private static final int FULL_WIDTH_START = 65280;
    private static final int FULL_WIDTH_END = 65375;
    /**
     * Binary multiples, so 1 MB = 1,048,576 B and 1 TB = 1024^4 B.
     */
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;
    private static final long TB = GB * 1024;
    /**
     * Length of the two unit tables built in formatByteSize.
     */
    private static final int UNIT_COUNT = 5;

    private StringUtils() {
    }

    /**
     * 判断字符串是否为空.
     *
     * @param pStr 字符串
     * @return 是否为空
     */
    public static boolean isEmpty(String pStr) {
        // A non-null result from the proxy replaces the body; every method below opens with the
        // same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pStr}, null, changeQuickRedirect, true,
                "5623d76126ce4a98698006be73b60460");
        if (result != null) {
            return (Boolean) result.result;
        }
        return pStr == null || pStr.length() == 0;
    }

    /**
     * 判断两字符串内容都相等.
     *
     * @param pStr1 String1
     * @param pStr2 String2
     */
    public static boolean isEqual(String pStr1, String pStr2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pStr1, pStr2}, null, changeQuickRedirect, true,
                "3fe394835e0fff0d637d0dd3a79cff95");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Null and "" count as equal to each other, so isEqual(null, "") is true.
        if (isEmpty(pStr1) && isEmpty(pStr2)) {
            return true;
        }
        // This is reached only when at least one side is non-empty, so a null pStr1 gives false,
        // for example isEqual(null, "a").
        return pStr1 != null && pStr1.equals(pStr2);
    }

    /**
     * 把字符串截取到指定长度.
     *
     * @param str   原始字符
     * @param bytes 要截取的长度
     * @return 修剪后的字符串
     */
    public static String ellipsizeByWidth(String str, int bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, Integer.valueOf(bytes)}, null,
                changeQuickRedirect, true, "fbe36120d2574c5a8539fa60ddcf8313");
        if (result != null) {
            return (String) result.result;
        }
        // Null input yields an empty string rather than null.
        if (str == null) {
            return EMPTY;
        }

        // Widths accumulate per char. With bytes = 5 and "ab中文", the running total is 1, 2, 4, 6.
        // At 6 the text becomes "ab中...".
        int counter = 0;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c > 0 && c <= LATIN1_MAX) {
                // 1 byte characters.
                counter += 1;
            } else {
                counter += 2;
            }
            // The limit is checked after the current char's width is added, so the char that
            // crosses it is replaced by "..." and the rest is dropped. A string that fits is
            // returned without an ellipsis.
            if (counter > bytes) {
                builder.append("...");
                break;
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * 把内容写入到JSON中.
     *
     * @param dest   目标
     * @param str    JSON字符
     * @param quotes 是否需要引号
     */
    public static void appendJsonEscaped(
            StringBuilder dest, String str, boolean quotes) {
        if (PatchProxy.proxy(new Object[]{dest, str, Byte.valueOf(quotes ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, "8bf04c907c10d785438d36be82ce3008") != null) {
            return;
        }
        if (quotes) {
            dest.append("\"");
        }

        // str must be non-null because its length is read directly.
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            // Escapes control characters, quotation marks, backslashes and line separators.
            switch (c) {
                case '\b':
                    dest.append("\\b");
                    break;
                case '\f':
                    dest.append("\\f");
                    break;
                case '\n':
                    dest.append("\\n");
                    break;
                case '\r':
                    dest.append("\\r");
                    break;
                case '\t':
                    dest.append("\\t");
                    break;
                case '\"':
                // Quote and backslash get a backslash prefix, so a"b becomes a\"b.
                case '\\':
                    dest.append('\\');
                    dest.append(c);
                    break;
                case '\u2028':
                case '\u2029':
                    // Line terminators are valid in JSON but not in JavaScript.
                    dest.append(String.format("\\u%04x", (int) c));
                    break;
                default:
                    if (c <= CONTROL_MAX) {
                        dest.append(String.format("\\u%04x", (int) c));
                    } else {
                        dest.append(c);
                    }
                    break;
            }
        }
        if (quotes) {
            dest.append("\"");
        }
    }

    /**
     * Keeps ASCII digits in their original order, so "v1.2-b3" gives "123". Null or empty input
     * gives an empty string.
     */
    public static String extractDigits(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true,
                "0fafd10b45e576c295d720af5524a1f7");
        if (result != null) {
            return (String) result.result;
        }
        if (isEmpty(str)) {
            return EMPTY;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if ((str.charAt(i) >= '0') && (str.charAt(i) <= '9')) {
                buffer.append(str.charAt(i));
            }
        }
        return buffer.toString();
    }

    /**
     * 解析简单的Map.
     * <br>Convert json string to HashMap.
     *
     * @param str Json string to parse
     * @return '{key:value, key:value}' into hash map.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, String> parseSimpleMap(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true,
                "48bac6c8cff18c39cfedff754e65b2c6");
        if (result != null) {
            return (HashMap<String, String>) result.result;
        }
        // Only the text between the first '{' and the last '}' is read. If there is no '}' or it
        // does not come after the first '{', the result is an empty map.
        int start = str.indexOf('{');
        int end = str.lastIndexOf('}');
        if (start >= end) {
            return new HashMap<>();
        }
        String contents = str.substring(start + 1, end);
        // Entries are split on every comma, so only flat key:value lists without commas inside
        // values come through intact.
        String[] mapStrings = contents.split(",");
        for (int i = 0; i < mapStrings.length; ++i) {
            mapStrings[i] = mapStrings[i].trim();
        }
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < mapStrings.length; ++i) {
            // A limit of 2 splits on the first colon only, so "a:b:c" gives key a and value "b:c".
            String[] pairs = mapStrings[i].split(":", 2);
            if (pairs.length < 2) {
                // Skip entries without a key/value separator, e.g. from "{}".
                continue;
            }
            // Both sides go through unquote, so {"a": "1", "b": "x:y"} maps a to 1 and b to x:y. A
            // repeated key keeps its later value.
            map.put(unquote(pairs[0]), unquote(pairs[1]));
        }
        return map;
    }

    /**
     * 去掉字符串两端的引号.
     *
     * @param str 带引号的字符串
     * @return 引号内去除首尾空白的内容, 没有成对引号时返回原字符串
     */
    public static String unquote(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true,
                "6c4e4772cf34a1bc9ae88ea78b9f9502");
        if (result != null) {
            return (String) result.result;
        }
        // Takes the span between the first and the last double quote and trims it, so  "a b"
        // gives "a b". Text with fewer than two quotes is returned untouched, surrounding spaces
        // included.
        String trimmedString = str;
        int quoteStartIndex = trimmedString.indexOf('"');
        int quoteEndIndex = trimmedString.lastIndexOf('"');
        if (quoteStartIndex >= 0 && quoteEndIndex > quoteStartIndex) {
            trimmedString = trimmedString.substring(
                    quoteStartIndex + 1, quoteEndIndex);
            trimmedString = trimmedString.trim();
        }
        return trimmedString;
    }

    /**
     * 提取中间的信息.
     *
     * @param str 字符串
     * @return 中间片断字符串
     */
    public static String extractSegment(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true,
                "04efe02305ec0cbbf88f113d6c649892");
        if (result != null) {
            return (String) result.result;
        }
        // Returns the text after the first '-' and before the last ':', so "id-abc:1" gives "abc".
        // With no '-', or with no ':' after index 0, the input comes back whole.
        String trimmedString = str;
        int lower = trimmedString.indexOf('-') + 1;
        int higher = trimmedString.lastIndexOf(':');
        if (lower > 0 && higher > 0) {
            trimmedString = trimmedString.substring(lower, higher);
        }
        return trimmedString;
    }

    /**
     * 半角转换全角.
     *
     * @param str 输入字符串
     */
    public static String toFullWidth(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true,
                "af80892720c72b53dd3f47f914fb2f9c");
        if (result != null) {
            return (String) result.result;
        }
        // Space maps to U+3000, and chars 33..126 shift by FULL_WIDTH_OFFSET, so 'A' (65) becomes
        // 65313. Other chars, including DEL and non-ASCII, stay as they are.
        char[] array = str.toCharArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i] == SPACE) {
                array[i] = IDEOGRAPHIC_SPACE;
            } else if (array[i] < DEL && array[i] > SPACE) {
                array[i] += FULL_WIDTH_OFFSET;
            }
        }
        return new String(array);
    }

    /**
     * 全角转换半角
     *
     * @param str 输入的字符串
     */
    public static String toHalfWidth(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true,
                "bbb8193051f2d0e36d754a6834f46a2e");
        if (result != null) {
            return (String) result.result;
        }
        char[] array = str.toCharArray();
        for (int i = 0; i < array.length; i++) {
            // The block check admits U+3000, which is in CJK Symbols and Punctuation, and
            // 65281..65374, which are in Halfwidth and Fullwidth Forms. Both ranges are handled
            // below.
            if (isCjkChar(array[i])) {
                if (array[i] == IDEOGRAPHIC_SPACE) {
                    array[i] = SPACE;
                } else if (array[i] > FULL_WIDTH_START
                        && array[i] < FULL_WIDTH_END) {
                    // Keep same with full-width
                    array[i] -= FULL_WIDTH_OFFSET;
                }
            }
        }
        return new String(array);
    }

    /**
     * Whether input char is a CJK ideograph, punctuation or full-width form.
     *
     * @param input The char
     * @return True for such a char, false for other char
     */
    public static boolean isCjkChar(char input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Character.valueOf(input)}, null,
                changeQuickRedirect, true, "ea1c4922f1a7a8004825b23c84bf92aa");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Looks up the Unicode block of the single char and accepts six blocks. Because General
        // Punctuation is one of them, dashes and curly quotes in 0x2000..0x206F also return true.
        Character.UnicodeBlock bolck = Character.UnicodeBlock.of(input);
        return (bolck == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || bolck == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || bolck == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || bolck == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || bolck == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || bolck == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }

    /**
     * Fill Place Holders.
     *
     * @param url Url to be formated.
     * @return Place Holders Filled Url.
     */
    public static String fillPlaceholders(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true,
                "9b33982fe78ef995fac8547b81d321bb");
        if (result != null) {
            return (String) result.result;
        }
        // Every [ss_random] gets the same fresh random long, which may be negative. Every
        // [ss_timestamp] gets the current epoch milliseconds. Null or empty input is returned as
        // is.
        String tmpUrl = url;
        if (!isEmpty(tmpUrl)) {
            try {
                tmpUrl = tmpUrl.replace("[ss_random]",
                        String.valueOf(new Random().nextLong()));
                tmpUrl = tmpUrl.replace("[ss_timestamp]",
                        String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                // On an exception the stack trace is printed and the URL keeps whichever
                // replacements already happened.
                e.printStackTrace();
            }
        }
        return tmpUrl;
    }

    /**
     * 格式化数量单位.
     *
     * @param bytes 字节数
     * @param unit  单位
     * @return 添加单位的显示字符串
     */
    private static String formatUnit(long bytes, long unit, String unitString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(bytes), Long.valueOf(unit), unitString},
                null, changeQuickRedirect, true, "7324d7b9613869cf237bf6a5b2ebd92c");
        if (result != null) {
            return (String) result.result;
        }
        // Divides as floating point and keeps at most two decimals, so 1536 with unit 1024 gives
        // "1.5 KB" and 1000 with unit 1 gives "1000 B". DecimalFormat picks the decimal separator
        // from the default locale.
        double value = bytes;
        if (unit > 1) {
            value = bytes / (double) unit;
        }
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(value) + " " + unitString;
    }

    /**
     * 格式化字节显示大小.
     *
     * @param size 字节长度
     * @return 添加单位的显示字符串
     */
    public static String formatByteSize(long size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(size)}, null, changeQuickRedirect, true,
                "dacf99d27139dabf7bc622788de13605");
        if (result != null) {
            return (String) result.result;
        }
        // Units run largest first, so the first one not above size wins. For 5,000,000, TB and GB
        // are too big, and dividing by MB (1,048,576) gives "4.77 MB".
        long[] units = {TB, GB, MB, KB, 1};
        String[] string = {"TB", "GB", "MB", "KB", "B"};

        // Zero and negative sizes print as "0 B".
        if (size < 1) {
            return "0 " + string[UNIT_COUNT - 1];
        }

        for (int i = 0; i < UNIT_COUNT; ++i) {
            if (size >= units[i]) {
                return formatUnit(size, units[i], string[i]);
            }
        }
        return null;
    }

    /**
     * Copies entries whose key and value are both non-empty into a JSONObject and returns its
     * text, so {a=1, b=""} gives {"a":"1"}. A null map or any exception gives null.
     */
    public static String mapToJson(Map<String, String> map){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true,
                "44dcf97aa15d768841c9e8804151ed30");
        if (result != null) {
            return (String) result.result;
        }
        if (map == null){
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()){
                String key = it.next();
                String val = map.get(key);
                if(!isEmpty(key) && !isEmpty(val)){
                    json.put(key,val);
                }
            }
            return json.toString();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Parses extra as a JSON object and stores each top-level key with optString of its value into
     * the caller's map, then returns that same map. Nested objects or arrays are stored as their
     * JSON text. Empty extra or a null map gives null.
     */
    @SuppressWarnings("unchecked")
    public static Map<String,String> jsonToMap(String extra, Map<String,String> result){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{extra, result}, null, changeQuickRedirect, true,
                "ea5e82a9e36c54a2a1f19cecc4fda2a9");
        if (proxyResult != null) {
            return (Map<String, String>) proxyResult.result;
        }
        if (!isEmpty(extra) && result != null){
            try {
                JSONObject json = new JSONObject(extra);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()){
                    String key = keys.next();
                    result.put(key,json.optString(key));
                }
            }catch (Exception e){
                // A parse failure is only logged, and the map is returned as it was passed in.
                Log.d("Gumiho",e+"");
            }
            return result;
        }
        return null;
    }

    public static String urlEncode(String url){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true,
                "349d15f26dcdf437f61c8d2cf5939860");
        if (result != null) {
            return (String) result.result;
        }
        // Encodes as form data in UTF-8, so a space becomes '+' and "a&b" becomes "a%26b". Null or
        // empty input is returned unchanged.
        String resultUrl = url;
        if(!isEmpty(resultUrl)){
            try {
                resultUrl = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return resultUrl;
    }

    public static JSONObject parseJsonObject(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true,
                "08d2bdf6dadff52929ec458683505d49");
        if (result != null) {
            return (JSONObject) result.result;
        }
        // The body starts from an empty object, so null, empty or malformed text yields an empty
        // JSONObject instead of null.
        JSONObject jsonObject = new JSONObject();
        if (!isEmpty(str)) {
            try {
                jsonObject = new JSONObject(str);
            } catch (JSONException e) {
                Log.d("Gumiho",e.toString());
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public static String trimSafe(String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true,
                "8488a90dabb2ce4fec8ce481a6be5ff8");
        if (result != null) {
            return (String) result.result;
        }
        // Null and empty input are returned as is, so null stays null instead of throwing.
        // Otherwise String.trim drops leading and trailing chars up to the space char.
        if (source == null || source.length() == 0) {
            return source;
        }
        return source.trim();
    }
}
