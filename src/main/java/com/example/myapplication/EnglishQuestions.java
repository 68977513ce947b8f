/*
 * Runs a timed ten-question English quiz whose question text, four options and answer are read
 * from a Firebase database under english/<number>. onCreate picks a random start number from 0 to
 * 24, and updateQuestion then loads consecutive numbers from there; each load fires five one-shot
 * fetches that fill the question view, the option buttons and mAnswer. Each option click compares
 * that button's text with mAnswer, raises correct or wrong and the score, and calls
 * updateQuestion, which ends the quiz once total passes 10. A five-minute countdown also ends it;
 * both endings send score, total, correct and wrong to Result and finish.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * All quiz state lives in instance fields shared by the click handlers, updateQuestion and the
 * countdown's onFinish; onCreate does not read savedInstanceState, so a recreated activity starts
 * a new quiz from a new random question.
 */
public class EnglishQuestions extends AppCompatActivity {
    Button bexit,boption1,boption2,boption3,boption4;
    TextView questionview;
    Random Rand;
    TextView mScoreTextView1,textView1;
    /**
     * Answer text for the question on screen, set by the answer fetch in updateQuestion when its
     * reply arrives; it stays null until the first reply.
     */
    String mAnswer;
    private int mScore = 0;
    /**
     * Database number of the next question to load; onCreate seeds it from 0 to 24 and
     * updateQuestion adds 1 after each load, so a start of 17 loads 17, 18, 19 and so on.
     */
    private int mQuestionNo = 0;

    /**
     * Holds 0 to 24 after onCreate; its size is the bound for each random index, and one entry is
     * removed in onCreate and one in every updateQuestion call.
     */
    public List<Integer> questionNos = new ArrayList<>();

    ProgressBar mProgressBar;
    Timer mTimer1;
    /**
     * Number of updateQuestion calls: 1 after onCreate's first load, then one more per answer, so
     * it reaches 11 on the call after the tenth answer.
     */
    int  total;
    int correct =0,wrong=0;

    DatabaseReference reference;
    private Firebase mQuestionRef, mChoice1Ref, mChoice2Ref, mChoice3Ref, mChoice4Ref, mAnswerRef;


    /**
     * Static, so one reference is shared by all instances of this activity and holds the timer
     * most recently started by reverseTimer; updateQuestion and onDestroy cancel through it.
     */
    private static CountDownTimer reverseTimer1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_questions);
        questionview=findViewById(R.id.question1);
        mProgressBar =findViewById(R.id.progressBar);
        boption1=findViewById(R.id.option1) ;
        boption2=findViewById(R.id.option2) ;
        boption3=findViewById(R.id.option3) ;
        boption4=findViewById(R.id.option4) ;
        bexit=findViewById(R.id.exit);
        mScoreTextView1 = findViewById(R.id.score1);
        textView1=findViewById(R.id.textViewtimer);
        // 25 question numbers give nextInt below a positive bound.
        for(int i = 0;i<25;i++){
            questionNos.add(i);
        }
        Random rand = new Random();
        int randQuestionNo = rand.nextInt(questionNos.size());
        // remove(int) takes an index and returns the removed element; since the list still holds 0
        // to 24 in order, the element equals the index, so index 7 gives question 7.
        mQuestionNo=questionNos.remove(randQuestionNo);
        // Loads the first question and sets total to 1; the click handlers depend on the views and
        // mAnswer that this call starts filling.
        updateQuestion();
        updateScore(mScore);
        // 300 seconds is five minutes; the timer's onFinish opens Result if the ten questions are
        // not done first.
        reverseTimer(300, textView1);


        // when i click the button correct answer , total score is increased by 1
        boption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CharSequence text is compared with the fetched answer; while mAnswer is still
                // null, equals returns false and the click counts as wrong.
                if (boption1.getText().equals(mAnswer)) {
                    // mScore and correct must change before updateQuestion, because on the tenth
                    // answer that call puts them into the Result intent and finishes; raising them
                    // afterwards would drop the last point.
                    mScore = mScore + 1;
                    Toast.makeText(EnglishQuestions.this, "You got it!", Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct+=1;
                    updateQuestion();

                }else {
                    // Raised before updateQuestion for the same reason, so a wrong last answer is
                    // included in what Result receives.
                    wrong+=1;
                    updateQuestion();
                    Toast.makeText(EnglishQuestions.this,"oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same check as the first option, against this button's own text.
        boption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boption2.getText().equals(mAnswer)) {
                    mScore = mScore + 1;
                    Toast.makeText(EnglishQuestions.this, "You got it!", Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct+=1;
                    updateQuestion();

                }else {
                    wrong+=1;
                    updateQuestion();
                    Toast.makeText(EnglishQuestions.this,"oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same check as the first option, against this button's own text.
        boption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boption3.getText().equals(mAnswer)) {
                    mScore = mScore + 1;
                    Toast.makeText(EnglishQuestions.this, "You got it!", Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct+=1;
                    updateQuestion();

                }else {
                    wrong+=1;
                    updateQuestion();
                    Toast.makeText(EnglishQuestions.this,"oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same check as the first option, against this button's own text.
        boption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boption4.getText().equals(mAnswer)) {
                    mScore = mScore + 1;
                    Toast.makeText(EnglishQuestions.this, "You got it!", Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct+=1;
                    updateQuestion();

                }else {
                    wrong+=1;
                    updateQuestion();
                    Toast.makeText(EnglishQuestions.this,"oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        bexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaves without opening Result; onDestroy then stops the countdown.
                finish();

            }
        });
    }

    /** The countdown ends with the quiz screen, so that it opens no Result over another screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reverseTimer1 is assigned in onCreate, so it is non-null here once onCreate has run; the
        // call is reached however the activity closes, including after the quiz already ended.
        reverseTimer1.cancel();
    }

    private void updateScore(int mScore) {
        // Concatenating with an empty string turns the int into text; setText with a bare int
        // would be read as a string resource id.
        mScoreTextView1.setText("" + mScore);
    }
    private void updateQuestion() {
        Random rand = new Random();
        // The pool has 25 entries and a run that ends on the 11th call removes 12 of them, so the
        // bound given to nextInt stays positive.
        int randQuestionNo = rand.nextInt(questionNos.size());
        questionNos.remove(randQuestionNo);
        // Counts this call: after the tenth answer total becomes 11.
        total+=1;

        // The 11th call means ten questions were loaded and answered, so the quiz ends instead of
        // loading another.
        if(total>10){
            // Cancelled first so the countdown's onFinish cannot open a second Result after this
            // one.
            reverseTimer1.cancel();
            Toast.makeText(EnglishQuestions.this, "Finish", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(EnglishQuestions.this, Result.class);
            // score goes in as an int, while total, correct and wrong go in as strings.
            intent.putExtra("score", mScore);
            // Subtracting 1 leaves out this final call, which loaded no question: total 11 is sent
            // as "10".
            intent.putExtra("total", String.valueOf(total - 1));
            intent.putExtra("correct", String.valueOf(correct));
            intent.putExtra("wrong", String.valueOf(wrong));
            startActivity(intent); // when all the questions are finish result will be shown page
            // finish takes the quiz off the back stack, so Back from Result does not return to it.
            finish();
        }
        else{
            // Each part of a question sits at its own child path english/<mQuestionNo>/<name> and
            // gets its own fetch; the five replies can arrive in any order, so the screen fills in
            // piece by piece.
            mQuestionRef  = new Firebase("https://quiz-db.example/english/" + mQuestionNo +"/question1");
            // addListenerForSingleValueEvent delivers the current value once and then drops the
            // listener, so no listener stays on an earlier question.
            mQuestionRef.addListenerForSingleValueEvent(new ValueEventListener() {  // this for fetching from database
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String question = dataSnapshot.getValue(String.class);
                    questionview.setText(question);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    // Only the question fetch tells the user about a failure; the option and
                    // answer fetches below do nothing in onCancelled.
                    Toast.makeText(EnglishQuestions.this, "Please enable data", Toast.LENGTH_SHORT).show();

                }
            });

            mChoice1Ref = new Firebase("https://quiz-db.example/english/" + mQuestionNo + "/option1");
            mChoice1Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String choice1 = dataSnapshot.getValue(String.class);
                    boption1.setText(choice1);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            mChoice2Ref = new Firebase("https://quiz-db.example/english/" + mQuestionNo + "/option2");
            mChoice2Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String choice2 = dataSnapshot.getValue(String.class);
                    boption2.setText(choice2);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            mChoice3Ref = new Firebase("https://quiz-db.example/english/" + mQuestionNo + "/option3");
            mChoice3Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String choice3 = dataSnapshot.getValue(String.class);
                    boption3.setText(choice3);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            mChoice4Ref = new Firebase("https://quiz-db.example/english/" + mQuestionNo + "/option4");
            mChoice4Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String choice4 = dataSnapshot.getValue(String.class);
                    boption4.setText(choice4);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            mAnswerRef = new Firebase("https://quiz-db.example/english/" + mQuestionNo + "/answer");
            mAnswerRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Until this reply arrives, mAnswer holds the previous question's answer, and
                    // a click in that gap is judged against it.
                    mAnswer = dataSnapshot.getValue(String.class);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
            // The increment comes after all five URLs are built, since each one concatenates the
            // current mQuestionNo; the listeners never read it, so later changes do not affect
            // fetches already sent.
            mQuestionNo++; //question no value increase by 1 during next question loading
        }
    }

    /**
     * Starts a one-second CountDownTimer that shows the time left in tv as mm:ss and, when it runs
     * out, ends the quiz as updateQuestion does but sends total without subtracting 1.
     */
    public void reverseTimer(int Seconds,final TextView tv){

        // The extra 1000 ms makes the first tick, which comes just under 301000 ms, divide to 300
        // s and show 05:00 instead of 04:59.
        reverseTimer1 = new CountDownTimer(Seconds* 1000+1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Example: 125400 ms left gives 125 s, then 2 minutes and 5 seconds, shown as
                // 02:05.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tv.setText(String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds));
            }
            public void onFinish() {
                tv.setText("completed");
                Toast.makeText(EnglishQuestions.this, "Finish", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(EnglishQuestions.this, Result.class);
                intent.putExtra("score", mScore);
                // Here total includes the question still on screen: after four answers total is 5
                // while correct plus wrong is 4.
                intent.putExtra("total", String.valueOf(total));
                intent.putExtra("correct", String.valueOf(correct));
                intent.putExtra("wrong", String.valueOf(wrong));
                startActivity(intent);
                finish();
                // When time up for every test we get result
            }
        }.start();
    }

}
