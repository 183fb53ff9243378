// Stands in for XTask (com.github.xuexiangjys.XTask), a task-chain library that no registry here serves; the path selector runs its file listing through it.
package com.xuexiang.xtask.api;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xtask.core.ITaskChainCallback;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;
import com.xuexiang.xtask.core.step.ITaskStep;
import com.xuexiang.xtask.thread.pool.cancel.ICanceller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its steps one after another on a background thread, then tells the callback on the main
 * thread that the chain completed. A step that throws ends the chain without that call.
 */
public class TaskChainEngine implements ITaskChainEngine {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final List<ITaskStep> steps = new ArrayList<>();
    private ITaskChainCallback callback;

    public TaskChainEngine addTask(ITaskStep step) {
        steps.add(step);
        return this;
    }

    public TaskChainEngine setTaskChainCallback(ITaskChainCallback callback) {
        this.callback = callback;
        return this;
    }

    public ICanceller start() {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                for (ITaskStep step : steps) {
                    step.doTask();
                }
            } catch (Exception e) {
                // A failing step is only printed here; XTask reports it to the callback's
                // onTaskChainError.
                e.printStackTrace();
                return;
            }
            if (callback != null) {
                main.post(() -> callback.onTaskChainCompleted(this, new ITaskResult() {}));
            }
        });
        // This canceller does nothing; XTask's stops the running chain.
        return new ICanceller() {};
    }
}
