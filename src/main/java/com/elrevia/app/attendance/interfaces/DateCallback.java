/*
 * Reports a click on a day together with its position in the list.
 */
package com.elrevia.app.attendance.interfaces;

import com.elrevia.app.attendance.data.Day;

public interface DateCallback {
    void onDateClicked(int position, Day day);

}
