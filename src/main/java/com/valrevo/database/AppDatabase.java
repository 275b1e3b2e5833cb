/*
 * Declares the app's Room database, made of eight entity classes each mapped to a table, with one
 * abstract getter per DAO that Room implements. With exportSchema set to false, Room writes no
 * schema file at build time, and VERSION is the number it compares against an existing database to
 * choose migrations.
 */
package com.valrevo.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.valrevo.database.dao.DeviceDao;
import com.valrevo.database.dao.DialDao;
import com.valrevo.database.dao.GpsDao;
import com.valrevo.database.dao.HeartrateDao;
import com.valrevo.database.dao.SleepDao;
import com.valrevo.database.dao.SpoDao;
import com.valrevo.database.dao.SportRecordDao;
import com.valrevo.database.dao.StepsDao;
import com.valrevo.database.dao.StressDao;
import com.valrevo.database.dao.UserInfoDao;
import com.valrevo.database.entities.DBDeviceBean;
import com.valrevo.database.entities.DBDialBean;
import com.valrevo.database.entities.DBHeartBean;
import com.valrevo.database.entities.DBSleepBean;
import com.valrevo.database.entities.DBSpoBean;
import com.valrevo.database.entities.DBSportRecordBean;
import com.valrevo.database.entities.DBStepsBean;
import com.valrevo.database.entities.DBStressBean;

/**
 * The app's local store (built by DataProvider.getDatabase with the migrations of
 * com.valrevo.mvvm.base.data).
 */
@Database(
        entities = {
                DBStepsBean.class,
                DBSleepBean.class,
                DBHeartBean.class,
                DBSpoBean.class,
                DBStressBean.class,
                DBSportRecordBean.class,
                DBDeviceBean.class,
                DBDialBean.class
        },
        version = AppDatabase.VERSION,
        exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {

    // Raising this without a matching migration makes Room fail to open an existing database,
    // unless destructive fallback was set when the database was built.
    public static final int VERSION = 8;

    public abstract StepsDao getStepsDao();

    public abstract SleepDao getSleepDao();

    public abstract HeartrateDao getHeartrateDao();

    public abstract SpoDao getSpoDao();

    public abstract StressDao getStressDao();

    public abstract SportRecordDao getSportRecordDao();

    public abstract DeviceDao getDeviceDao();

    public abstract DialDao getDialDao();

    // This DAO declares no queries.
    public abstract GpsDao getGpsDao();

    public abstract UserInfoDao getUserInfoDao();
}
