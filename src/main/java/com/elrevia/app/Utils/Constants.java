package com.elrevia.app.Utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.MenuItem;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.elrevia.app.R;
import com.elrevia.app.attendance.data.Status;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Contact;
import com.elrevia.app.data.Expense;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetCell;
import com.elrevia.app.data.SheetRow;
import com.elrevia.app.data.SheetType;
import com.elrevia.app.data.Suggestion;
import com.elrevia.app.data.Task;
import com.elrevia.app.data.TimeSheet;
import com.elrevia.app.data.UpsheetPremium;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide keys, names and small helpers. Every SharedPref key here is a distinct string, and none
 * equals a literal key used elsewhere ("slider_shown", "is_user_registered", "app_visit",
 * "lastDate", ...), because one key read with two types throws ClassCastException.
 */
public class Constants {

    // Preferences file
    public static final String SHAREDPREF_NAME = "elrevia_app_prefs";

    // Fonts, relative to src/main/assets
    public static final String FONT_PATH = "fonts/regular.ttf";
    public static final String BOLD_FONT_PATH = "fonts/bold.ttf";
    public static final String SEMI_BOLD_FONT_PATH = "fonts/semibold.ttf";

    // Google Sheets v4; callers append "<id>:batchUpdate" or "<id>/values/<range>".
    public static final String BASE_URL = "https://sheets.googleapis.com/v4/spreadsheets/";

    /**
     * What the token task returns when the stored grant can no longer be refreshed. It differs
     * from the other task results, "ACCESS_DENIED" and "".
     */
    public static final String TOKEN_EXPIRED = "TOKEN_EXPIRED";

    // SharedPref keys holding Strings
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_USER_EMAIL = "key_user_email";
    public static final String KEY_USER_FIRSTNAME = "key_user_firstname";
    public static final String KEY_USER_LASTNAME = "key_user_lastname";
    public static final String KEY_USER_PIC = "key_user_pic";
    public static final String KEY_DEVICE_TOKEN = "key_device_token";
    public static final String KEY_GOOGLE_ID = "key_google_id";
    public static final String KEY_ACCESS_TOKEN = "key_access_token";
    public static final String KEY_REFRESH_TOKEN = "key_refresh_token";
    public static final String KEY_AUTH_CODE = "key_auth_code";
    public static final String KEY_API_ACCESS_TOKEN = "key_api_access_token";
    public static final String KEY_API_REFRESH_TOKEN = "key_api_refresh_token";
    public static final String KEY_ACCOUNT_LIST = "key_account_list";
    public static final String KEY_TC_FREE_SPREADSHEET_ID = "key_tc_free_spreadsheet_id";
    public static final String KEY_TEMPLATE_CONFIGURATION = "key_template_configuration";
    public static final String KEY_UPSHEET_PREMIUM_ORDER_ID = "key_premium_order_id";
    public static final String KEY_UPSHEET_PREMIUM_PURCHASE_TOKEN = "key_premium_purchase_token";

    // SharedPref keys holding longs (epoch milliseconds, except KEY_EXPIRY_TIME in seconds)
    public static final String KEY_LAST_TOKEN_REFRESH_TIME = "key_last_token_refresh_time";
    public static final String KEY_EXPIRY_TIME = "key_expiry_time";
    public static final String KEY_API_TOKEN_REFRESH_TIME = "key_api_token_refresh_time";
    public static final String KEY_REGISTER_DATE = "key_register_date";
    public static final String KEY_OFFER_END_TIME = "key_offer_end_time";
    public static final String KEY_UPSHEET_PREMIUM_PURCHASE_DATE = "key_premium_purchase_date";
    public static final String KEY_UPSHEET_PREMIUM_END_DATE = "key_premium_end_date";

    // SharedPref keys holding ints
    public static final String KEY_SHEET_COUNT = "key_sheet_count";
    public static final String KEY_PLAN_SHEETS_COUNT = "key_plan_sheets_count";

    // SharedPref keys holding booleans
    public static final String KEY_IS_LOGGED_IN = "key_is_logged_in";
    public static final String KEY_IS_MIGRATED = "key_is_migrated";
    public static final String KEY_IS_NEW_USER = "key_is_new_user";
    public static final String KEY_IS_NEW_FEATURES_SHOWN = "key_is_new_features_shown";
    public static final String KEY_IS_UPSHEET_PREMIUM_ACTIVE = "key_is_premium_active";
    public static final String KEY_IS_UPSHEET_PRO_ACTIVE = "key_is_pro_active";
    public static final String KEY_MEGA_OFFER_ACTIVE = "key_mega_offer_active";
    public static final String KEY_IS_REMOVE_ADS_ACTIVE = "key_is_remove_ads_active";
    public static final String KEY_TEMPLATE_SUGGESTION = "key_template_suggestion";
    public static final String KEY_HIGHLIGHT_TC = "key_highlight_tc";
    public static final String KEY_IS_OVERLAY_SHOWN = "key_is_overlay_shown";

    // Keys inside each entry of the KEY_TEMPLATE_CONFIGURATION JSON array
    public static final String KEY_TEMPLATE_SPREADSHEET_ID = "spreadsheet_id";
    public static final String KEY_SEARCH_BY = "search_by";
    public static final String KEY_LIST_HEADER = "list_header";
    public static final String KEY_SHOW_TOTAL = "show_total";
    public static final String KEY_SHOW_TOTAL_COLUMNS = "show_total_columns";
    public static final String KEY_MANDATORY_COLUMNS = "mandatory_columns";

    /**
     * Set once an expense sheet has been created; nothing reads it.
     */
    public static boolean KEY_PREMIUM = false;

    /**
     * While true, the Budget template shows its "new" label until KEY_IS_NEW_FEATURES_SHOWN is set.
     */
    public static final boolean HAS_NEW_FEATURES = true;

    // Firebase Realtime Database root nodes
    public static final String TABLE_SHEETS = "sheets";
    public static final String TABLE_COLUMNS = "columns";
    public static final String TABLE_USERS = "users";
    public static final String TABLE_FEEDBACK = "feedback";
    public static final String TABLE_CONFIGURATION = "configuration";
    public static final String TABLE_ADFREE_PURCHASE_RECORDS = "adfree_purchase_records";
    public static final String TABLE_UPSHEET_PREMIUM_SUBS = "premium_subscriptions";
    public static final String TABLE_UPSHEET_PURCHASE_ORDERS = "purchase_orders";

    // Keys of one column in column_info; the app API stores and echoes the same keys.
    public static final String COLUMN_NAME = "col_name";
    public static final String COLUMN_TYPE = "col_type";
    public static final String COLUMN_DATA = "col_data";
    private static final String COLUMN_POSITION = "col_pos";

    // Column types; each equals the "Type" of its entry in getInputTypesList.
    public static final String COLUMN_TYPE_TEXT = "Text";
    public static final String COLUMN_TYPE_NUMBER = "Number";
    public static final String COLUMN_TYPE_LARGE_TEXT = "LargeText";
    public static final String COLUMN_TYPE_DROPDOWN = "Dropdown";
    public static final String COLUMN_TYPE_BARCODE = "Barcode";
    public static final String COLUMN_TYPE_DATE = "Date";
    public static final String COLUMN_TYPE_TIME = "Time";

    /**
     * Column letters by zero-based index: COLUMN_RANGE[colCount - 1] is the last column of a
     * sheet with colCount columns.
     */
    public static final String[] COLUMN_RANGE = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    // Indexed by Calendar.MONTH
    public static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    public static final String[] MONTHS_SHORT = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"};
    // Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday comes first.
    public static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    // Remote Config keys
    public static final String CONFIG_NEW_USER_OFFER = "new_user_offer";
    public static final String CONFIG_SALE = "sale";
    public static final String CONFIG_NEW_USER_OFFER_PERCENT = "new_user_offer_percent";
    public static final String CONFIG_MEGA_OFFER_PERCENT = "mega_offer_percent";
    public static final String CONFIG_MEGA_OFFER_START_DATE = "mega_offer_start_date";
    public static final String CONFIG_MEGA_OFFER_END_DATE = "mega_offer_end_date";
    public static final String CONFIG_MEGA_OFFER_IMAGE = "mega_offer_image";

    // FCM topics
    public static final String TOPIC_ALL = "all";
    public static final String TOPIC_PREMIUM_USER = "premium_user";
    public static final String TOPIC_FREE_USER = "free_user";
    public static final String TOPIC_SHEETS_LIMIT = "sheets_limit";
    public static final String TOPIC_ATTENDANCE_USER = "attendance_user";
    public static final String TOPIC_BARCODE_USER = "barcode_user";
    public static final String TOPIC_RENEWAL_PENDING = "renewal_pending";
    public static final String TOPIC_UPGRADE_ATTEMPTED = "upgrade_attempted";
    public static final String TOPIC_SUB_SHEETS_LIMIT = "sub_sheets_limit";
    public static final String TOPIC_ROWS_LIMIT = "rows_limit";

    // Keys of an FCM data message
    public static final String NOTIFICATION_TYPE = "type";
    public static final String NOTIFICATION_IMAGE = "image";
    public static final String NOTIFICATION_TITLE = "title";
    public static final String NOTIFICATION_PACKAGE = "package";
    public static final String NOTIFICATION_MESSAGE = "message";
    public static final String NOTIFICATION_ADVERTISE_URL = "advertise_url";

    // Values of NOTIFICATION_TYPE; TYPE_CUSTOM_SHEET, TYPE_UPGRADE and TYPE_OFFER are also the
    // intent extras that the splash screen routes by.
    public static final String TYPE_RATING = "rating";
    public static final String TYPE_PICTURE = "picture";
    public static final String TYPE_CONTACT_SHEET = "contact_sheet";
    public static final String TYPE_UPGRADE = "upgrade";
    public static final String TYPE_OFFER = "offer";
    public static final String TYPE_CUSTOM_SHEET = "custom_sheet";
    public static final String TYPE_TO_DO_SHEET = "todo_sheet";
    public static final String TYPE_ADVERTISE = "advertise";

    // Billing and plans
    public static final String SKU_UPSHEET_PREMIUM = "premium_subscription";
    public static final String SKU_UPSHEET_PREMIUM_DISCOUNTED = "premium_subscription_discounted";
    public static final String KEY_PLAN_PREMIUM = "premium";
    public static final String KEY_PLAN_PRO = "pro";
    public static final String KEY_RENEWAL_TYPE_YEARLY = "yearly";
    public static final String KEY_RENEWAL_TYPE_MONTHLY = "monthly";

    // YouTube id of the help video
    public static final String KEY_VIDEO_ID = "HELP_VIDEO";

    private static final long HOUR_MILLIS = 60L * 60L * 1000L;
    private static final long DAY_MILLIS = 24L * HOUR_MILLIS;
    // A token this close to its expiry is refreshed already.
    private static final long TOKEN_EXPIRY_MARGIN_MILLIS = 5L * 60L * 1000L;

    private static final String DATE_FORMAT = "dd MMM yyyy";
    private static final String TIME_FORMAT = "hh:mm a";
    // Barcode and AutoTimeStamp cells; getFormattedDateInList parses it back.
    private static final String DATE_TIME_FORMAT = "dd MMM yyyy hh:mm:ss a";

    /**
     * True when the token must be refreshed before use: never refreshed (lastRefreshMs 0), no
     * known lifetime (expirySeconds 0), or less than five minutes left.
     */
    public static boolean shouldRefreshToken(long lastRefreshMs, long expirySeconds) {
        if (lastRefreshMs == 0 || expirySeconds == 0) {
            return true;
        }
        long expiresAt = lastRefreshMs + expirySeconds * 1000L;
        return System.currentTimeMillis() >= expiresAt - TOKEN_EXPIRY_MARGIN_MILLIS;
    }

    /**
     * Inside a sale window given as epoch milliseconds, "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". A date
     * without a time starts at 00:00 and ends at 23:59:59. Empty or unreadable dates mean no
     * offer.
     */
    public static boolean isOfferAvailable(String startDate, String endDate) {
        long start = parseOfferDate(startDate, false);
        long end = parseOfferDate(endDate, true);
        if (start < 0 || end < 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now >= start && now <= end;
    }

    /**
     * Label for the sale, for example "Till 31 Dec". Empty when the end date is unreadable.
     */
    public static String getFormattedOfferDate(String startDate, String endDate) {
        long end = parseOfferDate(endDate, true);
        if (end < 0) {
            return "";
        }
        return "Till " + new SimpleDateFormat("dd MMM").format(new Date(end));
    }

    /**
     * True while the stored offer end time lies ahead; 0 means no offer.
     */
    public static boolean isOfferActive(long offerEndTime) {
        return offerEndTime > 0 && System.currentTimeMillis() < offerEndTime;
    }

    /**
     * New users are those registered less than 24 hours ago; 0 means the date is unknown.
     */
    public static boolean isNewUser(long registerDate) {
        return registerDate > 0 && System.currentTimeMillis() < registerDate + DAY_MILLIS;
    }

    public static List<SheetType> getSheetTypeList() {
        List<SheetType> list = new ArrayList<>();
        list.add(new SheetType("Custom", "Custom", R.drawable.icon_custom));
        list.add(new SheetType("ToDo", "To Do", R.drawable.icon_todo));
        list.add(new SheetType("Barcode", "Barcode", R.drawable.icon_barcode));
        list.add(new SheetType("Contact_List", "Contact List", R.drawable.icon_contact_list));
        list.add(new SheetType("Time_Sheet", "Timesheet", R.drawable.icon_time_track));
        list.add(new SheetType("Attendance", "Attendance", R.drawable.icon_attendance));
        list.addAll(getPremiumSheetTypeList());
        return list;
    }

    /**
     * The templates that need premium.
     */
    public static List<SheetType> getPremiumSheetTypeList() {
        List<SheetType> list = new ArrayList<>();
        list.add(new SheetType("Budget", "Budget", R.drawable.icon_budget));
        list.add(new SheetType("Barcode_Plus", "Barcode Plus", R.drawable.icon_barcode));
        list.add(new SheetType("Attendance_Plus", "Attendance Plus", R.drawable.icon_attendance));
        list.add(new SheetType("Expense", "Expenses", R.drawable.icon_expenses));
        return list;
    }

    /**
     * Sheets shared with the user, i.e. every sheet the user does not own.
     */
    public static List<Sheet> getSharedSheetList(List<Sheet> sheetList) {
        List<Sheet> list = new ArrayList<>();
        for (Sheet sheet : sheetList) {
            if (!isOwner(sheet)) {
                list.add(sheet);
            }
        }
        return list;
    }

    /**
     * Sheets the user owns; these count towards the free limit.
     */
    public static List<Sheet> getCreatedSheetList(List<Sheet> sheetList) {
        List<Sheet> list = new ArrayList<>();
        for (Sheet sheet : sheetList) {
            if (isOwner(sheet)) {
                list.add(sheet);
            }
        }
        return list;
    }

    private static boolean isOwner(Sheet sheet) {
        return sheet.getAccessType() == null || sheet.getAccessType().equals("")
                || sheet.getAccessType().equals("owner");
    }

    /**
     * The template name if no sheet has it yet, else the name with the first free number after
     * it: "Budget", then "Budget 2", "Budget 3", ...
     */
    public static String getNameForSpreadsheet(String name, List<Sheet> sheetList) {
        List<String> names = new ArrayList<>();
        if (sheetList != null) {
            for (Sheet sheet : sheetList) {
                if (sheet.getSheetName() != null) {
                    names.add(sheet.getSheetName().trim().toLowerCase());
                }
            }
        }
        if (!names.contains(name.toLowerCase())) {
            return name;
        }
        int count = 2;
        while (names.contains((name + " " + count).toLowerCase())) {
            count++;
        }
        return name + " " + count;
    }

    /**
     * Header names of the fixed-column templates, in column order. Other types give an empty list.
     */
    public static List<String> getTemplateColumns(String sheetType) {
        switch (sheetType) {
            case "Barcode":
            case "Barcode_Plus":
                return new ArrayList<>(Arrays.asList("Barcode", "Quantity", "Date"));
            case "ToDo":
                return new ArrayList<>(Arrays.asList("Status", "Date", "Task"));
            case "Contact_List":
                return new ArrayList<>(Arrays.asList("Name", "Phone", "Email", "Company", "Address"));
            case "Time_Sheet":
                return new ArrayList<>(Arrays.asList("Date", "Start Time", "End Time", "Total Hours"));
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Column types of the fixed-column templates, one per column of getTemplateColumns. The
     * timesheet's date, start and end are Number so they are written as serial dates.
     */
    public static List<String> getTemplateInputTypes(String sheetType) {
        switch (sheetType) {
            case "Contact_List":
                return new ArrayList<>(Arrays.asList(COLUMN_TYPE_TEXT, "Mobile", "Email", COLUMN_TYPE_TEXT,
                        COLUMN_TYPE_TEXT));
            case "Time_Sheet":
                return new ArrayList<>(Arrays.asList(COLUMN_TYPE_NUMBER, COLUMN_TYPE_NUMBER, COLUMN_TYPE_NUMBER,
                        COLUMN_TYPE_TEXT));
            default:
                return new ArrayList<>();
        }
    }

    /**
     * The budget columns: Date, Amount (data: currency code), Category (data: expense categories
     * joined by ","), Description and Type (data: income categories joined by ","). Null lists
     * take the default categories.
     */
    public static JSONArray getJsonForBudget(String currency, List<String> expenseCategories,
                                             List<String> incomeCategories) {
        if (expenseCategories == null) {
            expenseCategories = Arrays.asList("Food", "Shopping", "Travel", "Bills", "Rent", "Health",
                    "Entertainment", "Other");
        }
        if (incomeCategories == null) {
            incomeCategories = Arrays.asList("Salary", "Business", "Gift", "Other");
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(getColumnJson(0, "Date", COLUMN_TYPE_DATE, ""));
        jsonArray.put(getColumnJson(1, "Amount", COLUMN_TYPE_NUMBER, currency));
        jsonArray.put(getColumnJson(2, "Category", COLUMN_TYPE_DROPDOWN, joinList(expenseCategories)));
        jsonArray.put(getColumnJson(3, "Description", COLUMN_TYPE_TEXT, ""));
        jsonArray.put(getColumnJson(4, "Type", COLUMN_TYPE_DROPDOWN, joinList(incomeCategories)));
        return jsonArray;
    }

    /**
     * The expense columns: Date, Amount (data: currency code), Category (data: the chip texts
     * joined by ",") and Description. The last child of the flexbox is its input, not a chip.
     */
    public static JSONArray getJsonForExpenses(String currency, FlexboxLayout flexboxLayout) {
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < flexboxLayout.getChildCount() - 1; i++) {
            View child = flexboxLayout.getChildAt(i);
            if (child instanceof Chip) {
                categories.add(((Chip) child).getText().toString());
            }
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(getColumnJson(0, "Date", COLUMN_TYPE_DATE, ""));
        jsonArray.put(getColumnJson(1, "Amount", COLUMN_TYPE_NUMBER, currency));
        jsonArray.put(getColumnJson(2, "Category", COLUMN_TYPE_DROPDOWN, joinList(categories)));
        jsonArray.put(getColumnJson(3, "Description", COLUMN_TYPE_TEXT, ""));
        return jsonArray;
    }

    /**
     * One column_info entry per status: the name under COLUMN_NAME, "Status" under COLUMN_TYPE and
     * the colour code under COLUMN_DATA.
     */
    public static JSONArray getStatusJson(List<Status> statusList) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < statusList.size(); i++) {
            Status status = statusList.get(i);
            jsonArray.put(getColumnJson(i, status.getName(), "Status", status.getColorCode()));
        }
        return jsonArray;
    }

    /**
     * Column maps (COLUMN_NAME, COLUMN_TYPE, COLUMN_DATA) as column_info.
     */
    public static JSONArray getJsonFromList(List<HashMap<String, String>> colInfoList) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < colInfoList.size(); i++) {
            HashMap<String, String> map = colInfoList.get(i);
            jsonArray.put(getColumnJson(i, map.get(COLUMN_NAME), map.get(COLUMN_TYPE), map.get(COLUMN_DATA)));
        }
        return jsonArray;
    }

    public static JSONArray getJsonFromColumnList(List<Column> columnList) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < columnList.size(); i++) {
            Column column = columnList.get(i);
            jsonArray.put(getColumnJson(i, column.getColumnName(), column.getColumnType(), column.getColumnData()));
        }
        return jsonArray;
    }

    /**
     * Columns from column_info. colNum is the entry's position; missing values read as "". An
     * entry that is not an object is skipped.
     */
    public static List<Column> getColsFronJson(JSONArray jsonArray) {
        List<Column> columnList = new ArrayList<>();
        if (jsonArray == null) {
            return columnList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            Column column = new Column();
            column.setColumnId("");
            column.setColNum(jsonObject.optInt(COLUMN_POSITION, i));
            column.setColumnName(jsonObject.optString(COLUMN_NAME));
            column.setColumnType(jsonObject.optString(COLUMN_TYPE));
            column.setColumnData(jsonObject.optString(COLUMN_DATA));
            columnList.add(column);
        }
        return columnList;
    }

    private static JSONObject getColumnJson(int position, String name, String type, String data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(COLUMN_POSITION, position);
            jsonObject.put(COLUMN_NAME, name == null ? "" : name);
            jsonObject.put(COLUMN_TYPE, type == null ? "" : type);
            jsonObject.put(COLUMN_DATA, data == null ? "" : data);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    private static String joinList(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            if (item == null || item.trim().equals("")) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(item.trim());
        }
        return builder.toString();
    }

    /**
     * Currency code of the device locale, or "USD" when the locale has none.
     */
    public static String getDefaultCurrencyCode(Context context) {
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            return Currency.getInstance(locale).getCurrencyCode();
        } catch (Exception e) {
            return "USD";
        }
    }

    /**
     * Body of the migrate request: {"email", "sheets": [sheet, ...], "pay_details": {...}}. Each
     * sheet carries the keys of a create request; pay_details is sent only with a premium record.
     */
    public static JSONObject getMigrateJson(List<Sheet> sheetList, UpsheetPremium upsheetPremium, String email) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            JSONArray sheetsArray = new JSONArray();
            for (Sheet sheet : sheetList) {
                JSONObject sheetObject = new JSONObject();
                sheetObject.put("sheet_id", sheet.getSheetId());
                sheetObject.put("name", sheet.getSheetName());
                sheetObject.put("sheet_type", sheet.getSheetType());
                sheetObject.put("column_no", sheet.getColCount());
                sheetObject.put("is_premium", sheet.isPremium());
                sheetObject.put("last_updated_date", sheet.getDate());
                sheetObject.put("last_sheet_id", sheet.getLastSheetId());
                JSONArray columns = sheet.getColumnsList() != null
                        ? getJsonFromColumnList(sheet.getColumnsList()) : new JSONArray();
                sheetObject.put("columns", columns);
                // Attendance sheets keep their statuses only in columnInfo.
                JSONArray columnInfo = columns;
                if (columns.length() == 0 && sheet.getColumnInfo() != null && !sheet.getColumnInfo().equals("")) {
                    try {
                        columnInfo = new JSONArray(sheet.getColumnInfo());
                    } catch (Exception e) {
                    }
                }
                sheetObject.put("column_info", columnInfo);
                sheetsArray.put(sheetObject);
            }
            jsonObject.put("sheets", sheetsArray);
            if (upsheetPremium != null) {
                JSONObject payDetails = new JSONObject();
                payDetails.put("purchase_date", upsheetPremium.getPurchaseDate());
                payDetails.put("purchase_token", upsheetPremium.getPurchaseToken());
                payDetails.put("reference_no", upsheetPremium.getOrderId());
                payDetails.put("plan_name", upsheetPremium.getPlanName());
                payDetails.put("plan_type", upsheetPremium.getRenewalType());
                payDetails.put("email", email);
                jsonObject.put("pay_details", payDetails);
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * x at which text drawn with this size sits roughly centred in width; a glyph is taken as 0.6
     * of the text size wide.
     */
    public static float getApproxXToCenterText(String text, int textSize, int width) {
        float textWidth = text.length() * textSize * 0.6f;
        return (width - textWidth) / 2f;
    }

    /**
     * Gives the item's title the regular app font.
     */
    public static void applyFontToMenuItem(Context context, MenuItem menuItem) {
        if (menuItem.getTitle() == null) {
            return;
        }
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
        SpannableString title = new SpannableString(menuItem.getTitle());
        title.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint textPaint) {
                textPaint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setTypeface(typeface);
                textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
        }, 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(title);
    }

    /**
     * A sheet's last-update time (epoch milliseconds as text) for the sheet list, for example
     * "05 Mar 2024, 02:30 PM". Anything else is shown as it is.
     */
    public static String getFormatedForSheets(String date) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT + ", " + TIME_FORMAT).format(new Date(Long.parseLong(date.trim())));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Label of a sharing role.
     */
    public static String getAccessTypeText(String accessType) {
        if (accessType == null) {
            return "";
        }
        switch (accessType) {
            case "writer":
                return "Editor";
            case "reader":
                return "Viewer";
            case "commenter":
                return "Commenter";
            case "owner":
                return "Owner";
            default:
                return accessType;
        }
    }

    /**
     * The column types offered when creating a sheet, as maps with "Type" (stored type) and
     * "Value" (label). Entry 0 is the "choose a type" placeholder with an empty type.
     */
    public static List<HashMap<String, String>> getInputTypesList(Context context) {
        List<HashMap<String, String>> list = new ArrayList<>();
        list.add(getInputType("", context.getString(R.string.input_types)));
        list.add(getInputType(COLUMN_TYPE_TEXT, context.getString(R.string.text)));
        list.add(getInputType(COLUMN_TYPE_NUMBER, context.getString(R.string.number)));
        list.add(getInputType(COLUMN_TYPE_LARGE_TEXT, context.getString(R.string.large_text)));
        list.add(getInputType("Email", context.getString(R.string.email)));
        list.add(getInputType("Mobile", "Mobile"));
        list.add(getInputType("Website", "Website"));
        list.add(getInputType(COLUMN_TYPE_DATE, context.getString(R.string.date)));
        list.add(getInputType(COLUMN_TYPE_TIME, "Time"));
        list.add(getInputType("Location", context.getString(R.string.location)));
        list.add(getInputType(COLUMN_TYPE_BARCODE, context.getString(R.string.barcode)));
        list.add(getInputType(COLUMN_TYPE_DROPDOWN, "Dropdown"));
        list.add(getInputType("AutoTimeStamp", "Timestamp"));
        list.add(getInputType("Formula", context.getString(R.string.formula)));
        return list;
    }

    private static HashMap<String, String> getInputType(String type, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Type", type);
        map.put("Value", value);
        return map;
    }

    /**
     * Index of a stored column type in the input types list, ignoring case and spaces (so the
     * older "Large Text" finds "LargeText"); 0 when there is none.
     */
    public static int getTypeIndex(List<HashMap<String, String>> inputTypes, String type) {
        if (type == null) {
            return 0;
        }
        String wanted = type.replace(" ", "");
        for (int i = 1; i < inputTypes.size(); i++) {
            if (inputTypes.get(i).get("Type").equalsIgnoreCase(wanted)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Ready-made custom sheets. Entry 0 is the blank choice with no columns.
     */
    public static List<Suggestion> getSuggestionList() {
        List<Suggestion> list = new ArrayList<>();
        list.add(new Suggestion("Custom", new ArrayList<Column>()));

        List<Column> expenses = new ArrayList<>();
        expenses.add(getColumn(0, "Date", COLUMN_TYPE_DATE, ""));
        expenses.add(getColumn(1, "Item", COLUMN_TYPE_TEXT, ""));
        expenses.add(getColumn(2, "Category", COLUMN_TYPE_DROPDOWN, "Food,Travel,Shopping,Bills,Other"));
        expenses.add(getColumn(3, "Amount", COLUMN_TYPE_NUMBER, ""));
        list.add(new Suggestion("Daily Expenses", expenses));

        List<Column> inventory = new ArrayList<>();
        inventory.add(getColumn(0, "Item", COLUMN_TYPE_TEXT, ""));
        inventory.add(getColumn(1, "Code", COLUMN_TYPE_BARCODE, ""));
        inventory.add(getColumn(2, "Quantity", COLUMN_TYPE_NUMBER, ""));
        inventory.add(getColumn(3, "Price", COLUMN_TYPE_NUMBER, ""));
        inventory.add(getColumn(4, "Total", "Formula", "MULTIPLY(C3*C4)"));
        list.add(new Suggestion("Inventory", inventory));

        List<Column> leads = new ArrayList<>();
        leads.add(getColumn(0, "Name", COLUMN_TYPE_TEXT, ""));
        leads.add(getColumn(1, "Mobile", "Mobile", ""));
        leads.add(getColumn(2, "Email", "Email", ""));
        leads.add(getColumn(3, "Status", COLUMN_TYPE_DROPDOWN, "New,Contacted,Interested,Closed"));
        leads.add(getColumn(4, "Follow Up", COLUMN_TYPE_DATE, ""));
        list.add(new Suggestion("Lead Management", leads));

        List<Column> visits = new ArrayList<>();
        visits.add(getColumn(0, "Client", COLUMN_TYPE_TEXT, ""));
        visits.add(getColumn(1, "Location", "Location", ""));
        visits.add(getColumn(2, "Visit Time", COLUMN_TYPE_TIME, ""));
        visits.add(getColumn(3, "Notes", COLUMN_TYPE_LARGE_TEXT, ""));
        visits.add(getColumn(4, "Recorded On", "AutoTimeStamp", ""));
        list.add(new Suggestion("Site Visits", visits));
        return list;
    }

    private static Column getColumn(int colNum, String name, String type, String data) {
        Column column = new Column();
        column.setColumnId("");
        column.setColNum(colNum);
        column.setColumnName(name);
        column.setColumnType(type);
        column.setColumnData(data);
        return column;
    }

    /**
     * Ready-made attendance sheets. Entry 0 is the blank choice with no statuses.
     */
    public static List<Suggestion> getAttendanceSuggestionList() {
        List<Suggestion> list = new ArrayList<>();
        list.add(new Suggestion("Custom", "", new ArrayList<Status>()));

        List<Status> classStatuses = new ArrayList<>();
        classStatuses.add(new Status("Present", "#4CAF50", true));
        classStatuses.add(new Status("Absent", "#F44336", true));
        classStatuses.add(new Status("Late", "#FF9800", true));
        classStatuses.add(new Status("Leave", "#2196F3", true));
        list.add(new Suggestion("Class Attendance", "Student Name", classStatuses));

        List<Status> staffStatuses = new ArrayList<>();
        staffStatuses.add(new Status("Present", "#4CAF50", true));
        staffStatuses.add(new Status("Absent", "#F44336", true));
        staffStatuses.add(new Status("Half Day", "#FFC107", true));
        staffStatuses.add(new Status("Leave", "#2196F3", true));
        list.add(new Suggestion("Staff Attendance", "Employee Name", staffStatuses));

        List<Status> eventStatuses = new ArrayList<>();
        eventStatuses.add(new Status("Attended", "#4CAF50", true));
        eventStatuses.add(new Status("Not Attended", "#F44336", true));
        list.add(new Suggestion("Event Attendance", "Guest Name", eventStatuses));
        return list;
    }

    /**
     * Column references of a formula in order: "SUM(C1+C3)" gives ["C1", "C3"].
     */
    public static List<String> getFormulaColumns(String formula) {
        List<String> list = new ArrayList<>();
        if (formula == null) {
            return list;
        }
        Matcher matcher = Pattern.compile("C\\d+").matcher(formula);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }

    /**
     * Formula columns give numbers whenever they hold a formula, since every formula type (SUM,
     * AVERAGE, MULTIPLY, MINUS) is arithmetic.
     */
    public static boolean isFormulaNumber(Column column) {
        if (column == null || column.getColumnType() == null || !column.getColumnType().equalsIgnoreCase("Formula")) {
            return false;
        }
        String formula = column.getColumnData();
        return formula != null && formula.contains("(") && !getFormulaColumns(formula).isEmpty();
    }

    public static boolean isDouble(String value) {
        if (value == null) {
            return false;
        }
        try {
            double number = Double.parseDouble(value.trim());
            return !Double.isNaN(number) && !Double.isInfinite(number);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Plain decimal text such as "12", "-3" or "4.50"; no signs other than a leading minus, no
     * grouping, no exponent. "" is not numeric.
     */
    public static boolean isNumeric(String value) {
        return value != null && value.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Sorts rows by position and renumbers them 0, 1, 2, ... in that order, so positions stay
     * contiguous after a row is removed.
     */
    public static List<SheetRow> getPositionSortedList(List<SheetRow> rowList) {
        List<SheetRow> list = new ArrayList<>(rowList);
        Collections.sort(list, new Comparator<SheetRow>() {
            @Override
            public int compare(SheetRow first, SheetRow second) {
                return Integer.compare(first.getRowPos(), second.getRowPos());
            }
        });
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setRowPos(i);
        }
        return list;
    }

    /**
     * A1 range of the header row: ("Sheet1", 3) gives "Sheet1!A1:C1".
     */
    public static String getHeaderRange(String sheetTitle, int colCount) {
        return sheetTitle + "!A1:" + getColumnLetter(colCount - 1) + "1";
    }

    /**
     * A1 range of whole columns: ("Sheet1", 3) gives "Sheet1!A1:C".
     */
    public static String getAllRange(String sheetTitle, int colCount) {
        return sheetTitle + "!A1:" + getColumnLetter(colCount - 1);
    }

    /**
     * A1 range of one row, 1-based: ("Sheet1", 3, 4) gives "Sheet1!A4:C4".
     */
    public static String getRowRange(String sheetTitle, int colCount, int rowNumber) {
        return sheetTitle + "!A" + rowNumber + ":" + getColumnLetter(colCount - 1) + rowNumber;
    }

    /**
     * One column from a 1-based row down: ("Sheet1", 2, 0) gives "Sheet1!A2:A".
     */
    public static String getCustomRange(String sheetTitle, int startRow, int columnIndex) {
        String column = getColumnLetter(columnIndex);
        return sheetTitle + "!" + column + startRow + ":" + column;
    }

    /**
     * Part of one row between two zero-based columns: ("Sheet1", 1, 7, 3) gives "Sheet1!B3:H3".
     */
    public static String getReportRange(String sheetTitle, int startColumn, int endColumn, int row) {
        return sheetTitle + "!" + getColumnLetter(startColumn) + row + ":" + getColumnLetter(endColumn) + row;
    }

    // Zero-based column index to letters: 0 is "A", 25 "Z", 26 "AA".
    private static String getColumnLetter(int index) {
        if (index < 0) {
            index = 0;
        }
        StringBuilder builder = new StringBuilder();
        int value = index + 1;
        while (value > 0) {
            int remainder = (value - 1) % 26;
            builder.insert(0, (char) ('A' + remainder));
            value = (value - 1) / 26;
        }
        return builder.toString();
    }

    /**
     * The current time in the form barcode dates and AutoTimeStamp cells use, for example
     * "05 Mar 2024 02:30:15 PM".
     */
    public static String getFormatedDate() {
        return new SimpleDateFormat(DATE_TIME_FORMAT).format(new Date());
    }

    /**
     * Adds "FormattedDate", the day part of "Date" (for example "05 Mar 2024"), to every map. A
     * date in another form is used as it is.
     */
    public static List<HashMap<String, String>> getFormattedDateInList(List<HashMap<String, String>> list) {
        SimpleDateFormat parser = new SimpleDateFormat(DATE_TIME_FORMAT);
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        for (HashMap<String, String> map : list) {
            String date = map.get("Date");
            String formattedDate = date == null ? "" : date;
            if (date != null) {
                try {
                    formattedDate = formatter.format(parser.parse(date));
                } catch (ParseException e) {
                }
            }
            map.put("FormattedDate", formattedDate);
        }
        return list;
    }

    /**
     * Groups the maps by "FormattedDate", keeping the order in which each date first appears and
     * the order within a date. "showDivider" is "1" on every entry that another entry of the same
     * date follows, and "0" on the last entry of each date.
     */
    public static List<HashMap<String, String>> getDividerSorted(List<HashMap<String, String>> list) {
        LinkedHashMap<String, List<HashMap<String, String>>> groups = new LinkedHashMap<>();
        for (HashMap<String, String> map : list) {
            String date = map.get("FormattedDate") == null ? "" : map.get("FormattedDate");
            List<HashMap<String, String>> group = groups.get(date);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(date, group);
            }
            group.add(map);
        }
        List<HashMap<String, String>> sortedList = new ArrayList<>();
        for (Map.Entry<String, List<HashMap<String, String>>> entry : groups.entrySet()) {
            List<HashMap<String, String>> group = entry.getValue();
            for (int i = 0; i < group.size(); i++) {
                HashMap<String, String> map = group.get(i);
                map.put("showDivider", i < group.size() - 1 ? "1" : "0");
                sortedList.add(map);
            }
        }
        return sortedList;
    }

    /**
     * Sum of "Quantity" over the maps; values that are not numbers count as 0. Whole sums have no
     * decimals: "12", "2.5".
     */
    public static String getTotalQty(List<HashMap<String, String>> list) {
        double total = 0;
        for (HashMap<String, String> map : list) {
            String quantity = map.get("Quantity");
            if (isDouble(quantity)) {
                total += Double.parseDouble(quantity.trim());
            }
        }
        return new DecimalFormat("0.##").format(total);
    }

    /**
     * Rows to write for scanned codes: Barcode, Quantity, Date.
     */
    public static List<List<String>> getInputList(List<HashMap<String, String>> list) {
        List<List<String>> rows = new ArrayList<>();
        for (HashMap<String, String> map : list) {
            List<String> row = new ArrayList<>();
            row.add(valueOf(map.get("Barcode")));
            row.add(valueOf(map.get("Quantity")));
            row.add(valueOf(map.get("Date")));
            rows.add(row);
        }
        return rows;
    }

    /**
     * Contacts from Contact_List rows (name, phone, email, company, address). rowPosition is the
     * sheet row under the header, rowPos + 1.
     */
    public static List<Contact> getContactList(List<SheetRow> rowList) {
        List<Contact> contactList = new ArrayList<>();
        for (SheetRow sheetRow : rowList) {
            List<SheetCell> cells = sheetRow.getCellsDataList();
            Contact contact = new Contact();
            contact.setName(getCellData(cells, 0));
            contact.setPhoneNumber(getCellData(cells, 1));
            contact.setEmail(getCellData(cells, 2));
            contact.setCompany(getCellData(cells, 3));
            contact.setAddress(getCellData(cells, 4));
            contact.setRowPosition(sheetRow.getRowPos() + 1);
            contactList.add(contact);
        }
        return contactList;
    }

    /**
     * A phone number with spaces, dashes, dots and brackets removed; a leading "+" is kept.
     */
    public static String getNumber(String number) {
        if (number == null) {
            return "";
        }
        String trimmed = number.trim();
        String digits = trimmed.replaceAll("[^0-9]", "");
        return trimmed.startsWith("+") ? "+" + digits : digits;
    }

    /**
     * Categories of the "Category" column, after a placeholder at index 0.
     */
    public static List<String> getTypeList(List<Column> columnList) {
        List<String> list = new ArrayList<>();
        list.add("Select Category");
        for (Column column : columnList) {
            if ("Category".equals(column.getColumnName()) && column.getColumnData() != null) {
                for (String category : column.getColumnData().split(",")) {
                    if (!category.trim().equals("")) {
                        list.add(category.trim());
                    }
                }
            }
        }
        return list;
    }

    /**
     * Column types in column order.
     */
    public static List<String> getInputTypeList(List<Column> columnList) {
        List<String> list = new ArrayList<>();
        for (Column column : columnList) {
            list.add(column.getColumnType() == null ? COLUMN_TYPE_TEXT : column.getColumnType());
        }
        return list;
    }

    /**
     * Column names in column order.
     */
    public static List<String> getColumnNameList(List<Column> columnList) {
        List<String> list = new ArrayList<>();
        for (Column column : columnList) {
            list.add(valueOf(column.getColumnName()));
        }
        return list;
    }

    /**
     * Expenses from budget or expense rows: date, cost, category, description and, in budgets,
     * type. rowPosition is the sheet row under the header, rowPos + 1.
     */
    public static List<Expense> getExpenseList(List<SheetRow> rowList) {
        List<Expense> expenseList = new ArrayList<>();
        for (SheetRow sheetRow : rowList) {
            List<SheetCell> cells = sheetRow.getCellsDataList();
            Expense expense = new Expense();
            expense.setDate(getCellData(cells, 0));
            expense.setCost(getCellData(cells, 1));
            expense.setCategory(getCellData(cells, 2));
            expense.setDescription(getCellData(cells, 3));
            expense.setType(getCellData(cells, 4));
            expense.setRowPosition(sheetRow.getRowPos() + 1);
            expenseList.add(expense);
        }
        return expenseList;
    }

    /**
     * Renumbers rowPosition 1..n in list order and returns the same list.
     */
    public static List<Expense> getPositionSorted(List<Expense> expenseList) {
        for (int i = 0; i < expenseList.size(); i++) {
            expenseList.get(i).setRowPosition(i + 1);
        }
        return expenseList;
    }

    /**
     * "dd MMM yyyy", the form ExpenseDateComparator parses.
     */
    public static String getFormattedExpenseDate(long timeMillis) {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date(timeMillis));
    }

    /**
     * A sorted copy, earliest date first; tasks without a date (0) come first.
     */
    public static List<Task> getDateSortedTaskList(List<Task> taskList) {
        List<Task> list = new ArrayList<>(taskList);
        Collections.sort(list, new TaskDateComparator());
        return list;
    }

    /**
     * Section header of a task date, "dd MMM yyyy", or "No Date" for 0.
     */
    public static String getFormatedTaskDate(long taskDate) {
        if (taskDate == 0) {
            return "No Date";
        }
        return new SimpleDateFormat(DATE_FORMAT).format(new Date(taskDate));
    }

    /**
     * Timesheet entries from rows (date, start and end as epoch-millisecond text, total hours).
     * Timesheet rows carry no position, so rowPosition is the list index + 1.
     */
    public static List<TimeSheet> getTimeSheetList(List<SheetRow> rowList) {
        List<TimeSheet> timeSheetList = new ArrayList<>();
        for (int i = 0; i < rowList.size(); i++) {
            List<SheetCell> cells = rowList.get(i).getCellsDataList();
            TimeSheet timeSheet = new TimeSheet();
            timeSheet.setDate(getCellData(cells, 0));
            timeSheet.setStartTime(getCellData(cells, 1));
            timeSheet.setEndTime(getCellData(cells, 2));
            timeSheet.setTotalHours(getCellData(cells, 3));
            timeSheet.setRowPosition(i + 1);
            timeSheetList.add(timeSheet);
        }
        return timeSheetList;
    }

    /**
     * Worked time between two epoch-millisecond texts as "HH:MM", for example "08:30". An end
     * before the start counts as the next day. Unreadable times give "00:00".
     */
    public static String getTotalHours(String startTime, String endTime) {
        try {
            long difference = Long.parseLong(endTime.trim()) - Long.parseLong(startTime.trim());
            if (difference < 0) {
                difference += DAY_MILLIS;
            }
            long minutes = difference / (60L * 1000L);
            return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
        } catch (Exception e) {
            return "00:00";
        }
    }

    /**
     * "hh:mm a" of an epoch-millisecond text; other text is returned as it is.
     */
    public static String getFormattedTime(String timeMillis) {
        return formatMillis(timeMillis, TIME_FORMAT);
    }

    /**
     * "dd MMM yyyy" of an epoch-millisecond text; other text is returned as it is.
     */
    public static String getFormattedDate(String timeMillis) {
        return formatMillis(timeMillis, DATE_FORMAT);
    }

    private static String formatMillis(String timeMillis, String pattern) {
        if (timeMillis == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(timeMillis.trim())));
        } catch (NumberFormatException e) {
            return timeMillis;
        }
    }

    /**
     * Zero-based month of a month name, full or short, ignoring case ("March" or "Mar" give 2),
     * the index of R.array.months. An unknown name throws IllegalArgumentException.
     */
    public static int getMonthNum(String monthName) {
        String name = monthName.trim();
        for (int i = 0; i < MONTHS.length; i++) {
            if (MONTHS[i].equalsIgnoreCase(name) || MONTHS_SHORT[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown month: " + monthName);
    }

    /**
     * Channels 0-255 of a "#RRGGBB" (or "#AARRGGBB") colour under "RED", "GREEN" and "BLUE".
     */
    public static HashMap<String, Float> convertHexToRGB(String colour) {
        String hex = colour.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        if (hex.length() > 6) {
            hex = hex.substring(hex.length() - 6);
        }
        int value = Integer.parseInt(hex, 16);
        HashMap<String, Float> map = new HashMap<>();
        map.put("RED", (float) ((value >> 16) & 0xFF));
        map.put("GREEN", (float) ((value >> 8) & 0xFF));
        map.put("BLUE", (float) (value & 0xFF));
        return map;
    }

    /**
     * "#RRGGBB" of Sheets colour channels (0.0-1.0). The parameters come in the order SheetManager
     * passes them: red, blue, green.
     */
    public static String convertRGBToHex(float red, float blue, float green) {
        return String.format(Locale.US, "#%02X%02X%02X", toChannel(red), toChannel(green), toChannel(blue));
    }

    private static int toChannel(float value) {
        int channel = Math.round(value * 255);
        return Math.max(0, Math.min(255, channel));
    }

    /**
     * Status names with the unmarked choice "" at index 0, so index n is status n - 1 and an
     * unmarked cell, read back as "", finds index 0.
     */
    public static List<String> getNameList(List<Status> statusList) {
        List<String> list = new ArrayList<>();
        list.add("");
        for (Status status : statusList) {
            list.add(status.getName());
        }
        return list;
    }

    /**
     * "d MMM yyyy" with the names of MONTHS_SHORT, the form the attendance date picker writes:
     * "5 Mar 2024".
     */
    public static String getDateFromCalendar(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH) + " " + MONTHS_SHORT[calendar.get(Calendar.MONTH)] + " "
                + calendar.get(Calendar.YEAR);
    }

    /**
     * Whole calendar days from one date to another; negative when "to" is earlier. Times of day
     * are ignored.
     */
    public static long getDaysBetween(Calendar from, Calendar to) {
        Calendar start = startOfDay(from);
        Calendar end = startOfDay(to);
        // Rounding absorbs a daylight-saving hour.
        return Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * A file name for a PDF: characters other than letters, digits, "-" and "_" become "_", and
     * ".pdf" is added. "Ann Lee Attendance Report" gives "Ann_Lee_Attendance_Report.pdf".
     */
    public static String formatFileName(String name) {
        String fileName = name.trim().replaceAll("[^A-Za-z0-9_-]+", "_");
        if (fileName.equals("")) {
            fileName = "report";
        }
        return fileName + ".pdf";
    }

    private static String getCellData(List<SheetCell> cells, int index) {
        if (cells == null || index >= cells.size() || cells.get(index) == null) {
            return "";
        }
        return valueOf(cells.get(index).getColData());
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    // Epoch milliseconds of an offer date, or -1 when it cannot be read. A date without a time
    // is taken at the start of its day, or at its last second when endOfDay is set.
    private static long parseOfferDate(String date, boolean endOfDay) {
        if (date == null || date.trim().equals("")) {
            return -1;
        }
        String value = date.trim();
        if (value.matches("\\d{9,18}")) {
            return Long.parseLong(value);
        }
        String[] timePatterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : timePatterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(value).getTime();
            } catch (ParseException e) {
            }
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            long start = format.parse(value).getTime();
            return endOfDay ? start + DAY_MILLIS - 1000L : start;
        } catch (ParseException e) {
            return -1;
        }
    }
}
