/*
 * Drives the scan screen through its modes by feeding decoded codes straight into the scanner. It
 * covers single mode, continuous mode with quantity and duplicate checks, search mode, and the
 * torch button. Each mode is set by intent extras, and the result is read back from the screen's
 * result intent. The torch state is kept in SharedPref across screen instances.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivityScan;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The scan screen in its single, continuous-quantity and search modes, and its torch. */
public class ScanTest extends TemplateScreens {

    /**
     * The intent's target is replaced, so callers need only set extras.
     */
    private ActivityScan open(Intent intent) throws Exception {
        return openScanner(intent.setClass(RuntimeEnvironment.getApplication(), ActivityScan.class));
    }

    /**
     * One row already on the sheet at position 0, in the same map shape the screen returns for new
     * codes.
     */
    private static ArrayList<HashMap<String, String>> known(String code) {
        HashMap<String, String> row = new HashMap<>();
        row.put("Barcode", code);
        row.put("Quantity", "1");
        row.put("$POS$", "0");
        return new ArrayList<>(List.of(row));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void singleQuantityAndSearchScansAndTheTorch() throws Exception {
        ActivityScan single = open(new Intent());
        scan(single, "4006381333931");
        // With no extras, the first scan finishes the screen and returns the code.
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        assertEquals("4006381333931", shadowOf(single).getResultIntent().getStringExtra("code"));

        // Quantity "3" is applied to each new code; checkDuplicate with the known list makes "111"
        // and the second "222" add nothing, so 222 and 333 get positions 1 and 2 after the
        // existing 0.
        ActivityScan continuous = open(new Intent().putExtra("quantity", "3").putExtra("checkDuplicate", true)
                .putExtra("allCodesList", (Serializable) known("111")));
        for (String code : new String[]{"111", "222", "222", "333"}) {
            scan(continuous, code);
        }
        // Continuous mode stays open after scans; only the back key ends it and returns the list.
        assertFalse(continuous.isFinishing());
        continuous.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        List<HashMap<String, String>> added = (List<HashMap<String, String>>)
                shadowOf(continuous).getResultIntent().getSerializableExtra("newCodesList");
        assertEquals(2, added.size());
        assertEquals("222", added.get(0).get("Barcode"));
        assertEquals("3", added.get(0).get("Quantity"));
        assertEquals("1", added.get(0).get("$POS$"));
        assertEquals("333", added.get(1).get("Barcode"));
        assertEquals("2", added.get(1).get("$POS$"));

        ActivityScan search = open(new Intent().putExtra("search", true).putExtra("allCodesList", (Serializable) known("111")));
        // A code absent from the list is ignored, and the screen waits for one it knows.
        scan(search, "999");
        assertFalse(search.isFinishing());
        scan(search, "111");
        assertTrue(search.isFinishing());
        assertEquals("111", shadowOf(search).getResultIntent().getStringExtra("code"));

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Both camera features must be reported for the flash button to be visible.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ActivityScan torch = open(new Intent());
        ImageView flash = torch.findViewById(R.id.image_flash);
        assertEquals(View.VISIBLE, flash.getVisibility());
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        // The tap persists the torch state, so a newly opened scan screen shows the on icon.
        assertTrue(SharedPref.getInstance().getBoolean("flash_status"));
        torch.finish();
        ImageView again = open(new Intent()).findViewById(R.id.image_flash);
        assertEquals(R.drawable.ic_flash_on, shadowOf(again.getDrawable()).getCreatedFromResId());
    }
}
