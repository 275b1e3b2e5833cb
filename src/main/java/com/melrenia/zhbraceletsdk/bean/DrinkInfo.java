/*
 * Mutable holder for drink-reminder settings, with start and end kept as separate hour and minute
 * ints. Values are stored unchecked and printed by toString.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Drink reminder: switch, time span and period in hours.
 */
public class DrinkInfo {
    /**
     * False until set, so a new instance describes a disabled reminder.
     */
    private boolean drinkEnable;
    /**
     * Nothing here checks that the start comes before the end, or that hours and minutes are in
     * range.
     */
    private int drinkStartHour;
    private int drinkStartMin;
    private int drinkEndHour;
    private int drinkEndMin;
    /**
     * Zero and negative values are accepted as given.
     */
    private int drinkPeriod;

    public boolean isDrinkEnable() {
        return drinkEnable;
    }

    public void setDrinkEnable(boolean drinkEnable) {
        this.drinkEnable = drinkEnable;
    }

    public int getDrinkStartHour() {
        return drinkStartHour;
    }

    public void setDrinkStartHour(int drinkStartHour) {
        this.drinkStartHour = drinkStartHour;
    }

    public int getDrinkStartMin() {
        return drinkStartMin;
    }

    public void setDrinkStartMin(int drinkStartMin) {
        this.drinkStartMin = drinkStartMin;
    }

    public int getDrinkEndHour() {
        return drinkEndHour;
    }

    public void setDrinkEndHour(int drinkEndHour) {
        this.drinkEndHour = drinkEndHour;
    }

    public int getDrinkEndMin() {
        return drinkEndMin;
    }

    public void setDrinkEndMin(int drinkEndMin) {
        this.drinkEndMin = drinkEndMin;
    }

    public int getDrinkPeriod() {
        return drinkPeriod;
    }

    public void setDrinkPeriod(int drinkPeriod) {
        this.drinkPeriod = drinkPeriod;
    }

    @Override
    public String toString() {
        return "DrinkInfo{drinkEnable=" + drinkEnable + ", drinkStartHour=" + drinkStartHour + ", drinkStartMin=" + drinkStartMin + ", drinkEndHour=" + drinkEndHour + ", drinkEndMin=" + drinkEndMin + ", drinkPeriod=" + drinkPeriod + "}";
    }
}
