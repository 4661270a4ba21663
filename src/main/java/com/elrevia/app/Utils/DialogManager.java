package com.elrevia.app.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;

import com.elrevia.app.databinding.DialogProgressBinding;

/**
 * One modal progress dialog for the whole app (layout dialog_progress). Screens and managers call
 * initialize with their context before they use it; the dialog then belongs to that screen. It
 * cannot be cancelled by the user and stays until dismissDialog. showDialog while it is showing
 * and dismissDialog while it is hidden do nothing, so unmatched calls are harmless. Calls from a
 * worker thread are passed to the main thread.
 */
public class DialogManager {
    private static DialogManager ourInstance = new DialogManager();
    private Context mContext;
    private Dialog progressDialog;

    public static DialogManager getInstance() {
        return ourInstance;
    }

    private DialogManager() {
    }

    /**
     * Builds the dialog for this context. Calling it again with the same context keeps the dialog
     * (and whether it is showing); a new context closes the old dialog first.
     */
    public void initialize(Context context) {
        if (!isMainThread()) {
            runOnMainThread(() -> initialize(context));
            return;
        }
        if (context == mContext && progressDialog != null) {
            return;
        }
        dismissDialog();
        mContext = context;
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(DialogProgressBinding.inflate(LayoutInflater.from(context)).getRoot());
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the progress dialog. The layout has no text, so the message is not shown; every
     * caller passes "". Nothing happens before initialize or when the screen is finishing.
     */
    public void showDialog(String message) {
        if (!isMainThread()) {
            runOnMainThread(() -> showDialog(message));
            return;
        }
        if (progressDialog == null || progressDialog.isShowing()) {
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        progressDialog.show();
    }

    public void dismissDialog() {
        if (!isMainThread()) {
            runOnMainThread(this::dismissDialog);
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The screen's window is already gone, and the dialog with it.
            }
        }
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
