/*
 * Wraps a mutable list of suggestion strings in one object.
 */
package com.valrevo.faq.bean

class SuggestInfo {
    var suggestList: MutableList<String>

    constructor(suggestList: MutableList<String>) {
        this.suggestList = suggestList
    }
}
