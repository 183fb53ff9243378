// Stands in for XTask (com.github.xuexiangjys.XTask), a task-chain library that no registry here serves; the path selector runs its file listing through it.
package com.xuexiang.xtask.core;

import com.xuexiang.xtask.core.param.ITaskResult;

/** Told on the main thread that a chain completed. */
public interface ITaskChainCallback {

    void onTaskChainCompleted(ITaskChainEngine engine, ITaskResult result);
}
