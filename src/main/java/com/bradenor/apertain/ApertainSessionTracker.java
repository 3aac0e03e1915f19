/*
 * Writes app session events and user experience events to ApertainDB for the given Activity. The
 * session methods reuse the field connection and open a new one only while it is null;
 * stopSession, resumeSession and pauseSession close it after writing. logEvent, resetValues and
 * logSignificantEvent each open and close a local connection that shadows the field.
 */
package com.bradenor.apertain;

import android.app.Activity;
import android.content.Context;

import com.bradenor.apertain.db.ApertainDB;

public class ApertainSessionTracker {
    private Context context = null;
    private ApertainDB apertainDB = null;

    public  ApertainSessionTracker(Activity applicationContext) {
        this.context = applicationContext;
        initialize();
    }

    private void initialize() {
        if(apertainDB == null)
            apertainDB = new ApertainDB(context);
    }

    /**
     * Updates session info before logging start, and leaves the connection open.
     */
    public void startSession() {
        if(apertainDB == null)
            apertainDB = new ApertainDB(context);

        apertainDB.updateAppSessionInfo();
        apertainDB.updateAppSessionTime("start");
    }

    public void stopSession(){
        if(apertainDB == null)
            apertainDB = new ApertainDB(context);

        apertainDB.updateAppSessionTime("stop");
        apertainDB.close();
    }

    public void resumeSession(){
        if(apertainDB == null)
            apertainDB = new ApertainDB(context);

        apertainDB.updateAppSessionTime("resume");
        apertainDB.close();
    }

    public void pauseSession(){
        if(apertainDB == null)
            apertainDB = new ApertainDB(context);

        apertainDB.updateAppSessionTime("pause");
        apertainDB.close();
    }

    /**
     * Matching is case-insensitive: positiveXp gives 1, negativeXp gives -1, and anything else
     * gives 0. xpType must not be null, because equalsIgnoreCase is called on it.
     */
    public void logEvent(String eventName, String xpType){
        int status = 0;
        ApertainDB apertainDB = new ApertainDB(context);

        if(xpType.equalsIgnoreCase("positiveXp"))
            status = 1;
        else if(xpType.equalsIgnoreCase("negativeXp"))
            status = -1;

        apertainDB.logUserXp(eventName, status);
        apertainDB.close();
    }

    /**
     * Resets the session counter and the LevelCompleted significant event count in one connection.
     */
    public void resetValues(){
        ApertainDB apertainDB = new ApertainDB(context);
        apertainDB.resetSessionCounter();
        apertainDB.resetSignificantEventCount("LevelCompleted",true);
        apertainDB.close();
    }

    public void logSignificantEvent(String eventName){
        ApertainDB apertainDB = new ApertainDB(context);
        apertainDB.updateSignificantEvent(eventName);
        apertainDB.close();
    }

}
