package com.valrevo.device.bean;

/**
 * Reads the hour or minute out of the "HH:mm" strings the configs store (e.g. "07:05" gives 7 and
 * 5). A null or empty time reads as 0.
 */
final class TimeOfDay {
    private TimeOfDay() {
    }

    static int hour(String time) {
        return part(time, 0);
    }

    static int minute(String time) {
        return part(time, 1);
    }

    private static int part(String time, int index) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        String[] parts = time.split(":");
        return parts.length > index ? Integer.parseInt(parts[index].trim()) : 0;
    }
}
