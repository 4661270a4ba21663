/*
 * Pairs a column name with its numeric total as a double; both fields are public and mutable.
 */
package com.elrevia.app.data;

public class ColumnTotal {
    public String columnName;
    public double total;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }


}
