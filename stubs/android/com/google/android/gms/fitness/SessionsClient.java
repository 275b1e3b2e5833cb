/* Stand-in for play-services-fitness (not served by any registry): only the members this app calls. No Google Fit service is reachable through it. */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;

/** Writes sessions; every call fails because no Google Fit service is reachable. */
public class SessionsClient {
    SessionsClient() {
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        return Fitness.unavailable();
    }
}
