/*
 * Shows a fixed list of feedback topic strings in a RecyclerView and moves to other feedback
 * screens through ARouter. The toolbar's back action closes the screen, and its right action opens
 * the feedback history route. Tapping any topic opens the custom feedback route.
 */
package com.valrevo.faq

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ActivityFeedbackNewBinding
import com.valrevo.faq.viewdelegate.FeedbackListViewBinder
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/user/feedbackActivity")
class FeedbackActivity : Hilt_FeedbackActivity<FeedbackViewModel, ActivityFeedbackNewBinding>() {
    /**
     * Seven fixed topic strings, one row each; this list is the only source of rows.
     */
    private var questions: ArrayList<String> = arrayListOf(
        "闪退、卡顿或界面错位", "今日活动", "手动添加设备、扫一扫",
        "账号安全", "运动记录", "健康数据", "运动"
    )

    private val adapter = MultiTypeAdapter()


    private fun onBackClick(v: View) {
        finish()
    }

    private fun onHistoryClick(v: View) {
        ARouter.getInstance().build("/user/feedbackHistoryActivity").navigation(this)
    }

    override fun createBinding(): ActivityFeedbackNewBinding {
        return ActivityFeedbackNewBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        adapter.items = questions
    }

    override fun initView() {
        viewBinding.backToolbar.setBackAction {
            onBackClick(it)
        }
        viewBinding.backToolbar.setRigthAction { onHistoryClick(it) }
        viewBinding.feedbackList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter.register(
            String::class.java,
            FeedbackListViewBinder().also {
                // The clicked text in model is not passed on, so every row opens the same screen
                // with no extras.
                it.setOnItemClickListener(object : ItemClickListener<String> {
                    override fun onItemClick(model: String) {
                        ARouter.getInstance().build("/user/customizeFeedbackActivity").navigation(this@FeedbackActivity)
                    }
                })
            }
        )
        viewBinding.feedbackList.adapter = adapter
    }


}
