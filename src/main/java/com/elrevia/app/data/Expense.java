package com.elrevia.app.data;

/**
 * One entry of an expense or budget sheet. type is "Expense" or "Income", date is shown and sorted
 * as "dd MMM yyyy", cost is the amount as text and rowPosition the entry's 1-based row under the
 * header. The text fields start as "" because the list compares them without a null check.
 */
public class Expense {
    public String type = "", date = "", cost = "", category = "", description = "";
    public int rowPosition;

    public Expense() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRowPosition() {
        return rowPosition;
    }

    public void setRowPosition(int rowPosition) {
        this.rowPosition = rowPosition;
    }
}
