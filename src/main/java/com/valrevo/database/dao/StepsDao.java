/*
 * Reads and writes steps rows for one user and device, keyed on the device_id column. Lookups go
 * by day, by inclusive date range, by month and by year. getData returns one row per day, while
 * getStepsByDay and getStepsByDayForGooglefit run the same query and return every row of the day.
 * getCountStepsByDay sums step over all of that day's rows, so the sum and getData can disagree
 * when a day has several rows.
 */
package com.valrevo.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.valrevo.database.entities.DBStepsBean;

import java.util.List;

/**
 * Rows of table steps, one per user, device and day. Week bounds are "yyyy-MM-dd" strings.
 */
@Dao
public interface StepsDao {

    /**
     * Returns the row id of the new row.
     */
    @Insert
    long insert(DBStepsBean bean);

    @Update
    void update(DBStepsBean bean);

    /**
     * Each bean is matched by primary key, and beans with no stored row change nothing.
     */
    @Update
    void update(List<DBStepsBean> beans);

    /**
     * If several rows share the day, only the one with the highest id is returned.
     */
    @Query("SELECT * FROM steps WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day ORDER BY id DESC LIMIT 1")
    DBStepsBean getData(long userId, long deviceId, int year, int month, int day);

    /**
     * Each row's date is rebuilt as zero-padded "yyyy-MM-dd" text so that BETWEEN compares by
     * date, with both ends inclusive. The bounds need the same padding: with month 3 written as
     * "3" rather than "03", the end bound sorts after month "12" and the range takes in the rest
     * of the year.
     */
    @Query("SELECT * FROM steps WHERE userId = :userId AND device_id = :deviceId"
            + " AND printf('%04d-%02d-%02d', year, month, day) BETWEEN :startDate AND :endDate"
            + " ORDER BY year, month, day")
    List<DBStepsBean> getStepsByWeek(long userId, long deviceId, String startDate, String endDate);

    @Query("SELECT * FROM steps WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month ORDER BY day")
    List<DBStepsBean> getStepsByMonth(long userId, long deviceId, int year, int month);

    /**
     * Ordered by month and then day, so the rows come back in calendar order.
     */
    @Query("SELECT * FROM steps WHERE userId = :userId AND device_id = :deviceId AND year = :year ORDER BY month, day")
    List<DBStepsBean> getStepsByYear(long userId, long deviceId, int year);

    /** Rows not uploaded yet. */
    @Query("SELECT * FROM steps WHERE userId = :userId AND device_id = :deviceId AND updateTag = 0")
    List<DBStepsBean> getUploadData(long userId, long deviceId);

    /** Moves a guest's rows (userId 0, local device id) to the bound user and device. */
    @Query("UPDATE steps SET userId = :userId, device_id = :deviceId WHERE userId = 0 AND device_id = :localId")
    int updateDeviceId(long localId, long userId, long deviceId);

    /**
     * Every row of the day, ordered by id, which is insertion order.
     */
    @Query("SELECT * FROM steps WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day ORDER BY id")
    List<DBStepsBean> getStepsByDay(long userId, long deviceId, int year, int month, int day);

    /** The day's rows handed to Google Fit. */
    @Query("SELECT * FROM steps WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day ORDER BY id")
    List<DBStepsBean> getStepsByDayForGooglefit(long userId, long deviceId, int year, int month, int day);

    /** Total steps of the day, 0 without rows. */
    @Query("SELECT IFNULL(SUM(step), 0) FROM steps WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    int getCountStepsByDay(long userId, long deviceId, int year, int month, int day);
}
