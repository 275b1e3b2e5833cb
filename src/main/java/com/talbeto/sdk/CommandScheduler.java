/*
 * Runs device commands one at a time per channel. submitCommand wraps each command in a
 * CommandTask, records it in runningTasks and hands it to a lazily built single-thread executor:
 * one for channel 2, one for every other channel. Each executor's priority queue orders waiting
 * tasks by retry count. A task sends packets under sendLock and waits for an acknowledgment from
 * dispatchTransferResponse, then, by command type, waits under responseLock for a reply from
 * dispatchResponse. Pending commands see each reply before running tasks, both lists are guarded
 * by the scheduler's monitor, and every task removes itself when it ends.
 */
package com.talbeto.sdk;

import androidx.annotation.Nullable;

import com.talbeto.sdk.bean.TGFunctions;
import com.talbeto.sdk.command.CommandBase;
import com.talbeto.sdk.command.OtaCallbackCommand;
import com.talbeto.sdk.exception.CanceledException;
import com.talbeto.sdk.exception.CheckDataException;
import com.talbeto.sdk.exception.NotConnectException;
import com.talbeto.sdk.exception.NotReadyException;
import com.talbeto.sdk.exception.NotResponseException;
import com.talbeto.sdk.exception.SendFailException;
import com.talbeto.sdk.exception.TimeoutException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 命令调度器
 */
class CommandScheduler {

    /**
     * Commands offered every reply ahead of the running tasks; one answering RESULT_EXCEPTION
     * keeps the reply from reaching any task.
     */
    private final List<CommandBase> pendingCommands = new ArrayList<>();
    /**
     * Holds tasks from submission until they remove themselves, so it includes tasks still queued
     * and not yet started; cancelAll and cancelCommand reach those too.
     */
    private final List<CommandTask> runningTasks = new ArrayList<>();
    /**
     * Shared by both executors, so threads of either pool carry the same name.
     */
    private final ThreadFactory threadFactory = createThreadFactory();
    /**
     * Created on first use by getNormalExecutor; serves every channel except 2.
     */
    @Nullable
    private ExecutorService normalExecutor;
    /**
     * Created on first use by getFileExecutor; serves channel 2 only.
     */
    @Nullable
    private ExecutorService fileExecutor;
    /**
     * Read by each task as it starts, not while it waits, so changing it affects only tasks that
     * have not begun.
     */
    private boolean transferring = false;
    private final Client client;

    public CommandScheduler(Client client) {
        this.client = client;
    }

    /**
     * Non-daemon threads keep running while the pool is alive; with a core size of 1 and no
     * timeout on core threads, the worker is never retired.
     */
    private static Thread createThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "TalbeTo-sdk");
        thread.setDaemon(false);
        return thread;
    }

    public static boolean isTransferring(CommandScheduler scheduler) {
        return scheduler.transferring;
    }

    public static Client getClient(CommandScheduler scheduler) {
        return scheduler.client;
    }

    /**
     * Core and maximum size 1 means at most one task of this channel runs at a time; the first
     * task starts a worker directly, and later ones wait in the priority queue.
     */
    private synchronized ExecutorService getNormalExecutor() {
        if (normalExecutor == null) {
            normalExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new PriorityBlockingQueue<Runnable>(), threadFactory);
        }
        return normalExecutor;
    }

    private synchronized ExecutorService getFileExecutor() {
        if (fileExecutor == null) {
            fileExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new PriorityBlockingQueue<Runnable>(), threadFactory);
        }
        return fileExecutor;
    }

    private static ThreadFactory createThreadFactory() {
        return runnable -> createThread(runnable);
    }

    /**
     * A task still in the queue is only marked canceled here; it reports CanceledException when
     * its turn comes.
     */
    public synchronized void cancelAll() {
        for (CommandTask task : runningTasks) {
            task.cancel();
        }
    }

    public synchronized void removeTask(CommandTask task) {
        runningTasks.remove(task);
    }

    public synchronized void addPendingCommand(CommandBase command) {
        pendingCommands.add(command);
    }

    public void setTransferring(boolean transferring) {
        this.transferring = transferring;
    }

    /**
     * Every pending command is given the reply in order until one returns RESULT_EXCEPTION, which
     * ends dispatch. Otherwise the running tasks are tried in submission order until one reports
     * RESULT_EXCEPTION, so a reply is consumed by at most one task.
     */
    public synchronized void dispatchResponse(byte[] value) {
        for (CommandBase commandBase : pendingCommands) {
            if (CommandBase.RESULT_EXCEPTION == commandBase.handleResponse(value)) {
                return;
            }
        }
        for (CommandTask runningTask : runningTasks) {
            if (runningTask.onResponse(value)) {
                break;
            }
        }
    }

    /**
     * Only the first task whose command accepts the acknowledgment is woken; tasks not in the
     * running state decline it.
     */
    public synchronized void dispatchTransferResponse(byte[] data, boolean isFile) {
        for (CommandTask runningTask : runningTasks) {
            if (runningTask.onTransferResponse(data, isFile)) {
                break;
            }
        }
    }

    /**
     * Matches by identity, so a command submitted twice has every one of its tasks canceled.
     */
    public synchronized void cancelCommand(CommandBase command) {
        for (CommandTask task : runningTasks) {
            if (task.command == command) {
                task.cancel();
            }
        }
    }

    /**
     * Both branches build the task the same way; only the executor differs. Registering the task
     * before execute lets cancel calls and removeTask find it even before it starts.
     */
    public synchronized void submitCommand(CommandBase command) {
        final CommandTask task;
        final ExecutorService executor;
        if (2 == command.getChannel()) {
            task = new CommandTask(command, command.getChannel());
            runningTasks.add(task);
            executor = getFileExecutor();
        } else {
            task = new CommandTask(command, command.getChannel());
            runningTasks.add(task);
            executor = getNormalExecutor();
        }
        executor.execute(task);
    }

    public synchronized void removePendingCommand(CommandBase command) {
        pendingCommands.remove(command);
    }

    /**
     * Each task is used once: state only moves forward, from idle to running and then to finished,
     * or to canceled at any point.
     */
    public class CommandTask implements Runnable, Comparable<CommandTask> {
        public final CommandBase command;
        /**
         * Guards the send-and-wait for an acknowledgment; onTransferResponse notifies on it and
         * cancel wakes it.
         */
        private final Object sendLock = new Object();
        /**
         * Guards responseCode and the wait for a decoded reply; onResponse notifies on it.
         */
        private final Object responseLock = new Object();
        // 0: idle, 1: running, 2: finished, 3: canceled
        private final AtomicInteger state = new AtomicInteger(0);
        private final int channel;
        /**
         * Written by onResponse whether or not it notifies, so a later reply overwrites an earlier
         * code.
         */
        private int responseCode;
        /**
         * Read from the command when run starts and applied to each wait separately, not to the
         * command as a whole.
         */
        private int timeoutMs;

        public CommandTask(CommandBase command, int channel) {
            this.command = command;
            this.channel = channel;
        }

        /**
         * wait returns on either notify or timeout, so elapsed time tells them apart. With
         * timeoutMs 3000, a wake after 200 ms passes, while one after 3001 ms throws; exactly 3000
         * ms passes because the test is strict.
         */
        private void checkTimeout(long startTime) throws TimeoutException {
            if (System.currentTimeMillis() - startTime > timeoutMs) {
                throw new TimeoutException();
            }
        }

        private void checkCanceled() throws CanceledException {
            if (state.get() == 3) {
                throw new CanceledException();
            }
        }

        /**
         * Type 5: sends the command piece by piece, each awaiting its acknowledgment and, when
         * marked FLAG_PENDING, its own reply, until a piece clears FLAG_INCOMPLETE or reports no
         * data.
         */
        private void awaitRepeatingResponse() throws CanceledException, CheckDataException,
                NotConnectException, NotReadyException, SendFailException, TimeoutException, InterruptedException {
            int flags;
            do {
                // sendPacket and wait share one hold of sendLock, so an ack from onTransferResponse,
                // which needs the same lock, cannot notify before the wait starts.
                synchronized (sendLock) {
                    // The response to an earlier piece doesn't answer this one.
                    synchronized (responseLock) {
                        responseCode = CommandBase.RESULT_MISMATCH;
                    }
                    // Error bits are tested in a fixed order, so if several are set the
                    // not-connected error wins, then not-ready, then send-failed.
                    flags = command.sendPacket(channel);
                    if (0 != (CommandBase.RESULT_NOT_CONNECTED & flags)) {
                        throw new NotConnectException();
                    }
                    if (0 != (CommandBase.RESULT_NOT_READY & flags)) {
                        throw new NotReadyException();
                    }
                    if (0 != (CommandBase.RESULT_SEND_FAILED & flags)) {
                        throw new SendFailException();
                    }
                    // An empty piece ends the command successfully without waiting for an
                    // acknowledgment.
                    if (0 != (CommandBase.RESULT_NO_DATA & flags)) {
                        return;
                    }
                    long startTime = System.currentTimeMillis();
                    // Woken by a valid acknowledgment in onTransferResponse or by cancel;
                    // otherwise it returns after timeoutMs.
                    sendLock.wait(timeoutMs);

                    checkCanceled();
                    checkTimeout(startTime);
                }
                // Pieces without FLAG_PENDING go straight to the next piece once acknowledged.
                if (0 != (CommandBase.FLAG_PENDING & flags)) {
                    synchronized (responseLock) {
                        // A response that arrived before this point has already notified; its
                        // code is kept.
                        if (responseCode == CommandBase.RESULT_MISMATCH) {
                            responseLock.wait(timeoutMs);
                        }
                        // The outcome comes from this piece's responseCode, whether the wait
                        // ended by notify or by time; RESULT_EXCEPTION is the only code that lets
                        // the task go on.
                        if (responseCode == CommandBase.RESULT_FINISHED) {
                            throw new CheckDataException();
                        }
                        if (responseCode != CommandBase.RESULT_EXCEPTION) {
                            checkCanceled();
                            // A cancel that woke the wait reports CanceledException rather than a
                            // timeout.
                            throw new TimeoutException();
                        }
                    }
                }
            } while (0 != (CommandBase.FLAG_INCOMPLETE & flags));
        }

        /**
         * Type 3: sends every piece with an acknowledgment wait per piece, then waits once for a
         * single reply covering the whole command. Unlike type 5, responseCode is not reset
         * between pieces.
         */
        private void awaitResponseThenConfirm() throws CanceledException, CheckDataException,
                NotConnectException, NotReadyException, SendFailException, TimeoutException, InterruptedException {
            int flags;
            do {
                synchronized (sendLock) {
                    flags = command.sendPacket(channel);
                    if (0 != (CommandBase.RESULT_NOT_CONNECTED & flags)) {
                        throw new NotConnectException();
                    }
                    if (0 != (CommandBase.RESULT_NOT_READY & flags)) {
                        throw new NotReadyException();
                    }
                    if (0 != (CommandBase.RESULT_SEND_FAILED & flags)) {
                        throw new SendFailException();
                    }
                    long startTime = System.currentTimeMillis();
                    sendLock.wait(timeoutMs);

                    checkCanceled();
                    checkTimeout(startTime);
                }
            } while (0 != (CommandBase.FLAG_INCOMPLETE & flags));
            // Reached only after the piece that clears FLAG_INCOMPLETE has been acknowledged.
            synchronized (responseLock) {
                // A response that arrived before this point has already notified; its code is kept.
                if (responseCode == CommandBase.RESULT_MISMATCH) {
                    responseLock.wait(timeoutMs);
                }
                if (responseCode == CommandBase.RESULT_FINISHED) {
                    throw new CheckDataException();
                }
                if (responseCode != CommandBase.RESULT_EXCEPTION) {
                    checkCanceled();
                    throw new TimeoutException();
                }
            }
        }

        /**
         * Type 4: one packet and its acknowledgment, then repeated reply waits until responseCode
         * becomes RESULT_EXCEPTION. If that reply came before the loop, no wait happens.
         */
        private void awaitResponseLoop() throws CanceledException, CheckDataException,
                NotConnectException, NotReadyException, SendFailException, TimeoutException, InterruptedException {
            synchronized (sendLock) {
                int flags = command.sendPacket(channel);
                if (0 != (CommandBase.RESULT_NOT_CONNECTED & flags)) {
                    throw new NotConnectException();
                }
                if (0 != (CommandBase.RESULT_NOT_READY & flags)) {
                    throw new NotReadyException();
                }
                if (0 != (CommandBase.RESULT_SEND_FAILED & flags)) {
                    throw new SendFailException();
                }
                long startTime = System.currentTimeMillis();
                sendLock.wait(timeoutMs);

                checkCanceled();
                checkTimeout(startTime);
            }
            while (responseCode != CommandBase.RESULT_EXCEPTION) {
                synchronized (responseLock) {
                    long startTime = System.currentTimeMillis();
                    // Each pass restarts its own timeout, so a wake with RESULT_UNKNOWN inside the
                    // limit just loops to wait again.
                    responseLock.wait(timeoutMs);
                    if (responseCode == CommandBase.RESULT_FINISHED) {
                        throw new CheckDataException();
                    }
                    if (responseCode != CommandBase.RESULT_EXCEPTION) {
                        checkCanceled();
                        // Only reached while the code is not RESULT_EXCEPTION, so a cancel or an
                        // expired wait ends the loop with an exception.
                        checkTimeout(startTime);
                    }
                }
            }
        }

        /**
         * Type 2: one packet, its acknowledgment, then one reply.
         */
        private void awaitResponse() throws CanceledException, CheckDataException,
                NotConnectException, NotReadyException, SendFailException, TimeoutException, InterruptedException {
            synchronized (sendLock) {
                int flags = command.sendPacket(channel);
                if (0 != (CommandBase.RESULT_NOT_CONNECTED & flags)) {
                    throw new NotConnectException();
                }
                if (0 != (CommandBase.RESULT_NOT_READY & flags)) {
                    throw new NotReadyException();
                }
                if (0 != (CommandBase.RESULT_SEND_FAILED & flags)) {
                    throw new SendFailException();
                }
                long startTime = System.currentTimeMillis();
                sendLock.wait(timeoutMs);

                checkCanceled();
                checkTimeout(startTime);
            }
            synchronized (responseLock) {
                // A response that arrived before this point has already notified; its code is kept.
                if (responseCode == CommandBase.RESULT_MISMATCH) {
                    responseLock.wait(timeoutMs);
                }
                if (responseCode == CommandBase.RESULT_FINISHED) {
                    throw new CheckDataException();
                }
                if (responseCode != CommandBase.RESULT_EXCEPTION) {
                    checkCanceled();
                    throw new TimeoutException();
                }
            }
        }

        /**
         * Type 1: one packet and its acknowledgment; any reply is left to pending commands or
         * other tasks.
         */
        private void awaitSendOnly() throws CanceledException, NotConnectException, NotReadyException,
                SendFailException, TimeoutException, InterruptedException {
            synchronized (sendLock) {
                int flags = command.sendPacket(channel);
                if (0 != (CommandBase.RESULT_NOT_CONNECTED & flags)) {
                    throw new NotConnectException();
                }
                if (0 != (CommandBase.RESULT_NOT_READY & flags)) {
                    throw new NotReadyException();
                }
                if (0 != (CommandBase.RESULT_SEND_FAILED & flags)) {
                    throw new SendFailException();
                }
                long startTime = System.currentTimeMillis();
                sendLock.wait(timeoutMs);

                checkCanceled();
                checkTimeout(startTime);
            }
        }

        /**
         * Lower retry counts sort first: retries 0 against 2 gives a negative result, so the first
         * runs sooner. The queue guarantees no order among equal counts.
         */
        @Override
        public int compareTo(CommandTask other) {
            return Integer.compare(command.getRetries(), other.command.getRetries());
        }

        /**
         * State is set before notifying so a woken wait sees it in checkCanceled. Nothing is
         * notified unless the command reports itself running.
         */
        public void cancel() {
            state.set(3);
            synchronized (sendLock) {
                if (command.isRunning()) {
                    TGLogger.d("cancel 1");
                    sendLock.notifyAll();
                }
            }
            synchronized (responseLock) {
                if (command.isRunning()) {
                    TGLogger.d("cancel 2");
                    responseLock.notifyAll();
                }
            }
        }

        /**
         * Accepts replies only while running, so queued, finished and canceled tasks pass them on.
         * Only the three listed codes wake the waiter; returning true stops dispatchResponse from
         * offering the reply further.
         */
        public boolean onResponse(byte[] value) {
            if (state.get() != 1) {
                return false;
            }
            synchronized (responseLock) {
                responseCode = command.handleResponse(value);
                if (responseCode == CommandBase.RESULT_EXCEPTION
                        || responseCode == CommandBase.RESULT_UNKNOWN
                        || responseCode == CommandBase.RESULT_FINISHED) {
                    responseLock.notifyAll();
                }
            }
            return responseCode == CommandBase.RESULT_EXCEPTION;
        }

        /**
         * Holding sendLock means the check can't fall between sendPacket and the wait that follows
         * it.
         */
        public boolean onTransferResponse(byte[] value, boolean isFile) {
            if (state.get() != 1) {
                return false;
            }
            synchronized (sendLock) {
                int result = command.checkResponse(value, isFile);
                if (result == CommandBase.RESULT_VALID_SILENT || result == CommandBase.RESULT_VALID) {
                    sendLock.notifyAll();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void run() {
            // Canceled while queued: reports the cancel without sending, and the state stays
            // canceled.
            if (state.get() == 3) {
                command.onError(new CanceledException());
                removeTask(this);
                return;
            }
            // While a file transfer is flagged and the device declares exclusive transfer, every
            // command except OtaCallbackCommand fails without being sent.
            if (isTransferring(CommandScheduler.this)
                    && !(command instanceof OtaCallbackCommand)
                    && getClient(CommandScheduler.this).hasFunction(TGFunctions.FUNC_FILE_TRANSFER_EXCLUSIVE)) {
                TGLogger.w("The device is performing a file transfer, this command was ignored.");
                command.onError(new NotResponseException());
                removeTask(this);
                state.set(2);
                return;
            }
            // Set before onBegin and sendPacket so responses arriving during sending are accepted by
            // onResponse.
            state.set(1);
            timeoutMs = command.getTimeout();
            command.onBegin();
            try {
                // A type outside 1 to 5 sends nothing and goes straight to onEnd.
                switch (command.getCommandType()) {
                    case 1:
                        awaitSendOnly();
                        break;
                    case 2:
                        awaitResponse();
                        break;
                    case 3:
                        awaitResponseThenConfirm();
                        break;
                    case 4:
                        awaitResponseLoop();
                        break;
                    case 5:
                        awaitRepeatingResponse();
                        break;
                }
            } catch (Exception exception) {
                // Every failure, cancel and timeout included, reaches onError once, and onEnd is
                // skipped.
                command.onError(exception);
                removeTask(this);
                state.set(2);
                return;
            }
            command.onEnd();
            removeTask(this);
            state.set(2);
        }

    }
}
