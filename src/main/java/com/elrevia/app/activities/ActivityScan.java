/*
 * Reads barcodes with the camera in one of three modes, chosen by the intent. With a "quantity"
 * extra it scans continuously and builds entries with the barcode, quantity, date and position. It
 * returns the new entries when the user presses back. With a "search" extra it returns a code only
 * if it is already in the given list. Otherwise it returns the first code it reads. The torch
 * setting is stored in SharedPref under "flash_status", and the camera starts only after the
 * camera permission is granted.
 */
package com.elrevia.app.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.databinding.ActivityScanBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityScan extends AppCompatActivity {

    ActivityScanBinding activityScanBinding;
    /**
     * Tracks the torch so the flash button can switch it and show the matching icon.
     */
    boolean torchStatus = false;
    CameraManager cameraManager;
    SharedPref sharedPref = SharedPref.getInstance();
    AppController appController=AppController.getInstance();
    /**
     * Holds the last decoded text; the camera sends the same code many times while it stays in
     * view, and this value is used to drop those repeats.
     */
    private String lastText;
    /**
     * At most one mode flag is set, by the intent checks in onCreate; with neither flag set the
     * screen returns one code and finishes.
     */
    boolean isContinuousScanning = false, preventDuplicate = false, isBarcodeSearch = false;
    String defaultQuantity;
    /**
     * allCodesList holds every known entry and is used for duplicate and search checks, while
     * newCodesList holds only entries added in this session and is what goes back to the caller.
     */
    List<HashMap<String, String>> allCodesList = new ArrayList<>();
    List<HashMap<String, String>> newCodesList = new ArrayList<>();

    private BeepManager beepManager;

    /**
     * Runs for each decode result, and the mode flags choose between adding an entry, searching,
     * and returning at once.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() == null) {
                return;
            }
            // The repeat check compares only with the last text, so reading A, A adds A once, but
            // A, B, A adds A again unless preventDuplicate is on.
            if (isContinuousScanning) {
                // Ignore the same code read again in a row
                if (result.getText().equals(lastText)) {
                    return;
                }
                lastText = result.getText();
                // With preventDuplicate on, a code already in the full list, whether passed in or
                // scanned earlier here, is refused with a message and no beep.
                if (preventDuplicate) {
                    boolean isAlreadyScanned = isCodeExists(allCodesList, lastText);
                    if (!isAlreadyScanned) {
                        beepManager.playBeepSoundAndVibrate();
                        HashMap<String, String> barcodeMap = new HashMap<>();
                        barcodeMap.put("Barcode", lastText);
                        barcodeMap.put("Quantity", defaultQuantity);
                        barcodeMap.put("Date", Constants.getFormatedDate());
                        // The position is the index this entry will take in allCodesList; for
                        // example, with 3 entries already there it stores "3".
                        barcodeMap.put("$POS$", "" + allCodesList.size());
                        allCodesList.add(barcodeMap);
                        // The same map object goes into both lists.
                        newCodesList.add(barcodeMap);
                        Snackbar.make(activityScanBinding.layoutScanner, lastText + getResources().getString(R.string.added_to_list), Snackbar.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(activityScanBinding.layoutScanner, getResources().getString(R.string.code_already_exists), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    beepManager.playBeepSoundAndVibrate();
                    HashMap<String, String> barcodeMap = new HashMap<>();
                    barcodeMap.put("Barcode", lastText);
                    barcodeMap.put("Quantity", defaultQuantity);
                    barcodeMap.put("Date", Constants.getFormatedDate());
                    barcodeMap.put("$POS$", "" + allCodesList.size());
                    allCodesList.add(barcodeMap);
                    newCodesList.add(barcodeMap);
                    Snackbar.make(activityScanBinding.layoutScanner, lastText + " Added To List", Snackbar.LENGTH_LONG).show();
                }
            } else if (isBarcodeSearch) {
                // In search mode a code that does not match shows "no match" once and stays silent
                // until a different code is read.
                if (result.getText().equals(lastText)) {
                    return;
                }
                lastText = result.getText();
                boolean alreadyExists = isCodeExists(allCodesList, lastText);
                if (!alreadyExists) {
                    Snackbar.make(activityScanBinding.layoutScanner, getResources().getString(R.string.no_match_found), Snackbar.LENGTH_LONG).show();
                } else {
                    // A match closes the screen with RESULT_OK and the code under the "code"
                    // extra.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("code", lastText);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }else {
                // In single mode the first decoded text is returned at once with no duplicate
                // check.
                lastText = result.getText();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("code", lastText);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityScanBinding = ActivityScanBinding.inflate(getLayoutInflater());
        setContentView(activityScanBinding.getRoot());
        appController.initialize(this);
        sharedPref.initialize(this);
        activityScanBinding.barcodeScanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory());
        // The intent also sets up the scanner view, and decodeContinuous keeps callbacks coming
        // until the activity finishes.
        activityScanBinding.barcodeScanner.initializeFromIntent(getIntent());
        activityScanBinding.barcodeScanner.decodeContinuous(callback);

        beepManager = new BeepManager(this);
        activityScanBinding.barcodeScanner.setStatusText("");
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        // The flash button is made visible only when the device reports both a camera and a flash,
        // and the stored torch state is applied at start.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            activityScanBinding.imageFlash.setVisibility(View.VISIBLE);
            if (sharedPref.getBoolean("flash_status")) {
                activityScanBinding.barcodeScanner.setTorchOn();
                torchStatus = true;
                activityScanBinding.imageFlash.setImageResource(R.drawable.ic_flash_on);
            } else {
                torchStatus = false;
                activityScanBinding.barcodeScanner.setTorchOff();
                activityScanBinding.imageFlash.setImageResource(R.drawable.ic_flash_off);
            }
        }

        activityScanBinding.imageFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (torchStatus) {
                    torchStatus = false;
                    activityScanBinding.barcodeScanner.setTorchOff();
                    activityScanBinding.imageFlash.setImageResource(R.drawable.ic_flash_off);

                } else {
                    torchStatus = true;
                    activityScanBinding.barcodeScanner.setTorchOn();
                    activityScanBinding.imageFlash.setImageResource(R.drawable.ic_flash_on);
                }
                // The new torch state is saved, so the next scan screen starts with the same
                // setting.
                sharedPref.putBoolean("flash_status", torchStatus);
            }
        });
        // The "quantity" extra is checked first, so an intent that has both "quantity" and
        // "search" runs in continuous mode.
        if (getIntent().hasExtra("quantity")) {
            isContinuousScanning = true;
            beepManager.setBeepEnabled(true);
            defaultQuantity = getIntent().getExtras().getString("quantity");
            preventDuplicate = getIntent().getExtras().getBoolean("checkDuplicate");
            // Both scanning modes depend on an "allCodesList" extra holding a list of string maps,
            // because the callback reads its size and entries.
            allCodesList = (List<HashMap<String, String>>) getIntent().getSerializableExtra("allCodesList");
        }else if (getIntent().hasExtra("search")) {
            isBarcodeSearch=true;
            allCodesList = (List<HashMap<String, String>>) getIntent().getSerializableExtra("allCodesList");
        }
    }

    /**
     * Does a linear search of the "Barcode" value in each map, so each entry needs a non-null
     * "Barcode". It returns true at the first match, and false for an empty list.
     */
    private boolean isCodeExists(List<HashMap<String, String>> allCodesList, String lastText) {
        boolean alreadyExists = false;
        for (int i = 0; i < allCodesList.size(); i++) {
            String barcode = allCodesList.get(i).get("Barcode");
            if (barcode.equals(lastText)||barcode.contentEquals(lastText)) {
                alreadyExists = true;
                break;
            }
        }
        return alreadyExists;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner resumes only while the camera permission is held; otherwise a request is
        // made and onRequestPermissionsResult resumes the scanner or closes the screen.
        if (appController.hasPermissions(new String[]{Manifest.permission.CAMERA})) {
            activityScanBinding.barcodeScanner.resume();
        } else {
            appController.requestPermission(new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 1 is handled. A denial, or an empty result, closes the screen.
            case 1: {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    activityScanBinding.barcodeScanner.resume();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the screen leaves the foreground, and onResume starts it
        // again.
        activityScanBinding.barcodeScanner.pause();
    }

    /**
     * pause, resume and triggerScan take a View so they fit a layout onClick handler.
     */
    public void pause(View view) {
        activityScanBinding.barcodeScanner.pause();
    }

    public void resume(View view) {
        activityScanBinding.barcodeScanner.resume();
    }

    public void triggerScan(View view) {
        // decodeSingle uses the same callback, so mode handling is the same as for continuous
        // decoding.
        activityScanBinding.barcodeScanner.decodeSingle(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only continuous mode with at least one new entry ends with RESULT_OK and the
            // "newCodesList" extra; every other back press just finishes.
            if (isContinuousScanning) {
                if (newCodesList.size() > 0) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("newCodesList", (Serializable) newCodesList);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    finish();
                }
            }else {
                finish();
            }
            return true;
        }
        // Only back is consumed here. Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling.
        super.onBackPressed();
    }

}
