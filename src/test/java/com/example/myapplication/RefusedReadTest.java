package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A class of its own, so its own JVM and a fresh client: the client answers watched paths from its cache. */
@RunWith(RobolectricTestRunner.class)
public class RefusedReadTest {

    @ClassRule
    public static final QuizDb QUIZ_DB = new QuizDb("{\"rules\": {\".read\": false}}");

    @Test
    public void aRefusedReadAsksToEnableData() throws Exception {
        Robolectric.buildActivity(EnglishQuestions.class).setup();
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end
                && !"Please enable data".equals(ShadowToast.getTextOfLatestToast()); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Please enable data", ShadowToast.getTextOfLatestToast());
    }
}
