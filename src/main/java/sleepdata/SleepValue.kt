package sleepdata

/** One stretch of a night's sleep: its stage (sleep_status of the record) and its length in minutes. */
data class SleepValue(val stage: Int, val duration: Int)
