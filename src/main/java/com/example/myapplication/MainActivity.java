/*
 * Wires each of the launcher's four buttons to start one screen. onCreate inflates the layout
 * first, and then open finds each button by id and gives it a click listener that starts the given
 * activity class with an explicit intent.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: one button for each quiz and one for About us.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the open calls, because findViewById only finds buttons
        // that are in the inflated content.
        setContentView(R.layout.activity_main);
        open(R.id.english, EnglishQuestions.class);
        open(R.id.logical, Logical.class);
        open(R.id.coding, Coding.class);
        open(R.id.aboutus, Aboutus.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is needed because inside the anonymous listener, this is the
                // listener and not a Context.
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
