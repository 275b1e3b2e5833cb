/*
 * Groups a mutable list of suggestion title entries into one object.
 */
package com.valrevo.faq.bean

class SuggestTitleItemInfo {
    var suggestTitleInfos: MutableList<SuggestTitleInfo>

    constructor(suggestTitleInfos: MutableList<SuggestTitleInfo>) {
        this.suggestTitleInfos = suggestTitleInfos
    }
}
