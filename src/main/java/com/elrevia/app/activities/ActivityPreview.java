/*
 * Shows a Google Sheets spreadsheet, given by the "id" and "name" extras, inside a WebView. It
 * starts by loading the sheet's htmlview URL with the stored access token. The preview button asks
 * ShareSheetManager to grant reader access to anyone with the link. When that request or a
 * permission update succeeds, the screen loads the sheet's sharing edit URL instead. A
 * "userAccessList" reply either loads that URL or shows the access layout, depending on
 * SheetData's public-access flag. The progress overlay is shown for each load and hidden when a
 * page finishes or any request fails.
 */
package com.elrevia.app.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.ActivityPreviewBinding;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.ShareSheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.HashMap;

public class ActivityPreview extends AppCompatActivity implements VolleyCallbackInterface, View.OnClickListener {

    ActivityPreviewBinding activityPreviewBinding;
    /**
     * Both values come from the intent extras in initialize and are needed before any URL is
     * built.
     */
    String name, sheetId;
    ShareSheetManager shareSheetManager = ShareSheetManager.getInstance();
    SheetData sheetData = SheetData.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();
    SharedPref sharedPref = SharedPref.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPreviewBinding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(activityPreviewBinding.getRoot());
        initialize();
    }

    //initialize objects and set text, click listeners in views
    private void initialize() {
        sharedPref.initialize(this);
        eventsManager.initialize(this);
        eventsManager.setEvents("Preview_Spreadsheet","Preview_Spreadsheet");
        shareSheetManager.initialize(this, this);
        name = getIntent().getExtras().getString("name");
        sheetId = getIntent().getExtras().getString("id");
        activityPreviewBinding.toolbarWebview.setTitle(name);
        activityPreviewBinding.toolbarWebview.setTitleTextColor(getResources().getColor(R.color.black));
        activityPreviewBinding.toolbarWebview.setNavigationIcon(R.drawable.ic_back);
        activityPreviewBinding.toolbarWebview.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityPreviewBinding.buttonCancel.setOnClickListener(this);
        activityPreviewBinding.buttonPreview.setOnClickListener(this);
        activityPreviewBinding.layoutProgress.setVisibility(View.VISIBLE);
        // The token is read from SharedPref under Constants.KEY_ACCESS_TOKEN and placed in the
        // query string of the htmlview URL.
        String url = "https://docs.google.com/spreadsheets/d/" + sheetId + "/htmlview?access_token=" + sharedPref.getData(Constants.KEY_ACCESS_TOKEN);
            loadWebView(url);
    }

    @Override
    public void errorCallBack(String error, String requestType) {
        // Every failed request, whatever its type, hides the progress overlay and shows the same
        // generic message.
        activityPreviewBinding.layoutProgress.setVisibility(View.GONE);
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    //callback method for volley after api call where response body and request type is evaluated
    @Override
    public void successCallBack(String response, String requestType) {
        switch (requestType)
        {
            case "userAccessList":
                // A public sheet is opened straight away; otherwise the access layout lets the
                // user choose to share it or cancel.
                if (sheetData.isPublicAccess()){
                    loadWebView("https://docs.google.com/spreadsheets/d/"+sheetId+"/edit?usp=sharing");
                }else {
                    activityPreviewBinding.layoutProgress.setVisibility(View.GONE);
                    activityPreviewBinding.layoutAccess.setVisibility(View.VISIBLE);
                }
                break;
            // Both request types fall through to the same branch: once access is granted, the
            // panel is hidden and the sharing URL is loaded.
            case "updateDrivePermission":
            case "allowPublicAccessLink":
                activityPreviewBinding.layoutAccess.setVisibility(View.GONE);
               activityPreviewBinding.layoutProgress.setVisibility(View.GONE);
                loadWebView("https://docs.google.com/spreadsheets/d/"+sheetId+"/edit?usp=sharing");
                break;
        }
    }

    //load web view to preview url and set properties and callbacks
    private void loadWebView(String url)
    {
        // JavaScript and automatic image loading are turned on before each load.
        activityPreviewBinding.webView.getSettings().setJavaScriptEnabled(true);
        activityPreviewBinding.webView.getSettings().setLoadsImagesAutomatically(true);
        activityPreviewBinding.webView.loadUrl(url);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sharedPref.getData(Constants.KEY_ACCESS_TOKEN));
        // The overlay is shown again for each load and hidden by WebClient.onPageFinished.
        activityPreviewBinding.layoutProgress.setVisibility(View.VISIBLE);
        // Setting the client keeps later navigation inside this WebView and ties the overlay to
        // page completion.
        activityPreviewBinding.webView.setWebViewClient(new WebClient());
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen; preview starts the public-link grant, and the screen waits in
        // successCallBack for the reply.
        switch (v.getId()) {
            case R.id.button_cancel:
                finish();
                break;
            case R.id.button_preview:
                activityPreviewBinding.layoutProgress.setVisibility(View.VISIBLE);
                // Grants "reader" access to anyone with the link. The response arrives as
                // "allowPublicAccessLink".
                shareSheetManager.allowPublicAccessWithLink(sheetId,shareSheetManager.getPublicAccessLinkInputs("reader"));
                break;
        }
    }

    //class to handle web view callbacks
    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded into this same WebView, and returning true marks the navigation
            // as handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The overlay hides after every finished page, including pages reached by following
            // links.
            activityPreviewBinding.layoutProgress.setVisibility(View.GONE);
        }
    }
}
