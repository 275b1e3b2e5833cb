/* Stand-in for play-services-fitness (not served by any registry): only the members this app calls. No Google Fit service is reachable through it. */
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** One value set of a data source, at a time stamp or over a time interval (kept in nanoseconds). */
public final class DataPoint {
    private final DataSource dataSource;
    private final Map<Field, Object> values;
    private final long startTimeNanos;
    private final long endTimeNanos;

    private DataPoint(Builder b) {
        dataSource = b.dataSource;
        values = b.values;
        startTimeNanos = b.startTimeNanos;
        endTimeNanos = b.endTimeNanos;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    /**
     * Returns the raw Integer or Float put by setField; the library's DataPoint returns a Value
     * wrapper instead.
     */
    public Object getValue(Field field) {
        return values.get(field);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getTimestamp(TimeUnit unit) {
        return getEndTime(unit);
    }

    public static final class Builder {
        private final DataSource dataSource;
        private final Map<Field, Object> values = new LinkedHashMap<>();
        private long startTimeNanos;
        private long endTimeNanos;

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setField(Field field, int value) {
            values.put(field, value);
            return this;
        }

        public Builder setField(Field field, float value) {
            values.put(field, value);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            startTimeNanos = unit.toNanos(timestamp);
            endTimeNanos = startTimeNanos;
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startTimeNanos = unit.toNanos(startTime);
            endTimeNanos = unit.toNanos(endTime);
            return this;
        }

        public DataPoint build() {
            if (startTimeNanos > endTimeNanos) throw new IllegalStateException("Start time is after end time");
            return new DataPoint(this);
        }
    }
}
