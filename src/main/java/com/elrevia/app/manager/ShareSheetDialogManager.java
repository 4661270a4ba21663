/*
 * Builds and runs a spreadsheet sharing dialog on top of the shared ShareSheetManager, SheetData
 * and DialogManager singletons. initialize must run first: it stores the context, which must be an
 * Activity, builds the dialog views, fills the spinner lists and requests the shared-users list.
 * The dialog itself is drawn by showSheetShareDialog when a list action reaches successCallBack.
 * Spinner changes, add-access clicks and permission row events from SheetAccessAdapter each send a
 * request through ShareSheetManager. Their results come back through successCallBack or
 * errorCallBack keyed by action name, and usually trigger a list refresh that redraws the dialog.
 */
package com.elrevia.app.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.adapters.SheetAccessAdapter;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.interfaces.ShareSheetCallback;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;

/**
 * Implements VolleyCallbackInterface to receive network results and ShareSheetCallback to receive
 * update and delete events from the access rows, since the row adapter is given this instance.
 */
public class ShareSheetDialogManager implements VolleyCallbackInterface, ShareSheetCallback {
    private Context mContext;
    /**
     * Shared manager instance; every request below first calls initialize with this object so that
     * its response is routed back to this class.
     */
    ShareSheetManager shareSheetManager = ShareSheetManager.getInstance();
    ArrayList<String> sheetAccessList = new ArrayList<>();
    ArrayList<String> accessTypesList = new ArrayList<>();
    /**
     * Set from the sheet in showSheetShareDialog and used by the copy and share link URLs and by
     * the link-access and permission-list requests.
     */
    String shareSheetId = "";
    SheetData sheetData = SheetData.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();

    /**
     * Eager singleton, so fields, lists and views persist between dialogs until the next
     * initialize call replaces them.
     */
    private static ShareSheetDialogManager ourInstance = new ShareSheetDialogManager();

    public static ShareSheetDialogManager getInstance() {
        return ourInstance;
    }

    Dialog shareDialog;     //Dialog to display popup
    Button addAccess, buttonShareLink, buttonCopyLink;
    TextView tvSheetName;
    ImageView ivClose;
    EditText editShareEmail;
    AppCompatSpinner spinnerAccess, spinnerAccessTypes;
    RecyclerView recyclerViewSheetAccess;
    RelativeLayout layoutProgress;
    /**
     * Sheet passed to initialize; its document id is used for in-app sharing calls, while
     * shareSheetId (the sheet id) is used for link, email and permission-list calls.
     */
    Sheet shareSheet;

    //Initializing context and adding sheet access types to the spinner lists
    public void initialize(Context context, Sheet shareSheet) {
        this.mContext = context;
        this.shareSheet = shareSheet;
        dialogManager.initialize(mContext);
        shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
        // Each call builds a fresh Dialog and rebinds every view field, so view references always
        // point at the most recent dialog.
        shareDialog = new Dialog(mContext);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.dialog_share_sheet);
        shareDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addAccess = shareDialog.findViewById(R.id.button_share_add_access);
        buttonShareLink = shareDialog.findViewById(R.id.button_share_sheet_link);
        buttonCopyLink = shareDialog.findViewById(R.id.button_copy_sheet_link);
        tvSheetName = shareDialog.findViewById(R.id.text_share_sheetname);
        ivClose = shareDialog.findViewById(R.id.image_close_share_diaLog);
        editShareEmail = shareDialog.findViewById(R.id.text_share_email);
        spinnerAccess = shareDialog.findViewById(R.id.spinner_share_sheet_access);
        spinnerAccessTypes = shareDialog.findViewById(R.id.spinner_share_sheet_accesstype);
        recyclerViewSheetAccess = shareDialog.findViewById(R.id.recycler_share_sheet_users);
        layoutProgress = shareDialog.findViewById(R.id.layout_add_progress);

        // Cleared because the singleton keeps these lists between calls; without it each
        // initialize would append duplicate entries.
        sheetAccessList.clear();
        accessTypesList.clear();
        // Order matters: index 0 is restricted and index 1 is anyone with link, matching the
        // positions tested in setAccessSpinnerListner and set in showSheetShareDialog.
        sheetAccessList.add(mContext.getResources().getString(R.string.restricted_access));
        sheetAccessList.add(mContext.getResources().getString(R.string.anyone_with_link));
        // Index 0 is Viewer and index 1 is Editor; setAccessTypesSpinnerListner maps these
        // positions to the reader and writer roles.
        accessTypesList.add("Viewer");
        accessTypesList.add("Editor");


        // Users with access are laid out as a horizontal strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerViewSheetAccess.setLayoutManager(layoutManager);

        dialogManager.showDialog("");
        dialogManager.showDialog("");
        // The share dialog is not shown here; it appears when a userAccessList or sharedAccessList
        // result reaches successCallBack, which calls showSheetShareDialog, while a failed
        // userAccessList only dismisses the progress.
        shareSheetManager.getSharedUsersList(shareSheet.getDocumentId());


    }

    //Initializing on click listeners on elements of dialog

    public void showSheetShareDialog(Sheet sheetObj) {

        // The cast requires mContext to be an Activity; showing is skipped when that activity is
        // finishing, but adapters and listeners below are still bound.
        if (!((Activity) mContext).isFinishing()) {
            // This method runs again after every list refresh, so the check keeps an already
            // visible dialog from being shown again.
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
        }
        ArrayAdapter<String> spinnerAccessShareAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_text, sheetAccessList);
        spinnerAccessShareAdapter.setDropDownViewResource(R.layout.spinner_text_white);
        spinnerAccess.setAdapter(spinnerAccessShareAdapter);
        // The spinner listener is attached after a one second delay so that the adapter setup and
        // the setSelection calls further down do not reach it and send access requests.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setAccessSpinnerListner();
            }
        }, 1000);


        ArrayAdapter<String> spinnerAccessTypeShareAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_text, accessTypesList);
        spinnerAccessTypeShareAdapter.setDropDownViewResource(R.layout.spinner_text_white);
        spinnerAccessTypes.setAdapter(spinnerAccessTypeShareAdapter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setAccessTypesSpinnerListner();
            }
        }, 1000);

        //Initializing text for sheet name and populate access users in recycler view
        tvSheetName.setText(sheetObj.getSheetName());
        shareSheetId = sheetObj.getSheetId();
        // The adapter gets this instance as its callback, so row actions come back to
        // onSheetPermissionUpdate and onSheetPermissionDelete.
        SheetAccessAdapter adapter = new SheetAccessAdapter(mContext, sheetData.getSheetAccessUsersList(), this);
        recyclerViewSheetAccess.setAdapter(adapter);

        //If Sheet is shared with link, public access will be true and will display anyone with link on spinner
        if (sheetData.isPublicAccess()) {
            spinnerAccess.setSelection(1);
            // Roles Viewer and commenter select position 0 and writer selects position 1; any role
            // with no case leaves the type spinner's selection as it was.
            String publicAccessRole = sheetData.getPublicAccessMap().get("role");
            switch (publicAccessRole) {
                case "Viewer":
                    spinnerAccessTypes.setSelection(0);
                    break;
                case "writer":
                    spinnerAccessTypes.setSelection(1);
                    break;
                case "commenter":
                    spinnerAccessTypes.setSelection(0);
                    break;

            }
            spinnerAccessTypes.setVisibility(View.VISIBLE);
        } else {
            spinnerAccess.setSelection(0);
            spinnerAccessTypes.setVisibility(View.GONE);

        }

        //Adding Access button click listner, looking up the entered email address; the result arrives in the find_user callback
        addAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up until the find_user result reaches successCallBack
                // or errorCallBack, which dismiss it.
                dialogManager.showDialog("");
                String email = editShareEmail.getText().toString();

                // Only the lookup input is sent; both callbacks read the email field again, so
                // that text is what gets shared once the result arrives.
                shareSheetManager.findUser(shareSheetManager.getFindUserInput(email));

            }
        });

        //On click of Share link button, opens android native share intent to share access link with others
        buttonShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAccessLink();
            }
        });

        //On click of Copy link button, copies spreadsheet link to clipboard
        buttonCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same URL pattern as shareAccessLink, built from the current
                // shareSheetId.
                String shareUrl = "https://docs.google.com/spreadsheets/d/" + shareSheetId + "/edit?usp=sharing";
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", shareUrl);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.link_copied), Toast.LENGTH_SHORT).show();
            }
        });


        //On click of Close icon, dismisses dialog
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                // Listeners are removed on close so that the programmatic selections made the next
                // time the dialog is drawn cannot fire requests before the delayed listeners are
                // attached again.
                spinnerAccessTypes.setOnItemSelectedListener(null);
                spinnerAccess.setOnItemSelectedListener(null);
            }
        });

    }

    //Iterating through list with user access information to check if any user in list has email address matches user entered email address
    public boolean checkIfEmailExists(String email) {
        for (int i = 0; i < sheetData.getSheetAccessUsersList().size(); i++) {
            if (sheetData.getSheetAccessUsersList().get(i).getEmailAddress().equalsIgnoreCase(email)) {
                return true;
            }
        }

        return false;
    }

    //Prompting new dialog with editor or viewer access
    public void addAccessDialog(Sheet sheetObj, String email, String userId) {
        // Builds a separate role-picking dialog each time; userId is the find_user response on
        // success and empty when the lookup failed.
        Dialog dialogAccess = new Dialog(mContext);
        dialogAccess.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAccess.setContentView(R.layout.dialog_add_access);
        dialogAccess.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (!((Activity) mContext).isFinishing()) {
            dialogAccess.show();
        }
        ImageView ivClose = dialogAccess.findViewById(R.id.image_close_access_diaLog);
        RadioGroup radioGroupAccess = dialogAccess.findViewById(R.id.radiogroup_access);
        Button addAccess = dialogAccess.findViewById(R.id.button_share_add_access);
        ImageView ivAppIcon = dialogAccess.findViewById(R.id.image_app);
        TextView textPremium = dialogAccess.findViewById(R.id.text_premium);

        // A non-empty userId means the lookup returned an app user, so the app icon is shown.
        if (!userId.equals("")) {
            ivAppIcon.setVisibility(View.VISIBLE);
        } else {
            ivAppIcon.setVisibility(View.GONE);
        }

        //Closing dialog on click of close icon
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAccess.dismiss();
            }
        });

        radioGroupAccess.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The premium notice appears only when Edit is chosen for an app user; any other
                // choice hides it.
                if (group.getCheckedRadioButtonId() == R.id.radioButton_edit && !userId.equals("")) {
                    textPremium.setVisibility(View.VISIBLE);
                } else {
                    textPremium.setVisibility(View.GONE);
                }
            }
        });

        //On click of add access button, prompting API to add access and dismissing dialog
        addAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAccess.dismiss();
                // The checked button's tag, not its label, decides the role sent.
                RadioButton checkedRadioButton = radioGroupAccess.findViewById(radioGroupAccess.getCheckedRadioButtonId());
                String accessRole = "";
                // Tag Viewer maps to reader and tag Editor maps to writer; any other tag leaves
                // accessRole empty.
                if (checkedRadioButton.getTag().toString().equalsIgnoreCase("Viewer")) {
                    accessRole = "reader";
                } else if (checkedRadioButton.getTag().toString().equalsIgnoreCase("Editor")) {
                    accessRole = "writer";
                }
                //showing progress
                layoutProgress.setVisibility(View.VISIBLE);
                // Clears the field so the next add-access lookup starts from an empty entry.
                editShareEmail.setText("");
                shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                //Sharing by email address when no app user was found, otherwise sharing within the app by user id
                if (userId.equals("")) {
                    // Email sharing uses the sheet id, while the in-app branch below uses the
                    // document id of shareSheet and the looked-up user id.
                    shareSheetManager.shareSpreadsheet(sheetObj.getSheetId(),
                            shareSheetManager.getShareSpreadsheetInputs(accessRole, email));
                } else {
                    shareSheetManager.shareSpreadsheetOnApp(shareSheetManager.getShareSheetInput(shareSheet.getDocumentId(), userId, accessRole));
                }
            }
        });


    }

    //Click listner on access spinner, calling api to make sheet restricted or accessible with link on change
    public void setAccessSpinnerListner() {
        // Position 0 makes the sheet restricted; position 1 opens link access with the reader
        // role, and the type spinner's selection is then set from SheetData in successCallBack.
        spinnerAccess.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Progress is shown before each request and hidden by the
                // allowRestrictedAccessLink or allowPublicAccessLink result, or by errorCallBack
                // on failure.
                if (position == 0) {
                    layoutProgress.setVisibility(View.VISIBLE);
                    shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                    shareSheetManager.allowRestrictedAccess(shareSheetId);
                } else {
                    layoutProgress.setVisibility(View.VISIBLE);
                    shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                    shareSheetManager.allowPublicAccessWithLink(shareSheetId,
                            shareSheetManager.getPublicAccessLinkInputs("reader"));
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //Click listner on access type spinner, calling api to change the role of link access on change

    public void setAccessTypesSpinnerListner() {
        spinnerAccessTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both positions call the same link-access request, differing only in role: 0
                // sends reader and 1 sends writer.
                if (position == 0) {
                    layoutProgress.setVisibility(View.VISIBLE);
                    shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                    shareSheetManager.allowPublicAccessWithLink(shareSheetId,
                            shareSheetManager.getPublicAccessLinkInputs("reader"));
                } else {
                    layoutProgress.setVisibility(View.VISIBLE);
                    shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                    shareSheetManager.allowPublicAccessWithLink(shareSheetId,
                            shareSheetManager.getPublicAccessLinkInputs("writer"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //Sharing sheet link
    public void shareAccessLink() {
        // Builds the sheet URL from shareSheetId and hands it to the system chooser as plain text,
        // so any app that accepts text can send it.
        String shareUrl = "https://docs.google.com/spreadsheets/d/" + shareSheetId + "/edit?usp=sharing";
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        mContext.startActivity(Intent.createChooser(sendIntent, "Share Using...."));
    }

    //Interface overrides to get response from API
    @Override
    public void successCallBack(String response, String action) {
        // Results are matched by the action name supplied with the response; an action with no
        // case here is ignored.
        switch (action) {
            case "allowPublicAccessLink":
                layoutProgress.setVisibility(View.GONE);
                spinnerAccessTypes.setVisibility(View.VISIBLE);
                // The role is read from SheetData rather than from the response, so the selection
                // shows whatever role SheetData holds when the callback runs.
                String publicAccessRole = sheetData.getPublicAccessMap().get("role");
                if (publicAccessRole.equalsIgnoreCase("reader")) {
                    spinnerAccessTypes.setSelection(0);
                } else if (publicAccessRole.equalsIgnoreCase("writer")) {
                    spinnerAccessTypes.setSelection(1);
                }
                break;
            case "allowRestrictedAccessLink":
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutProgress.setVisibility(View.GONE);
                        spinnerAccessTypes.setVisibility(View.GONE);
                    }
                });

                break;
            // After an email share, permission update or permission delete, the permission list is
            // fetched again by sheet id; its result reaches the list cases below.
            case "shareSpreadsheetEmail":
                shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                shareSheetManager.getSheetAccessUsersList(shareSheetId);
                break;
            case "updateDrivePermission":
                shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                shareSheetManager.getSheetAccessUsersList(shareSheetId);
                break;
            case "deleteDrivePermission":
                shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                shareSheetManager.getSheetAccessUsersList(shareSheetId);
                break;
            // A list result closes both progress indicators, detaches the spinner listeners and
            // redraws the whole dialog; the detach is needed because showSheetShareDialog sets
            // spinner selections before reattaching listeners after its delay.
            case "userAccessList":
                dialogManager.dismissDialog();
                layoutProgress.setVisibility(View.GONE);
                spinnerAccessTypes.setOnItemSelectedListener(null);
                spinnerAccess.setOnItemSelectedListener(null);
                showSheetShareDialog(shareSheet);
                break;
            case "sharedAccessList":
                dialogManager.dismissDialog();
                layoutProgress.setVisibility(View.GONE);
                spinnerAccessTypes.setOnItemSelectedListener(null);
                spinnerAccess.setOnItemSelectedListener(null);
                showSheetShareDialog(shareSheet);
                break;
            // In-app changes refresh the in-app shared-users list by document id instead of the
            // permission list.
            case "share_document":
                Toast.makeText(mContext, "Shared Successfully!", Toast.LENGTH_SHORT).show();
                shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                shareSheetManager.getSharedUsersList(shareSheet.getDocumentId());
                break;
            case "update_access":
                shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                shareSheetManager.getSharedUsersList(shareSheet.getDocumentId());
                break;
            // Revoke refreshes both lists, re-initializing the manager before each request; each
            // result that comes back as a list action redraws the dialog.
            case "revoke_access":
                shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                shareSheetManager.getSharedUsersList(shareSheet.getDocumentId());
                shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
                shareSheetManager.getSheetAccessUsersList(shareSheetId);
                break;
            // On success the response is treated as the found user's id and passed on as userId,
            // which selects the in-app sharing path in addAccessDialog.
            case "find_user":
                dialogManager.dismissDialog();
                String email = editShareEmail.getText().toString();
                // An empty field shows a prompt; an email already in the access list shows an
                // already-granted message instead of the role dialog.
                if (!email.equalsIgnoreCase("")) {
                    if (!checkIfEmailExists(email)) {
                        addAccessDialog(shareSheet, email, response);
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.access_already_granted), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.enter_email_address), Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void errorCallBack(String error, String action) {
        // The list and lookup failures are handled below; any other failed action hides the
        // progress and shows a message.
        switch (action) {
            // Placing default first does not change matching: Java picks the labeled case when one
            // matches and uses default only otherwise.
            default:
                dialogManager.dismissDialog();
                layoutProgress.setVisibility(View.GONE);
                Toast.makeText(mContext, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                break;
            // A failed list request only clears the progress indicators, without a message.
            case "userAccessList":
                dialogManager.dismissDialog();
                layoutProgress.setVisibility(View.GONE);
                break;

            // A failed lookup still offers sharing, passing an empty userId so the email sharing
            // path is taken.
            case "find_user":
                dialogManager.dismissDialog();
                String email = editShareEmail.getText().toString();
                if (!email.equalsIgnoreCase("")) {
                    if (!checkIfEmailExists(email)) {
                        addAccessDialog(shareSheet, email, "");
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.access_already_granted), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.enter_email_address), Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Called from an access row; progress is shown and the update goes out by document id, user id
     * and permission id, and its result returns through successCallBack.
     */
    @Override
    public void onSheetPermissionUpdate(String permissionId, String userId) {
        shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
        layoutProgress.setVisibility(View.VISIBLE);
        shareSheetManager.updateSharedAccess(shareSheetManager.getUpdateAccessInput(shareSheet.getDocumentId(), userId, permissionId));

    }

    /**
     * Called from an access row to remove a permission by document id and permission id; progress
     * stays visible until a list result or an error hides it.
     */
    @Override
    public void onSheetPermissionDelete(String permissionId) {
        shareSheetManager.initialize(ShareSheetDialogManager.this, mContext);
        layoutProgress.setVisibility(View.VISIBLE);
        shareSheetManager.revokeSharedAccess(shareSheetManager.getRevokeAccessInput(shareSheet.getDocumentId(), permissionId));
    }
}
