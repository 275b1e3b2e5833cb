/*
 * Room entity for table dial: one row per dial, holding names, descriptions and their English
 * variants, cover and download links, and size.
 */
package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用户已安装的表盘，keyed by user, dial id and device code.
 */
@Entity(tableName = "dial")
class DBDialBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var userId: Long = 0,
    var deviceCode: String? = null,
    var dialId: Int = 0,
    var name: String? = null,
    var enName: String? = null,
    var type: String? = null,
    var coverUrl: String? = null,
    var downloadUrl: String? = null,
    var size: Long = 0,
    var desc: String? = null,
    var enDesc: String? = null,
) {
    /**
     * A body property, so Room still stores it as a column.
     */
    var state: Int = 0
}
