package com.talbeto.sdk.bean;

/**
 * An alarm of the watch. On the wire each alarm takes 13 bytes: id, shown (0x55) or hidden,
 * type, hour, minute, repeat mask, snooze, then 6 reserved zero bytes.
 */
public class TGAlarm {
    private int id;
    private boolean isShow;
    private int type;
    private int hour;
    private int minute;
    private int repeat;
    private int snooze;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getSnooze() {
        return snooze;
    }

    public void setSnooze(int snooze) {
        this.snooze = snooze;
    }

    /**
     * The 13-byte record buildAlarmsSet sends, in the order buildAlarmsSync reads it back.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[13];
        bytes[0] = (byte) id;
        bytes[1] = (byte) (isShow ? 0x55 : 0x00);
        bytes[2] = (byte) type;
        bytes[3] = (byte) hour;
        bytes[4] = (byte) minute;
        bytes[5] = (byte) repeat;
        bytes[6] = (byte) snooze;
        return bytes;
    }
}
