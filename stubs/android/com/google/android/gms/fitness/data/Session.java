/* Stand-in for play-services-fitness (not served by any registry): only the members this app calls. No Google Fit service is reachable through it. */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** A named time span of one activity, e.g. a night's sleep. */
public final class Session {
    private final String name;
    private final String activity;
    private final long startTimeNanos;
    private final long endTimeNanos;

    private Session(Builder b) {
        name = b.name;
        activity = b.activity;
        startTimeNanos = b.startTimeNanos;
        endTimeNanos = b.endTimeNanos;
    }

    public String getName() {
        return name;
    }

    public String getActivity() {
        return activity;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private String name;
        private String activity;
        private long startTimeNanos;
        private long endTimeNanos;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            startTimeNanos = unit.toNanos(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            endTimeNanos = unit.toNanos(time);
            return this;
        }

        public Session build() {
            if (startTimeNanos <= 0) throw new IllegalStateException("Start time should be specified");
            // This stub accepts an end time equal to the start, while the library requires an end
            // strictly later than the start whenever an end is set.
            if (endTimeNanos != 0 && endTimeNanos < startTimeNanos) {
                throw new IllegalStateException("End time should be later than start time");
            }
            return new Session(this);
        }
    }
}
