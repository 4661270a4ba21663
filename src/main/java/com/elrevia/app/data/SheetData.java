/*
 * Process-wide singleton holding the state of the current spreadsheet: rows, headers, columns,
 * sub-sheet titles and ids, access permissions, currency data and a set of public flags. Callers
 * read and replace lists through getters and setters that store references without copying, so any
 * list handed in becomes shared state. getCurrencyData builds a list of currency code and symbol
 * maps from the JVM's available locales, removes duplicate codes, and stores the result through
 * setCurrencyList. getCurrencySymbol scans the same locales to map a code back to its symbol.
 */
package com.elrevia.app.data;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SheetData {
    /**
     * Created eagerly at class load; setOurInstance can swap it, after which getInstance and
     * getOurInstance both return the new object.
     */
    private static SheetData ourInstance = new SheetData();
    public String spreadsheetId;
    public List<HashMap<String, String>> allRowsList = new ArrayList<>();
    public List<SheetRow> allCustomRowsList = new ArrayList<>();
    public List<SheetRow> lastSavedRowsList = new ArrayList<>();
    public List<String> headerColumns = new ArrayList<>();
    public List<String> sheetTitleList = new ArrayList<>();
    public List<Integer> sheetIdList = new ArrayList<>();
    public List<Sheet> sheetsList = new ArrayList<>();
    public List<Column> columnList = new ArrayList<>();
    /**
     * Only sheetLocale starts as an empty string; the other strings declared here start as null.
     */
    public String updatedSpreadsheetTitle, spreadSheetTitle, sheet1, sheetLocale = "", currencySymbol,
            selectedListHeader, selectedColumnName, accessType;
    /**
     * These two lists have no initializer, so their getters return null until a setter is called.
     */
    public List<String> mandatoryColumnList, totalNumColumnList;
    boolean publicAccess;

    public boolean isUpdated = false,isCategoryUpdated=false, isDeleted =false, shouldRequestAuth = false,isRowRequested = false,
            isNewSheetAdded=false, showColumnTotal;
    /**
     * positionClicked starts at -1, which lies outside any valid list index.
     */
    public int sheetId, positionClicked=-1;
    public static String KEY_SPREADSHEET_NAME = "sheetName";
    public static String KEY_SPREADSHEET_ID = "sheetId";
    public static String KEY_COL_COUNT = "colCount";
    public static String KEY_DATE = "date";
    public static String KEY_LAST_SHEET_ID = "lastSheetId";
    public static String KEY_SHEET_TYPE = "sheetType";
    public static String KEY_IS_PREMIUM = "isPremium";
    public static String KEY_LAST_SHEET_NAME = "lastSheetName",KEY_SUB_SHEET_ID="subSheetId",KEY_SUB_SHEET_TITLE="subSheetTitle",
            KEY_COL_LIST="columnsList", KEY_COL_INFO="columnInfo";
    public boolean isConfigUpdated =false;

    public boolean isFragmentLoaded=false;

    public static SheetData getInstance(){
        return ourInstance;
    }

    /**
     * Alias of getInstance; both methods read the same static field.
     */
    public static SheetData getOurInstance() {
        return ourInstance;
    }
    public String selectedEvent="";

    public Sheet createdSheet;

    public Sheet getCreatedSheet() {
        return createdSheet;
    }

    public void setCreatedSheet(Sheet createdSheet) {
        this.createdSheet = createdSheet;
    }

    public List<HashMap<String, String>> getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(List<HashMap<String, String>> currencyList) {
        this.currencyList = currencyList;
    }

    /**
     * Starts empty and is replaced, not appended to, each time getCurrencyData runs.
     */
    List<HashMap<String, String>> currencyList = new ArrayList<>();

    public List<String> getMandatoryColumnList() {
        return mandatoryColumnList;
    }

    public void setMandatoryColumnList(List<String> mandatoryColumnList) {
        this.mandatoryColumnList = mandatoryColumnList;
    }

    public List<String> getTotalNumColumnList() {
        return totalNumColumnList;
    }

    public void setTotalNumColumnList(List<String> totalNumColumnList) {
        this.totalNumColumnList = totalNumColumnList;
    }

    public String getSelectedListHeader() {
        return selectedListHeader;
    }

    public void setSelectedListHeader(String selectedListHeader) {
        this.selectedListHeader = selectedListHeader;
    }

    public boolean isShowColumnTotal() {
        return showColumnTotal;
    }

    public void setShowColumnTotal(boolean showColumnTotal) {
        this.showColumnTotal = showColumnTotal;
    }

    public String getSelectedColumnName() {
        return selectedColumnName;
    }

    public void setSelectedColumnName(String selectedColumnName) {
        this.selectedColumnName = selectedColumnName;
    }

    public boolean GoPremium =false ,isDynamicOfferEnabled = false;

    public List<Sheet> getSheetsList() {
        return sheetsList;
    }

    public void setSheetsList(List<Sheet> sheetsList) {
        this.sheetsList = sheetsList;
    }

    public static void setOurInstance(SheetData ourInstance) {
        SheetData.ourInstance = ourInstance;
    }

    public List<HashMap<String, String>> getAllRowsList() {
        return allRowsList;
    }

    public void setAllRowsList(List<HashMap<String, String>> allRowsList) {
        this.allRowsList = allRowsList;
    }

    public List<String> getHeaderColumns() {
        return headerColumns;
    }

    public void setHeaderColumns(List<String> headerColumns) {
        this.headerColumns = headerColumns;
    }

    public List<Column> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList;
    }

    public List<SheetRow> getAllCustomRowsList() {
        return allCustomRowsList;
    }

    public void setAllCustomRowsList(List<SheetRow> allCustomRowsList) {
        this.allCustomRowsList = allCustomRowsList;
    }
    public List<SheetRow> getLastSavedRowsList() {
        return lastSavedRowsList;
    }

    public void setLastSavedRowsList(List<SheetRow> lastSavedRowsList) {
        this.lastSavedRowsList = lastSavedRowsList;
    }
    /**
     * Package-private field exposed through public accessors; it starts as an empty list.
     */
    List<SheetPermissions> sheetAccessUsersList = new ArrayList<>();

    public List<SheetPermissions> getSheetAccessUsersList() {
        return sheetAccessUsersList;
    }

    public void setSheetAccessUsersList(List<SheetPermissions> sheetAccessUsersList) {
        this.sheetAccessUsersList = sheetAccessUsersList;
    }

    HashMap<String, String> publicAccessMap = new HashMap<>();

    public HashMap<String, String> getPublicAccessMap() {
        return publicAccessMap;
    }

    public void setPublicAccessMap(HashMap<String, String> publicAccessMap) {
        this.publicAccessMap = publicAccessMap;
    }

    public boolean isPublicAccess() {
        return publicAccess;
    }

    public void setPublicAccess(boolean publicAccess) {
        this.publicAccess = publicAccess;
    }

    /**
     * Builds maps with CURRENCYCODE and CURRENCYSYMBOL keys. A non-empty localeCode is placed
     * first with the caller's symbol and recorded as seen, so no locale later adds a second entry
     * for it; for example, passing USD and $ puts that pair at index 0. localeCode must not be
     * null, because equals is called on it.
     */
    public void getCurrencyData(String localeCode, String localeSymbol) {
        Locale[] locales = Locale.getAvailableLocales();

        List<HashMap<String, String>> mainList = new ArrayList<>();
        List<String> keysList = new ArrayList<>();
        if (!localeCode.equals("")) {
            keysList.add(localeCode);
            HashMap<String, String> map = new HashMap<>();
            map.put("CURRENCYCODE", localeCode);
            map.put("CURRENCYSYMBOL", localeSymbol);
            mainList.add(map);
        }
        // Every available locale is tried, and duplicate currency codes are filtered out, so the
        // first locale that yields a code decides the symbol stored for it.
        for (Locale locale : locales) {
            HashMap<String, String> map = new HashMap<>();
            String country = locale.getDisplayCountry();
            String countryC = locale.getCountry();
            String lg = locale.getLanguage();
            // Locales lacking a country or a language are skipped, since the currency lookup below
            // needs a country to resolve.
            if (countryC.equalsIgnoreCase("") || lg.equalsIgnoreCase("")) {
                continue;
            } else {
                try {
                    // Rebuilds the locale from language and country only, dropping any variant
                    // before the currency lookup.
                    Locale locale1 = new Locale(lg, countryC);
                    String displayname = Currency.getInstance(locale1).getCurrencyCode();
                    // getSymbol() with no argument renders the symbol for the default display
                    // locale, not for locale1, so the same code can yield different text on
                    // different devices.
                    String symbol = Currency.getInstance(locale1).getSymbol();
                    // keysList is a plain list, so each contains check scans every code added so
                    // far.
                    if (!keysList.contains(displayname)) {
                        map = new HashMap<>();
                        map.put("CURRENCYCODE", displayname);
                        map.put("CURRENCYSYMBOL", symbol);
                        mainList.add(map);

                        keysList.add(displayname);
                    }
                } catch (Exception e) {
                    // Locales whose currency lookup throws are left out of the list instead of
                    // stopping the scan.
                    continue;
                }
            }
        }
        // Replaces the stored reference with the newly built list.
        setCurrencyList(mainList);
    }

    /**
     * Walks the available locales in JVM order and returns the symbol of the first one whose
     * currency code matches; as in getCurrencyData, the symbol depends on the default display
     * locale.
     */
    public String getCurrencySymbol(String currencyCode) {
        Locale[] locales = Locale.getAvailableLocales();

        List<HashMap<String, String>> mainList = new ArrayList<>();
        List<String> keysList = new ArrayList<>();
        String displayname = "";
        for (Locale locale : locales) {
            HashMap<String, String> map = new HashMap<>();
            String country = locale.getDisplayCountry();
            String countryC = locale.getCountry();
            String lg = locale.getLanguage();
            if (countryC.equalsIgnoreCase("") || lg.equalsIgnoreCase("")) {
                continue;
            } else {
                try {
                    Locale locale1 = new Locale(lg, countryC);
                    displayname = Currency.getInstance(locale1).getCurrencyCode();
                    String symbol = Currency.getInstance(locale1).getSymbol();
                    // The comparison is exact and case-sensitive, so a lowercase code never
                    // matches and falls through to the final return.
                    if (displayname.equals(currencyCode)) {
                        return symbol;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
        // no matching locale: hand back the code itself
        return currencyCode;
    }

}
