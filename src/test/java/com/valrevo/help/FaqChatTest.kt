/*
 * Drives the FAQ chat, and the feedback screens reached from its toolbar, against the shared
 * backend, with each test starting from a fresh session. The first test picks a category and a
 * question, answers the solved prompt both ways and submits a mail address. The second test signs
 * in so the form can prefill the account, then walks to the form and the history list.
 */
package com.valrevo.help

import android.content.Intent
import android.widget.EditText
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.faq.CustomizeFeedbackActivity
import com.valrevo.faq.FAQActivity
import com.valrevo.faq.FeedbackActivity
import com.valrevo.faq.FeedbackHistoryActivity
import com.valrevo.freshSession
import com.valrevo.open
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * H9: the FAQ chat (/user/faq, which nothing in the app opens) answers a question picked from a
 * category, takes a mail address when the answer did not help, and leads to the newer feedback screens.
 */
@RunWith(RobolectricTestRunner::class)
class FaqChatTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun fresh() = freshSession()

    /**
     * Builds the activity from a plain intent with the application as context.
     */
    private fun faq(): FAQActivity {
        val app = RuntimeEnvironment.getApplication()
        return open(Intent(app, FAQActivity::class.java)) as FAQActivity
    }

    @Test
    fun aQuestionIsAnsweredAndAnUnsolvedOneAsksForAMailAddress() {
        val screen = faq()
        // The category appears once the chat has loaded, and check fails the test if the wait runs
        // out.
        check(waitFor { shownText(screen, "连接绑定") != null })
        assertNotNull(shownText(screen, "您好,我是机器人小Q,您有任何问题都可以在这里进行提问,希望能够帮助到您。"))
        tap(screen, "连接绑定")
        tap(screen, "蓝牙连接不到手表")
        // the question is repeated in the chat with the answer and the solved / not solved choice below it
        check(waitFor { shownText(screen, screen.getString(R.string.faq_unresolved)) != null })
        assertEquals(2, views(screen.window.decorView).filterIsInstance<android.widget.TextView>().count { it.isShown && it.text.toString() == "蓝牙连接不到手表" })
        tap(screen, screen.getString(R.string.faq_resolved))
        assertEquals(screen.getString(R.string.faq_question_solved_toast), ShadowToast.getTextOfLatestToast())

        // Answering "not solved" after "solved" must still open the mail field.
        tap(screen, screen.getString(R.string.faq_unresolved))
        check(waitFor { views(screen.window.decorView).any { it.id == R.id.suggestMailEdt && it.isShown } })
        val mail = views(screen.window.decorView).first { it.id == R.id.suggestMailEdt } as EditText
        mail.setText("me@example.com")
        views(screen.window.decorView).first { it.id == R.id.suggestSubmitBtn }.performClick()
        // Submitting with a mail address gives the acknowledgement toast.
        assertEquals("已收到您的意见反馈，感谢您对TouchElex的支持", ShadowToast.getTextOfLatestToast())
        // solved after all: the mail request goes away
        tap(screen, screen.getString(R.string.faq_resolved))
        check(waitFor { views(screen.window.decorView).none { it.id == R.id.suggestMailEdt && it.isShown } })
    }

    @Test
    fun theToolbarLeadsToTheFeedbackTopicsTheFormAndTheHistory() {
        // A signed-in account, so the form can prefill its contact field with the username.
        val user = signedInUser("faqfeedback")
        val screen = faq()
        val toolbar = screen.findViewById<TouchelxToolbar>(R.id.back_activity_faq)
        assertEquals(screen.getString(R.string.mine_feedback), toolbar.tvToolbarRight.text.toString())
        toolbar.tvToolbarRight.performClick()
        // The topic list opens from the toolbar's right button, and the test then builds it from
        // the launched intent.
        val topics = open(started(screen, FeedbackActivity::class.java))
        tap(topics, "账号安全")
        val form = open(started(topics, CustomizeFeedbackActivity::class.java))
        assertEquals(user.username, form.findViewById<EditText>(R.id.emailEdit).text.toString())
        form.findViewById<EditText>(R.id.uploadLogActivityFeedback).setText("Cannot log in")
        // Worked count: "Cannot log in" has 13 characters, shown against the 300 limit.
        assertEquals("13/300", shownTextById(form, R.id.textCount))

        // The topic screen's own right button leads to the feedback history.
        topics.findViewById<TouchelxToolbar>(R.id.back_activity_feedback).tvToolbarRight.performClick()
        val history = open(started(topics, FeedbackHistoryActivity::class.java))
        // History entries come from the backend, so the list is awaited before a second entry's
        // text is checked.
        check(waitFor { shownText(history, "用户体验不好") != null })
        assertNotNull(shownText(history, "App经常闪退，耽误用户体验"))
    }

    /**
     * Reads a text view's current text by id.
     */
    private fun shownTextById(activity: android.app.Activity, id: Int) = activity.findViewById<android.widget.TextView>(id).text.toString()
}
