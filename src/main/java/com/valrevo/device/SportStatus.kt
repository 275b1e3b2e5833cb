package com.valrevo.device

/** Sport state the watch reports while the user exercises on it. */
enum class SportStatus {
    READY, START, PAUSE, RESUME, STOP
}
