package com.valrevo.editcard.bean

/**
 * Header row of a card group (EditCardBean.GroupType).
 */
class EditCardHintBean(val groupType: Int)
