package com.valrevo.stress.bean

/**
 * Number of stress readings per level: high 80–99, medium 60–79, normal 30–59, relaxed 1–29.
 */
class StressLevelCount {
    var hightCount: Int = 0
    var mediumCount: Int = 0
    var normalCount: Int = 0
    var relexCount: Int = 0
}
