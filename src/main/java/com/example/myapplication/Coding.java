/*
 * Runs a timed ten-question quiz that loads each question, its four choices and its answer from a
 * Firebase database, then hands the tally to Result. onCreate picks a random starting question
 * number, loads the first question and starts a countdown of about five minutes. Each choice
 * button scores the tap and calls updateQuestion, which loads the next question or, on its
 * eleventh call, opens Result. The countdown's onFinish also opens Result, so whichever comes
 * first ends the quiz, and onDestroy cancels the shared static timer. The fields mScore, correct,
 * wrong and total hold the running state that both paths report.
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

public class Coding extends AppCompatActivity {
    /**
     * Raised together with correct on every right answer, so the two always match; it is sent to
     * Result as an int.
     */
    private  int mScore=0;
    private int mQuestionNo=0;
    TextView mScoreTextView3 ,mquestionview2,textView6;
    Button bselect1, bselect2, bselect3, bselect4 , bfinish;
    ProgressBar mProgressBar;
    String mAnswer;
    /**
     * Counts calls to updateQuestion, including the one in onCreate, so it runs one ahead of the
     * answers given until the quiz ends.
     */
    int total;


    int correct = 0;

    int wrong = 0;
    Random Rand;
    DatabaseReference reference;
    Timer mTimer3;
    private Firebase mQuestionRef,mChoice1Ref,mChoice2Ref,mChoice3Ref,mChoice4Ref,mAnswerRef;
    /**
     * Pool of question indices 0 to 24; entries are drawn at random and removed.
     */
    public List<Integer> questionNos = new ArrayList<>();

    /**
     * Static, so onDestroy and updateQuestion cancel whichever timer a Coding instance started
     * most recently.
     */
    private static CountDownTimer reverseTimer3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coding);




        mquestionview2 = findViewById(R.id.question3);
        mProgressBar = findViewById(R.id.progressBar);
        bselect1=findViewById(R.id.select1);
        bselect2=findViewById(R.id.select2);
        bselect3=findViewById(R.id.select3);
        bselect4=findViewById(R.id.select4);
        bfinish=findViewById(R.id.exit2);
        mScoreTextView3=findViewById(R.id.score3);
        textView6 = findViewById(R.id.textViewtimer2);
        // The pool has 25 entries. onCreate removes one and updateQuestion removes one per call
        // for at most 11 calls, which leaves 13, so nextInt always gets a positive bound.
        for (int i = 0; i < 25; i++) {
            questionNos.add(i);
        }

        Random rand = new Random();
        int randomIndex = rand.nextInt((questionNos.size()));
        // The removed value becomes the first question shown, and later questions follow it in
        // order; a draw of 7 gives questions 7 to 16.
        mQuestionNo = questionNos.remove(randomIndex);



        // Loads the first question before the timer starts; this call sets total to 1.
        updateQuestion();
        updateScore(mScore);
        // Starts the countdown that ends the quiz after about five minutes if ten answers have not
        // come first.
        reverseTimer(300, textView6);
        bselect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAnswer is filled by updateQuestion's answer listener, which runs later, so this
                // check depends on that read having arrived for the question on screen. Either
                // branch moves on to the next question, and the other three buttons repeat this
                // logic for their own text.
                if (bselect1.getText().equals(mAnswer)){
                    mScore++;
                    Toast.makeText(Coding.this, "You got it!",Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct++;
                    updateQuestion();
                }else {
                    wrong++;
                    updateQuestion();
                    Toast.makeText(Coding.this, "oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        bselect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bselect2.getText().equals(mAnswer)){
                    mScore++;
                    Toast.makeText(Coding.this, "You got it!",Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct++;
                    updateQuestion();
                }else {
                    wrong++;
                    updateQuestion();
                    Toast.makeText(Coding.this, "oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        bselect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bselect3.getText().equals(mAnswer)){
                    mScore++;
                    Toast.makeText(Coding.this, "You got it!",Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct++;
                    updateQuestion();
                }else {
                    wrong++;
                    updateQuestion();
                    Toast.makeText(Coding.this, "oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });

        bselect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bselect4.getText().equals(mAnswer)){
                    mScore++;
                    Toast.makeText(Coding.this, "You got it!",Toast.LENGTH_SHORT).show();
                    updateScore(mScore);
                    correct++;
                    updateQuestion();
                }else {
                    wrong++;
                    updateQuestion();
                    Toast.makeText(Coding.this, "oops Wrong Answer", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Leaves without opening Result; onDestroy then stops the countdown.
        bfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The countdown ends with the quiz screen, so that it opens no Result over another screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        reverseTimer3.cancel();
    }

    /**
     * Shows the current mScore in the score view as text.
     */
    private void updateScore(int score) {
        mScoreTextView3.setText(""+ mScore);
    }

    /**
     * Each call counts one more question in total, then either ends the quiz or starts five
     * separate single-value reads for mQuestionNo.
     */
    private void updateQuestion() {
        Random rand = new Random();
        int randomIndex = rand.nextInt((questionNos.size()));
        questionNos.remove(randomIndex);

        total++;
        // The 11th call ends the quiz and loads no question, so Result receives total - 1, the ten
        // questions shown. Score goes as an int; the other counts go as strings.
        if (total>10){
            // Stops the countdown first so that its onFinish cannot open a second Result.
            reverseTimer3.cancel();
            Toast.makeText(Coding.this,"Finish",Toast.LENGTH_SHORT).show();
            Intent q2=new Intent(Coding.this,Result.class);
            q2.putExtra("score",mScore);
            q2.putExtra("total",String.valueOf(total - 1));
            q2.putExtra("correct",String.valueOf(correct));
            q2.putExtra("wrong",String.valueOf(wrong));
            startActivity(q2);
            // Closes the quiz so that Back from Result does not return to it.
            finish();
        }else {

            // The question text, four choices and answer are child fields under the node for
            // mQuestionNo. The five reads finish separately and in any order, and each one writes
            // only its own view or field.
            mQuestionRef =new Firebase("https://quiz-db.example/coding/"+mQuestionNo+"/question3");
            // This listener fires once with the node's current value and is then removed.
            mQuestionRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String QuizQuestion = dataSnapshot.getValue(String.class);
                    mquestionview2.setText(QuizQuestion);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    // Only the question read reports a failure; a failed choice or answer read
                    // leaves the previous values in place.
                    Toast.makeText(Coding.this,"Please enable data",Toast.LENGTH_SHORT).show();

                }
            });
            mChoice1Ref =new Firebase("https://quiz-db.example/coding/"+mQuestionNo+"/select1");
            mChoice1Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String select1 = dataSnapshot.getValue(String.class);
                    bselect1.setText(select1);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {


                }
            });
            mChoice2Ref =new Firebase("https://quiz-db.example/coding/"+mQuestionNo+"/select2");
            mChoice2Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String select2 = dataSnapshot.getValue(String.class);
                    bselect2.setText(select2);

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });  mChoice3Ref =new Firebase("https://quiz-db.example/coding/"+mQuestionNo+"/select3");
            mChoice3Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String select3 = dataSnapshot.getValue(String.class);
                    bselect3.setText(select3);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });  mChoice4Ref =new Firebase("https://quiz-db.example/coding/"+mQuestionNo+"/select4");
            mChoice4Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String select4 = dataSnapshot.getValue(String.class);
                    bselect4.setText(select4);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

            mAnswerRef =new Firebase("https://quiz-db.example/coding/"+mQuestionNo+"/answer");
            mAnswerRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Stored rather than shown; the button handlers compare their text against it.
                    mAnswer = dataSnapshot.getValue(String.class);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });


            // The listeners above already hold their references, so this only moves the next call
            // to the following question number, for example 7 to 8.
            mQuestionNo++;

        }
    }




    /**
     * Counts down Seconds plus one second in one-second ticks, shows mm:ss in tv, and ends the
     * quiz when the time runs out.
     */
    public void reverseTimer  (int Seconds,final TextView tv){
        // For 300 this is 301000 ms, so the first tick reads about 301 s and shows 05:01.
        reverseTimer3 = new CountDownTimer((Seconds * 1000) + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 125000 ms left this gives 125 s, so 125 % 60 = 5 seconds and 125 / 60 = 2
                // minutes, shown as 02:05.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) (millisUntilFinished / 1000) / 60;

                tv.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));

            }

            @Override
            public void onFinish() {
                // Runs only if time ran out before the eleventh updateQuestion call.
                tv.setText("completed");
                Toast.makeText(Coding.this,"Finish", Toast.LENGTH_SHORT).show();
                Intent reverse= new Intent(Coding.this,Result.class);
                reverse.putExtra("score",mScore);
                // total is sent as it is because the question on screen counts as shown; after
                // three answers total is 4, while correct plus wrong is 3.
                reverse.putExtra("total",String.valueOf(total));
                reverse.putExtra("correct",String.valueOf(correct));
                reverse.putExtra("wrong",String.valueOf(wrong));
                startActivity(reverse);
                finish();
            }
        }.start();
    }
}
