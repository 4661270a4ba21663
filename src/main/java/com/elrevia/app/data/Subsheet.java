/*
 * Serializable pair of sub-sheet name and id, both strings. The no-argument constructor leaves
 * both null, while the two-argument one sets them in name, id order.
 */
package com.elrevia.app.data;

import java.io.Serializable;

public class Subsheet implements Serializable {
    public String getSubSheetName() {
        return subSheetName;
    }

    public void setSubSheetName(String subSheetName) {
        this.subSheetName = subSheetName;
    }

    public String getSubSheetId() {
        return subSheetId;
    }

    public void setSubSheetId(String subSheetId) {
        this.subSheetId = subSheetId;
    }

    public String subSheetName,subSheetId;

    public Subsheet(){}

    public Subsheet(String subSheetName, String subSheetId) {
        this.subSheetName = subSheetName;
        this.subSheetId = subSheetId;
    }
}
