/*
 * Plays the three quizzes end to end through the real Firebase client, against the server that the
 * QuizDb class rule runs for this class. What each screen shows is compared with the nodes read
 * from stubs/quiz-db.json. awaitNode runs the main looper until the screen matches a node, tap
 * clicks a right or wrong option, and assertResult checks the intent sent to Result. Time is
 * driven by the main looper: awaitNode idles it as it polls, and idleFor(COUNTDOWN) moves past the
 * whole countdown in one step.
 */
package com.example.myapplication;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The quizzes, through the real Firebase client and the database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * One server for the whole class, started before the first test and stopped after the last,
     * with no rules argument passed to it.
     */
    @ClassRule
    public static final QuizDb QUIZ_DB = new QuizDb(null);

    /** The countdown shows 05:00 down to 00:00, a second each, and completed a second later. */
    private static final Duration COUNTDOWN = Duration.ofSeconds(301);

    /**
     * Order matters: index 0 is the question and 1 to 4 are the options that tap reads, and each
     * id's resource name must be a key of the node for shows to compare it.
     */
    private static final int[] ENGLISH_VIEWS = {R.id.question1, R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    @Test
    public void english() throws Exception {
        EnglishQuestions quiz = Robolectric.buildActivity(EnglishQuestions.class).setup().get();
        // The supplier reads mAnswer again on every poll, since the quiz replaces it with each
        // question.
        playTenQuestions(quiz, "english", () -> quiz.mAnswer, R.id.score1, ENGLISH_VIEWS);
    }

    @Test
    public void logical() throws Exception {
        Logical quiz = Robolectric.buildActivity(Logical.class).setup().get();
        playTenQuestions(quiz, "logical", () -> quiz.mAnswer, R.id.score2,
                R.id.question2, R.id.choose1, R.id.choose2, R.id.choose3, R.id.choose4);
    }

    @Test
    public void coding() throws Exception {
        Coding quiz = Robolectric.buildActivity(Coding.class).setup().get();
        playTenQuestions(quiz, "coding", () -> quiz.mAnswer, R.id.score3,
                R.id.question3, R.id.select1, R.id.select2, R.id.select3, R.id.select4);
    }

    @Test
    public void countdownEndsTheQuizWithTheCountsSoFar() throws Exception {
        EnglishQuestions quiz = Robolectric.buildActivity(EnglishQuestions.class).setup().get();
        TextView timer = quiz.findViewById(R.id.textViewtimer);
        assertEquals("05:00", timer.getText().toString());
        JSONArray nodes = nodes("english");
        // The opening question may be any node from 0 to 24; one right tap on it should lead to
        // score 1, total "2", correct "1" and wrong "0" once time runs out.
        tap(quiz, nodes.getJSONObject(awaitNode(quiz, nodes, () -> quiz.mAnswer, ENGLISH_VIEWS, 0, 24)),
                true, ENGLISH_VIEWS);

        // Runs every countdown tick queued for 301 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(COUNTDOWN);
        assertEquals("completed", timer.getText().toString());
        assertResult(quiz, 1, "2", "1", "0");
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void exitLeavesTheQuizAndItsCountdown() {
        ActivityController<EnglishQuestions> controller = Robolectric.buildActivity(EnglishQuestions.class).setup();
        controller.get().findViewById(R.id.exit).performClick();
        assertTrue(controller.get().isFinishing());
        // With the screen destroyed, the countdown's time passing must start no Result.
        controller.pause().stop().destroy(); // as Android does with a finished screen

        shadowOf(Looper.getMainLooper()).idleFor(COUNTDOWN);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * Answers ten questions, the second and the last wrong, the others right, and checks what the
     * quiz shows and sends to Result. The views' ids are the names of the node's children.
     */
    private static void playTenQuestions(Activity quiz, String path, Supplier<String> answer,
            int scoreId, int... questionAndOptionIds) throws Exception {
        JSONArray nodes = nodes(path);
        // Later questions are expected in file order from the first one: if first is 3, the quiz
        // must show nodes 3 to 12, so the file needs node first+9.
        int first = awaitNode(quiz, nodes, answer, questionAndOptionIds, 0, 24);
        for (int n = 0; n < 10; n++) {
            JSONObject node = nodes.getJSONObject(awaitNode(quiz, nodes, answer, questionAndOptionIds,
                    first + n, first + n));
            // n = 1 and n = 9 are wrong, which gives 8 right and 2 wrong out of 10, the counts
            // asserted after the loop.
            boolean right = n != 1 && n != 9;
            tap(quiz, node, right, questionAndOptionIds);
            // Only the first two taps are checked in detail. The score reads "1" after both, so
            // the wrong answer at n = 1 leaves the shown score unchanged.
            if (n < 2) {
                assertEquals(right ? "You got it!" : "oops Wrong Answer", ShadowToast.getTextOfLatestToast());
                assertEquals("1", ((TextView) quiz.findViewById(scoreId)).getText().toString());
            }
        }
        assertResult(quiz, 8, "10", "8", "2");
        assertTrue(quiz.isFinishing()); // back from Result leads to no more taps on this quiz

        // The countdown ended with the quiz: it opens no second Result.
        shadowOf(Looper.getMainLooper()).idleFor(COUNTDOWN);
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    private static JSONArray nodes(String path) throws Exception {
        // The path is relative to the working directory the tests run in.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/quiz-db.json")), UTF_8))
                .getJSONArray(path);
    }

    /** Taps the option that holds the node's answer, or, where right is false, one that doesn't. */
    private static void tap(Activity quiz, JSONObject node, boolean right, int[] questionAndOptionIds)
            throws Exception {
        for (int i = 1; i <= 4; i++) {
            TextView option = quiz.findViewById(questionAndOptionIds[i]);
            // This picks the first option whose match with the answer equals right, so with right
            // false it is the first option without the answer; if no option qualifies, nothing is
            // clicked.
            if (option.getText().toString().equals(node.getString("answer")) == right) {
                option.performClick();
                return;
            }
        }
    }

    private static void assertResult(Activity quiz, int score, String total, String correct, String wrong) {
        // If no activity was started, this is null and the next line throws.
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from a real score of 0.
        assertEquals(score, result.getIntExtra("score", -1));
        assertEquals(total, result.getStringExtra("total"));
        assertEquals(correct, result.getStringExtra("correct"));
        assertEquals(wrong, result.getStringExtra("wrong"));
    }

    /**
     * Lets the main looper run what the client posts until the screen shows the question, the four
     * options and the answer of one node from first to last, and returns that node's number.
     */
    private static int awaitNode(Activity quiz, JSONArray nodes, Supplier<String> answer, int[] viewIds,
            int first, int last) throws Exception {
        // The client answers from its own threads and posts to the main looper, so the loop idles
        // that looper every 10 ms for up to 20 seconds of wall-clock time.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            // When first equals last, as in playTenQuestions' loop, exactly one node is accepted.
            for (int number = first; number <= last; number++) {
                if (shows(quiz, nodes.getJSONObject(number), answer, viewIds)) {
                    return number;
                }
            }
        }
        fail("The " + quiz.getLocalClassName() + " screen showed no node from " + first + " to " + last);
        // fail always throws; this return only satisfies Java's rule that a value be returned.
        return -1;
    }

    private static boolean shows(Activity quiz, JSONObject node, Supplier<String> answer, int[] viewIds) {
        for (int id : viewIds) {
            String child = quiz.getResources().getResourceEntryName(id);
            // optString gives an empty string for a missing key, so an empty view matches a node
            // without that child.
            if (!node.optString(child).equals(((TextView) quiz.findViewById(id)).getText().toString())) {
                return false;
            }
        }
        // The answer the quiz holds must match too, so a screen showing the right text with an old
        // mAnswer does not count.
        return node.optString("answer").equals(answer.get());
    }
}
