package com.elrevia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the barcode and contact screens' tests share: sign-in, templates, rows, the scanner. */
public abstract class TemplateScreens extends JobTest {

    /**
     * A new app process starts with no row fetch pending. A fetch the previous test left in
     * flight never answers into this one (its looper is gone), so its lock is cleared here.
     */
    @org.junit.Before
    public void noRowFetchPending() {
        com.elrevia.app.data.SheetData.getInstance().isRowRequested = false;
    }

    /** Signs in (paid on the server when asked) and closes the plans page as a user would. */
    protected MainActivity signedIn(String email, boolean paid) throws Exception {
        if (paid) {
            server.registerUser("g-" + Integer.toHexString(email.hashCode()), email, "Test", "User");
            server.subscribe(email, "yearly", "premium");
        }
        MainActivity main = signIn(email, "Test User");
        waitFor(() -> main.findViewById(R.id.text_continue_basic) != null);
        main.findViewById(R.id.text_continue_basic).performClick();
        if (paid) {
            waitFor(() -> SharedPref.getInstance().getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE));
        }
        return main;
    }

    /** Taps a template on the main screen and opens the screen it starts ("newSheet"). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected <T extends Activity> T createFromTemplate(MainActivity main, String template, Class<T> screen)
            throws Exception {
        RecyclerView types = main.findViewById(R.id.recycler_sheet_types);
        RecyclerView.Adapter adapter = types.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(types, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (visibleTexts(holder.itemView).contains(template)) {
                clickable(holder.itemView).performClick();
                break;
            }
        }
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            Intent next = nextStarted(main);
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        return follow(opened[0]);
    }

    /** The visible texts of each row the list shows, laid out in full. */
    protected static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (View row : children(list)) {
            rows.add(visibleTexts(row));
        }
        return rows;
    }

    protected static List<View> children(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            views.add(list.getChildAt(i));
        }
        return views;
    }

    /** Taps the row of a list that shows this text (its first view that takes taps). */
    protected static void click(RecyclerView list, String text) {
        for (View row : children(list)) {
            if (visibleTexts(row).contains(text)) {
                clickable(row).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows(list));
    }

    protected static View clickable(View view) {
        if (view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The last shown dialog that holds a view with this id. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with view " + id);
    }

    /** Taps a sheet in the main screen's list and opens the screen it starts. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static <T extends Activity> T openFromList(MainActivity main, String name) throws Exception {
        RecyclerView sheets = main.findViewById(R.id.recyclerview_sheets);
        RecyclerView.Adapter adapter = sheets.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(sheets, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (visibleTexts(holder.itemView).contains(name)) {
                holder.itemView.findViewById(R.id.card_sheet).performClick();
                Intent next;
                do {
                    next = nextStarted(main);
                } while (next != null && next.getComponent().getClassName().startsWith("com.google"));
                return follow(next);
            }
        }
        throw new AssertionError("no sheet " + name);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Plays the camera: the scanner library hands the screen a decoded code, as its decoder does. */
    protected static void scan(Activity scanScreen, String code) throws Exception {
        BarcodeView view = ((DecoratedBarcodeView) scanScreen.findViewById(R.id.barcode_scanner)).getBarcodeView();
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Result result = new Result(code, code.getBytes(StandardCharsets.UTF_8), null, BarcodeFormat.EAN_13);
        Message message = Message.obtain((android.os.Handler) handler.get(view),
                com.google.zxing.client.android.R.id.zxing_decode_succeeded, new BarcodeResult(result, null));
        message.sendToTarget();
        idleFor(10);
    }

    /**
     * Opens the scan screen an activity started for a result, with the beep off as on a muted
     * phone: Robolectric's media player has no sound file to play.
     */
    protected static com.elrevia.app.activities.ActivityScan openScanner(Intent intent) throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        com.elrevia.app.activities.ActivityScan scanner = follow(parceled(intent));
        Field beep = com.elrevia.app.activities.ActivityScan.class.getDeclaredField("beepManager");
        beep.setAccessible(true);
        ((com.google.zxing.client.android.BeepManager) beep.get(scanner)).setBeepEnabled(false);
        return scanner;
    }

    /** The scan screen an activity started for a result. */
    protected static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && !started.intent.getComponent().getClassName().endsWith("ActivityScan"));
        return started;
    }

    /** The intent as another activity receives it: its extras go through a parcel, as between processes. */
    protected static Intent parceled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    protected static void returnResult(Activity caller, ShadowActivity.IntentForResult started, Activity finished) {
        Intent result = shadowOf(finished).getResultIntent();
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(),
                result == null ? null : parceled(result));
        idleFor(300);
    }

    /** A call to the Google APIs of the stand-in server as the signed-in user, as another client would make. */
    protected static JSONObject google(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + SharedPref.getInstance().getData(Constants.KEY_ACCESS_TOKEN));
        connection.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString("UTF-8"));
        }
    }

    /** Writes rows into a sheet from A1 on, as another client would. */
    protected static void putRows(String spreadsheetId, String sheet, String[]... rows) throws Exception {
        org.json.JSONArray values = new org.json.JSONArray();
        for (String[] row : rows) {
            values.put(new org.json.JSONArray(row));
        }
        google("PUT", "/v4/spreadsheets/" + spreadsheetId + "/values/" + sheet + "?valueInputOption=RAW",
                new JSONObject().put("values", values));
    }
}
