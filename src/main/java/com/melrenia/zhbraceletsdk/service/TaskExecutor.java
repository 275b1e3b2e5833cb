package com.melrenia.zhbraceletsdk.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the bracelet work that must not run on the main thread (sending the
 * packets of a theme block); tasks run one after the other in the order given.
 */
final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "zhbracelet-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    static TaskExecutor getInstance() {
        return INSTANCE;
    }

    void execute(Runnable task) {
        executor.execute(task);
    }
}
