/*
 * Room access to table dial, keyed by user, dial id and device code. Several rows can share a key:
 * getUserDial picks the one with the highest id, and getUserDials lists the newest first.
 */
package com.valrevo.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.valrevo.database.entities.DBDialBean;

import java.util.List;

/**
 * Dials installed by a user, per device code.
 */
@Dao
public interface DialDao {

    @Insert
    long insert(DBDialBean bean);

    /**
     * Matches by primary key and returns the count of rows changed.
     */
    @Update
    int update(DBDialBean bean);

    @Query("SELECT * FROM dial WHERE userId = :userId AND dialId = :dialId AND deviceCode = :deviceCode ORDER BY id DESC LIMIT 1")
    DBDialBean getUserDial(long userId, int dialId, String deviceCode);

    @Query("SELECT * FROM dial WHERE userId = :userId AND deviceCode = :deviceCode ORDER BY id DESC")
    List<DBDialBean> getUserDials(long userId, String deviceCode);

    /**
     * Removes every row with the key, duplicates included, and returns how many were deleted.
     */
    @Query("DELETE FROM dial WHERE userId = :userId AND dialId = :dialId AND deviceCode = :deviceCode")
    int deleteUserDial(long userId, int dialId, String deviceCode);
}
