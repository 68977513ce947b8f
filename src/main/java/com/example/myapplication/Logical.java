/*
 * Runs a timed ten-question logical-reasoning quiz read from Firebase under logical/<number>, with
 * the question at question2 and choices at choose1 to choose4. onCreate picks a random start from
 * 0 to 24 and calls updateQuestion, which loads that number and counts upward on each later call,
 * filling the question view, the four choice buttons and mAnswer through five one-shot fetches.
 * Each choice click scores the answer and calls updateQuestion, which ends the quiz when total
 * passes 10; a five-minute countdown ends it otherwise. Either way score, total, correct and wrong
 * go to Result and the activity finishes.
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
 * State is kept in instance fields read and written by the click handlers, updateQuestion and the
 * countdown's onFinish; savedInstanceState is not read, so recreation starts a fresh quiz.
 */
public class Logical extends AppCompatActivity {
    Button bstop,bchoose1,bchoose2,bchoose3,bchoose4;
    TextView mquestionview1;
    Random Rand;
    TextView mScoreTextView2,textView5;
    /**
     * Answer for the current question, written when the answer fetch replies; null before the
     * first reply.
     */
    String mAnswer;
    private int mScore = 0;
    /**
     * Number of the next question to fetch; seeded randomly from 0 to 24 and raised by 1 per load,
     * so a start of 3 loads 3, 4, 5 onward.
     */
    private int mQuestionNo = 0;

    /**
     * Starts as 0 to 24; each random index is bounded by its size, and onCreate and every
     * updateQuestion call remove one entry.
     */
    public List<Integer> questionNos = new ArrayList<>();

    ProgressBar mProgressBar;
    Timer mTimer2;

    DatabaseReference reference;
    private Firebase mQuestionRef, mChoice1Ref, mChoice2Ref, mChoice3Ref, mChoice4Ref, mAnswerRef;
    /**
     * Counts updateQuestion calls: 1 after the first load, 11 on the call after the tenth answer.
     */
    int  total;
    int correct =0,wrong=0;


    /**
     * Static, so all instances share one reference that holds the timer last started by
     * reverseTimer.
     */
    private static CountDownTimer reverseTimer2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logical);
        mquestionview1=findViewById(R.id.question2);
        mProgressBar =findViewById(R.id.progressBar);
        bchoose1=findViewById(R.id.choose1) ;
        bchoose2=findViewById(R.id.choose2) ;
        bchoose3=findViewById(R.id.choose3) ;
        bchoose4=findViewById(R.id.choose4) ;
        bstop=findViewById(R.id.exit1);
        mScoreTextView2 = findViewById(R.id.score2);
        textView5=findViewById(R.id.textViewtimer1);
        // 25 numbers give nextInt a positive bound.
        for(int i = 0;i<25;i++){
            questionNos.add(i);
        }
        Random rand = new Random();
        int randQuestionNo = rand.nextInt(questionNos.size());
        // remove(int) removes by index and returns the element; with 0 to 24 still in order, index
        // 12 returns question 12.
        mQuestionNo=questionNos.remove(randQuestionNo);
        // Loads the first question and sets total to 1 before any choice can be clicked.
        updateQuestion();
        updateScore(mScore);
        // A 300-second countdown, cancelled by updateQuestion at the end of the quiz or by
        // onDestroy.
        reverseTimer(300, textView5);

        // when i click the button correct answer , total score is increased by 1
        bchoose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null mAnswer, before the answer fetch has replied, makes equals false, so the
                // click counts as wrong.
                if (bchoose1.getText().equals(mAnswer)) {
                    // Score and correct change before updateQuestion, since on the tenth answer
                    // that call sends them to Result and finishes.
                    mScore = mScore + 1;
                    Toast.makeText(Logical.this, "You got it!", Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct+=1;
                    updateQuestion();

                }else {
                    // Raised before updateQuestion so a wrong final answer still reaches Result.
                    wrong+=1;
                    updateQuestion();
                    Toast.makeText(Logical.this,"oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same check as the first choice, using this button's text.
        bchoose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bchoose2.getText().equals(mAnswer)) {
                    mScore = mScore + 1;
                    Toast.makeText(Logical.this, "You got it!", Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct+=1;
                    updateQuestion();

                }else {
                    wrong+=1;
                    updateQuestion();
                    Toast.makeText(Logical.this,"oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same check as the first choice, using this button's text.
        bchoose3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bchoose3.getText().equals(mAnswer)) {
                    mScore = mScore + 1;
                    Toast.makeText(Logical.this, "You got it!", Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct+=1;
                    updateQuestion();

                }else {
                    wrong+=1;
                    updateQuestion();
                    Toast.makeText(Logical.this,"oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same check as the first choice, using this button's text.
        bchoose4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bchoose4.getText().equals(mAnswer)) {
                    mScore = mScore + 1;
                    Toast.makeText(Logical.this, "You got it!", Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct+=1;
                    updateQuestion();

                }else {
                    wrong+=1;
                    updateQuestion();
                    Toast.makeText(Logical.this,"oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        bstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exits without opening Result; onDestroy stops the countdown.
                finish();
            }
        });

    }

    /** The countdown ends with the quiz screen, so that it opens no Result over another screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assigned in onCreate, so non-null here once onCreate has run; reached even when the quiz
        // already ended and cancelled it.
        reverseTimer2.cancel();
    }

    private void updateScore(int mScore) {
        // The empty-string concatenation gives text; setText with an int would look up a string
        // resource.
        mScoreTextView2.setText("" + mScore);
    }

    private void updateQuestion() {
        Random rand = new Random();
        // 25 entries minus 12 removals on a run ending at the 11th call keeps the nextInt bound
        // positive.
        int randQuestionNo = rand.nextInt(questionNos.size());
        questionNos.remove(randQuestionNo);
        total+=1;

        // total 11 means ten questions were answered, so no further question is loaded.
        if(total>10){
            // Stops the countdown so its onFinish cannot open Result a second time.
            reverseTimer2.cancel();
            Toast.makeText(Logical.this, "Finish", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Logical.this, Result.class);
            intent.putExtra("score", mScore);
            // This final call loaded nothing, so 1 is subtracted: total 11 is sent as "10",
            // alongside score as an int and the counts as strings.
            intent.putExtra("total", String.valueOf(total - 1));
            intent.putExtra("correct", String.valueOf(correct));
            intent.putExtra("wrong", String.valueOf(wrong));
            startActivity(intent); // when all the questions are finish result will be shown page
            // Removes the quiz from the back stack, so Back from Result skips it.
            finish();
        }
        else{
            // Question, choices and answer are separate child paths of logical/<mQuestionNo>, each
            // fetched on its own, and their replies may arrive in any order.
            mQuestionRef  = new Firebase("https://quiz-db.example/logical/" + mQuestionNo +"/question2");
            // A single-value listener fires once with the current value and is then removed.
            mQuestionRef.addListenerForSingleValueEvent(new ValueEventListener() {  // this for fetching from database
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String question = dataSnapshot.getValue(String.class);
                    mquestionview1.setText(question);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    // Only this fetch reports a failure; the choice and answer fetches leave
                    // onCancelled empty.
                    Toast.makeText(Logical.this, "Please enable data", Toast.LENGTH_SHORT).show();

                }
            });

            mChoice1Ref = new Firebase("https://quiz-db.example/logical/" + mQuestionNo + "/choose1");
            mChoice1Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String choice1 = dataSnapshot.getValue(String.class);
                    bchoose1.setText(choice1);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            mChoice2Ref = new Firebase("https://quiz-db.example/logical/" + mQuestionNo + "/choose2");
            mChoice2Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String choice2 = dataSnapshot.getValue(String.class);
                    bchoose2.setText(choice2);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            mChoice3Ref = new Firebase("https://quiz-db.example/logical/" + mQuestionNo + "/choose3");
            mChoice3Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String choice3 = dataSnapshot.getValue(String.class);
                    bchoose3.setText(choice3);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            mChoice4Ref = new Firebase("https://quiz-db.example/logical/" + mQuestionNo + "/choose4");
            mChoice4Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String choice4 = dataSnapshot.getValue(String.class);
                    bchoose4.setText(choice4);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            mAnswerRef = new Firebase("https://quiz-db.example/logical/" + mQuestionNo + "/answer");
            mAnswerRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Before this reply, mAnswer still holds the previous question's answer, and a
                    // click then is compared with it.
                    mAnswer = dataSnapshot.getValue(String.class);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            // Done after the five URLs are built, since each concatenates the current value; the
            // listeners do not read mQuestionNo.
            mQuestionNo++; //question no value increase by 1 during next question loading
        }

    }


    /**
     * Creates and starts a CountDownTimer ticking each second that writes the remaining mm:ss into
     * tv and, on running out, sends the counts to Result and finishes, passing total as is.
     */
    public void reverseTimer(int Seconds,final TextView tv){

        // The added 1000 ms lets the first tick, just under 301000 ms, show 05:00 rather than
        // 04:59.
        reverseTimer2 = new CountDownTimer(Seconds* 1000+1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Example: 59900 ms gives 59 s, 0 minutes and 59 seconds, shown as 00:59.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tv.setText(String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds));
            }

            public void onFinish() {
                tv.setText("completed");
                Toast.makeText(Logical.this, "Finish", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Logical.this, Result.class);
                intent.putExtra("score", mScore);
                // total still counts the unanswered question on screen, so after six answers it is
                // 7.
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
