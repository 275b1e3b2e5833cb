/*
 * Holds a single suggestion title string as one mutable field.
 */
package com.valrevo.faq.bean

class SuggestModelThreeInfo {
    var suggestTitle: String
    constructor(suggestTitle: String) {
        this.suggestTitle = suggestTitle
    }
}
