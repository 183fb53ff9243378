// Stands in for XTask (com.github.xuexiangjys.XTask), a task-chain library that no registry here serves; the path selector runs its file listing through it.
package com.xuexiang.xtask.core.step.impl;

/** The work of a step. */
public abstract class TaskCommand {

    public abstract void run() throws Exception;
}
