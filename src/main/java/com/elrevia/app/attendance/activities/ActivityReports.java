/*
 * Shows one attendee's attendance report. It requests the report through AttendanceManager,
 * tallies each report entry against the shared status list, then draws a colored calendar, a pie
 * chart of status shares and a counted-over-total figure. Data flows from the intent extras
 * through getReports to successCallBack, which runs setAttendanceData. Counts must be tallied
 * before the chart is built, because its percentages divide by attendanceCount. The share button
 * snapshots the scroll layout into pdfBitmap and opens a document picker. When the picker returns,
 * onActivityResult writes that bitmap onto a one-page PDF at the chosen URI and offers it through
 * a send intent.
 */
package com.elrevia.app.attendance.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.attendance.adapters.StatusCountAdapter;
import com.elrevia.app.attendance.data.AttendanceData;
import com.elrevia.app.attendance.data.Attendee;
import com.elrevia.app.attendance.data.Day;
import com.elrevia.app.attendance.data.Status;
import com.elrevia.app.attendance.manager.AttendanceManager;
import com.elrevia.app.databinding.ActivityAttendanceReportsBinding;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Passed twice to attendanceManager.initialize, so the manager can report results back here; it
 * also handles the share button's clicks.
 */
public class ActivityReports extends AppCompatActivity implements VolleyCallbackInterface, View.OnClickListener {

    ActivityAttendanceReportsBinding activityAttendanceReportsBinding;
    /**
     * AttendanceManager, AttendanceData and SharedPref are process-wide singletons, so the report
     * and status data read here are shared with other screens.
     */
    AttendanceManager attendanceManager = AttendanceManager.getInstance();
    AttendanceData attendanceData = AttendanceData.getInstance();
    SharedPref sharedPref = SharedPref.getInstance();
    Attendee attendee = null;
    /**
     * position is the attendee index from the intent and shifts the report range; attendanceCount
     * totals only report entries that match a status name.
     */
    int position = 0, attendanceCount = 0;
    /**
     * Holds the same Status objects as attendanceData's status list, not copies, so count changes
     * made here are visible there too.
     */
    List<Status> statusList = new ArrayList<>();
    AppController appController = new AppController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAttendanceReportsBinding = ActivityAttendanceReportsBinding.inflate(getLayoutInflater());
        View view = activityAttendanceReportsBinding.getRoot();
        setContentView(view);
        initialize();
    }

    private void initialize() {
        appController.initialize(this);
        attendanceManager.initialize(this, this);
        sharedPref.initialize(this);
        // Callers must pass both "attendee" and "position", because the title below reads attendee
        // unconditionally.
        if (getIntent().hasExtra("attendee")) {
            attendee = (Attendee) getIntent().getSerializableExtra("attendee");
            position = getIntent().getExtras().getInt("position");
        }
        activityAttendanceReportsBinding.toolbar.setTitle("");
        activityAttendanceReportsBinding.textTitle.setText(attendee.getAttendeeName() + " " + getResources().getString(R.string.attendance_report));
        activityAttendanceReportsBinding.toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(activityAttendanceReportsBinding.toolbar);
        activityAttendanceReportsBinding.toolbar.setNavigationIcon(R.drawable.ic_back);

        activityAttendanceReportsBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Counts are reset to zero first because the Status objects are shared and may still hold
        // tallies from an earlier report.
        for (int i = 0; i < attendanceData.getStatusList().size(); i++) {
            Status status = attendanceData.getStatusList().get(i);
            status.setAttendanceCount(0);
            statusList.add(status);
        }
        activityAttendanceReportsBinding.imageShare.setOnClickListener(this);
        // Progress stays visible until a callback for "get_attendance_report" hides it.
        activityAttendanceReportsBinding.layoutProgress.setVisibility(View.VISIBLE);
        activityAttendanceReportsBinding.recyclerStatusCount.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        getReports();
    }

    private void getReports() {
        // The range combines the sheet title, 1, the day count and position + 2, so position 0 is
        // passed as 2.
        String range = Constants.getReportRange(attendanceData.sheet1Title, 1, attendanceData.getDaysList().size(), position + 2);
        // The outcome is handled in successCallBack and errorCallBack under the
        // "get_attendance_report" request type.
        attendanceManager.getAttendanceReport(attendanceData.spreadSheetId, range);
    }

    @Override
    public void successCallBack(String response, String requestType) {
        switch (requestType) {
            case "get_attendance_report":
                activityAttendanceReportsBinding.layoutProgress.setVisibility(View.GONE);
                // An empty report list shows the no-reports view instead of building the calendar
                // and chart.
                if (attendanceData.getReportList().size() > 0)
                    setAttendanceData();
                else
                    activityAttendanceReportsBinding.layoutNoReports.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setAttendanceData() {
        // Tallying must finish before loadAttendanceGraph runs, because its percentages divide by
        // attendanceCount.
        for (int i = 0; i < attendanceData.getReportList().size(); i++) {
            updateStatusCount(attendanceData.getReportList().get(i));
        }
        activityAttendanceReportsBinding.recyclerStatusCount.setAdapter(new StatusCountAdapter(this, statusList));
        loadCalendar();
        loadAttendanceGraph();
        // With statuses named P and A and reports P, A, blank, P, the counts are P=2 and A=1 and
        // the text reads "3/4", because the blank entry matches no status and is not counted.
        activityAttendanceReportsBinding.textCount.setText("" + attendanceCount + "/" + attendanceData.getDaysList().size());
    }

    private void loadCalendar() {

        // The days run in date order, so index 0 is the first day of the range and the last index
        // the last day.
        long startDateLong = Long.parseLong(attendanceData.getDaysList().get(0).getTimeMillis());
        long endDateLong = Long.parseLong(attendanceData.getDaysList().get(attendanceData.getDaysList().size() - 1).getTimeMillis());

        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startDateLong);

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endDateLong);

        // setDate can throw OutOfDateRangeException, which is only logged; the events and the date
        // range are still applied afterwards.
        try {
            activityAttendanceReportsBinding.calendarView.setDate(startCal);
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }
        List<EventDay> selectedDates = new ArrayList();

        for (int i = 0; i < attendanceData.getReportList().size(); i++) {
            String reportStatus = attendanceData.getReportList().get(i);
            // Blank entries get no marker. Report entry i is paired with day i of the days list,
            // so both lists must line up by index.
            if (!reportStatus.equals("")) {
                long millis = Long.parseLong(attendanceData.getDaysList().get(i).getTimeMillis());
                // An entry matching no status name takes the first status's color through
                // getStatus's fallback; parseColor throws on a malformed color code.
                int color = Color.parseColor(getStatus(reportStatus).getColorCode());
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(color);
                drawable.setSize(50, 50);
                drawable.setShape(GradientDrawable.OVAL);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(millis);
                selectedDates.add(new EventDay(cal, drawable));
            }
        }
        activityAttendanceReportsBinding.calendarView.setEvents(selectedDates);
        // The minimum and maximum dates restrict calendar navigation to the first and last report
        // day.
        activityAttendanceReportsBinding.calendarView.setMinimumDate(startCal);
        activityAttendanceReportsBinding.calendarView.setMaximumDate(endCal);
    }

    private void loadAttendanceGraph() {
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        // Zero-count statuses still get an entry, so the colors list stays index-aligned with
        // pieEntries.
        for (int i = 0; i < statusList.size(); i++) {
            float attendanceStatusCount = statusList.get(i).getAttendanceCount();
            if (attendanceStatusCount > 0) {
                // attendanceCount is at least 1 here, since this status was counted; 2 of 3 gives
                // 66.67, which is cast to 66 and labeled "66%".
                float percentage = (attendanceStatusCount / attendanceCount) * 100f;
                PieEntry pieEntry = new PieEntry(attendanceStatusCount, (int) (percentage) + "%");
                pieEntries.add(pieEntry);
            } else pieEntries.add(new PieEntry(attendanceStatusCount, ""));
            colors.add(Color.parseColor(statusList.get(i).getColorCode()));
        }
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");

        pieDataSet.setColors(colors);
        pieDataSet.setDrawValues(false);

        new ArrayList<>();

        PieData data = new PieData(pieDataSet);
        // Chart data and styling are applied one second later, on a Handler bound to the current
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activityAttendanceReportsBinding.pieChartAttendance.setData(data);
                activityAttendanceReportsBinding.pieChartAttendance.invalidate();
                activityAttendanceReportsBinding.pieChartAttendance.setTransparentCircleRadius(0f);
                activityAttendanceReportsBinding.pieChartAttendance.setHoleRadius(75f);
                activityAttendanceReportsBinding.pieChartAttendance.setDrawCenterText(false);
                activityAttendanceReportsBinding.pieChartAttendance.getDescription().setEnabled(false);
                activityAttendanceReportsBinding.pieChartAttendance.getLegend().setEnabled(false);
            }
        }, 1000);

        activityAttendanceReportsBinding.pieChartAttendance.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        activityAttendanceReportsBinding.pieChartAttendance.setRotationEnabled(false);
    }

    /**
     * Searches linearly by exact, case-sensitive name; unmatched strings, blanks included, change
     * neither the status counts nor attendanceCount.
     */
    private void updateStatusCount(String status) {
        int pos = -1;
        for (int i = 0; i < statusList.size(); i++) {
            if (statusList.get(i).getName().equals(status)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            int currentAttendanceCount = statusList.get(pos).getAttendanceCount() + 1;
            attendanceCount += 1;
            statusList.get(pos).setAttendanceCount(currentAttendanceCount);
        }
    }

    /**
     * Returns the first status whose name matches, or statusList's first element when none does;
     * an empty statusList makes get(0) throw.
     */
    private Status getStatus(String status) {
        int pos = 0;
        for (int i = 0; i < statusList.size(); i++) {
            if (statusList.get(i).getName().equals(status)) {
                pos = i;
                break;
            }
        }
        return statusList.get(pos);
    }

    @Override
    public void errorCallBack(String response, String requestType) {
        // A failed report request ends the same way as an empty report: progress is hidden and the
        // no-reports view is shown.
        switch (requestType) {
            case "get_attendance_report":
                activityAttendanceReportsBinding.layoutProgress.setVisibility(View.GONE);
                activityAttendanceReportsBinding.layoutNoReports.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Set on the share click and read later in createPdf after the picker returns, so it must keep
     * its value across that gap.
     */
    Bitmap pdfBitmap = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_share:
                pdfBitmap = null;
                // Draws the scroll layout at its current laid-out size; createBitmap throws if the
                // width or height is zero.
                pdfBitmap = loadBitmapFromView(activityAttendanceReportsBinding.layoutScroll, activityAttendanceReportsBinding.layoutScroll.getWidth(), activityAttendanceReportsBinding.layoutScroll.getHeight());
                String fileName = Constants.formatFileName(attendee.getAttendeeName() + " " + getResources().getString(R.string.attendance_report));
                // mkdir creates only the last path segment; the folder path is then handed to the
                // picker as its starting location.
                File dir = new File(getInternalStorageDirectoryPath(this) + "/Upsheet");
                if (!dir.exists())
                    dir.mkdir();
                Uri uri = Uri.parse(dir.getAbsolutePath());
                createFile(uri, fileName);
                break;
        }
    }

    /**
     * On Android R and later this returns the root of the primary storage volume; on earlier
     * versions it returns the public Documents directory.
     */
    public String getInternalStorageDirectoryPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            StorageVolume volume = sm.getPrimaryStorageVolume();
            return volume.getDirectory().getAbsolutePath();
        } else {

            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        }
    }

    /**
     * Renders v into a new ARGB_8888 bitmap of the given size; anything drawn beyond that size is
     * clipped.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Called from onActivityResult once the user has picked a destination, and needs pdfBitmap to
     * be captured already.
     */
    private void createPdf(Uri uri) {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int hight = pdfBitmap.getHeight();
        int width = pdfBitmap.getWidth();

        // page keeps the bitmap height and a 5:7 width-to-height ratio
        int pdfHeight = hight;
        // Divides before multiplying, in integers: a height of 1400 gives 200 * 5 = 1000, and a
        // height of 1403 also gives 1000.
        int pdfWidth = (pdfHeight / 7) * 5;

        PdfDocument pdfDocument = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pdfWidth, pdfHeight, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        canvas.drawColor(getResources().getColor(R.color.white));
        // Centers the bitmap horizontally; a 1000-wide page with an 800-wide bitmap gives an
        // offset of 100.
        int startLeft = (pdfWidth - pdfBitmap.getWidth()) / 2;
        canvas.drawBitmap(pdfBitmap, startLeft, 0, paint);
        pdfDocument.finishPage(page);

        // Writes through the content resolver in "w" mode, and try-with-resources closes the
        // stream and descriptor. An IOException is only logged, so sharing still proceeds.
        try (ParcelFileDescriptor pfd = getContentResolver().
                openFileDescriptor(uri, "w");
             FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) {
            pdfDocument.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        pdfDocument.close();
        shareImageUri(uri);
    }

    /**
     * Sends the picked document URI as a PDF, with read permission granted to the receiving app.
     */
    private void shareImageUri(Uri uri) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("application/pdf");
        startActivity(intent);
    }

    /**
     * Request code linking createFile's startActivityForResult call to the check in
     * onActivityResult.
     */
    int CREATE_FILE = 5;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are checked; resultCode is not
        // consulted.
        if (requestCode == CREATE_FILE && data != null) {
            createPdf(data.getData());
        }
    }

    /**
     * Opens the system create-document picker for a PDF, prefilled with fileName and starting at
     * pickerInitialUri.
     */
    private void createFile(Uri pickerInitialUri, String fileName) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);
        startActivityForResult(intent, CREATE_FILE);
    }
}
