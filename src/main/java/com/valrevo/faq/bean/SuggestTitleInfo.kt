/*
 * Describes one suggestion title entry as a name, an image URL string and a selected flag that
 * stays mutable after creation.
 */
package com.valrevo.faq.bean

class SuggestTitleInfo {
    var suggestName: String
    var suggestImgUrl : String
    var isSelect: Boolean

    constructor(suggestName: String, suggestImgUrl: String, isSelect: Boolean) {
        this.suggestName = suggestName
        this.suggestImgUrl = suggestImgUrl
        this.isSelect = isSelect
    }
}
