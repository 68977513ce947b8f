/*
 * Clicks each launcher button in turn and checks that the intent it starts names the expected
 * screen. It then builds that screen from the same intent and checks the screen does not finish
 * during setup.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertStarts(main, R.id.english, EnglishQuestions.class);
        assertStarts(main, R.id.logical, Logical.class);
        assertStarts(main, R.id.coding, Coding.class);
        assertStarts(main, R.id.aboutus, Aboutus.class);
    }

    /** The quizzes make Firebase references as they open: that needs the application's set-up. */
    private static void assertStarts(MainActivity main, int button, Class<? extends Activity> screen) {
        main.findViewById(button).performClick();
        // Each click's intent is read before the next click, so a later button cannot be matched
        // to an earlier start; if a click starts nothing, this is null and the next line throws.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building the screen from the intent that was really sent runs its onCreate with the same
        // extras it would get in the app.
        assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
    }
}
