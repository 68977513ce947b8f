/*
 * Checks under Robolectric that the Aboutus screen opens and shows a visible text that starts with
 * the app's description.
 */
package com.example.myapplication;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutusTest {

    @Test
    public void opensAndShowsWhatTheAppIs() {
        Aboutus aboutus = Robolectric.buildActivity(Aboutus.class).setup().get();

        ViewGroup content = aboutus.findViewById(android.R.id.content);
        // The content's first child must be the TextView itself; if the layout wraps it in another
        // view, this cast fails.
        TextView text = (TextView) content.getChildAt(0);
        assertTrue(text.isShown());
        assertTrue(text.getText().toString().startsWith("Quiz: three timed quizzes"));
    }
}
