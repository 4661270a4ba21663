package com.elrevia.app.data;

import java.io.Serializable;

/**
 * One column of a custom sheet: its name, input type and type data (for example a dropdown's
 * comma-separated options). Kept in Firebase under columns/{spreadsheetId}/{columnId}, with colNum
 * the 1-based position. Columns parsed from a column_info array get colNum 0 and an empty id.
 * Serializable because a Sheet carries its column list between screens.
 */
public class Column implements Serializable {
    public String columnId;
    public int colNum;
    public String columnName, columnType, columnData;

    public Column() {

    }

    public Column(String columnId, int colNum, String columnName, String columnType, String columnData) {
        this.columnId = columnId;
        this.colNum = colNum;
        this.columnName = columnName;
        this.columnType = columnType;
        this.columnData = columnData;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getColNum() {
        return colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnData() {
        return columnData;
    }

    public void setColumnData(String columnData) {
        this.columnData = columnData;
    }
}
