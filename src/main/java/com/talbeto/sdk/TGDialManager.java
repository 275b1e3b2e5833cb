/*
 * Dial contract beyond CustomDialManager: syncDial reports transfer progress, completion and
 * errors to registered listeners, while applyDial and deleteDial return commands for a dial id.
 */
package com.talbeto.sdk;

import com.talbeto.sdk.custom.CustomDialManager;

public interface TGDialManager extends CustomDialManager {

    void addOnSyncDialListener(OnSyncDialListener listener);

    void removeOnSyncDialListener(OnSyncDialListener listener);

    void syncDial(int id, String savePath);

    TGCommand<Integer> applyDial(int id);

    TGCommand<Integer> deleteDial(int id);

    interface OnSyncDialListener {
        /**
         * 表盘数据传输完成
         */

        void onCompleted();

        /**
         * 同步失败
         *
         * @param error 错误
         */
        void onError(Throwable error);

        /**
         * 表盘数据传输百分比进度
         *
         * @param progress 进度
         */
        void onProgress(int progress);
    }
}
