/*
 * Loads the card list as JSON from SPUtils under item_card_json_v1 and writes it back there.
 * loadCards falls back to defaultTypes when nothing is parsed. For a bonded device it also adds or
 * removes the type 7 card according to Functions.stressState. Cards it removes are kept in
 * removedCards so saveCards stores them again.
 */
package com.valrevo.editcard

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.Functions
import com.valrevo.editcard.bean.EditCardBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import logging.Logger as a
import javax.inject.Inject

class EditCardViewModel @Inject constructor(
    application: Application,
    model: BaseModel,
    private val deviceState: DeviceStateModel
) : DataViewModel(application, model) {

    private val gson by lazy { Gson() }

    /**
     * Type 7 cards taken out by loadCards. They build up across calls on this view model, and
     * contains keeps an equal card from being added twice.
     */
    private var removedCards: MutableList<EditCardBean> = mutableListOf()
    internal fun loadCards(): MutableList<EditCardBean> {

        var cards: MutableList<EditCardBean>?
        try {
            val json = SPUtils.getInstance().getString("item_card_json_v1")
            val type = object : TypeToken<List<EditCardBean>>() {}.type
            // A parse failure is logged and treated the same as a null result, which leads to the
            // default list.
            cards = gson.fromJson(json, type)
        } catch (e: Exception) {
            a.d(e)
            cards = null
        }

        if (cards == null) {
            cards = mutableListOf()
            EditCardBean.defaultTypes.forEach {
                cards.add(EditCardBean(it))
            }
        }
        //新增压力型号
        deviceState.liveData.value?.let {
            if (it.isBonded) {
                val matched =
                    cards.singleOrNull { bean -> bean.type == 7 }
                if (matched == null) {
                    //添加
                    if (Functions.stressState.value == true) {
                        cards.add(EditCardBean(7))
                    }
                } else {
                    //移除
                    if (Functions.stressState.value == false) {
                        if (!removedCards.contains(matched)) {
                            removedCards.add(matched)
                        }
                        cards.remove(matched)
                    }
                }
            }
        }

        return cards
    }

    fun saveCards(datas: MutableList<EditCardBean>) {
        if (!removedCards.isNullOrEmpty()) {
            // If any removed card is missing from datas, every removed card is appended, so the
            // stored JSON keeps them after the visible list.
            if (!datas.containsAll(removedCards)) {
                datas.addAll(removedCards)
            }
        }
        val json = gson.toJson(datas)
        SPUtils.getInstance().put("item_card_json_v1", json)

    }

}
