// Stands in for XTask (com.github.xuexiangjys.XTask), a task-chain library that no registry here serves; the path selector runs its file listing through it.
package com.xuexiang.xtask;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xtask.api.TaskChainEngine;
import com.xuexiang.xtask.api.step.XTaskStep;
import com.xuexiang.xtask.core.step.impl.TaskCommand;

/** The entry: a new task chain, a step that runs a command, and a post to the main thread. */
public final class XTask {

    private XTask() {
    }

    public static TaskChainEngine getTaskChain() {
        return new TaskChainEngine();
    }

    public static XTaskStep getTask(TaskCommand command) {
        return new XTaskStep(command);
    }

    public static boolean postToMain(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }
}
