/*
 * Requests stress data and returns results as TGStressData through Listener, tagged as real-time
 * or not.
 */
package com.talbeto.sdk.custom;

import androidx.annotation.NonNull;

import com.talbeto.sdk.bean.TGStressData;

public interface CustomHealthDataManager {

    void queryStressData();
    void queryStressData(boolean isRealTime);

    interface Listener  {
        void onStressData(@NonNull TGStressData data, boolean isRealTime);
    }

}
