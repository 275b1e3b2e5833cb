package com.valrevo.appset.utils;

/**
 * One area of the area list: its Chinese and English names, the initial it is grouped under and
 * its phone dialing code (e.g. "86").
 */
public class AreaPhoneBean {

    public String name;
    public String en_name;
    public String fisrtSpell;
    public String code;

    public AreaPhoneBean(String name, String en_name, String fisrtSpell, String code) {
        this.name = name;
        this.en_name = en_name;
        this.fisrtSpell = fisrtSpell;
        this.code = code;
    }
}
