/*
 * Checks the date rules behind sales, new users and offer end times directly, against the current
 * clock. Dates are built with the default time zone through day(), so each case is relative to
 * today.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrevia.app.Utils.Constants;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The sale window, the new-user day and the offer end time that the plans page and the offers rest on. */
public class OfferRulesTest {

    private static final long HOUR = 3600000L;

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    @Test
    public void aSaleRunsFromItsStartToTheEndOfItsLastDay() {
        long now = System.currentTimeMillis();
        // A sale whose start and end are both today counts as running, so the whole end day is
        // included.
        assertTrue(Constants.isOfferAvailable(day(now), day(now)));
        // Raw millisecond strings and a start given as a day with minutes are accepted, as well as
        // plain days.
        assertTrue(Constants.isOfferAvailable(String.valueOf(now - HOUR), String.valueOf(now + HOUR)));
        assertTrue(Constants.isOfferAvailable(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now - HOUR)), day(now)));
        assertFalse(Constants.isOfferAvailable(day(now + 24 * HOUR), day(now + 48 * HOUR)));
        assertFalse(Constants.isOfferAvailable(day(now - 48 * HOUR), day(now - 24 * HOUR)));
        // An empty start or an unparseable end turns the sale off rather than throwing, and leaves
        // the formatted date empty.
        assertFalse(Constants.isOfferAvailable("", day(now)));
        assertFalse(Constants.isOfferAvailable(day(now), "soon"));
        assertEquals("Till " + new SimpleDateFormat("dd MMM").format(new Date(now)), Constants.getFormattedOfferDate(day(now), day(now)));
        assertEquals("", Constants.getFormattedOfferDate(day(now), "soon"));
    }

    @Test
    public void aNewUserIsOneRegisteredLessThanADayAgoAndAnOfferEndsAtItsEndTime() {
        long now = System.currentTimeMillis();
        // New means registered under 24 hours ago: 23 h passes, 25 h fails, and a zero time is
        // never new.
        assertTrue(Constants.isNewUser(now - 23 * HOUR));
        assertFalse(Constants.isNewUser(now - 25 * HOUR));
        assertFalse(Constants.isNewUser(0));
        // An offer is active only while its end time lies ahead, and a zero end time counts as
        // ended.
        assertTrue(Constants.isOfferActive(now + HOUR));
        assertFalse(Constants.isOfferActive(now - 1000));
        assertFalse(Constants.isOfferActive(0));
    }
}
