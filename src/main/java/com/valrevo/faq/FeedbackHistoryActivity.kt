/*
 * Lists past feedback entries in a RecyclerView, with each FeedbackHistoryInfo.HistoryInfo item
 * bound by FeedbackHistoryListViewBinder. The rows come from two entries written into the activity
 * and handed to the adapter in initData. The toolbar back action closes the screen.
 */
package com.valrevo.faq

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ActivityFeedbackHistoryBinding
import com.valrevo.faq.bean.FeedbackHistoryInfo
import com.valrevo.faq.viewdelegate.FeedbackHistoryListViewBinder
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/user/feedbackHistoryActivity")
class FeedbackHistoryActivity :
    Hilt_FeedbackHistoryActivity<FeedbackHistoryViewModel, ActivityFeedbackHistoryBinding>() {

    private val adapter = MultiTypeAdapter()
    /**
     * Each entry passes four strings by position to HistoryInfo, and its binder decides how each
     * one is shown.
     */
    private var historyItems = arrayListOf(
        FeedbackHistoryInfo.HistoryInfo("App经常闪退，耽误用户体验", "9/16", "修改已知BUG", "9/16"),
        FeedbackHistoryInfo.HistoryInfo("用户体验不好", "8/18", "修改已知BUG", "9/15")
    )

    private fun onBackClick(v: View) {
        finish()
    }

    override fun createBinding(): ActivityFeedbackHistoryBinding {
        return ActivityFeedbackHistoryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.backToolbar.setBackAction {
            onBackClick(it)
        }
        viewBinding.historyList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Only HistoryInfo is registered, so no other item type in historyItems would have a
        // binder.
        adapter.register(
            FeedbackHistoryInfo.HistoryInfo::class.java, FeedbackHistoryListViewBinder()
        )
        viewBinding.historyList.adapter = adapter

    }

    override fun initData(savedInstanceState: Bundle?) {
        adapter.items = historyItems
    }
}
