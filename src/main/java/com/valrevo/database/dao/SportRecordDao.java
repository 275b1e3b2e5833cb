package com.valrevo.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.valrevo.database.entities.DBSportRecordBean;

import java.util.List;

/**
 * Sport records. Records made on the phone have device_id 0 and are listed with the device's.
 */
@Dao
public interface SportRecordDao {

    @Insert
    long insert(DBSportRecordBean bean);

    @Update
    void update(DBSportRecordBean bean);

    @Update
    void update(List<DBSportRecordBean> beans);

    /** The record of the user and device starting at the given second. */
    @Query("SELECT * FROM sport_record WHERE userId = :userId AND device_id = :deviceId"
            + " AND year = :year AND month = :month AND day = :day"
            + " AND hour = :hour AND minute = :minute AND second = :second ORDER BY id DESC LIMIT 1")
    DBSportRecordBean getData(long userId, long deviceId, int year, int month, int day,
                              int hour, int minute, int second);

    /** Records of the device and of the phone not uploaded yet. */
    @Query("SELECT * FROM sport_record WHERE userId = :userId AND device_id IN (:deviceId, 0) AND updateTag = 0")
    List<DBSportRecordBean> getUploadDataAll(long userId, long deviceId);

    /** One page of the device's and the phone's records, newest first. */
    @Query("SELECT * FROM sport_record WHERE userId = :userId AND device_id IN (:deviceId, 0)"
            + " ORDER BY year DESC, month DESC, day DESC, hour DESC, minute DESC, second DESC"
            + " LIMIT :limit OFFSET :offset")
    List<DBSportRecordBean> getPageData(long userId, long deviceId, int limit, int offset);

    /** The day's latest records of the device and the phone, newest first. */
    @Query("SELECT * FROM sport_record WHERE userId = :userId AND device_id IN (:deviceId, 0)"
            + " AND year = :year AND month = :month AND day = :day"
            + " ORDER BY hour DESC, minute DESC, second DESC LIMIT :limit")
    List<DBSportRecordBean> getLastData(long userId, int year, int month, int day, long deviceId, int limit);

    /** Moves a guest's records (userId 0, local device id) to the bound user and device. */
    @Query("UPDATE sport_record SET userId = :userId, device_id = :deviceId WHERE userId = 0 AND device_id = :localId")
    int updateDeviceId(long localId, long userId, long deviceId);
}
