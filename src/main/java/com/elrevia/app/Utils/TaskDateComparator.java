/*
 * Orders tasks by the string form of their task dates, compared character by character.
 */
package com.elrevia.app.Utils;

import com.elrevia.app.data.Task;

import java.util.Comparator;

public class TaskDateComparator implements Comparator<Task> {

    @Override
    public int compare(Task lhs, Task rhs) {
        String date1 = String.valueOf(lhs.getTaskDate());
        String date2 = String.valueOf(rhs.getTaskDate());
        return date1.compareTo(date2);
    }
}
