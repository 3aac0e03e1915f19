/*
 * Plain holder for a welcome push's scheduled hour and minute, its message, title value, config id
 * and unique id. Every field defaults to 0 or an empty string. The setters store values as given,
 * with no range checks.
 */
package com.bradenor.apertain.fcm;

public class WelcomeReportInfo {
    private int welComePushhour = 0;
    private String welcomePushTitle = "";
    private String welcomePushMessage = "";
    private int welcomeConfigId = 0;
    private String aptUniqueID = "";
    private int welComePushMinute = 0;
    private String welcomePushTitleValue = "";

    public String getAptUniqueID() {
        return aptUniqueID;
    }

    public int getWelComePushMinute() {
        return welComePushMinute;
    }

    /**
     * Returns the hour exactly as it was set, with no check that it lies between 0 and 23.
     */
    public int getWelComePushhour() {
        return welComePushhour;
    }

    public int getWelcomeConfigId() {
        return welcomeConfigId;
    }

    public String getWelcomePushMessage() {
        return welcomePushMessage;
    }

    /**
     * Returns welcomePushTitleValue, which is a separate field from welcomePushTitle.
     */
    public String getWelcomePushTitleValue() {
        return welcomePushTitleValue;
    }

    public void setAptUniqueID(String aptUniqueID) {
        this.aptUniqueID = aptUniqueID;
    }

    public void setWelComePushMinute(int welComePushMinute) {
        this.welComePushMinute = welComePushMinute;
    }

    public void setWelComePushhour(int welComePushhour) {
        this.welComePushhour = welComePushhour;
    }

    public void setWelcomeConfigId(int welcomeConfigId) {
        this.welcomeConfigId = welcomeConfigId;
    }

    public void setWelcomePushMessage(String welcomePushMessage) {
        this.welcomePushMessage = welcomePushMessage;
    }

    public void setWelcomePushTitleValue(String welcomePushTitleValue) {
        this.welcomePushTitleValue = welcomePushTitleValue;
    }
}
