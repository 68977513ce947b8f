/*
 * Starts Result with an int score and three string counts, and checks that each is shown unchanged
 * in its own TextView.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Test
    public void showsTheFourValuesItIsGiven() {
        // The score goes in as an int and the counts as Strings because Result reads them with
        // getIntExtra and getStringExtra; a count put as an int would come back from
        // getStringExtra as null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class)
                .putExtra("score", 7)
                .putExtra("total", "10")
                .putExtra("correct", "8")
                .putExtra("wrong", "2");
        Result result = Robolectric.buildActivity(Result.class, intent).setup().get();

        // Result turns the int 7 into "7" by concatenating it with an empty string.
        assertEquals("7", ((TextView) result.findViewById(R.id.score)).getText().toString());
        assertEquals("10", ((TextView) result.findViewById(R.id.total)).getText().toString());
        assertEquals("8", ((TextView) result.findViewById(R.id.correct)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.wrong)).getText().toString());
    }
}
