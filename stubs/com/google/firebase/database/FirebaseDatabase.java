/*
 * STAND-IN for Firebase Realtime Database (com.google.firebase:firebase-database is not served
 * here). Plain: the members the SDK calls, one instance per process holding its persistence
 * setting; nothing is stored or synced remotely.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private boolean persistenceEnabled;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        persistenceEnabled = isEnabled;
    }
}
