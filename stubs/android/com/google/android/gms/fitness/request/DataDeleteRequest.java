/* Stand-in for play-services-fitness (not served by any registry): only the members this app calls. No Google Fit service is reachable through it. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataDeleteRequest {
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final List<DataType> dataTypes;

    private DataDeleteRequest(Builder b) {
        startTimeMillis = b.startTimeMillis;
        endTimeMillis = b.endTimeMillis;
        dataTypes = b.dataTypes;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static final class Builder {
        private long startTimeMillis;
        private long endTimeMillis;
        private final List<DataType> dataTypes = new ArrayList<>();

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startTimeMillis = unit.toMillis(startTime);
            endTimeMillis = unit.toMillis(endTime);
            return this;
        }

        public Builder addDataType(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        /**
         * Only the interval is checked here, so a request naming no data type still builds, while
         * the library refuses a request that marks nothing for deletion.
         */
        public DataDeleteRequest build() {
            if (startTimeMillis <= 0 || endTimeMillis <= startTimeMillis) {
                throw new IllegalStateException("Must specify a valid time interval");
            }
            return new DataDeleteRequest(this);
        }
    }
}
