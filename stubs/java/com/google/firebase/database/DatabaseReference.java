package com.google.firebase.database;

/**
 * Stand-in for the type of firebase-database, which is not served here. The quizzes only declare a
 * field of it and never use it; the old client (com.firebase.client) does their reads.
 */
public class DatabaseReference {
}
