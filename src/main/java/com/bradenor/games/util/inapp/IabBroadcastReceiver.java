package com.bradenor.games.util.inapp;

/**
 * The Play Store's "purchases updated" broadcast, as its listener hears it.
 */
public class IabBroadcastReceiver {

    public interface IabBroadcastListener {
        void receivedBroadcast();
    }
}
