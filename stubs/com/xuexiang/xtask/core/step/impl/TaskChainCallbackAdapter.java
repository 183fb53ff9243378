// Stands in for XTask (com.github.xuexiangjys.XTask), a task-chain library that no registry here serves; the path selector runs its file listing through it.
package com.xuexiang.xtask.core.step.impl;

import com.xuexiang.xtask.core.ITaskChainCallback;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;

/** A chain callback that does nothing unless overridden. */
public class TaskChainCallbackAdapter implements ITaskChainCallback {

    @Override
    public void onTaskChainCompleted(ITaskChainEngine engine, ITaskResult result) {
    }
}
