/*
 * Holds the content text that SuggestModelFiveViewBinder shows above its mail field.
 */
package com.valrevo.faq.bean

class SuggestModelFiveInfo {
    var suggestContent: String

    constructor(suggestContent: String) {
        this.suggestContent = suggestContent
    }
}
