/*
 * Maps a Locale to the watch's language number by finding its language code in a table whose index
 * is that number.
 */
package com.talbeto.sdk;

import java.util.Locale;

/**
 * Language numbers of the watch (the same numbers TGFunctions.getSupportLanguageList returns).
 * Languages the watch does not know fall back to English.
 */
public final class TGLanguage {
    public static final int CHINESE = 1;
    public static final int ENGLISH = 2;
    public static final int CHINESE_TRADITIONAL = 29;

    /**
     * Index 0 is null, so numbering starts at 1 and the lookup loop skips it; 29 lies past the
     * table's end and is reached only through the zh branch.
     */
    private static final String[] CODES = {
            null, "zh", "en", "fr", "de", "it", "es", "ja", "pl", "cs", "ro", "lt", "nl", "sl", "hu",
            "ru", "uk", "sk", "da", "hr", "id", "ko", "hi", "pt", "tr", "th", "vi", "my", "tl"
    };

    private TGLanguage() {
    }

    public static int getCurrentLanguage() {
        return getLanguage(Locale.getDefault());
    }

    public static int getLanguage(Locale locale) {
        if (locale == null) {
            return ENGLISH;
        }
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            String script = locale.getScript();
            // For example, zh-TW or zh-Hant gives 29, while zh-CN gives 1.
            boolean traditional = "Hant".equals(script) || "TW".equals(country) || "HK".equals(country)
                    || "MO".equals(country);
            return traditional ? CHINESE_TRADITIONAL : CHINESE;
        }
        // Old ISO codes Java may still report.
        if ("in".equals(language)) {
            language = "id";
        }
        // For example, German (code de) sits at index 4 and returns 4; any code missing from the
        // table returns ENGLISH.
        for (int i = 1; i < CODES.length; i++) {
            if (CODES[i].equals(language)) {
                return i;
            }
        }
        return ENGLISH;
    }
}
