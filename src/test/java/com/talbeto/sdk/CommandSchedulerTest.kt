package com.talbeto.sdk

import com.talbeto.sdk.command.CommandBase
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The scheduler every command to the TG watches runs through. */
@RunWith(RobolectricTestRunner::class)
class CommandSchedulerTest {

    /** A type 2 command whose watch answers before it acknowledges the write. */
    private class AnsweredEarly(val scheduler: CommandScheduler) : CommandBase() {
        val ended = CountDownLatch(1)
        var error: Throwable? = null
        var running = false

        override fun getRequestTimeout() = timeout
        override fun getCommandType() = 2
        override fun sendPacket(channel: Int): Int {
            thread {
                scheduler.dispatchResponse(byteArrayOf(1))
                scheduler.dispatchTransferResponse(byteArrayOf(0), false)
            }
            return RESULT_SUCCESS
        }
        override fun handleResponse(data: ByteArray) = RESULT_EXCEPTION
        override fun checkResponse(data: ByteArray, silent: Boolean) = RESULT_VALID
        override fun isRunning() = running
        override fun onBegin() { running = true }
        override fun onEnd() { running = false; ended.countDown() }
        override fun onError(e: Throwable) { error = e; ended.countDown() }
    }

    @Test
    fun aResponseThatComesBeforeTheAckEndsTheCommandAtOnce() {
        val scheduler = CommandScheduler(null)
        val command = AnsweredEarly(scheduler).apply { timeout = 20_000 }
        scheduler.submitCommand(command)
        assertTrue(command.ended.await(5, TimeUnit.SECONDS))
        assertNull(command.error)
    }
}
