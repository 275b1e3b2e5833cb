package com.talbeto.sdk;

import androidx.annotation.NonNull;

import com.talbeto.sdk.bean.TGHeartRateData;
import com.talbeto.sdk.bean.TGSleepData;
import com.talbeto.sdk.bean.TGStepData;
import com.talbeto.sdk.bean.TGSyncSpo2;
import com.talbeto.sdk.custom.CustomHealthDataManager;

/**
 * Reads the health records stored on the watch (steps, sleep, heart rate, SpO2, stress) day by
 * day; each record and the progress reach the listeners.
 */
public interface TGHealthDataManager extends CustomHealthDataManager {
    void queryAllData();

    void addOnHealthDataListener(OnHealthDataListener listener);

    void removeOnHealthDataListener(OnHealthDataListener listener);

    interface OnHealthDataListener extends CustomHealthDataManager.Listener {
        void onStart();

        void onProgress(int progress);

        void onCompleted();

        void onError(int code, @NonNull String error);

        void onStepData(@NonNull TGStepData data, boolean isLast);

        void onSleepData(@NonNull TGSleepData data, boolean isLast);

        void onHeartRateData(@NonNull TGHeartRateData data, boolean isLast);

        void onSpo2Data(@NonNull TGSyncSpo2 data, boolean isLast);
    }
}
