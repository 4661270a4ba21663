/*
 * Task edit and delete hooks, plus a check hook that returns a boolean result.
 */
package com.elrevia.app.interfaces;

import com.elrevia.app.data.Task;

public interface TaskCallback {
    void onTaskEdit(int which, Task task);
    void onTaskDelete(Task task);
    boolean onTaskCheck(Boolean isChecked, Task task);
}
