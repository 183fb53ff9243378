// Stands in for XTask (com.github.xuexiangjys.XTask), a task-chain library that no registry here serves; the path selector runs its file listing through it.
package com.xuexiang.xtask.thread.pool.cancel;

/** What a started chain hands back; the path selector keeps none. */
public interface ICanceller {
}
