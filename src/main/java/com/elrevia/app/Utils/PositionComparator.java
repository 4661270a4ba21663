package com.elrevia.app.Utils;

import com.elrevia.app.data.Contact;
import com.elrevia.app.data.TimeSheet;

import java.util.Comparator;

/**
 * Compares Contact or TimeSheet rows by position, chosen by sheet type; objects of another class
 * throw ClassCastException. Other sheet types treat all pairs as equal.
 */
public class PositionComparator implements Comparator<Object> {
    String sheetType = "";

    public PositionComparator(String s) {
        sheetType = s;
    }

    @Override
    public int compare(Object o1, Object o2) {
        String position1 = "";
        String position2 = "";
        if (sheetType.equals("Contact_List")) {
            Contact contact1 = (Contact) o1;
            contact1.getRowPosition();
            Contact contact2 = (Contact) o2;
            contact2.getRowPosition();
            position1 = "" + contact1.getRowPosition();
            position2 = "" + contact2.getRowPosition();
        } else if (sheetType.equals("Time_Sheet")) {
            TimeSheet timeSheet1 = (TimeSheet) o1;
            timeSheet1.getRowPosition();
            TimeSheet timeSheet2 = (TimeSheet) o2;
            timeSheet2.getRowPosition();
            position1 = "" + timeSheet1.getRowPosition();
            position2 = "" + timeSheet2.getRowPosition();
        }
        if (position1 != null && position2 != null) {
            return Integer.compare(Integer.parseInt(position1), Integer.parseInt(position2));
        }
        return 0;
    }
}
