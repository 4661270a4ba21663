package com.elrevia.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tasks of the to-do sheet read last, shared between ToDoSheetManager, which fills it,
 * and the to-do screen. The list starts empty, never null.
 */
public class ToDoData {
    private static ToDoData ourInstance = new ToDoData();
    public List<Task> allTaskList = new ArrayList<>();

    public static ToDoData getInstance() {
        return ourInstance;
    }

    private ToDoData() {
    }

    public List<Task> getAllTaskList() {
        return allTaskList;
    }

    public void setAllTaskList(List<Task> allTaskList) {
        this.allTaskList = allTaskList;
    }
}
