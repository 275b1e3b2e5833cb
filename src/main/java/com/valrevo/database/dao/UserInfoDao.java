/*
 * Room DAO interface that declares no queries or operations.
 */
package com.valrevo.database.dao;

import androidx.room.Dao;

@Dao
public interface UserInfoDao {
}
