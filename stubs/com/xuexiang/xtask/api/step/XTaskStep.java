// Stands in for XTask (com.github.xuexiangjys.XTask), a task-chain library that no registry here serves; the path selector runs its file listing through it.
package com.xuexiang.xtask.api.step;

import com.xuexiang.xtask.core.step.ITaskStep;
import com.xuexiang.xtask.core.step.impl.TaskCommand;

/** A step that runs its command. */
public class XTaskStep implements ITaskStep {

    private final TaskCommand command;

    public XTaskStep(TaskCommand command) {
        this.command = command;
    }

    @Override
    public void doTask() throws Exception {
        command.run();
    }
}
