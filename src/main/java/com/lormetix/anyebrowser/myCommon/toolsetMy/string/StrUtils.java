/*
 * Stateless static helpers for strings: null and blank tests, file-path and URL checks, JSON
 * pretty-printing, joining with a delimiter, display-width truncation, URL parameter rewriting and
 * trimming, resource Uri building, and formatting of counts, sizes and numbers. The private
 * constructor keeps the class from being instantiated. Null handling differs per method: several
 * treat null like empty through isBlank or TextUtils.isEmpty, while dealUrl and cropUrl use their
 * argument directly.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.string;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.lormetix.anyebrowser.myCommon.toolsetMy.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * string process
 *
 */
public class StrUtils {

    private StrUtils() {
        // cannot be instantiated
    }

    /**
     * Only null and "" count; a whitespace-only string is not blank here, unlike isSpace.
     */
    public static boolean isBlank(String str) {
        return str == null || "".equals(str);
    }

    public static String getStringValue(String str) {
        if (isBlank(str)) {
            // Blank input yields a single space, not an empty string, unlike stringNotNull, which
            // maps only null to "".
            return " ";
        }
        return str;
    }

    public static <D> boolean isEmpty(List<D> lists) {
        return lists == null || lists.isEmpty();
    }

    public static boolean isVideoPath(String path) {
        if (StrUtils.isBlank(path)) {
            return false;
        }

        // Matches by suffix alone after lowercasing, with no dot required, so "clip.MP4" matches
        // and so does any path ending in "ts".
        String lpath = path.toLowerCase();
        return (lpath.endsWith("mpeg") || lpath.endsWith("mpg") || lpath.endsWith("mp4") || lpath.endsWith("m4v")
                || lpath.endsWith("mov") || lpath.endsWith("3gp") || lpath.endsWith("3gpp") || lpath.endsWith("3g2")
                || lpath.endsWith("3gpp2") || lpath.endsWith("mkv") || lpath.endsWith("webm") || lpath.endsWith("ts")
                || lpath.endsWith("avi"));
    }

    public static boolean isRemoteImage(String path) {

        if (StrUtils.isBlank(path)) {
            return false;
        }

        path = path.toLowerCase();
        // An http or https scheme in any letter case counts as remote; the file type is not
        // checked.
        if (path.startsWith("http")) {
            return true;
        }
        return false;
    }

    /**
     * format json string
     *
     * @param jsonStr
     * @return the formated json string.
     */
    public static String formatJson(String jsonStr) {

        if (null == jsonStr) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        // handle the condition like: {"key":"a\"b\"c,d"}
        boolean inQuotationMark = false;

        // Walks the text once. Quoted text is copied verbatim up to the next quote not preceded by
        // a backslash. Outside quotes, each brace or bracket opens a new indented line, each comma
        // starts a new line at the current depth, and each closer drops one level. Existing
        // whitespace is kept and no space is added after ':'. E.g. {"a":[1,2]} gives "a":[ on the
        // second line at 4 spaces, then 1, and 2 on their own lines at 8, then ] at 4 and } at 0.
        for (int i = 0; i < jsonStr.length(); i++) {
            if (inQuotationMark) {
                last = current;
                current = jsonStr.charAt(i);
                sb.append(current);
                if (current == '"' && last != '\\') {
                    inQuotationMark = false;
                }
                continue;
            }
            last = current;
            current = jsonStr.charAt(i);

            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    if (!inQuotationMark) {
                        sb.append('\n');
                        indent++;
                        appendTab(sb, indent);
                    }
                    break;
                case '}':
                case ']':

                    if (!inQuotationMark) {
                        sb.append('\n');
                        indent--;
                        appendTab(sb, indent);
                    }
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    if (last != '\\' && !inQuotationMark) {
                        sb.append('\n');
                        appendTab(sb, indent);
                    }
                    break;
                case '"':
                    if (last != '\\') {
                        inQuotationMark = !inQuotationMark;
                    }
                    sb.append(current);
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    private static void appendTab(StringBuilder builder, int offsetCount) {
        // Four spaces per level; a depth of zero or below, as after unbalanced closers, adds
        // nothing.
        if (offsetCount <= 0) {
            return;
        }
        int i = 0;
        while (i < offsetCount) {
            builder.append("    ");
            i++;
        }
    }

    public static interface StringGetter<T> {
        String getJoinString(T t);
    }

    /**
     * A null collection gives null and an empty one gives "". Without a getter, null elements and
     * empty Strings are skipped and others are appended via toString. With a getter, elements it
     * maps to null or "" are skipped. The hasNext flag puts the delimiter only between appended
     * items, so ["a", null, "", "b"] with "," gives "a,b".
     */
    public static <T> String join(Iterable<T> collections, String delemiter, StringGetter<T> getter) {
        if (null == collections) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        Iterator<T> iterable = collections.iterator();
        boolean hasNext = false;

        while (iterable.hasNext()) {
            T t = iterable.next();
            String s = null;
            if (null == getter) {
                if (null == t) {
                    continue;
                }
                if (t instanceof String && TextUtils.isEmpty((String) t)) {
                    continue;
                }
            } else {
                s = getter.getJoinString(t);
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
            }
            if (hasNext) {
                stringBuilder.append(delemiter);
            }
            if (null == getter) {
                stringBuilder.append(t);
            } else {
                stringBuilder.append(s);
            }
            hasNext = true;
        }

        return stringBuilder.toString();
    }

    public static String join(Iterable collections, String delemiter) {
        // Delegates with no getter, so elements are appended as themselves.
        return StrUtils.join(collections, delemiter, null);
    }

    public static String handleText(String text, int limitCount) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // ASCII counts 1 and other characters 2. charIndex records the character at which the
        // width first reaches limitCount, or reaches limitCount + 1 when a wide character
        // overshoots. The result keeps the text before that character plus "...". E.g. "abcdef"
        // with limit 3 hits 3 at index 2 and gives "ab...", and "你好吗" with limit 3 overshoots to 4
        // at index 1 and gives "你...". Text whose width fits is returned whole.
        int charIndex = 0;
        int effectiveLength = 0;
        for (int i = 0; i < text.length(); i++) {
            // Characters below 128 count as 1, all others as 2
            char trueChar = text.charAt(i);
            if (trueChar < 128) {
                effectiveLength++;
            } else {
                effectiveLength += 2;
            }
            // Remember the index where the limit is reached
            if ((limitCount == effectiveLength)
                    || (trueChar >= 128 && limitCount + 1 == effectiveLength)) {
                charIndex = i;
            }
        }
        if (effectiveLength <= limitCount) {
            return text;
        }
        return text.substring(0, charIndex) + "...";
    }

    /**
     * Use regular matching to replace the target parameter value
     */
    public static String replaceUrlParametersReg(String url, String params, String paramsValue1) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramsValue1)) {
            // Both parts are quoted, so regex characters in the name and $ or \ in the value are
            // literal. The name must follow '?', '&' or the start, so "userid" is not taken for
            // "id". Every occurrence is replaced. An empty value returns the url unchanged.
            return url.replaceAll("((?<![^?&])" + Pattern.quote(params) + "=[^&]*)",
                    Matcher.quoteReplacement(params + "=" + paramsValue1));
        }
        return url;
    }

    public static final Uri getUriToResource(Context context,
                                             int resId)
            throws Resources.NotFoundException {
        // 获取资源的 Uri
        Resources res = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + res.getResourcePackageName(resId)
                + '/' + res.getResourceTypeName(resId)
                + '/' + res.getResourceEntryName(resId));
    }

    /**
     * Returns true if the collection contains the string, or if either argument is null
     */
    public static boolean containsString(Iterable<String> strings, String item) {
        if (item == null || strings == null) {
            return true;
        }
        for (String string : strings) {
            if (TextUtils.equals(string, item)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isScore(String text) {

        // Requires digits, a dot and digits: "8.5" matches, while "8" and ".5" do not.
        return Pattern.matches("\\d{1,}\\.\\d{1,}", text);
    }

    public static boolean isTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;

        }
        // Needs a two-digit 24-hour hour plus minutes and optional seconds: "09:30" and "23:59:59"
        // match, while "9:30" and "24:00" do not.
        return Pattern.matches("^(?:[01]\\d|2[0-3])(?::[0-5]\\d){1,2}$", text);
    }


    //format long number
    public static String getCountText(String input) {
        String result = input;
        try {
            if (TextUtils.isEmpty(input) || "null".equals(input)) {
                return "0";
            }
            //if number > 10000, convert to how many w
            int inputNum = Integer.parseInt(input);
            // Values above 10000 become tens of thousands with one truncated decimal and a "w"
            // suffix: 123456 gives "12.3w" and 129999 gives "12.9w", while 10000 itself is left as
            // is. Non-integer input falls to the catch and comes back unchanged.
            if (inputNum > 10000) {
                result = inputNum / 10000 + "." + inputNum % 10000 / 1000 + "w";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Determines whether a string is null or contains only whitespace.
     *
     * @param s String.
     *
     * @return {@code true}:yes<br> {@code false}:no
     */
    public static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes the http(s) scheme and the host from the url
     */
    public static String dealUrl(String url) {
        if (url.startsWith("https://")) {
            return cropUrl("https://", url);
        } else if (url.startsWith("http://")) {
            return cropUrl("http://", url);
        } else {
            return url;
        }
    }

    /**
     * 裁切前缀
     */
    public static String cropUrl(String baseurl, String url) {
        // Strips baseurl by its length alone, then drops everything up to and including the first
        // slash.
        String newUrl = url.substring(baseurl.length(), url.length());
        // With no path after the host, nothing is left.
        return newUrl.indexOf("/") < 0 ? "" : newUrl.substring(newUrl.indexOf("/") + 1, newUrl.length());
    }

    public static String getFormatSize(long size) {
        // size is taken as kilobytes. Values go through BigDecimal from Double.toString, so
        // rounding is half-up on the printed decimal: whole KB/s when the divNum result is below
        // 1, otherwise one decimal with M/s.
        double kiloByte = size;
        double megaByte = NumberUtil.divNum(kiloByte, 1024.0);
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB/s";
        }
        BigDecimal result3 = new BigDecimal(Double.toString(megaByte));
        return result3.setScale(1, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "M/s";

    }

    /**
     * 根据规则，分割字符串
     */
    public static List<String> convertStringToListByChar(String string_list, String _char) {
        List<String> mList = new ArrayList<>();
        if (StrUtils.isBlank(string_list)) {
            return mList;
        }

        if (string_list.contains(_char)) {
            // split treats _char as a regex and drops trailing empty strings, so "a,b,," with ","
            // gives [a, b]. Blank input gives an empty list, never null.
            mList.addAll(Arrays.asList(string_list.split(_char)));
        } else {
            mList.add(string_list);
        }

        return mList;
    }

    /**
     * convert string to int
     */
    public static int convertIntString2Number(String tempString, int defaultNumber) {
        int value = defaultNumber;
        if (!StrUtils.isBlank(tempString)) {
            try {
                // Blank or unparsable text keeps the default; parseInt does not trim, so " 5" and
                // "12a" both give defaultNumber.
                value = Integer.parseInt(tempString);
            } catch (NumberFormatException e) {
            }
        }
        return value;
    }

    // Does nothing
    public static void copy(String content) {
    }

    public static String stringNotNull(String aStr) {
        // Only null is replaced, by "", unlike getStringValue.
        if (aStr == null)
            return "";
        else
            return aStr;
    }
}
