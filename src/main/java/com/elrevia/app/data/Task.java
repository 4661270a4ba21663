package com.elrevia.app.data;

/**
 * One to-do task. taskDate is epoch milliseconds, 0 when the task has no date; done is the
 * task's checkbox.
 */
public class Task {
    public String taskId, taskName;
    public long taskDate;
    public boolean done;

    public Task() {

    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(long taskDate) {
        this.taskDate = taskDate;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
