package com.valrevo.state.bean

/**
 * The "edit cards" row at the end of the state list.
 */
class StateEditItem
