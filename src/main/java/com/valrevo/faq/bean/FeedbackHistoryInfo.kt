/*
 * Holds a feedback history as a mutable list of question-and-reply records, with each text and
 * time kept as a plain string.
 */
package com.valrevo.faq.bean

class FeedbackHistoryInfo {
    var feedbackHistoryInfo : MutableList<HistoryInfo>

    constructor(feedbackHistoryInfo: MutableList<HistoryInfo>) {
        this.feedbackHistoryInfo = feedbackHistoryInfo
    }

    class HistoryInfo {
        var questionTxt: String
        var questionTime: String
        var replyTxt: String
        /**
         * FeedbackHistoryListViewBinder puts this value into the reply time view.
         */
        var replayTime: String

        constructor(questionTxt: String, questionTime: String, replyTxt: String, replayTime: String) {
            this.questionTxt = questionTxt
            this.questionTime = questionTime
            this.replyTxt = replyTxt
            this.replayTime = replayTime
        }
    }
}
