package com.elrevia.app.data;

import java.io.Serializable;

/**
 * One cell of a sheet row: the header text of its column, its value and the column's input type.
 * Serializable because SheetRow, which holds these, is passed between screens.
 */
public class SheetCell implements Serializable {
    public String colName, colData, colType;

    public SheetCell() {

    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getColData() {
        return colData;
    }

    public void setColData(String colData) {
        this.colData = colData;
    }

    public String getColType() {
        return colType;
    }

    public void setColType(String colType) {
        this.colType = colType;
    }
}
