package com.talbeto.sdk

import com.talbeto.sdk.command.CommandBase
import com.talbeto.sdk.exception.TimeoutException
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

    /**
     * A command of [type] sent in as many pieces as [answers]: the watch answers piece i with the response code
     * answers[i] (none when null), before it acknowledges the write, or 100 ms after it when [late].
     */
    private class Scripted(val scheduler: CommandScheduler, val type: Int, vararg val answers: Int?, val late: Boolean = false) : CommandBase() {
        val ended = CountDownLatch(1)
        var error: Throwable? = null
        var running = false
        private var piece = 0

        override fun getRequestTimeout() = timeout
        override fun getCommandType() = type
        override fun sendPacket(channel: Int): Int {
            val answer = answers[piece++]
            thread {
                if (!late) answer?.let { scheduler.dispatchResponse(byteArrayOf(it.toByte())) }
                scheduler.dispatchTransferResponse(byteArrayOf(0), false)
                if (late) answer?.let { Thread.sleep(100); scheduler.dispatchResponse(byteArrayOf(it.toByte())) }
            }
            return FLAG_PENDING or (if (piece < answers.size) FLAG_INCOMPLETE else 0)
        }
        override fun handleResponse(data: ByteArray) = data[0].toInt()
        override fun checkResponse(data: ByteArray, silent: Boolean) = RESULT_VALID
        override fun isRunning() = running
        override fun onBegin() { running = true }
        override fun onEnd() { running = false; ended.countDown() }
        override fun onError(e: Throwable) { error = e; ended.countDown() }
    }

    private fun run(timeout: Int, command: (CommandScheduler) -> Scripted): Scripted {
        val scheduler = CommandScheduler(null)
        val scripted = command(scheduler).apply { this.timeout = timeout }
        scheduler.submitCommand(scripted)
        assertTrue(scripted.ended.await(5, TimeUnit.SECONDS))
        return scripted
    }

    @Test
    fun aResponseThatComesBeforeTheAckEndsTheCommandAtOnce() {
        // type 2: one piece, one response; type 5: each piece waits for its own response
        for (type in listOf(2, 5)) {
            assertNull(run(20_000) { Scripted(it, type, CommandBase.RESULT_EXCEPTION) }.error)
        }
    }

    /** A piece of a repeating (type 5) command ends well only with a valid response of its own. */
    @Test
    fun aRepeatingCommandFailsOnAPieceWithoutAValidResponse() {
        // the first piece's response doesn't answer the second
        assertTrue(run(500) { Scripted(it, 5, CommandBase.RESULT_EXCEPTION, null) }.error is TimeoutException)
        // an unknown response ends the wait but answers nothing
        assertTrue(run(20_000) { Scripted(it, 5, CommandBase.RESULT_UNKNOWN, late = true) }.error is TimeoutException)
    }
}
