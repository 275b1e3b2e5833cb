/*
 * Holds a single suggestion result string as one mutable field.
 */
package com.valrevo.faq.bean

class SuggestModelFourInfo {
    var suggestResult: String

    constructor(suggestResult: String) {
        this.suggestResult = suggestResult
    }
}
