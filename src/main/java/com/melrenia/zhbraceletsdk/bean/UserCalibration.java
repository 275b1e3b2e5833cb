/*
 * Holds three integer calibration values, for heart rate, systolic and diastolic pressure, each
 * with a plain getter and setter and no range check; a field that was never set reads 0.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Calibration values of the user for heart rate and blood pressure.
 */
public class UserCalibration {
    /**
     * Stored as a plain int, so negative or very large values are kept unchanged.
     */
    private int userCalibrationHR;
    private int userCalibrationSBP;
    private int userCalibrationDBP;

    public int getUserCalibrationHR() {
        return userCalibrationHR;
    }

    public void setUserCalibrationHR(int userCalibrationHR) {
        this.userCalibrationHR = userCalibrationHR;
    }

    public int getUserCalibrationSBP() {
        return userCalibrationSBP;
    }

    public void setUserCalibrationSBP(int userCalibrationSBP) {
        this.userCalibrationSBP = userCalibrationSBP;
    }

    public int getUserCalibrationDBP() {
        return userCalibrationDBP;
    }

    public void setUserCalibrationDBP(int userCalibrationDBP) {
        this.userCalibrationDBP = userCalibrationDBP;
    }

    @Override
    public String toString() {
        return "UserCalibration{userCalibrationHR=" + userCalibrationHR + ", userCalibrationSBP=" + userCalibrationSBP + ", userCalibrationDBP=" + userCalibrationDBP + "}";
    }
}
