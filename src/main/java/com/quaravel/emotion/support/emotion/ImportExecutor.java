/*
 * Holds one single-thread executor shared across the injection graph, so imports run in submission
 * order and never overlap. start must be called before submit, and it builds a new executor if the
 * old one was shut down.
 */
package com.quaravel.emotion.support.emotion;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the imports one after another on a worker thread; one per graph.
 */
@Singleton
public class ImportExecutor {
    private ExecutorService executor;

    @Inject
    public ImportExecutor() {
    }

    public synchronized void start() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void submit(ImportThread thread) {
        executor.execute(thread);
    }
}
