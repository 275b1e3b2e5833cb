/* Stand-in for play-services-fitness (not served by any registry): only the members this app calls. No Google Fit service is reachable through it. */
package com.google.android.gms.fitness;

public final class FitnessActivities {
    public static final String SLEEP = "sleep";

    private FitnessActivities() {
    }
}
