package com.valrevo.device.quickreply.bean

/**
 * Footer row showing how many quick replies there are.
 */
class QuickReplyCount(val count: Int)
