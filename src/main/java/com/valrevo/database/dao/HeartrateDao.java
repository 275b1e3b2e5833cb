/*
 * Reads and writes heartrate rows for one user and device. Day, week, month and year lookups
 * filter on the stored year, month and day columns. If several rows match a day, getData returns
 * only the one with the highest id, while getDataByDay returns all of them, oldest id first.
 * updateTag 0 marks rows still to upload.
 */
package com.valrevo.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.valrevo.database.entities.DBHeartBean;

import java.util.List;

/**
 * Rows of table heartrate, one per user, device and day. Week bounds are "yyyy-MM-dd" strings.
 */
@Dao
public interface HeartrateDao {

    @Insert
    long insert(DBHeartBean bean);

    @Update
    void update(DBHeartBean bean);

    /**
     * Each bean is matched by primary key, and beans with no stored row change nothing.
     */
    @Update
    void update(List<DBHeartBean> beans);

    @Query("SELECT * FROM heartrate WHERE userId = :userId AND deviceId = :deviceId AND year = :year AND month = :month AND day = :day ORDER BY id DESC LIMIT 1")
    DBHeartBean getData(long userId, long deviceId, int year, int month, int day);

    /**
     * Each row's date is rebuilt as zero-padded text, so month 3 and day 7 become "03" and "07",
     * and a text BETWEEN then compares in date order with both ends included. Bounds need the same
     * padding: an end bound written with month "3" instead of "03" sorts after "12" of that year,
     * which lets later rows through.
     */
    @Query("SELECT * FROM heartrate WHERE userId = :userId AND deviceId = :deviceId"
            + " AND printf('%04d-%02d-%02d', year, month, day) BETWEEN :startDate AND :endDate"
            + " ORDER BY year, month, day")
    List<DBHeartBean> getDataByWeek(long userId, long deviceId, String startDate, String endDate);

    /**
     * The month lookup takes month as the stored number, with no padding needed.
     */
    @Query("SELECT * FROM heartrate WHERE userId = :userId AND deviceId = :deviceId AND year = :year AND month = :month ORDER BY day")
    List<DBHeartBean> getDataByMonth(long userId, long deviceId, int year, int month);

    @Query("SELECT * FROM heartrate WHERE userId = :userId AND deviceId = :deviceId AND year = :year ORDER BY month, day")
    List<DBHeartBean> getDataByYear(long userId, long deviceId, int year);

    /** Rows not uploaded yet. */
    @Query("SELECT * FROM heartrate WHERE userId = :userId AND deviceId = :deviceId AND updateTag = 0")
    List<DBHeartBean> getUploadData(long userId, long deviceId);

    /** Moves a guest's rows (userId 0, local device id) to the bound user and device. */
    @Query("UPDATE heartrate SET userId = :userId, deviceId = :deviceId WHERE userId = 0 AND deviceId = :localId")
    int updateDeviceId(long localId, long userId, long deviceId);

    @Query("SELECT * FROM heartrate WHERE userId = :userId AND deviceId = :deviceId AND year = :year AND month = :month AND day = :day ORDER BY id")
    List<DBHeartBean> getDataByDay(long userId, long deviceId, int year, int month, int day);
}
