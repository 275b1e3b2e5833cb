/*
 * Reads and writes sleep rows for one user and device; the device column here is device_id.
 * Lookups go by day, by inclusive date range, by month and by year. If several rows share a day,
 * getData keeps only the highest id. updateTag 0 marks rows still to upload.
 */
package com.valrevo.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.valrevo.database.entities.DBSleepBean;

import java.util.List;

/**
 * Rows of table sleep, one per user, device and day. Week bounds are "yyyy-MM-dd" strings.
 */
@Dao
public interface SleepDao {

    @Insert
    long insert(DBSleepBean bean);

    @Update
    void update(DBSleepBean bean);

    /**
     * Each bean is matched by primary key, and beans with no stored row change nothing.
     */
    @Update
    void update(List<DBSleepBean> beans);

    @Query("SELECT * FROM sleep WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day ORDER BY id DESC LIMIT 1")
    DBSleepBean getData(long userId, long deviceId, int year, int month, int day);

    /**
     * The stored numbers are padded into "yyyy-MM-dd" text so that BETWEEN compares in date order,
     * with both bounds inclusive. A bound written without padding, such as month "3", sorts after
     * month "12" and widens the range.
     */
    @Query("SELECT * FROM sleep WHERE userId = :userId AND device_id = :deviceId"
            + " AND printf('%04d-%02d-%02d', year, month, day) BETWEEN :startDate AND :endDate"
            + " ORDER BY year, month, day")
    List<DBSleepBean> getDataByWeek(long userId, long deviceId, String startDate, String endDate);

    @Query("SELECT * FROM sleep WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month ORDER BY day")
    List<DBSleepBean> getDataByMonth(long userId, long deviceId, int year, int month);

    /**
     * Ordered by month and then day, so a year's rows come back in calendar order.
     */
    @Query("SELECT * FROM sleep WHERE userId = :userId AND device_id = :deviceId AND year = :year ORDER BY month, day")
    List<DBSleepBean> getDataByYear(long userId, long deviceId, int year);

    /** Rows not uploaded yet. */
    @Query("SELECT * FROM sleep WHERE userId = :userId AND device_id = :deviceId AND updateTag = 0")
    List<DBSleepBean> getUploadData(long userId, long deviceId);

    /** Moves a guest's rows (userId 0, local device id) to the bound user and device. */
    @Query("UPDATE sleep SET userId = :userId, device_id = :deviceId WHERE userId = 0 AND device_id = :localId")
    int updateDeviceId(long localId, long userId, long deviceId);
}
