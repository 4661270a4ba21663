package com.elrevia.app;


import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.fragment.FragmentPlan;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers shared by the template jobs' tests: a signed-in user who creates a sheet from a template. */
public abstract class TemplateJob extends JobTest {

    /** Signs in (paid on the server when premium), closes the plans page a new user is shown. */
    protected MainActivity user(String email, boolean premium) throws Exception {
        if (premium) {
            server.registerUser("g-" + Integer.toHexString(email.hashCode()), email, "Tess", "Template");
            server.subscribe(email, "yearly", "premium");
        }
        MainActivity main = signIn(email, "Tess Template");
        idleFor(1500);
        waitFor(() -> !premium || SharedPref.getInstance().getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentPlan) {
                f.getView().findViewById(R.id.text_continue_basic).performClick();
                idleFor(100);
            }
        }
        return main;
    }

    /** Picks a template from the home screen's template list; returns the screen that then opens. */
    protected static Intent create(MainActivity main, String templateName, Class<?> screen) throws Exception {
        main.findViewById(R.id.image_all_templates).performClick();
        idleFor(100);
        clickUp(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), templateName));
        return opened(main, screen);
    }

    /** The next intent, among those the activity started, that opens this screen. */
    protected static Intent opened(Activity from, Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = nextStarted(from); i != null; i = nextStarted(from)) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays a list out as the screen would draw it, so that its rows exist as views. */
    protected static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return (RecyclerView) list;
    }

    /** Opens the app again and a sheet from its list, as a tap on the sheet's row does. */
    protected static Intent openFromList(String name, Class<?> screen) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> main.findViewById(R.id.recyclerview_sheets).getVisibility() == View.VISIBLE);
        clickUp(findText(laidOut(main.findViewById(R.id.recyclerview_sheets)), name));
        return opened(main, screen);
    }

    protected static void clickUp(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                idleFor(10);
                return;
            }
        }
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idleFor(10);
    }

    /** Taps the positive button of the alert dialog shown last. */
    protected static void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idleFor(10);
    }

    protected static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The first visible text view under a view whose text is exactly this. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static boolean shown(Activity activity, String text) {
        return findText(screen(activity), text) != null;
    }

}
