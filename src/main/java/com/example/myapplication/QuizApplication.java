package com.example.myapplication;

import android.app.Application;

import com.firebase.client.Firebase;

/**
 * Sets up the Firebase client once, before any screen makes a Firebase reference.
 */
public class QuizApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Firebase.setAndroidContext(this);
    }
}
