/*
 * Declares how the app requests the sport records, GPS tracks and swim data stored on the watch.
 * They arrive through OnSportDataListener, which adds start, progress, completion and error
 * callbacks to the custom listener.
 */
package com.talbeto.sdk;

import androidx.annotation.NonNull;

import com.talbeto.sdk.bean.TGSportRecord;
import com.talbeto.sdk.bean.TGSyncGps;
import com.talbeto.sdk.bean.TGSyncSwim;
import com.talbeto.sdk.custom.CustomSportDataManager;

public interface TGSportDataManager extends CustomSportDataManager {
    void queryAllData();

    void queryGpsData();

    void querySportRecord();

    void querySwimData();

    void addOnSportDataListener(OnSportDataListener listener);

    void removeOnSportDataListener(OnSportDataListener listener);

    interface OnSportDataListener extends CustomSportDataManager.Listener {
        void onStart();

        void onProgress(int progress);

        void onCompleted();

        void onError(int code, @NonNull String error);

        void onSportRecord(@NonNull TGSportRecord data);

        void onGpsData(@NonNull TGSyncGps data);

        void onSwimData(@NonNull TGSyncSwim data);
    }
}
