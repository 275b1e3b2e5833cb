/*
 * Maps the JSON field groupName to name and the field list to products.
 */
package com.valrevo.bind.selectproduct

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class Series(val id: Int, @SerializedName("groupName") val name: String) :
    BaseBean {

    @SerializedName("list")
    val products: ArrayList<Product> = arrayListOf()
}
