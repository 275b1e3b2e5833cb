/*
 * Declares a single operation that syncs a TGDial watch face.
 */
package com.talbeto.sdk.custom;

import com.talbeto.sdk.TGDial;

public interface CustomDialManager {

    /**
     * 同步表盘
     */
    void syncDial(TGDial tgDial);

}
