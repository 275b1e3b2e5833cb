/*
 * Describes one card on the edit-card screen. An integer type picks the card's icon, title and
 * data class from three lookup maps, each built lazily on first use. The mutable groupType records
 * whether the card sits in the shown or the hidden group. Equality depends on type alone.
 */
package com.valrevo.editcard.bean

import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.state.bean.CalorieBean
import com.valrevo.state.bean.SportRecordItem

/**
 * type is fixed for the life of the bean, while groupType starts as SHOW_CARD and can be
 * reassigned when the card moves between groups.
 */
class EditCardBean(val type: Int, var groupType: Int = GroupType.SHOW_CARD) {

    object Type {

        const val STEPS = 1

        const val SPORT_RECORD = 2

        const val SLEEP = 3

        const val HEART_RATE = 4

        const val SPO = 5

        const val CALORIE = 6

        const val STRESS = 7

    }

    object GroupType {

        const val SHOW_CARD = 0

        const val HIDE_CARD = 1
    }

    /**
     * A type with no entry falls back to the launcher icon; for example, type 8 is absent from
     * icoResIds.
     */
    val icoResId get() = icoResIds[type] ?: R.mipmap.ic_launcher

    val nameResId get() = nameResIds[type] ?: R.string.app_name

    /**
     * This is null for a type with no entry, since no fallback is given here.
     */
    val itemClass get() = cardClass[type]

    /**
     * Equality and hash use type only, so two cards of the same type are equal whatever their
     * groupType, and a collection lookup still matches a card after it changes group.
     */
    override fun hashCode(): Int { return type }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (EditCardBean::class.java != other?.javaClass) return false
        val otherBean = other as EditCardBean
        return type == otherBean.type
    }

    companion object {

        val defaultTypes by lazy {
            arrayOf(Type.HEART_RATE, Type.SPO, Type.CALORIE)
                .toMutableList().apply {
                    // Inserting at index 0 and then appending gives SLEEP, HEART_RATE, SPO,
                    // CALORIE, STRESS; STEPS and SPORT_RECORD are left out of the defaults.
                    add(0, Type.SLEEP)
                    add(Type.STRESS)
                }
        }

        val nameResIds by lazy {
            mapOf(
                Type.STEPS to R.string.state_steps_title,
                Type.SPORT_RECORD to R.string.state_sport_record_title,
                Type.SLEEP to R.string.state_sleep_title,
                Type.HEART_RATE to R.string.state_heart_rate,
                Type.SPO to R.string.state_spo_title,
                Type.CALORIE to R.string.state_calorie_title,
                Type.STRESS to R.string.state_stress_title,
            )
        }

        val icoResIds by lazy {
            mapOf(
                Type.STEPS to R.mipmap.item_editcard_steps,
                Type.SPORT_RECORD to R.mipmap.item_editcard_sport_record,
                Type.SLEEP to R.mipmap.item_editcard_sleep,
                Type.HEART_RATE to R.mipmap.item_editcard_heart_rate,
                Type.SPO to R.mipmap.item_editcard_spo2,
                Type.CALORIE to R.mipmap.item_editcard_calorie,
                Type.STRESS to R.mipmap.item_editcard_stress
            )
        }

        val cardClass by lazy {
            mapOf(
                Type.STEPS to DBStepsBean::class.java,
                Type.SPORT_RECORD to SportRecordItem::class.java,
                Type.SLEEP to DBSleepBean::class.java,
                Type.HEART_RATE to DBHeartBean::class.java,
                Type.SPO to DBSpoBean::class.java,
                Type.CALORIE to CalorieBean::class.java,
                Type.STRESS to DBStressBean::class.java
            )
        }
    }
}
