/*
 * Issues sport-data queries and returns their results through Listener. Each query has a matching
 * callback: real-time data, keep-track data, football field GPS, and football average pace. Only
 * the football callbacks mark their data as non-null.
 */
package com.talbeto.sdk.custom;

import androidx.annotation.NonNull;

import com.talbeto.sdk.bean.TGFootballAvgPace;
import com.talbeto.sdk.bean.TGFootballFieldGps;
import com.talbeto.sdk.bean.TGKeepTrack;
import com.talbeto.sdk.bean.TGSportRealTimeData;

public interface CustomSportDataManager {

    void queryRealTimeData();

    void queryKeepTrack();

    void queryFootballFieldGpsData();

    void queryFootballSportAvgPace();


    interface Listener {

        void onRealTimeData(TGSportRealTimeData realTimeData);
        void onKeepTrack(TGKeepTrack keepTrack);

        void onFootballSportFieldGps(@NonNull TGFootballFieldGps footballGps);

        void onFootballSportAvgPace(@NonNull TGFootballAvgPace avgPace);
    }

}
