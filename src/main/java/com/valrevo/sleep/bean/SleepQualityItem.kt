/*
 * Holds one sleep-quality row as a kind number, a display string and a tag number; the nested
 * annotation limits the kind to six constants.
 */
package com.valrevo.sleep.bean

import androidx.annotation.IntDef

class SleepQualityItem(
    val type: Int,
    val value: String,
    val tag: Int,
) {

    /**
     * Kinds of sleep quality values shown in the list.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        Type.SleepScore,
        Type.SleepLatency,
        Type.SleepDuration,
        Type.DeepSleepRatio,
        Type.LightSleepRatio,
        Type.EyeMoveRatio
    )
    /**
     * Source-retained, so only lint checks values passed where it is applied; nothing limits the
     * range at runtime.
     */
    annotation class Type {
        companion object {
            const val SleepScore = 0
            const val SleepLatency = 1
            const val SleepDuration = 2
            const val DeepSleepRatio = 3
            const val LightSleepRatio = 4
            const val EyeMoveRatio = 5
        }
    }
}
