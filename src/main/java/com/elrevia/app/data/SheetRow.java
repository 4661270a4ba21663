/*
 * Serializable row record holding a color string, a title, a position and its list of cells. Java
 * serialization also requires the list's runtime class and every SheetCell it holds to be
 * serializable.
 */
package com.elrevia.app.data;

import java.io.Serializable;
import java.util.List;

public class SheetRow implements Serializable {
    String rowColor, rowTitle;
    int rowPos;
    /**
     * Stays null until setCellsDataList is called.
     */
    List<SheetCell> cellsDataList;
    public String getRowColor() {
        return rowColor;
    }

    public void setRowColor(String rowColor) {
        this.rowColor = rowColor;
    }

    public int getRowPos() {
        return rowPos;
    }

    public void setRowPos(int rowPos) {
        this.rowPos = rowPos;
    }

    public String getRowTitle() {
        return rowTitle;
    }

    public void setRowTitle(String rowTitle) {
        this.rowTitle = rowTitle;
    }

    public List<SheetCell> getCellsDataList() {
        return cellsDataList;
    }

    public void setCellsDataList(List<SheetCell> cellsDataList) {
        this.cellsDataList = cellsDataList;
    }
}
