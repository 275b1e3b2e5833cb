package com.valrevo.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.valrevo.database.entities.DBDeviceBean;

import java.util.List;

/**
 * Devices bound by a user. A guest's devices have userId 0 and local device ids 1, 2, …
 */
@Dao
public interface DeviceDao {

    @Insert
    long insert(DBDeviceBean bean);

    @Update
    void update(DBDeviceBean bean);

    @Query("SELECT * FROM device WHERE userId = :userId AND deviceId = :deviceId ORDER BY id DESC LIMIT 1")
    DBDeviceBean getUserDevice(long userId, long deviceId);

    /** The user's devices, the latest added first. */
    @Query("SELECT * FROM device WHERE userId = :userId ORDER BY id DESC")
    List<DBDeviceBean> getUserDevices(long userId);

    @Query("SELECT * FROM device WHERE userId = 0 ORDER BY id")
    List<DBDeviceBean> getAllGuestDevices();

    /** The guest device with the highest local id. */
    @Query("SELECT * FROM device WHERE userId = 0 ORDER BY deviceId DESC LIMIT 1")
    DBDeviceBean getLastGuestDevice();

    @Query("DELETE FROM device WHERE userId = :userId AND deviceId = :deviceId")
    int deleteDevice(long userId, long deviceId);

    @Query("DELETE FROM device WHERE userId = :userId")
    int deleteUserDevices(long userId);

    /** Deletes the user's devices whose id is not in [ids]. */
    @Query("DELETE FROM device WHERE userId = :userId AND deviceId NOT IN (:ids)")
    int deleteNotInIds(long userId, List<Long> ids);

    /** Moves a guest device (userId 0, local id) to the bound user and its server id. */
    @Query("UPDATE device SET userId = :userId, deviceId = :deviceId WHERE userId = 0 AND deviceId = :localId")
    int updateDeviceId(long localId, long userId, long deviceId);
}
