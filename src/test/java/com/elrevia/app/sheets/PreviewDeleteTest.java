/*
 * Creates a two-column sheet and opens its preview to check the URL the WebView loaded. It then
 * deletes the spreadsheet from the details menu and checks the server, the stored records and the
 * app's in-memory sheet list.
 */
package com.elrevia.app.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivityPreview;
import com.elrevia.app.activities.ActivitySheetDetails;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Preview a sheet, then delete the spreadsheet. */
public class PreviewDeleteTest extends SheetsJobTest {

    @Test
    public void previewsThenDeletesTheSpreadsheet() throws Exception {
        String email = newEmail();
        ActivitySheetDetails details = newSheet(signIn(email, "Pia Preview"), "Old list",
                "Item", Constants.COLUMN_TYPE_TEXT, "Qty", Constants.COLUMN_TYPE_NUMBER);
        String id = server.spreadsheetIds(email).get(0);
        String token = SharedPref.getInstance().getData(Constants.KEY_ACCESS_TOKEN);

        shadowOf(details).clickMenuItem(R.id.menu_preview);
        ActivityPreview preview = follow(nextStarted(details));
        // The preview loads the spreadsheet's htmlview page with the stored access token as a
        // query parameter.
        assertEquals("https://docs.google.com/spreadsheets/d/" + id + "/htmlview?access_token=" + token,
                shadowOf((WebView) preview.findViewById(R.id.webView)).getLastLoadedUrl());
        preview.finish();

        shadowOf(details).clickMenuItem(R.id.menu_delete_spreadsheet);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(details::isFinishing);
        // Deleting trashes the spreadsheet on the server, removes its record and drops it from the
        // shared SheetData list.
        assertTrue(server.isTrashed(id));
        assertTrue(server.records(email).isEmpty());
        for (Sheet sheet : SheetData.getInstance().getSheetsList()) {
            assertFalse(id.equals(sheet.getSheetId()));
        }
    }
}
