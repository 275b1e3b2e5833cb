/*
 * Holds the user's body data, which BleProtocol.buildUserInfoCmd sends as four bytes in this
 * order: height, weight, age, and then sex as 1 or 0. Each int is cast to a byte, so only its low
 * 8 bits are sent; for example, a height of 300 goes out as 44.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * User profile for the bracelet: height (cm), weight (kg), age and sex (true: male).
 */
public class UserInfo {
    private int userHeight;
    private int userWeight;
    private int age;
    private boolean sex;

    /**
     * Leaves every number at 0 and sex false, which would be sent as four zero bytes.
     */
    public UserInfo() {
    }

    public UserInfo(int userHeight, int userWeight, int age, boolean sex) {
        this.userHeight = userHeight;
        this.userWeight = userWeight;
        this.age = age;
        this.sex = sex;
    }

    public int getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
    }

    public int getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(int userWeight) {
        this.userWeight = userWeight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean getSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        return "UserInfo{userHeight=" + userHeight + ", userWeight=" + userWeight + ", age=" + age + ", sex=" + sex + "}";
    }
}
