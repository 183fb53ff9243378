// Stands in for XTask (com.github.xuexiangjys.XTask), a task-chain library that no registry here serves; the path selector runs its file listing through it.
package com.xuexiang.xtask.core.param;

/** What a chain hands its callback. */
public interface ITaskResult {
}
