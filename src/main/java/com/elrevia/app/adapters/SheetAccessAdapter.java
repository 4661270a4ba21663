/*
 * Shows who a sheet is shared with as a RecyclerView list, one row per SheetPermissions entry, and
 * lets the user change or remove access for anyone but the owner. onBindViewHolder fills a row
 * from the entry's display name, email, role and app-user flag. Tapping the access area opens
 * addAccessDialog, which preselects the current role and maps the chosen radio tag back to a role
 * string. Changes leave through ShareSheetCallback: deletes pass the permission id to
 * onSheetPermissionDelete, and saves pass the new role and the id to onSheetPermissionUpdate. The
 * context must be an Activity, because the dialog code casts it to one.
 */
package com.elrevia.app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.data.SheetPermissions;
import com.elrevia.app.interfaces.ShareSheetCallback;

import java.util.ArrayList;
import java.util.List;

public class SheetAccessAdapter extends RecyclerView.Adapter<SheetAccessAdapter.SheetsAccessHolder> {
    /**
     * The constructor replaces this initial list with the caller's list object, so getItemCount
     * and every bind read the caller's list directly.
     */
    List<SheetPermissions> dataList = new ArrayList<>();
    Context context;
    ShareSheetCallback sheetCallback;

    public SheetAccessAdapter(Context context, List<SheetPermissions> dataList, ShareSheetCallback sheetCallback) {
        this.context=context;
        this.dataList=dataList;
        this.sheetCallback=sheetCallback;
    }

    @NonNull
    @Override
    public SheetsAccessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sheet_access, parent, false);
        return new SheetsAccessHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SheetsAccessHolder holder, final int position) {
        String userName = dataList.get(position).getDisplayName();

        // An empty display name marks the entry as an invalid user. The row then shows a fixed
        // label in the primary color, offers the delete icon and hides the access label; a named
        // user gets the opposite visibility.
        if (!userName.equalsIgnoreCase(""))
        {
            holder.textAccessRowUsername.setText(userName);
            // Restores the text colors captured when the holder was created, because a recycled
            // holder may still carry the primary color from an invalid-user row.
            holder.textAccessRowUsername.setTextColor(holder.usernameColors);
            holder.imageAccessRowDelete.setVisibility(View.GONE);
            holder.textAccessRowAccess.setVisibility(View.VISIBLE);
        }
        else {
            holder.textAccessRowUsername.setText(context.getResources().getString(R.string.invalid_user));
            holder.imageAccessRowDelete.setVisibility(View.VISIBLE);
            holder.textAccessRowAccess.setVisibility(View.GONE);
            holder.textAccessRowUsername.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        holder.textAccessRowEmail.setText(dataList.get(position).getEmailAddress());
        String role = dataList.get(position).getRole();

        // The edit icon is made visible on every bind and hidden again only for the owner role, so
        // a recycled owner row does not leave it hidden for another user.
        holder.imageAccessRowEdit.setVisibility(View.VISIBLE);
        // Roles are compared case-insensitively. Reader and commenter both display as viewer, and
        // a role outside these four leaves the label text as it was.
        if (role.equalsIgnoreCase("writer"))
        {
            holder.textAccessRowAccess.setText(context.getResources().getString(R.string.editor));

        }
        else if (role.equalsIgnoreCase("reader"))
        {
            holder.textAccessRowAccess.setText(context.getResources().getString(R.string.viewer));
        }
        else if (role.equalsIgnoreCase("commenter"))
        {
            holder.textAccessRowAccess.setText(context.getResources().getString(R.string.viewer));
        }
        else if (role.equalsIgnoreCase("Owner"))
        {
            holder.textAccessRowAccess.setText(context.getResources().getString(R.string.owner));
            holder.imageAccessRowEdit.setVisibility(View.GONE);
        }

        // The app badge shows for app users, and always for the owner, whatever the owner's
        // app-user flag says.
        if(dataList.get(position).isAppUser() || role.equalsIgnoreCase("Owner")) {
            holder.imageApp.setVisibility(View.VISIBLE);
        }
        else {
            holder.imageApp.setVisibility(View.GONE);
        }
        holder.layoutAccessRowAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SheetPermissions sheetPermissions = dataList.get(position);
                // Taps on the owner row are ignored, so the owner's access cannot be edited from
                // this list.
                if(!sheetPermissions.getRole().equalsIgnoreCase("Owner")){
                    addAccessDialog(sheetPermissions);
                }
            }
        });
        holder.imageAccessRowDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetCallback.onSheetPermissionDelete(dataList.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class SheetsAccessHolder extends RecyclerView.ViewHolder {
        CustomTextView textAccessRowUsername,textAccessRowEmail,textAccessRowAccess;
        ImageView imageAccessRowEdit,imageAccessRowDelete,imageApp,imageDrive;
        ColorStateList usernameColors;
        ConstraintLayout layoutAccessRowAccess;
        public SheetsAccessHolder(@NonNull View itemView) {
            super(itemView);
            textAccessRowUsername=itemView.findViewById(R.id.text_accessrow_username);
            // Captured before any bind changes the color, so it keeps the layout's default
            // username colors for later restores.
            usernameColors=textAccessRowUsername.getTextColors();
            textAccessRowEmail=itemView.findViewById(R.id.text_accessrow_email);
            textAccessRowAccess=itemView.findViewById(R.id.text_accessrow_access);
            imageAccessRowEdit=itemView.findViewById(R.id.image_accessrow_edit);
            imageAccessRowDelete=itemView.findViewById(R.id.image_accessrow_delete);
            layoutAccessRowAccess=itemView.findViewById(R.id.layout_accessrow_access);
            imageApp=itemView.findViewById(R.id.image_app);
            imageDrive=itemView.findViewById(R.id.image_drive);

        }
    }

    /**
     * Builds and shows the access editor for one existing permission. Save and remove both dismiss
     * the dialog before calling the callback, so the list owner handles the change after the
     * dialog is gone.
     */
    public void addAccessDialog(final SheetPermissions sheetPermission) {

        final Dialog dialogAccess = new Dialog(context);
        dialogAccess.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAccess.setContentView(R.layout.dialog_add_access);
        dialogAccess.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Showing a dialog for a finishing Activity would fail, so showing is skipped; the views
        // below are still looked up and wired either way.
        if (!((Activity) context).isFinishing()) {
            dialogAccess.show();
        }


        ImageView imageClose = dialogAccess.findViewById(R.id.image_close_access_diaLog);
        RadioGroup radioGroup = dialogAccess.findViewById(R.id.radiogroup_access);
        final Button buttonSave = dialogAccess.findViewById(R.id.button_share_add_access);
        final Button buttonRemove = dialogAccess.findViewById(R.id.button_remove_access);
        final ImageView imageApp = dialogAccess.findViewById(R.id.image_app);

        // Remove is always offered, since this dialog only edits permissions that already exist.
        buttonRemove.setVisibility(View.VISIBLE);

        RadioButton radioButtonView = radioGroup.findViewById(R.id.radioButton_view);
        RadioButton radioButtonEdit = radioGroup.findViewById(R.id.radioButton_edit);
        if(sheetPermission.isAppUser()) {
            imageApp.setVisibility(View.VISIBLE);
        }
        else {
            imageApp.setVisibility(View.GONE);
        }

        // Only reader and writer preselect a button; for a commenter or any other role, neither
        // button starts checked.
        if (sheetPermission.getRole().equalsIgnoreCase("reader"))
        {
            radioButtonView.setChecked(true);
        }
        else if (sheetPermission.getRole().equalsIgnoreCase("writer"))
        {
            radioButtonEdit.setChecked(true);
        }

        buttonSave.setText(context.getResources().getString(R.string.save));


        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAccess.dismiss();
            }
        });


        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAccess.dismiss();
                sheetCallback.onSheetPermissionDelete(sheetPermission.getId());
            }
        });


        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String role="";
                RadioButton radioButton=radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                // With no button checked, the tap does nothing and the dialog stays open.
                if (radioButton == null) {
                    return;
                }
                // The radio tag decides the role: Viewer and Commenter both become reader, and
                // Editor becomes writer. Any other tag leaves the role empty, and that empty
                // string is still sent to the callback.
                if(radioButton.getTag().toString().equalsIgnoreCase("Viewer")){
                    role="reader";
                }
                else if(radioButton.getTag().toString().equalsIgnoreCase("Editor")) {
                    role = "writer";
                }
                else if(radioButton.getTag().toString().equalsIgnoreCase("Commenter")){
                    role="reader";
                }
                dialogAccess.dismiss();
                sheetCallback.onSheetPermissionUpdate(role,sheetPermission.getId());
            }

        });


    }
}
