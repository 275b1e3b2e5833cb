/*
 * Mutable holder of the user's height, weight, an int gender code and a birthday, all stored
 * without range checks. The birthday Date is held by reference, so changing that object after
 * setBirthday also changes this profile.
 */
package com.talbeto.sdk.bean;

import java.util.Date;

/**
 * User profile sent to the watch: height in cm, weight, gender and birthday.
 */
public class TGProfile {
    private int height;
    private int weight;
    private int gender;
    private Date birthday;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }
}
