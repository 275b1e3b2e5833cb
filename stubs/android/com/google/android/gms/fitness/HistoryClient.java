/* Stand-in for play-services-fitness (not served by any registry): only the members this app calls. No Google Fit service is reachable through it. */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;

/** Writes to the fitness history; every call fails because no Google Fit service is reachable. */
public class HistoryClient {
    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        return Fitness.unavailable();
    }

    public Task<Void> updateData(DataUpdateRequest request) {
        return Fitness.unavailable();
    }

    public Task<Void> deleteData(DataDeleteRequest request) {
        return Fitness.unavailable();
    }
}
