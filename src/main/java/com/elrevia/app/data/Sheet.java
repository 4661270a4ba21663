package com.elrevia.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One spreadsheet of the user, as kept in Firebase under sheets/{userId}/{sheetId} and as read from
 * the app's API. It travels between screens as the "spreadsheet" extra, so every field must be
 * Serializable. The field names are the Firebase child names (see the SheetData.KEY_* names).
 * accessType starts as "owner": sheets kept in Firebase and sheets made on this device are the
 * user's own, and the screens compare it with "owner", "writer" and "reader" without a null check.
 * columnsList starts empty, never null.
 */
public class Sheet implements Serializable {
    public String sheetId, sheetName, date, lastSheetId, sheetType, columnInfo;
    public int colCount;
    public boolean isPremium;
    public String ownById, lastUpdatedBy;
    public String accessType = "owner";
    public String documentId;
    public int shareCount;
    public boolean shared;
    public List<Column> columnsList = new ArrayList<>();

    public Sheet() {

    }

    /**
     * date is the last-update time as epoch milliseconds in string form, and lastSheetId the id of
     * the tab opened last, as decimal text. columnInfo is the column JSON array as a string.
     */
    public Sheet(String sheetId, String sheetName, int colCount, String date, String lastSheetId, String sheetType,
                 boolean isPremium, String ownById, String lastUpdatedBy, String columnInfo) {
        this.sheetId = sheetId;
        this.sheetName = sheetName;
        this.colCount = colCount;
        this.date = date;
        this.lastSheetId = lastSheetId;
        this.sheetType = sheetType;
        this.isPremium = isPremium;
        this.ownById = ownById;
        this.lastUpdatedBy = lastUpdatedBy;
        this.columnInfo = columnInfo;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLastSheetId() {
        return lastSheetId;
    }

    public void setLastSheetId(String lastSheetId) {
        this.lastSheetId = lastSheetId;
    }

    public String getSheetType() {
        return sheetType;
    }

    public void setSheetType(String sheetType) {
        this.sheetType = sheetType;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public String getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(String columnInfo) {
        this.columnInfo = columnInfo;
    }

    public void setOwnById(String ownById) {
        this.ownById = ownById;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public List<Column> getColumnsList() {
        return columnsList;
    }

    public void setColumnsList(List<Column> columnsList) {
        this.columnsList = columnsList;
    }
}
