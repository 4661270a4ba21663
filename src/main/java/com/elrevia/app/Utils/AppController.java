/*
 * Process-wide helper holding one Context for permission checks, permission requests, connectivity
 * checks and a press-twice-to-exit guard. Callers must initialize it, or call doubleTapToExit,
 * before use, and the latest context wins. requestPermission and doubleTapToExit therefore need
 * that context to be an Activity.
 */
package com.elrevia.app.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.elrevia.app.R;

import java.util.concurrent.TimeUnit;

public class AppController {

    private static AppController instance = new AppController();
    private Context mContext;
    private long time;
    private int count = 0;

    public static AppController getInstance() {
        return instance;
    }

    public void initialize(Context _context) {
        this.mContext = _context;
    }

    /**
     * Returns true when the context or the array is null or the array is empty; otherwise returns
     * false at the first permission not granted.
     */
    public boolean hasPermissions(String[] permissions) {
        if (mContext != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void requestPermission(String[] permissions) {
        // Request code 1 is what the activity's permission result callback receives.
        ActivityCompat.requestPermissions((Activity) mContext, permissions, 1);
    }
    boolean result;

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * The first call records the time, shows the toast and sets count to 1; a second call under 15
     * seconds later finishes the activity, e.g. pressed at 0 s and 10 s. At 20 s the count resets
     * without finishing, so the next press starts over with a toast.
     */
    public void doubleTapToExit(Context mContext) {
        this.mContext = mContext;
        if (count == 1) {
            long timeTaken = System.currentTimeMillis() - time;
            long secondsTaken = TimeUnit.MILLISECONDS.toSeconds(timeTaken);
            if (secondsTaken < 15) {
                ((Activity) this.mContext).finish();
                count = 0;
            } else {
                count = 0;
            }
        } else if (count == 0) {
            time = System.currentTimeMillis();
            Toast.makeText(this.mContext, this.mContext.getResources().getString(R.string.press_again_to_exit),
                    Toast.LENGTH_LONG).show();
            count++;
        }
    }


}
