/*
 * Runs the premium screens for a signed-in free user from end to end: the features pages opened
 * from premium templates, the plans page with its billing prices and purchase, and the sale and
 * new-user offers fed from remote config. Helpers find the premium fragment on top, tap a template
 * card, and open the plans once they are ready. Billing answers unpaid until a test switches it,
 * and the teardown puts back both billing and the offer keys after each test.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.data.SheetType;
import com.elrevia.app.fragment.FragmentFeatures;
import com.elrevia.app.fragment.FragmentPlan;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The premium features page, the plans page and its purchase, and the offers. */
public class PremiumPagesTest extends JobTest {

    @After
    public void unpublishAndAnswerUnpaid() {
        // Both the billing answer and the remote config values are set through static calls, so
        // they are put back here before the next test.
        BillingClient.answerPaidForTests(false);
        for (String key : new String[]{Constants.CONFIG_SALE, Constants.CONFIG_NEW_USER_OFFER,
                Constants.CONFIG_MEGA_OFFER_PERCENT, Constants.CONFIG_NEW_USER_OFFER_PERCENT,
                Constants.CONFIG_MEGA_OFFER_START_DATE, Constants.CONFIG_MEGA_OFFER_END_DATE}) {
            FirebaseRemoteConfig.put(key, null);
        }
    }

    /** Signs in a new user whose first empty list does not open the plans by itself. */
    private MainActivity signInFree(String email, String name) throws Exception {
        SharedPref.getInstance().putBoolean("first_login", true);
        return signIn(email, name);
    }

    /** The premium page on top of the main screen (features or plans), or null. */
    private static Fragment top(MainActivity main) {
        Fragment top = null;
        // The last matching fragment in the manager's list is kept, so when both pages are present
        // the one later in the list is returned.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentFeatures || fragment instanceof FragmentPlan) {
                top = fragment;
            }
        }
        return top;
    }

    /** Scrolls the template strip to the type's card and taps it. */
    static void tapTemplate(MainActivity main, String type) {
        RecyclerView strip = main.findViewById(R.id.recycler_sheet_types);
        List<SheetType> types = Constants.getSheetTypeList();
        int position = 0;
        // Walks the template list to the type's index. A type that is not in the list runs past
        // its end and throws.
        while (!types.get(position).getType().equals(type)) {
            position++;
        }
        // The strip only has view holders for bound cards, so it is scrolled there first and given
        // time to lay out. Otherwise the lookup below would find no holder.
        strip.scrollToPosition(position);
        idleFor(100);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_sheet_type).performClick();
        idleFor(100);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private FragmentPlan openPlans(MainActivity main) throws Exception {
        main.findViewById(R.id.toolbar_home_go_premium).performClick();
        // Waits for the go-premium button to be enabled, not just for the page to appear, so
        // callers get a page that has reached its enabled state.
        waitFor(() -> top(main) instanceof FragmentPlan
                && top(main).getView().findViewById(R.id.button_go_premium).isEnabled());
        return (FragmentPlan) top(main);
    }

    @Test
    public void premiumTemplatesOpenTheirFeaturesPageThatClosesOrLeadsToThePlans() throws Exception {
        MainActivity main = signInFree("fay.features@example.org", "Fay Features");
        // Each row holds a template type, then the title and description its features page should
        // show first. Budget and Expense share one page text.
        String[][] pages = {
                {"Attendance_Plus", main.getString(R.string.attendance_plus_feature2), main.getString(R.string.feature_attendance_duration)},
                {"Barcode_Plus", main.getString(R.string.barcode_plus_feature1), main.getString(R.string.feature_barcode_date_sorting)},
                {"Budget", main.getString(R.string.budget_feature1_title), main.getString(R.string.budget_feature1)},
                {"Expense", main.getString(R.string.budget_feature1_title), main.getString(R.string.budget_feature1)}};
        for (String[] page : pages) {
            tapTemplate(main, page[0]);
            Fragment features = top(main);
            assertTrue(page[0], features instanceof FragmentFeatures);
            assertEquals(page[1], text(features, R.id.title));
            assertEquals(page[2], text(features, R.id.description));
            if (page[0].equals("Attendance_Plus")) {
                // After five seconds the Attendance_Plus page has moved on to another slide,
                // showing the third feature's title and the color-status text.
                idleFor(5000);
                assertEquals(main.getString(R.string.attendance_plus_feature3), text(features, R.id.title));
                assertEquals(main.getString(R.string.feature_colorstatus), text(features, R.id.description));
            }
            // Closing must leave neither premium page on top, or the next template's check would
            // read a stale fragment.
            features.getView().findViewById(R.id.image_close).performClick();
            idleFor(100);
            assertNull(top(main));
        }
        tapTemplate(main, "Budget");
        // The upgrade button on a features page replaces it with the plans page.
        top(main).getView().findViewById(R.id.button_upgrade).performClick();
        idleFor(100);
        assertTrue(top(main) instanceof FragmentPlan);
    }

    @Test
    public void plansShowBillingPricesAndAPurchaseIsCancelledUnlessPaid() throws Exception {
        MainActivity main = signInFree("pat.plans@example.org", "Pat Plans");
        FragmentPlan plans = openPlans(main);
        // These are the prices without offers. The saving fits the yearly price set against twelve
        // months: 29.99 / (12 × 3.99) ≈ 0.63, so 37%.
        assertEquals("$29.99", text(plans, R.id.text_price));
        assertEquals("$3.99", text(plans, R.id.text_monthly_price));
        assertEquals("Save\n37%", text(plans, R.id.text_saved));

        // Choosing the monthly plan and buying while billing answers unpaid must end in a
        // cancelled toast. No premium flag may be set locally or on the server, and the plans stay
        // open.
        plans.getView().findViewById(R.id.layout_monthly).performClick();
        plans.getView().findViewById(R.id.button_go_premium).performClick();
        idleFor(1000);
        assertEquals(main.getString(R.string.purchase_cancelled), ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPref.getInstance().getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE));
        assertFalse(server.isPremium("pat.plans@example.org"));
        assertTrue(top(main) instanceof FragmentPlan);

        BillingClient.answerPaidForTests(true);
        plans.getView().findViewById(R.id.button_go_premium).performClick();
        // Once billing answers paid, the same button makes the server mark the user premium and
        // closes the plans page, and both are waited for together.
        waitFor(() -> server.isPremium("pat.plans@example.org") && top(main) == null);
        assertTrue(SharedPref.getInstance().getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.button_premium_success_continue).isShown());
        // The success dialog and the premium icon on the toolbar confirm the change on screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_premium).getVisibility());
    }

    @Test
    public void remoteConfigOffersShowTheSaleBannerOrTheNewUserCountdownAndTheirPrices() throws Exception {
        MainActivity plain = signInFree("sal.sale@example.org", "Sal Sale");
        // Without offer keys, neither the percent banner nor the time banner shows.
        assertFalse(plain.findViewById(R.id.text_offer_percent).isShown());
        assertFalse(plain.findViewById(R.id.text_offer_time).isShown());

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        FirebaseRemoteConfig.put(Constants.CONFIG_SALE, true);
        FirebaseRemoteConfig.put(Constants.CONFIG_MEGA_OFFER_PERCENT, 30);
        // The sale runs from yesterday to tomorrow, so the current time falls inside it whatever
        // the hour.
        FirebaseRemoteConfig.put(Constants.CONFIG_MEGA_OFFER_START_DATE, day.format(new Date(now - 86400000L)));
        FirebaseRemoteConfig.put(Constants.CONFIG_MEGA_OFFER_END_DATE, day.format(new Date(now + 86400000L)));
        // A new main screen is started after the keys are set, and that screen is the one checked,
        // not the first.
        MainActivity sale = start(MainActivity.class, new Intent(plain, MainActivity.class));
        waitFor(() -> sale.findViewById(R.id.text_offer_percent).isShown());
        assertEquals("30% Off", ((TextView) sale.findViewById(R.id.text_offer_percent)).getText().toString());
        // The banner's date is the sale's end day in day-month form.
        assertEquals("Till " + new SimpleDateFormat("dd MMM").format(new Date(now + 86400000L)),
                ((TextView) sale.findViewById(R.id.text_offer_time)).getText().toString());
        assertTrue(sale.findViewById(R.id.text_offer_percent).isShown());
        FragmentPlan plans = openPlans(sale);
        // With the sale, 19.99 against 12 × 2.99 = 35.88 is about 56%, so the saving reads 44%.
        // The plain yearly price is shown as the actual price.
        assertEquals("$19.99", text(plans, R.id.text_price));
        assertEquals("$2.99", text(plans, R.id.text_monthly_price));
        assertEquals("$29.99", text(plans, R.id.text_actual_price));
        assertEquals("Save\n44%", text(plans, R.id.text_saved));

        // The sale is switched off so that the new-user offer alone decides what the next screen
        // shows.
        FirebaseRemoteConfig.put(Constants.CONFIG_SALE, null);
        FirebaseRemoteConfig.put(Constants.CONFIG_NEW_USER_OFFER, true);
        FirebaseRemoteConfig.put(Constants.CONFIG_NEW_USER_OFFER_PERCENT, 50);
        // Registered two hours ago, the user stays new for about 22 more hours. After the 1100 ms
        // idle the countdown reads just under or at 22 hours, which the pattern allows as 21 or
        // 22.
        SharedPref.getInstance().putLong(Constants.KEY_REGISTER_DATE, now - 2 * 3600000L);
        MainActivity newUser = start(MainActivity.class, new Intent(plain, MainActivity.class));
        waitFor(() -> newUser.findViewById(R.id.text_offer_percent).isShown());
        idleFor(1100);
        assertEquals("50% Off", ((TextView) newUser.findViewById(R.id.text_offer_percent)).getText().toString());
        assertTrue(((TextView) newUser.findViewById(R.id.text_offer_time)).getText().toString().matches("2[12]:\\d\\d:\\d\\d Left"));
        plans = openPlans(newUser);
        // For a new user, 14.99 against 12 × 1.99 = 23.88 is about 63%, so the saving again reads
        // 37%, with the plain monthly price shown beside it.
        assertEquals("$14.99", text(plans, R.id.text_price));
        assertEquals("$1.99", text(plans, R.id.text_monthly_price));
        assertEquals("$3.99", text(plans, R.id.text_actual_price_monthly));
        assertEquals("Save\n37%", text(plans, R.id.text_saved));
    }
}
