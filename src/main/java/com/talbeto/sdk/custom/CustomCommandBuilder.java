/*
 * Builds device commands for GPS data, sport status, quick replies and the physiological cycle.
 * Each method returns a TGCommand typed by its reply, with Void where no data comes back. The
 * index parameters of the GPS methods are passed through without their meaning being shown.
 */
package com.talbeto.sdk.custom;

import android.location.Location;

import com.talbeto.sdk.TGCommand;
import com.talbeto.sdk.bean.TGPhysiologicalCycle;
import com.talbeto.sdk.bean.TGQuickReply;
import com.talbeto.sdk.bean.TGSportStatus;

import java.util.List;

public interface CustomCommandBuilder {

    /**
     * 发送app的GPS定位给设备
     */
    TGCommand<Void> syncAppGpsData(Location location, int index);


    /**
     * 同步app的GPS 状态给设备
     *
     * @param status 当有gps信号时，status位设为1，否则为0
     */
    TGCommand<Void> syncAppGpsStatus(int status, int index);


    /**
     * 查询设备的运动状态，是否开启了运动
     */
    TGCommand<TGSportStatus> querySportStatus();

    /**
     * 同步快捷回复
     */
    TGCommand<Void> syncQuickReply(List<TGQuickReply> quickReplies);

    /**
     * 获取生理周期
     */
    TGCommand<TGPhysiologicalCycle> getPhysiologicalCycle();

    /**
     * 设置生理周期
     */
    TGCommand<Void> setPhysiologicalCycle(TGPhysiologicalCycle physiologicalCycle);
}
