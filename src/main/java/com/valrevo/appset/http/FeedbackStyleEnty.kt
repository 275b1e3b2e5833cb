/*
 * Holds one feedback category as returned by getFeedbackTypes. It overrides toString, equals and
 * hashCode so that they cover all six constructor properties.
 */
package com.valrevo.appset.http

import com.valrevo.mvvm.base.bean.BaseBean

data class FeedbackStyleEnty(
    val id: Int,
    val typeName: String,
    var englishTypeName: String,
    val createdTime: String,
    val updatedTime: String,
    val state: String
) : BaseBean {

    override fun toString(): String {
        return "FeedbackStyleEnty(id=$id, typeName='$typeName', englishTypeName='$englishTypeName', createdTime='$createdTime', updatedTime='$updatedTime', state='$state')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another FeedbackStyleEnty can be equal. Because englishTypeName is a var,
        // reassigning it changes both equality and the hash.
        if (other !is FeedbackStyleEnty) return false

        if (id != other.id) return false
        if (typeName != other.typeName) return false
        if (englishTypeName != other.englishTypeName) return false
        if (createdTime != other.createdTime) return false
        if (updatedTime != other.updatedTime) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Each property is folded in with the multiplier 31. For example, id 2 and a typeName hash
        // of 5 give 31*2+5 = 67 before the next field is added.
        var result = id
        result = 31 * result + typeName.hashCode()
        result = 31 * result + englishTypeName.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + updatedTime.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }
}
