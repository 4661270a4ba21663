package com.elrevia.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elrevia.app.activities.ActivitySplash;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches the app as its launcher does, lets the splash delay pass and
 * prints each screen that shows, its class and visible texts; on a first run the slider, then,
 * after its pages, the main screen.
 */
public class StartApp extends JobTest {

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    @Test
    public void start() throws Exception {
        Activity splash = start(ActivitySplash.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class));
        print(splash);
        idleFor(2100);
        Activity slider = follow(nextStarted(splash));
        print(slider);
        TextView next = slider.findViewById(R.id.text_next);
        next.performClick();
        next.performClick();
        next.performClick();
        Activity main = follow(nextStarted(slider));
        idleFor(1000);
        print(main);
    }
}
