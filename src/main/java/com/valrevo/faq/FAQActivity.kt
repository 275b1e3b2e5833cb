/*
 * Runs a scripted help chat in one RecyclerView fed by a single mutable list, chatItems, that
 * holds items of mixed types. The MultiTypeAdapter picks a row binder by each item's class. Every
 * click handler edits chatItems and then calls notifyDataSetChanged. The chat grows in a fixed
 * order: the greeting and topic titles, then the question list once a title is picked, then a
 * question and its answer for each question click, then an optional hint when an answer is marked
 * unsolved. Appends end with a delayed scroll of the outer scroll view to the bottom.
 */
package com.valrevo.faq

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnSingleClickListener
import app.util.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityFaqBinding
import com.valrevo.faq.bean.SuggestModelFiveInfo
import com.valrevo.faq.bean.SuggestModelFourInfo
import com.valrevo.faq.bean.SuggestModelThreeInfo
import com.valrevo.faq.bean.SuggestTitleInfo
import com.valrevo.faq.bean.SuggestTitleItemInfo
import com.valrevo.faq.viewdelegate.SuggestListViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelFiveViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelFourViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelOneViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelThreeViewBinder
import com.valrevo.faq.viewdelegate.SuggestModelTwoViewBinder
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/user/faq")
class FAQActivity : Hilt_FAQActivity<FAQViewModel, ActivityFaqBinding>() {

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * These strings make up one list row, and toggleQuestionList looks for this list inside
     * chatItems.
     */
    private var faqQuestions: ArrayList<String> = arrayListOf(
        "蓝牙连接经常断开,如何解决?", "Mac 蓝牙同步数据时间长或同步不成功", "蓝牙连接不到手表", "如何开启蓝牙"
    )

    private val suggestTitles = arrayListOf(
        SuggestTitleInfo("App使用", "", false),
        SuggestTitleInfo("连接绑定", "", false),
        SuggestTitleInfo("日常提醒", "", false),
        SuggestTitleInfo("健康数据", "", false),
        SuggestTitleInfo("数据同步", "", false),
        SuggestTitleInfo("手表操作", "", false),
        SuggestTitleInfo("其他", "", false)
    )
    private var greetingItem = SuggestTitleItemInfo(suggestTitles)

    /**
     * Index 0 is the greeting string and index 1 is the topic title row, so the first question
     * list appended by toggleQuestionList lands at index 2.
     */
    private var chatItems = arrayListOf<Any>("您好,我是机器人小Q,您有任何问题都可以在这里进行提问,希望能够帮助到您。", greetingItem)
    private var unsolvedHint = "未能解决您的问题。请您确认您的邮箱地址是否正确，我们将尽快安排售后人员通过邮箱的方式为您解答疑问。\n请您确认邮箱地址："
    /**
     * One shared Runnable, so every delayed scroll posts the same task.
     */
    private val scrollToBottomTask = Runnable {
        scrollToBottom()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted scrolls run there.
     */
    private val handler = Handler()

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onFeedbackClick(v: View) {
        ARouter.getInstance().build("/user/feedbackActivity").navigation(this)
    }


    private fun scrollToBottom() {
        viewBinding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    override fun createBinding(): ActivityFaqBinding {
        return ActivityFaqBinding.inflate(layoutInflater)
    }

    /**
     * ArrayList.equals compares contents, so contains still finds the row after its instance is
     * replaced. The first call appends the list while chatItems holds two items, which puts it at
     * index 2. Later calls put a new list with the same strings at that index.
     */
    private fun toggleQuestionList() {
        if (chatItems.contains(faqQuestions)) {
            faqQuestions = arrayListOf("蓝牙连接经常断开,如何解决?", "Mac 蓝牙同步数据时间长或同步不成功", "蓝牙连接不到手表", "如何开启蓝牙")
            // The question list follows the greeting and the title item
            chatItems[2] = faqQuestions
        } else {
            chatItems.add(faqQuestions)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Every question gets the same fixed answer text, and the clicked question shows only in its
     * own row.
     */
    private fun postAnswer(question: String) {
        chatItems.add(
            SuggestModelThreeInfo(
                question
            )
        )
        chatItems.add(
            SuggestModelFourInfo(
                "（1）设备和手机距离是否过远;7米外蓝牙效果会减弱。\n（2）设备和手机之间是否有遮挡物，人体、佩戴的金属首饰等会干扰蓝牙的连接。\n（3）设备电量是否充足，足以打开蓝牙，点亮屏幕。\n （4）手机功能是否异常，建议关闭程序并重启蓝牙。"
            )
        )
        adapter.notifyDataSetChanged()
        // The 200 ms delay lets the scroll run after the rebound rows are laid out.
        handler.postDelayed(scrollToBottomTask, 200)
    }


    override fun initView() {
        viewBinding.apply {
            toolbar.setBackAction { onBackClick(it) }
            toolbar.setRigthAction { onFeedbackClick(it) }
            recyclerView.layoutManager = LinearLayoutManager(this@FAQActivity, RecyclerView.VERTICAL, false)
            adapter.register(String::class.java, SuggestModelOneViewBinder())
            adapter.register(SuggestTitleItemInfo::class.java, SuggestModelTwoViewBinder().also {
                it.setItemSelectListener { toggleQuestionList() }
            })
            // The cast is unchecked, so any List item in chatItems is bound as a list of question
            // strings.
            adapter.register(List::class.java as Class<List<String>>, SuggestListViewBinder().also {
                it.setOnSuggestClickListener { question -> postAnswer(question) }
            })
            adapter.register(
                SuggestModelThreeInfo::class.java,
                SuggestModelThreeViewBinder()
            )
            adapter.register(
                SuggestModelFourInfo::class.java,
                SuggestModelFourViewBinder().also {
                    it.setResolvedListener { resolved ->
                        if (resolved) {
                            this@FAQActivity.showToast(this@FAQActivity.getString(R.string.faq_question_solved_toast))
                        }
                    }
                    // One hint object is shared by every answer row, so it appears at most once:
                    // true adds it only when it is absent, and false removes it.
                    val info = SuggestModelFiveInfo(unsolvedHint)
                    it.setUnresolvedListener { resolved ->
                        if (resolved) {
                            if (chatItems.indexOf(info)==-1){
                                chatItems.add(info)
                            }
                        } else {
                            chatItems.remove(info)
                        }
                        adapter.notifyDataSetChanged()
                        handler.postDelayed(scrollToBottomTask, 200)
                    }
                })
            adapter.register(
                SuggestModelFiveInfo::class.java,
                SuggestModelFiveViewBinder()
            )

            recyclerView.adapter = adapter
            scrollTopImg.setOnSingleClickListener { scrollView.fullScroll(View.FOCUS_UP) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The adapter gets chatItems itself, which the click handlers change in place before
        // notifyDataSetChanged.
        adapter.items = chatItems
    }
}
