// Stands in for XTask (com.github.xuexiangjys.XTask), a task-chain library that no registry here serves; the path selector runs its file listing through it.
package com.xuexiang.xtask.core.step;

/** One step of a chain. */
public interface ITaskStep {

    void doTask() throws Exception;
}
