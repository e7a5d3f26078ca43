/*
 * Maps languages to fixed integer codes 0-7, with OTHER as -1, and converts in both directions.
 * getLangue turns a stored code back into a constant, and getLocalLangue picks a constant from the
 * device's default Locale. Unknown codes and unsupported locales both fall back to OTHER.
 */
package com.ixtetro.icontrol.entity;

import java.util.Locale;

public enum Langue {

    SIMPLIFIED_CHINESE(0),//简体中文
    TRADITIONAL_CHINESE(1),//繁体中文
    English(2),//英语
    KOREAN(3),//韩国
    JAPANESE(4),//日本
    ITALIAN(5),//意大利
    GERMAN(6),//德文
    FRENCH(7),//法语

    OTHER(-1);


    /**
     * This stable code is independent of ordinal(), so reordering constants would not change it;
     * OTHER's code is -1 while its ordinal is 8.
     */
    private final int value;

    /**
     * Getter method for property <tt>value</tt>
     *
     * @return property value of value
     */
    public int value() {
        return value;
    }

    private Langue(int value) {
        this.value = value;
    }

    /**
     * 根据数值返回对应的 Langue，未知值返回 OTHER
     *
     * @param value value
     * @return Langue
     */
    public static Langue getLangue(int value) {
        // It starts as OTHER, so any value outside 0-7, such as 9 or -1, falls through the empty
        // default and returns OTHER.
        Langue langue = OTHER;
        switch (value) {
            case 0:
                langue = SIMPLIFIED_CHINESE;
                break;
            case 1:
                langue = TRADITIONAL_CHINESE;
                break;
            case 2:
                langue = English;
                break;
            case 3:
                langue = KOREAN;
                break;
            case 4:
                langue = JAPANESE;
                break;
            case 5:
                langue = ITALIAN;
                break;
            case 6:
                langue = GERMAN;
                break;
            case 7:
                langue = FRENCH;
                break;
            default:
        }

        return langue;
    }

    public static Langue getLocalLangue() {

        String localString = Locale.getDefault().toString();
        // Locale.toString puts the language code first, for example "zh" in "zh_TW_#Hant" or "en"
        // in "en_US", so the first two characters choose the branch.
        String lang = localString.substring(0, 2);
        if ("zh".equals(lang)) {
            // The script suffix is checked first, so "zh_CN_#Hans" gives simplified and
            // "zh_TW_#Hant" traditional. Without a script, region TW, HK or MO gives traditional,
            // and anything else, such as "zh_CN" or plain "zh", gives simplified.
            if (localString.endsWith("Hans")) {
                return SIMPLIFIED_CHINESE;
            } else if (localString.endsWith("Hant") ||
                    localString.startsWith("zh_TW") ||
                    localString.startsWith("zh_HK")
                    || localString.startsWith("zh_MO")) {

                return TRADITIONAL_CHINESE;
            } else {
                return SIMPLIFIED_CHINESE;
            }
        } else if ("en".equals(lang)) {
            return English;
        } else if ("ko".equals(lang)) {
            return KOREAN;
        } else if ("ja".equals(lang)) {
            return JAPANESE;
        } else if ("it".equals(lang)) {
            return ITALIAN;
        } else if ("de".equals(lang)) {
            return GERMAN;
        } else if ("fr".equals(lang)) {
            return FRENCH;
        }else {
            return OTHER;
        }
    }
}
