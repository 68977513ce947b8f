package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows what a quiz sends when it ends: score as an int extra, total, correct and wrong as strings.
 */
public class Result extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.score)).setText("" + intent.getIntExtra("score", 0));
        ((TextView) findViewById(R.id.total)).setText(intent.getStringExtra("total"));
        ((TextView) findViewById(R.id.correct)).setText(intent.getStringExtra("correct"));
        ((TextView) findViewById(R.id.wrong)).setText(intent.getStringExtra("wrong"));
    }
}
