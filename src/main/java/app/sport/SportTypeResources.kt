/*
 * Maps integer sport type codes to a localized display name and to an icon resource. Each table is
 * a `when` over literal codes, and several codes share one sport, in families of small numbers,
 * 1000s and 2000s. Any code not listed falls back to free workout in both tables. The two tables
 * do not group codes the same way, so a name and an icon can come from different branches. The
 * nested objects only shift a code by 1000 or 2000.
 */
package app.sport

import android.content.Context
import com.renrolin.aqfit.R

object SportTypeResources {

    /**
     * Picks a string resource id by code, then resolves it through `context` so the text follows
     * that context's locale. For example, 1001 gives `sport_type_outdoor_run`, and an unlisted
     * code such as 0 gives `sport_type_free_workout`.
     */
    fun getSportTypeName(context: Context, sportType: Int): CharSequence {
        val resourceId =
            when (sportType) {
                1, 1001, 48 -> R.string.sport_type_outdoor_run
                2, 1002, 52 -> R.string.sport_type_outdoor_walk
                3, 1006, 2002, 50 -> R.string.sport_type_outdoor_cycling
                7, 1012, 2004 -> R.string.sport_type_badminton
                8 -> R.string.sport_type_strength_training
                10 -> R.string.sport_type_spinning
                // 1007 and 2017 get their own name strings here, but `getSportIconRes` puts both
                // in the spinning branch with 10.
                1007 -> R.string.sport_type_indoor_cycling
                2017 -> R.string.sport_type_indoor_cycling2
                14, 2009 -> R.string.sport_type_tennis
                15 -> R.string.sport_type_folk_dance
                17 -> R.string.sport_type_pilates
                18, 1035, 2012 -> R.string.sport_type_yoga
                20 -> R.string.sport_type_cross_fit
                21, 2005, 1009 -> R.string.sport_type_basketball
                26 -> R.string.sport_type_latin_dance
                27 -> R.string.sport_type_breaking
                29 -> R.string.sport_type_ballet
                31, 1040, 2015 -> R.string.sport_type_baseball
                39, 2010 -> R.string.sport_type_rugby
                40, 2011 -> R.string.sport_type_golf
                42 -> R.string.sport_type_core_training
                49, 2027 -> R.string.sport_type_indoor_run
                // 1003 is named treadmill, yet its icon comes from the indoor-run branch alongside
                // 49 and 2027.
                1003 -> R.string.sport_type_treadmill
                53, 2026 -> R.string.sport_type_indoor_walk
                // 54 and 2007 have distinct names but share the `sport_type_swiming` icon.
                54 -> R.string.sport_type_swiming
                2007 -> R.string.sport_type_swim
                56, 2016 -> R.string.sport_type_elliptical
                57, 1121, 2019 -> R.string.sport_type_rowing
                58 -> R.string.sport_type_free_workout
                63 -> R.string.sport_type_volleball
                66 -> R.string.sport_type_hockey
                67 -> R.string.sport_type_boxing
                71 -> R.string.sport_type_handball
                75 -> R.string.sport_type_cricket
                76, 1010, 2006 -> R.string.sport_type_football
                81 -> R.string.sport_type_gymnastics
                90 -> R.string.sport_type_roller_skating
                104 -> R.string.sport_type_zumba
                112 -> R.string.sport_type_rock_climbing
                115 -> R.string.sport_type_dumbbell
                2023 -> R.string.sport_type_dumbbells
                119 -> R.string.sport_type_locking
                120 -> R.string.sport_type_hiit
                121 -> R.string.sport_type_burpees
                122 -> R.string.sport_type_belly_dance
                123 -> R.string.sport_type_skateboarding
                124 -> R.string.sport_type_parkour
                125 -> R.string.sport_type_jazz_dance
                126 -> R.string.sport_type_modern_dance
                127 -> R.string.sport_type_aerobics
                // 9 and 1011 share this name, while the icon table gives them different drawables,
                // `table_tennis` and `pingpong`.
                9, 1011 -> R.string.sport_type_pingpong
                2018 -> R.string.sport_type_free_training
                2022 -> R.string.sport_type_bowling
                4, 5 -> R.string.sport_type_hiking
                2008 -> R.string.sport_type_mountaineering
                // 2025 is named "on foot" here, but its icon is grouped with hiking codes 4 and 5.
                2025 -> R.string.sport_type_on_foot
                79 -> R.string.sport_type_stepper
                2021 -> R.string.sport_type_ski
                2003 -> R.string.sport_type_skipping
                2020 -> R.string.sport_type_trail_running
                2013 -> R.string.sport_type_workout
                2024 -> R.string.sport_type_sit_ups
                2014 -> R.string.sport_type_dance
                1004 -> R.string.sport_type_trekking
                1008 -> R.string.sport_type_freestyle
                2000 -> R.string.sport_type_walking
                // 2001 stands alone here as running, whereas the icon table places it in the
                // outdoor-run branch with 1 and 1001.
                2001 -> R.string.sport_type_running
                else -> R.string.sport_type_free_workout
            }

        return context.getString(resourceId)
    }

    /**
     * Returns a mipmap id without touching resources, so it needs no `Context`. Codes are grouped
     * independently of `getSportTypeName`. For example, 115 and 2023 share the dumbbell icon but
     * get different names.
     */
    fun getSportIconRes(sportType: Int): Int = when (sportType) {
        1, 1001, 2001, 48 -> R.mipmap.sport_type_outdoor_run
        2, 1002, 52 -> R.mipmap.sport_type_outdoor_walk
        3, 1006, 2002, 50 -> R.mipmap.sport_type_outdoor_cycling
        5, 4, 2025 -> R.mipmap.sport_type_hiking
        7, 1012, 2004 -> R.mipmap.sport_type_badminton
        8 -> R.mipmap.sport_type_strength_training
        10, 1007, 2017 -> R.mipmap.sport_type_spinning
        14, 2009 -> R.mipmap.sport_type_tennis
        15 -> R.mipmap.sport_type_folk_dance
        17 -> R.mipmap.sport_type_pilates
        18, 1035, 2012 -> R.mipmap.sport_type_yoga
        20 -> R.mipmap.sport_type_cross_fit
        21, 2005, 1009 -> R.mipmap.sport_type_basketball
        26 -> R.mipmap.sport_type_latin_dance
        27 -> R.mipmap.sport_type_breaking
        29 -> R.mipmap.sport_type_ballet
        31, 1040, 2015 -> R.mipmap.sport_type_baseball
        39, 2010 -> R.mipmap.sport_type_rugby
        40, 2011 -> R.mipmap.sport_type_golf
        42 -> R.mipmap.sport_type_core_training
        49, 1003, 2027 -> R.mipmap.sport_type_indoor_run
        53, 2026 -> R.mipmap.sport_type_indoor_walk
        54, 2007 -> R.mipmap.sport_type_swiming
        56, 2016 -> R.mipmap.sport_type_elliptical
        57, 1121, 2019 -> R.mipmap.sport_type_rowing
        58 -> R.mipmap.sport_type_free_workout
        63 -> R.mipmap.sport_type_volleball
        66 -> R.mipmap.sport_type_hockey
        67 -> R.mipmap.sport_type_boxing
        71 -> R.mipmap.sport_type_handball
        75 -> R.mipmap.sport_type_cricket
        76, 1010, 2006 -> R.mipmap.sport_type_football
        79 -> R.mipmap.sport_type_stepper
        81 -> R.mipmap.sport_type_gymnastics
        90 -> R.mipmap.sport_type_roller_skating
        104 -> R.mipmap.sport_type_zumba
        112 -> R.mipmap.sport_type_rock_climbing
        115, 2023 -> R.mipmap.sport_type_dumbbell
        119 -> R.mipmap.sport_type_locking
        120 -> R.mipmap.sport_type_hiit
        121 -> R.mipmap.sport_type_burpees
        122 -> R.mipmap.sport_type_belly_dance
        123 -> R.mipmap.sport_type_skateboarding
        124 -> R.mipmap.sport_type_parkour
        125 -> R.mipmap.sport_type_jazz_dance
        126 -> R.mipmap.sport_type_modern_dance
        127 -> R.mipmap.sport_type_aerobics
        9 -> R.mipmap.sport_type_table_tennis
        1011 -> R.mipmap.sport_type_pingpong
        2000 -> R.mipmap.sport_type_outdoor_walking
        2003 -> R.mipmap.sport_type_rope_skipping
        2013 -> R.mipmap.sport_type_indoor_fitness
        2014 -> R.mipmap.sport_type_dance
        2020 -> R.mipmap.sport_type_trail_run
        2021 -> R.mipmap.sport_type_ski
        2022 -> R.mipmap.sport_type_bowling
        2024 -> R.mipmap.sport_type_situps
        // 2008 is named mountaineering in `getSportTypeName` but shares the trekking icon with
        // 1004.
        1004, 2008 -> R.mipmap.sport_type_trekking
        else -> R.mipmap.sport_type_free_workout
    }

    /**
     * Plain `Int` addition with no range check, so values near `Int.MAX_VALUE` wrap around. For
     * example, 1 becomes 1001, which both tables map to outdoor run.
     */
    object SportCodeOffset1000 {
        fun applyOffset(sportType: Int): Int {
            return sportType + 1000
        }
    }

    /**
     * Adds 2000 without checking that the result still names the same sport. For example, 2
     * (outdoor walk) becomes 2002, which both tables map to outdoor cycling.
     */
    object SportCodeOffset2000 {
        fun applyOffset(sportType: Int): Int {
            return sportType + 2000
        }
    }
}
