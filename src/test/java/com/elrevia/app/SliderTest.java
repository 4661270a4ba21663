/*
 * Walks the three-page intro slider with its single next button. Two taps reach the last page,
 * where the label turns to finish; the third tap starts the main screen, closes the slider and
 * records in SharedPref that it has been seen.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivitySlider;
import com.elrevia.app.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Three pages, next then finish, then the main screen, and the slider is not shown again. */
public class SliderTest extends JobTest {

    @Test
    public void nextThroughThreePagesThenFinishOpensTheMainScreen() {
        ActivitySlider slider = start(ActivitySlider.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySlider.class));
        ViewPager pager = slider.findViewById(R.id.pager_slider);
        TextView next = slider.findViewById(R.id.text_next);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(slider.getString(R.string.next), next.getText().toString());

        next.performClick();
        next.performClick();
        // The page change animates; without idling, getCurrentItem may not yet report the last
        // page.
        idleFor(500);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(slider.getString(R.string.finish), next.getText().toString());

        // On the last page the same button stops paging and hands over to the main screen.
        next.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(slider).getComponent().getClassName());
        assertTrue(slider.isFinishing());
        assertTrue(SharedPref.getInstance().getBoolean("slider_shown"));
    }
}
