/* Stand-in for play-services-fitness (not served by any registry): only the members this app calls. No Google Fit service is reachable through it. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import java.util.concurrent.TimeUnit;

public final class DataUpdateRequest {
    private final DataSet dataSet;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private DataUpdateRequest(Builder b) {
        dataSet = b.dataSet;
        startTimeMillis = b.startTimeMillis;
        endTimeMillis = b.endTimeMillis;
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private DataSet dataSet;
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder setDataSet(DataSet dataSet) {
            this.dataSet = dataSet;
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startTimeMillis = unit.toMillis(startTime);
            endTimeMillis = unit.toMillis(endTime);
            return this;
        }

        /**
         * Only the data set is required here, so zero or unset interval times still build, while
         * the library rejects a request without non-zero start and end times.
         */
        public DataUpdateRequest build() {
            if (dataSet == null) throw new IllegalStateException("Must set the data set");
            return new DataUpdateRequest(this);
        }
    }
}
