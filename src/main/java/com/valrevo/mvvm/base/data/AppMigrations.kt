package com.valrevo.mvvm.base.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/*
 * Migrations of com.valrevo.database.AppDatabase up to version 8.
 *
 * Each step brings the tables to the schema of the version-8 entities: a table that is missing is
 * created, a column that is missing is added (numbers default to 0, texts to NULL). Existing rows
 * and columns stay as they are, so the steps can run one after another from any older version.
 */

val MIGRATION_4_5: Migration = SchemaMigration(4, 5)
/**
 * The four steps run identical code and differ only in the versions Room chains them by; a
 * database at version 5 runs three passes, and the second and third find nothing to add.
 */
val MIGRATION_5_6: Migration = SchemaMigration(5, 6)
val MIGRATION_6_7: Migration = SchemaMigration(6, 7)
val MIGRATION_7_8: Migration = SchemaMigration(7, 8)

private class SchemaMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        for (table in TABLES) {
            val existing = columnNames(db, table.name)
            if (existing.isEmpty()) {
                db.execSQL(table.createSql())
            } else {
                for (column in table.columns) {
                    if (column.name !in existing) {
                        // ADD COLUMN puts the column at the end and leaves the types of existing
                        // columns unchecked; SQLite refuses a NOT NULL column without a non-null
                        // default, which addSql supplies.
                        db.execSQL("ALTER TABLE `${table.name}` ADD COLUMN ${column.addSql()}")
                    }
                }
            }
        }
    }

    private fun columnNames(db: SupportSQLiteDatabase, table: String): Set<String> {
        val names = HashSet<String>()
        db.query("PRAGMA table_info(`$table`)").use { cursor ->
            val index = cursor.getColumnIndex("name")
            while (cursor.moveToNext()) {
                names.add(cursor.getString(index))
            }
        }
        return names
    }
}

/** SQLite affinity of a column and whether it is NOT NULL (the Kotlin type's nullability). */
private class Column(val name: String, val type: String, val notNull: Boolean) {
    fun createSql(): String = "`$name` $type" + if (notNull) " NOT NULL" else ""

    /**
     * For example, step renders as `step` INTEGER NOT NULL DEFAULT 0, so old rows read 0; the
     * nullable records renders as `records` TEXT, so old rows read NULL.
     */
    fun addSql(): String = createSql() + if (notNull) " DEFAULT 0" else ""
}

/**
 * The id column is not in columns, so only a table created here gets it, ahead of the listed
 * columns; an existing table is never given one.
 */
private class Table(val name: String, val columns: List<Column>) {
    /** The same table Room creates for the entity: id is the auto-generated primary key. */
    fun createSql(): String =
        "CREATE TABLE IF NOT EXISTS `$name` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
            columns.joinToString("") { ", " + it.createSql() } + ")"
}

private fun ints(vararg names: String) = names.map { Column(it, "INTEGER", true) }

private fun texts(vararg names: String) = names.map { Column(it, "TEXT", false) }

/**
 * A freshly created table takes the column order of this list, while tables that already exist
 * gain missing columns at the end; calories is the only REAL column and still gets DEFAULT 0 when
 * added.
 */
private val TABLES = listOf(
    Table(
        "steps",
        ints("device_id", "userId", "year", "month", "day", "time", "step", "cal", "distance", "duration") +
            texts("stepdetailed") + ints("updateTag")
    ),
    Table(
        "sleep",
        texts("uniqueId") +
            ints(
                "device_id", "userId", "year", "month", "day", "end_time_hour", "end_time_minute",
                "total_minute", "sleep_item_count", "light_sleep_count", "deep_sleep_count",
                "eye_move_sleep_count", "light_sleep_minute", "deep_sleep_minute",
                "eye_move_sleep_minute", "wake_minute", "sleep_score"
            ) +
            texts("records") + ints("updateTag")
    ),
    Table(
        "heartrate",
        ints(
            "deviceId", "userId", "minute_offset", "year", "month", "day", "silent_heart_rate",
            "limit_minutes", "anaerobic_minutes", "aerobic_minutes", "burn_fat_minutes",
            "warm_up_minutes", "limit_threshold", "anaerobic_threshold", "aerobic_threshold",
            "burn_fat_threshold", "warm_up_threshold"
        ) +
            texts("records") + ints("updateTag")
    ),
    Table("spo", ints("device_id", "userId", "year", "month", "day") + texts("records") + ints("updateTag")),
    Table("stress", ints("device_id", "userId", "year", "month", "day") + texts("records") + ints("updateTag")),
    Table(
        "sport_record",
        ints("device_id", "userId", "year", "month", "day", "hour", "minute", "second", "type", "duration", "distance") +
            Column("calories", "REAL", true) +
            ints(
                "step", "avg_hr", "max_hr", "avg_pace_secs", "warm_up", "fat_burn_minutes",
                "aerobic_exercise", "anaerobic_exercise", "extreme_exercise"
            ) +
            texts("heartRate", "gps", "data", "dateTime") + ints("s_id", "updateTag")
    ),
    Table(
        "device",
        ints("userId", "deviceId") +
            texts("name", "mac", "deviceType", "sdkType", "imgUrl", "config", "globalConfig", "version")
    ),
    Table(
        "dial",
        ints("userId") + texts("deviceCode") + ints("dialId") + texts("name", "enName", "type") +
            texts("coverUrl", "downloadUrl") + ints("size") + texts("desc", "enDesc") + ints("state")
    ),
)
