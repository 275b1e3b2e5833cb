package com.talbeto.sdk.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Functions supported by a wristband.
 */
public class TGFunctions {
    /**
     * Bitmap checked for keys whose upper 16 bits are 0x0202; when null, those keys read false.
     */
    private final byte[] data;
    /**
     * Bitmap for every other key, CMD0207 included; it stays null until setDataEx, so those keys
     * read false before then.
     */
    private byte[] dataEx;

    /**
     * Bit masks within a function byte
     */
    private static final int BIT0 = 0x01;
    private static final int BIT1 = 0x02;
    private static final int BIT2 = 0x04;
    private static final int BIT3 = 0x08;
    private static final int BIT4 = 0x10;
    private static final int BIT5 = 0x20;
    private static final int BIT6 = 0x40;
    private static final int BIT7 = 0x80;

    /**
     * The upper 16 bits of a key pick the bitmap: CMD0202 reads data, and any other value reads
     * dataEx.
     */
    private static final int CMD0202 = 0x02020000;
    private static final int CMD0207 = 0x02070000;

    /**
     * Each POS constant puts a byte index in bits 8–15 of a key: POS2 = 0x200 selects byte 2, and
     * POS15 = 0xF00 selects byte 15.
     */
    private static final int POS2 = 0X200;
    private static final int POS3 = 0X300;
    private static final int POS4 = 0X400;
    private static final int POS5 = 0X500;
    private static final int POS6 = 0X600;
    private static final int POS7 = 0X700;
    private static final int POS8 = 0X800;
    private static final int POS9 = 0X900;
    private static final int POS10 = 0XA00;
    private static final int POS11 = 0XB00;
    private static final int POS12 = 0XC00;
    private static final int POS13 = 0XD00;
    private static final int POS14 = 0XE00;
    private static final int POS15 = 0XF00;

    private static final int POS16 = 0X1000;
    private static final int POS17 = 0X1100;
    private static final int POS18 = 0X1200;
    private static final int POS19 = 0X1200;
    private static final int POS20 = 0X1300;

    /**
     * Keeps the given array without copying it; null makes every CMD0202 key report unsupported.
     */
    public TGFunctions(byte[] data) {
        this.data = data;
    }

    /**
     * Get a list of supported languages
     * @return the numbers of the supported languages
     */
    public List<Integer> getSupportLanguageList() {
        List<Integer> list = new ArrayList<>();
        // HashMap iteration order applies, so the returned numbers are not sorted; an empty list
        // means no mapped language bit is set.
        Iterator<Map.Entry<Integer, Integer>> it = ALL_LANGUAGE_MAP.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Integer> entry = it.next();
            if (hasFunction(entry.getKey())) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    /**
     * Get a list of supported message types
     *
     * @return the numbers of the supported message types
     */
    public List<Integer> getSupportMessageList() {
        List<Integer> list = new ArrayList<>();
        Iterator<Map.Entry<Integer, Integer>> it = ALL_MESSAGE_MAP.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Integer> entry = it.next();
            if (hasFunction(entry.getKey())) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    /**
     * Check if a feature is supported
     * @param function One of the constants defined by this class
     * @return True Supported functions
     */
    public boolean hasFunction(int function) {
        // Worked example: 0x02021202 (LANGUAGE_en) gives pos 0x12 = 18 and bit 0x02, so it tests
        // data[18] & 0x02.
        int pos = (function & 0xFF00) >> 8;
        int bit = function & 0x00FF;
        if ((function & 0xFFFF0000) == CMD0202) {
            // Every bit of the low byte must be set; a byte index past the end of the array throws
            // ArrayIndexOutOfBoundsException.
            return data != null && (data[pos] & bit) == bit;
        }
        return dataEx != null && (dataEx[pos] & bit) == bit;
    }

    /**
     * Shorthand for hasFunction(SPORT_TYPE_FOOTBALL), which tests data[14] bit 0x20.
     */
    public boolean isSupportFootball() {
        return hasFunction(SPORT_TYPE_FOOTBALL);
    }

    /**
     * Replaces the extended bitmap; later hasFunction calls for non-CMD0202 keys read this array.
     */
    public void setDataEx(byte[] dataEx) {
        this.dataEx = dataEx;
    }

    /**
     * This key is used to determine if the language supported by the wristband, including the method {@link #getSupportLanguageList()}
     */
    public static final int LANGUAGE_zh = CMD0202 | POS18 | BIT0;

    public static final int LANGUAGE_en = CMD0202 | POS18 | BIT1;
    public static final int LANGUAGE_fr = CMD0202 | POS18 | BIT2;
    public static final int LANGUAGE_de = CMD0202 | POS18 | BIT3;
    public static final int LANGUAGE_it = CMD0202 | POS18 | BIT4;
    public static final int LANGUAGE_es = CMD0202 | POS18 | BIT5;
    public static final int LANGUAGE_ja = CMD0202 | POS18 | BIT6;
    /**
     * Unlike the keys around it, this one reads dataEx byte 2 bit 0x20 rather than data byte 18.
     */
    public static final int LANGUAGE_pl = CMD0207 | POS2 | BIT5;
    public static final int LANGUAGE_cs = CMD0202 | POS18 | BIT7;
    public static final int LANGUAGE_ro = CMD0207 | POS2 | BIT0;
    public static final int LANGUAGE_lt = CMD0207 | POS2 | BIT1;
    public static final int LANGUAGE_nl = CMD0207 | POS2 | BIT2;
    public static final int LANGUAGE_sl = CMD0207 | POS2 | BIT3;
    public static final int LANGUAGE_hu = CMD0207 | POS2 | BIT4;
    public static final int LANGUAGE_ru = CMD0207 | POS2 | BIT6;
    public static final int LANGUAGE_uk = CMD0207 | POS2 | BIT7;
    public static final int LANGUAGE_sk = CMD0207 | POS4 | BIT0;
    public static final int LANGUAGE_da = CMD0207 | POS4 | BIT1;
    public static final int LANGUAGE_hr = CMD0207 | POS4 | BIT2;
    public static final int LANGUAGE_id = CMD0207 | POS4 | BIT3;
    public static final int LANGUAGE_ko = CMD0207 | POS4 | BIT4;
    public static final int LANGUAGE_hi = CMD0207 | POS4 | BIT5;
    public static final int LANGUAGE_pt = CMD0207 | POS4 | BIT6;
    public static final int LANGUAGE_tr = CMD0207 | POS4 | BIT7;
    public static final int LANGUAGE_th = CMD0207 | POS12 | BIT0;
    public static final int LANGUAGE_vi = CMD0207 | POS12 | BIT1;
    public static final int LANGUAGE_my = CMD0207 | POS12 | BIT2;
    public static final int LANGUAGE_zh_t = CMD0207 | POS12 | BIT4;
    public static final int LANGUAGE_tl = CMD0207 | POS12 | BIT3;


    /**
     * Used to determine if the physiological cycle is supported
     */
    public static final int FUNC_PHYSIOLOGICAL_CYCLE = CMD0207 | POS5 | BIT0;

    /**
     * Used to determine if GPS is supported
     */
    public static final int FUNC_GPS = CMD0207 | POS3
            | BIT0;
    /**
     * Used to determine if Stress is supported
     */
    public static final int FUNC_STRESS = CMD0207 | POS5
            | BIT4;
    /**
     * Used to determine if the WhatsApp message type is supported
     */
    public static final int MSG_TYPE_WHATSAPP = CMD0202 | POS10 | BIT0;
    /**
     * Used to determine if the Weixin message type is supported
     */
    public static final int MSG_TYPE_WECHAT = CMD0202 | POS7 | BIT3;
    /**
     * Used to determine if the QQ message type is supported
     */
    public static final int MSG_TYPE_QQ = CMD0202 | POS7 | BIT2;
    /**
     * Used to determine the microblog message type is supported
     */
    public static final int MSG_TYPE_WEIBO = CMD0202 | POS7 | BIT4;
    /**
     * Used to determine if the Facebook message type is supported
     */
    public static final int MSG_TYPE_FACEBOOK = CMD0202 | POS7 | BIT5;
    /**
     * Twitter message type used to determine if it is supported
     */
    public static final int MSG_TYPE_TWITTER = CMD0202 | POS7 | BIT6;
    /**
     * Used to determine if Linkdin message type is supported
     */
    public static final int MSG_TYPE_LINKED_IN = CMD0202 | POS10 | BIT3;
    /**
     * Used to determine if the Instagram message type is supported
     */
    public static final int MSG_TYPE_INSTAGRAM = CMD0202 | POS10 | BIT2;
    /**
     * Used to determine if Skype message type is supported
     */
    public static final int MSG_TYPE_SKYPE = CMD0202 | POS10 | BIT5;

    /**
     * Used to determine if Messenger message type is supported
     */
    public static final int MSG_TYPE_MESSENGER = CMD0202 | POS10 | BIT1;


    /**
     * Used to determine if the Alarm message type is supported
     */
    public static final int MSG_TYPE_ALARM = CMD0202 | POS10 | BIT6;
    /**
     * Used to determine if Calendar message type is supported
     */
    public static final int MSG_TYPE_CALENDAR = CMD0202 | POS10 | BIT4;

    /**
     * Used to determine if MMS message type is supported
     */
    public static final int MSG_TYPE_MMS = CMD0202 | POS7 | BIT0;
    /**
     * Used to determine if Email message type is supported
     */
    public static final int MSG_TYPE_EMAIL = CMD0202 | POS7 | BIT1;
    /**
     * getSupportMessageList reports this one as message number 15.
     */
    public static final int MSG_TYPE_POKEMAN = CMD0202 | POS10 | BIT7;

    /**
     * Used to determine if quick reply to messages is supported
     */
    public static final int MESSAGE_CONFIG_QUICK_REPLY = CMD0202 | POS9 | BIT3;


    /**
     * Byte 17 of data holds eight message keys, from VKONTAKTE at bit 0x01 through TELEGRAM at bit
     * 0x80.
     */
    public static final int MSG_TYPE_VIBER = CMD0202 | POS17 | BIT2;
    public static final int MSG_TYPE_LINE = CMD0202 | POS17 | BIT1;
    public static final int MSG_TYPE_VKONTAKTE = CMD0202 | POS17 | BIT0;


    public static final int MSG_TYPE_KAKAO_TALK = CMD0202 | POS17 | BIT3;
    public static final int MSG_TYPE_GMAIL = CMD0202 | POS17 | BIT4;
    public static final int MSG_TYPE_OUTLOOK = CMD0202 | POS17 | BIT5;
    public static final int MSG_TYPE_SNAPCHAT = CMD0202 | POS17 | BIT6;

    /**
     * These message keys read dataEx byte 6, so they report false until setDataEx supplies it.
     */
    public static final int MSG_TYPE_CHATWORK = CMD0207 | POS6 | BIT0;
    public static final int MSG_TYPE_SLACK = CMD0207 | POS6 | BIT1;
    public static final int MSG_TYPE_YAHOOMAIL = CMD0207 | POS6 | BIT2;
    /**
     * Used to determine if Tumblr message type is supported
     */
    public static final int MSG_TYPE_TUMBLR = CMD0207 | POS6 | BIT3;
    /**
     * Used to determine if Youtube message type is supported
     */
    public static final int MSG_TYPE_YOUTUBE = CMD0207 | POS6 | BIT4;
    /**
     * Listed as number 37 in ALL_MESSAGE_MAP; YAHOOMAIL has no entry there, so it never appears in
     * getSupportMessageList.
     */
    public static final int MSG_TYPE_PINTEREST_YAHOO = CMD0207 | POS6 | BIT5;

    public static final int MSG_TYPE_TELEGRAM = CMD0202 | POS17 | BIT7;


    /**
     * Used to determine if use app to obtain GPS is supported
     */
    public static final int FUNC_USE_APP_GPS = CMD0207 | POS7
            | BIT7;
    /**
     * 0x02070520 reads dataEx[5] bit 0x20, the same byte as FUNC_PHYSIOLOGICAL_CYCLE and
     * FUNC_STRESS.
     */
    public static final int FUNC_NOT_DISTURB = CMD0207 | POS5
            | BIT5;

    /**
     * Reads dataEx[3] bit 0x10, the byte that also holds FUNC_GPS at bit 0x01.
     */
    public static final int FUNC_FILE_TRANSFER_EXCLUSIVE = CMD0207 | POS3
            | BIT4;

    /**
     * Used to determine if long city names are supported
     */
    public static final int FUNC_LONG_CITY_NAME = 0x02070F02;

    /**
     * Used to determine if the sleep duration excluding awake time is supported
     */
    public static final int FUNC_SLEEP_DURATION_EXCLUDE_AWAKE = 0x02070F04;
    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link TGUserProfile}
     */

    public static final int FUNC_GET_PROFILE = 0x02070F01;

    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link TGTimeInterval}
     */
    public static final int FUNC_GET_NOT_DISTURB_MODE_CONFIG = 0x02070F01;


    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link Boolean}<br/>
     * true:Open<br/>
     * false:Close
     */
    public static final int FUNC_GET_MUSIC_ON_OFF = 0x02070F01;
    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link Boolean}<br/>
     * true:Open<br/>
     * false:Close
     */
    public static final int FUNC_GET_CAMERA_ON_OFF = 0x02070F01;

    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link Boolean}<br/>
     * true:Open<br/>
     * false:Close
     */
    public static final int FUNC_GET_FIND_PHONE_CONFIG = 0x02070F01;

    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link Boolean}<br/>
     * true:Open<br/>
     * false:Close
     */
    public static final int FUNC_GET_REMIND_WATER_CONFIG = 0x02070F01;

    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link TGTimeInterval}
     */
    public static final int FUNC_GET_HEART_RATE_CONFIG = 0x02070F01;
    /**
     * Used to determine if the wristband supports obtaining configuration information, the configuration item includes {@link TGRaiseWristConfig}
     */
    public static final int FUNC_GET_RAISE_WRIST_CONFIG = 0x02070F01;

    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link TGTimeInterval}
     */
    public static final int FUNC_GET_NIGHT_MODE_CONFIG = 0x02070F01;

    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link Boolean}<br/>
     * true:Open<br/>
     * false:Close
     */
    public static final int FUNC_GET_WEATHER_ON_OFF = 0x02070F01;

    /**
     * Determine if the wristband supports obtaining configuration information, the configuration item includes {@link TGSportTargetConfig}
     */
    public static final int FUNC_GET_TARGET_CONFIG = 0x02070F01;
    /**
     * Every FUNC_GET_* key, this one included, is 0x02070F01 (dataEx[15] bit 0x01), so that one
     * bit answers all of them together.
     */
    public static final int FUNC_GET_UNIT_CONFIG = 0x02070F01;
    public static final int FUNC_GET_BRIGHTNESS_CONFIG = 0x02070F01;
    public static final int FUNC_GET_WEAR_TYPE = 0x02070F01;


    /**
     * Used to determine if binding control is supported
     */
    public static final int CONTROL_BIND = CMD0202 | POS5
            | BIT4;

    /**
     * 0x02020540 reads data[5] bit 0x40, between CONTROL_BIND (0x10) and CONTROL_AUTH (0x80).
     */
    public static final int CONTROL_FUNCTIONS_EX = CMD0202 | POS5
            | BIT6;
    /**
     * Used to check if authorization is required
     */
    public static final int CONTROL_AUTH = CMD0202 | POS5
            | BIT7;
    /**
     * Used to determine if the HID camera is supported
     */
    public static final int FUNC_HID_PHOTO = CMD0202 | POS16 | BIT1;

    /**
     * 0x02020B01 reads data[11] bit 0x01.
     */
    public static final int FUNC_RESTING_HEART_RATE = CMD0202 | POS11 |
            BIT0;

    /**
     * Used to determine if the remote talk is supported
     */
    public static final int FUNC_TALK = CMD0207 | POS15 | BIT6;

    /**
     * Used to determine if the sport type is supported
     */
    public static final int SPORT_TYPE_AEROBICS = CMD0202 | POS14 |
            BIT0;
    /**
     * Sport keys are checked only through hasFunction; none is in a map, so neither list method
     * returns them.
     */
    public static final int SPORT_TYPE_YOGA = CMD0202 | POS14 |
            BIT1;
    public static final int SPORT_TYPE_JUMP_ROPE = CMD0202 | POS14 |
            BIT2;
    public static final int SPORT_TYPE_BASKETBALL = CMD0202 | POS14 |
            BIT4;
    public static final int SPORT_TYPE_PINGPONG = CMD0202 | POS14 |
            BIT3;
    public static final int SPORT_TYPE_FOOTBALL = CMD0202 | POS14 |
            BIT5;
    public static final int SPORT_TYPE_BOWLING = CMD0202 | POS14 |
            BIT6;
    public static final int SPORT_TYPE_TENNIS = CMD0202 | POS14 |
            BIT7;
    public static final int SPORT_TYPE_DANCE = CMD0202 | POS15 |
            BIT4;
    public static final int SPORT_TYPE_BASEBALL = CMD0202 | POS15 |
            BIT1;
    public static final int SPORT_TYPE_GOLF = CMD0202 | POS15 |
            BIT0;
    public static final int SPORT_TYPE_SKATE = CMD0202 | POS15 |
            BIT2;
    public static final int SPORT_TYPE_ROLLER_SKATING = CMD0202 | POS15 |
            BIT3;

    public static final int SPORT_TYPE_FITNESS = CMD0202 | POS13 |
            BIT0;
    public static final int SPORT_TYPE_SPINNING = CMD0202 | POS13 |
            BIT1;
    public static final int SPORT_TYPE_ELLIPTICAL = CMD0202 | POS13 |
            BIT2;
    public static final int SPORT_TYPE_INDOOR_RUN = CMD0202 | POS13 |
            BIT3;

    public static final int SPORT_TYPE_PUSH_UPS = CMD0202 | POS13 |
            BIT5;
    public static final int SPORT_TYPE_WEIGHTLIFTING = CMD0202 | POS13 |
            BIT7;
    public static final int SPORT_TYPE_DUMBBEL = CMD0202 | POS13 |
            BIT6;
    public static final int SPORT_TYPE_SQUAT = CMD0202 | POS13 |
            BIT4;
    public static final int SPORT_TYPE_OTHER = CMD0202 | POS12 |
            BIT7;

    public static final int SPORT_TYPE_BADMINTON = CMD0202 | POS12 |
            BIT6;
    public static final int SPORT_TYPE_CLIMB = CMD0202 | POS12 |
            BIT5;
    public static final int SPORT_TYPE_HIKING = CMD0202 | POS12 |
            BIT3;
    public static final int SPORT_TYPE_CYCLING = CMD0202 | POS12 |
            BIT2;
    public static final int SPORT_TYPE_SWIM = CMD0202 | POS12 |
            BIT4;
    public static final int SPORT_TYPE_RUN = CMD0202 | POS12 |
            BIT1;
    public static final int SPORT_TYPE_WALKING = CMD0202 | POS12 |
            BIT0;

    /**
     * The sport keys from here on read dataEx byte 12, so they report false until setDataEx is
     * called.
     */
    public static final int SPORT_TYPE_OUTDOOR_WALK = CMD0207 | POS12 |
            BIT4;
    public static final int SPORT_TYPE_OUTDOOR_RUNNING = CMD0207 | POS12 |
            BIT0;
    public static final int SPORT_TYPE_INDOOR_WALK = CMD0207 | POS12 |
            BIT5;
    public static final int SPORT_TYPE_INDOOR_RUNNING = CMD0207 | POS12 |
            BIT1;
    public static final int SPORT_TYPE_OUTDOOR_CYCLING = CMD0207 | POS12 |
            BIT2;
    public static final int SPORT_TYPE_INDOOR_CYCLING = CMD0207 | POS12 |
            BIT3;
    public static final int SPORT_TYPE_CRICKET = CMD0207 | POS12 |
            BIT3;
    public static final int SPORT_TYPE_SWIMMING_POOL = CMD0207 | POS12 |
            BIT6;
    public static final int SPORT_TYPE_OPEN_WATER_SWIMMING = CMD0207 | POS12 |
            BIT7;
    public static final int SPORT_TYPE_HIIT = CMD0207 | POS12 |
            BIT2;
    public static final int SPORT_TYPE_ROWING = CMD0207 | POS12 |
            BIT1;


    /**
     * Maps a language key to the number that getSupportLanguageList returns; keys must stay
     * distinct, because a repeated key keeps only the last value put.
     */
    private static final Map<Integer, Integer> ALL_LANGUAGE_MAP = new HashMap<>();

    static {
        ALL_LANGUAGE_MAP.put(LANGUAGE_zh, 1);
        ALL_LANGUAGE_MAP.put(LANGUAGE_en, 2);
        ALL_LANGUAGE_MAP.put(LANGUAGE_fr, 3);
        ALL_LANGUAGE_MAP.put(LANGUAGE_de, 4);
        ALL_LANGUAGE_MAP.put(LANGUAGE_it, 5);
        ALL_LANGUAGE_MAP.put(LANGUAGE_es, 6);
        ALL_LANGUAGE_MAP.put(LANGUAGE_ja, 7);
        ALL_LANGUAGE_MAP.put(LANGUAGE_pl, 8);
        ALL_LANGUAGE_MAP.put(LANGUAGE_cs, 9);
        ALL_LANGUAGE_MAP.put(LANGUAGE_ro, 10);
        ALL_LANGUAGE_MAP.put(LANGUAGE_lt, 11);
        ALL_LANGUAGE_MAP.put(LANGUAGE_nl, 12);
        ALL_LANGUAGE_MAP.put(LANGUAGE_sl, 13);
        ALL_LANGUAGE_MAP.put(LANGUAGE_hu, 14);
        ALL_LANGUAGE_MAP.put(LANGUAGE_ru, 15);
        ALL_LANGUAGE_MAP.put(LANGUAGE_uk, 16);
        ALL_LANGUAGE_MAP.put(LANGUAGE_sk, 17);
        ALL_LANGUAGE_MAP.put(LANGUAGE_da, 18);
        ALL_LANGUAGE_MAP.put(LANGUAGE_hr, 19);
        ALL_LANGUAGE_MAP.put(LANGUAGE_id, 20);
        ALL_LANGUAGE_MAP.put(LANGUAGE_ko, 21);
        ALL_LANGUAGE_MAP.put(LANGUAGE_hi, 22);
        ALL_LANGUAGE_MAP.put(LANGUAGE_pt, 23);
        ALL_LANGUAGE_MAP.put(LANGUAGE_tr, 24);
        ALL_LANGUAGE_MAP.put(LANGUAGE_th, 25);
        ALL_LANGUAGE_MAP.put(LANGUAGE_vi, 26);
        ALL_LANGUAGE_MAP.put(LANGUAGE_my, 27);
        ALL_LANGUAGE_MAP.put(LANGUAGE_zh_t, 29);
        ALL_LANGUAGE_MAP.put(LANGUAGE_tl, 28);

    }


    /**
     * Only keys put here can appear in getSupportMessageList; values are returned as written, with
     * gaps such as 24–31 and 34.
     */
    private static final Map<Integer, Integer> ALL_MESSAGE_MAP = new HashMap<>();

    static {
        ALL_MESSAGE_MAP.put(MSG_TYPE_MMS, 1);
        ALL_MESSAGE_MAP.put(MSG_TYPE_EMAIL, 2);
        ALL_MESSAGE_MAP.put(MSG_TYPE_WECHAT, 3);
        ALL_MESSAGE_MAP.put(MSG_TYPE_QQ, 4);
        ALL_MESSAGE_MAP.put(MSG_TYPE_WEIBO, 5);
        ALL_MESSAGE_MAP.put(MSG_TYPE_FACEBOOK, 6);
        ALL_MESSAGE_MAP.put(MSG_TYPE_TWITTER, 7);
        ALL_MESSAGE_MAP.put(MSG_TYPE_WHATSAPP, 8);
        ALL_MESSAGE_MAP.put(MSG_TYPE_MESSENGER, 9);
        ALL_MESSAGE_MAP.put(MSG_TYPE_INSTAGRAM, 10);
        ALL_MESSAGE_MAP.put(MSG_TYPE_LINKED_IN, 11);
        ALL_MESSAGE_MAP.put(MSG_TYPE_CALENDAR, 12);
        ALL_MESSAGE_MAP.put(MSG_TYPE_SKYPE, 13);
        ALL_MESSAGE_MAP.put(MSG_TYPE_ALARM, 14);
        ALL_MESSAGE_MAP.put(MSG_TYPE_POKEMAN, 15);
        ALL_MESSAGE_MAP.put(MSG_TYPE_VKONTAKTE, 16);
        ALL_MESSAGE_MAP.put(MSG_TYPE_LINE, 17);
        ALL_MESSAGE_MAP.put(MSG_TYPE_VIBER, 18);
        ALL_MESSAGE_MAP.put(MSG_TYPE_KAKAO_TALK, 19);
        ALL_MESSAGE_MAP.put(MSG_TYPE_GMAIL, 20);
        ALL_MESSAGE_MAP.put(MSG_TYPE_OUTLOOK, 21);
        ALL_MESSAGE_MAP.put(MSG_TYPE_SNAPCHAT, 22);
        ALL_MESSAGE_MAP.put(MSG_TYPE_TELEGRAM, 23);
        ALL_MESSAGE_MAP.put(MSG_TYPE_CHATWORK, 32);
        ALL_MESSAGE_MAP.put(MSG_TYPE_SLACK, 33);
        ALL_MESSAGE_MAP.put(MSG_TYPE_TUMBLR, 35);
        ALL_MESSAGE_MAP.put(MSG_TYPE_YOUTUBE, 36);
        ALL_MESSAGE_MAP.put(MSG_TYPE_PINTEREST_YAHOO, 37);

    }
}
