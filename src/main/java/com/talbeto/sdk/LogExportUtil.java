package com.talbeto.sdk;

/**
 * 日志导出接口
 */
public final class LogExportUtil {

    /**
     * 导出用户日志接口
     */
    public static void exportLog(TGLogManager manager, int deviceTpe) {
        // Device type 1 sends 2 as the second argument; any other type sends 0.
        manager.export(deviceTpe, deviceTpe == 1 ? 2 : 0);
    }

}
