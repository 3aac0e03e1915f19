/*
 * STAND-IN (see StandInServer): the SDK's backend endpoints, answered from what they were sent.
 */
package com.bradenor.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class SdkEndpoints {

    static void register(StandInServer server) {
        registerScreens(server);
        registerCore(server);
        registerPush(server);
    }

    // ---- Configuration, registration, sessions, offline ratings, leaderboard ----

    /** The Blowfish keys of the SDK's registration/session/rating classes and of its leaderboard (placeholders). */
    private static final String CORE_KEY = "ENCRYPTION_KEY_PLACEHOLDER";
    private static final String CORE_LEADERBOARD_KEY = "YOUR_ENCRYPTION_KEY";

    /** The rating and feedback rules every app gets (days, sessions, events; relations 0 = OR). */
    private static final String[][] CORE_RULES = {
            {"apertainPlanName", "Free"}, {"apertainVersionCode", "2017112101"}, {"apertainVersionName", "2.4.4"},
            {"noOfDays", "3"}, {"noOfSessions", "3"}, {"noOfSignificantEvents", "3"}, {"noOfNegativeXp", "3"},
            {"sessionRelation", "0"}, {"significantEventsRelation", "0"}, {"ratingFlowEnabled", "1"},
            {"supportChatterEnabled", "1"}, {"showApertainAds", "0"}, {"showApertainCredits", "1"},
            {"userPlanStatus", "1"}};

    /** Registered devices by device id, apps by device id/app id, as sent. */
    private static final Map<String, JSONObject> coreDevices = new LinkedHashMap<>();
    private static final Map<String, JSONObject> coreApps = new LinkedHashMap<>();
    /** Uploaded sessions, offline ratings and high scores, as sent. */
    private static final List<JSONObject> coreSessions = new ArrayList<>();
    private static final List<JSONObject> coreRatings = new ArrayList<>();
    private static final Map<String, JSONObject> coreHighScores = new LinkedHashMap<>();

    static void registerCore(StandInServer server) {
        server.register("/getConfig.apt", SdkEndpoints::coreConfig);
        server.register("/register-device.apt", SdkEndpoints::coreRegisterDevice);
        server.register("/register-app.apt", SdkEndpoints::coreRegisterApp);
        server.register("/upload-session.apt", SdkEndpoints::coreUploadSession);
        server.register("/upload-lboard.apt", SdkEndpoints::coreUploadLeaderboard);
    }

    /** The rules, and the name, package, publisher and version of the app registered with the signature. */
    private static synchronized String coreConfig(StandInServer.Request request) throws Exception {
        String signature = request.field("userAppSignature");
        if (signature.isEmpty()) {
            return screensError(1, "no app signature");
        }
        JSONObject app = new JSONObject();
        for (JSONObject registered : coreApps.values()) {
            if (signature.equals(registered.optString("userAppSignature"))) {
                app = registered;
            }
        }
        JSONObject config = new JSONObject();
        for (String[] rule : CORE_RULES) {
            config.put(rule[0], rule[1]);
        }
        for (String key : new String[]{"appName", "appPackageName", "appPublisherName", "appVersionCode", "appVersionName"}) {
            config.put(key, app.optString(key));
        }
        return new JSONObject().put("errorCode", 0).put("errorMessage", "").put("config", config).toString();
    }

    private static synchronized String coreRegisterDevice(StandInServer.Request request) throws Exception {
        JSONObject device = new JSONObject(screensDecrypt(request.field("deviceData"), CORE_KEY));
        String deviceID = request.field("deviceUniqueID");
        if (deviceID.isEmpty() || !deviceID.equals(device.optString("deviceUniqueID"))) {
            return screensError(1, "device data does not match the device");
        }
        boolean known = coreDevices.containsKey(deviceID);
        coreDevices.put(deviceID, device);
        // A device new to the server has had no conversations.
        return new JSONObject().put("errorCode", 0).put("errorMessage", known ? "registered again" : "")
                .put("totalConversationCount", 0).toString();
    }

    private static synchronized String coreRegisterApp(StandInServer.Request request) throws Exception {
        JSONObject app = new JSONObject(screensDecrypt(request.field("appData"), CORE_KEY));
        String appID = request.field("appUniqueID");
        if (appID.isEmpty() || !appID.equals(app.optString("appUniqueID"))) {
            return screensError(1, "app data does not match the app");
        }
        coreApps.put(app.optString("deviceUniqueID") + "/" + appID, app);
        return new JSONObject().put("errorCode", 0).put("errorMessage", "").toString();
    }

    /** Sessions (answered with the ids taken) or offline ratings, whichever was sent. */
    private static synchronized String coreUploadSession(StandInServer.Request request) throws Exception {
        String appID = request.field("appUniqueID");
        String deviceID = request.field("deviceUniqueID");
        if (!request.field("offlineRatingData").isEmpty()) {
            JSONObject data = new JSONObject(screensDecrypt(request.field("offlineRatingData"), CORE_KEY));
            JSONArray ratings = data.getJSONArray("ratings");
            for (int i = 0; i < ratings.length(); i++) {
                coreRatings.add(ratings.getJSONObject(i).put("appUniqueID", appID).put("deviceUniqueID", deviceID));
            }
            return new JSONObject().put("errorCode", 0).put("errorMessage", "").toString();
        }
        JSONObject data = new JSONObject(screensDecrypt(request.field("sessionData"), CORE_KEY));
        JSONArray sessions = data.getJSONArray("sessions");
        JSONArray taken = new JSONArray();
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject session = sessions.getJSONObject(i);
            coreSessions.add(session.put("appUniqueID", appID).put("deviceUniqueID", deviceID));
            taken.put(String.valueOf(session.get("sessionID")));
        }
        return new JSONObject().put("errorCode", 0).put("errorMessage", "").put("updatedSessionIDs", taken).toString();
    }

    /** Keeps each user's best score; the answer names the user whose score it took. */
    private static synchronized String coreUploadLeaderboard(StandInServer.Request request) throws Exception {
        JSONObject score = new JSONObject(screensDecrypt(request.field("lbData"), CORE_LEADERBOARD_KEY));
        String key = request.field("appUniqueID") + "/" + request.field("deviceUniqueID") + "/" + score.getString("userName");
        JSONObject best = coreHighScores.get(key);
        if (best == null || Long.parseLong(score.getString("highScore")) > Long.parseLong(best.getString("highScore"))) {
            coreHighScores.put(key, score);
        }
        JSONObject response = new JSONObject().put("UserName", score.getString("userName"));
        return new JSONObject().put("errorCode", 0).put("errorMessage", "")
                .put("responseData", screensEncrypt(response.toString(), CORE_LEADERBOARD_KEY)).toString();
    }

    // ---- Feedback chat and support conversations ----

    /** The Blowfish keys the SDK's feedback and conversation classes use (placeholders). */
    private static final String SCREENS_FEEDBACK_KEY = "YOUR_SECRET_KEY";
    private static final String SCREENS_ADD_CONVERSATION_KEY = "YOUR_ENCRYPTION_KEY";
    private static final String SCREENS_LIST_CONVERSATION_KEY = "YOUR_SECRET_KEY";
    /** The support agent who answers feedbacks and conversations. */
    static final String SCREENS_AGENT = "Support team";

    /** Feedbacks received, by device and feedback id. */
    private static final Map<String, JSONObject> screensFeedbacks = new LinkedHashMap<>();
    /** Conversations of each ticket, in order. */
    private static final Map<Long, List<JSONObject>> screensTickets = new LinkedHashMap<>();
    private static final Map<String, byte[]> screensMedia = new LinkedHashMap<>();
    private static long screensLastTicket = 1000;
    private static int screensLastConversation = 0;

    static void registerScreens(StandInServer server) {
        server.register("/addFeedback.apt", SdkEndpoints::screensAddFeedback);
        server.register("/readResponse.apt", SdkEndpoints::screensReadResponse);
        server.register("/addAptConversation.apt", SdkEndpoints::screensAddConversation);
        server.register("/listAptConversations.apt", SdkEndpoints::screensListConversations);
        server.register("/uploadConversationMedia.apt", SdkEndpoints::screensUploadMedia);
        server.registerMedia("/view-convo-media.apt", request -> screensMedia.get(request.field("checkSum")));
    }

    /** Stores a feedback; the answer names the feedback it stored. */
    private static synchronized String screensAddFeedback(StandInServer.Request request) throws Exception {
        JSONObject feedback = new JSONObject(screensDecrypt(request.field("feedbackData"), SCREENS_FEEDBACK_KEY));
        String feedbackID = request.field("feedbackID");
        if (!feedbackID.equals(feedback.optString("feedbackID")) || feedback.optString("feedback").isEmpty()) {
            return screensError(1, "feedback data does not match the feedback");
        }
        feedback.put("receivedTime", System.currentTimeMillis());
        screensFeedbacks.put(request.field("deviceUniqueID") + "/" + feedbackID, feedback);
        return new JSONObject().put("errorCode", 0).put("errorMessage", "")
                .put("feedbackID", Integer.parseInt(feedbackID)).toString();
    }

    /** The support team's response to a stored feedback: it has read it and answers it. */
    private static synchronized String screensReadResponse(StandInServer.Request request) throws Exception {
        String feedbackID = request.field("feedbackID");
        JSONObject feedback = screensFeedbacks.get(request.field("deviceUniqueID") + "/" + feedbackID);
        if (feedback == null) {
            return screensError(2, "no such feedback");
        }
        long now = System.currentTimeMillis();
        JSONObject response = new JSONObject()
                .put("feedbackViewedStatus", "1")
                .put("feedbackViewedTime", Long.toString(feedback.getLong("receivedTime")))
                .put("response", "Thank you for writing \"" + feedback.getString("feedback")
                        + "\". We will look into it.")
                .put("responseUpdatedTime", Long.toString(now))
                .put("responseAuthor", SCREENS_AGENT);
        return new JSONObject().put("errorCode", 0).put("errorMessage", "")
                .put("feedbackID", Integer.parseInt(feedbackID))
                .put("responseData", screensEncrypt(response.toString(), SCREENS_FEEDBACK_KEY)).toString();
    }

    /**
     * Adds a conversation to its ticket (a new ticket when asked to generate one); the support team
     * answers each text message. A photo still to be uploaded is asked for (mediaChecksumStatus 0).
     */
    private static synchronized String screensAddConversation(StandInServer.Request request) throws Exception {
        JSONObject sent = new JSONObject(screensDecrypt(request.field("addConversationData"), SCREENS_ADD_CONVERSATION_KEY));
        long ticketID = sent.optLong("ticketID");
        if ("1".equals(request.field("generateTicketStatus"))) {
            ticketID = ++screensLastTicket;
        } else if (!screensTickets.containsKey(ticketID)) {
            return screensError(3, "no such ticket");
        }
        int groupID = (int) (ticketID % 100);
        List<JSONObject> ticket = screensTickets.computeIfAbsent(ticketID, t -> new ArrayList<>());
        long now = System.currentTimeMillis();
        JSONObject conversation = screensConversation(ticketID, groupID, 1, sent.optString("senderName"),
                sent.optString("conversationMessage"), sent.optLong("conversationCreatedTime", now),
                sent.optInt("mediaTicketStatus", 0));
        ticket.add(conversation);
        boolean isMedia = sent.optInt("mediaTicketStatus", 0) == 1;
        if (!isMedia) {
            ticket.add(screensConversation(ticketID, groupID, 0, SCREENS_AGENT,
                    "We got your message: " + sent.optString("conversationMessage"), now + 1, 0));
        }
        return new JSONObject().put("errorCode", 0).put("errorMessage", "")
                .put("conversationGroupID", groupID)
                .put("conversationID", conversation.getInt("conversationID"))
                .put("ticketID", ticketID)
                .put("mediaChecksumStatus", isMedia ? 0 : 1)
                .put("appID", 1)
                .put("appEntryID", conversation.getInt("conversationID")).toString();
    }

    private static JSONObject screensConversation(long ticketID, int groupID, int senderType, String senderName,
            String message, long createdTime, int mediaTicketStatus) throws Exception {
        return new JSONObject()
                .put("conversationGroupID", groupID)
                .put("ticketID", ticketID)
                .put("conversationID", ++screensLastConversation)
                .put("senderType", senderType)
                .put("conversationMessage", message)
                .put("senderName", senderName)
                .put("conversationStatus", 0)
                .put("conversationCreatedTime", createdTime)
                .put("mediaTicketStatus", mediaTicketStatus)
                .put("conversationSentTime", createdTime)
                .put("conversationReadTime", 0)
                .put("conversationReadStatus", 2)
                .put("conversationReaderStatus", senderType == 1 ? 0 : 1)
                .put("appID", 1)
                .put("appEntryID", screensLastConversation)
                .put("ticketStatus", 0)
                .put("conversationType", 0);
    }

    /** One page of a ticket's conversations (of every ticket when ticketID is -1). */
    private static synchronized String screensListConversations(StandInServer.Request request) throws Exception {
        long ticketID = Long.parseLong(request.field("ticketID").isEmpty() ? "-1" : request.field("ticketID"));
        long since = Long.parseLong(request.field("latestUpdatedTime").isEmpty() ? "0" : request.field("latestUpdatedTime"));
        int offset = Math.max(0, Integer.parseInt(request.field("offset")));
        int limit = Integer.parseInt(request.field("limit"));
        List<JSONObject> all = new ArrayList<>();
        for (Map.Entry<Long, List<JSONObject>> ticket : screensTickets.entrySet()) {
            if (ticketID <= 0 || ticket.getKey() == ticketID) {
                for (JSONObject conversation : ticket.getValue()) {
                    if (conversation.getLong("conversationCreatedTime") > since) {
                        all.add(conversation);
                    }
                }
            }
        }
        JSONArray page = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            page.put(all.get(i));
        }
        int nextOffset = offset + limit < all.size() ? offset + limit : 0;
        JSONObject data = new JSONObject().put("nextOffset", nextOffset).put("listOfConversations", page);
        return new JSONObject().put("errorCode", 0).put("errorMessage", "")
                .put("listConversationResponseData", screensEncrypt(data.toString(), SCREENS_LIST_CONVERSATION_KEY)).toString();
    }

    /**
     * Keeps an uploaded photo of a conversation under its hash; the conversation then lists it as
     * its media (an image).
     */
    private static synchronized String screensUploadMedia(StandInServer.Request request) throws Exception {
        byte[] file = request.files.get("attachMediaFile");
        String hash = request.field("mediaFileHash");
        if (file == null || file.length == 0 || hash.isEmpty()) {
            return screensError(4, "no file");
        }
        screensMedia.put(hash, file);
        int conversationID = Integer.parseInt(request.field("conversationID"));
        JSONObject answer = new JSONObject().put("errorCode", 0).put("errorMessage", "")
                .put("conversationGroupID", Integer.parseInt(request.field("conversationGroupID")))
                .put("ticketID", Long.parseLong(request.field("ticketID")))
                .put("conversationID", conversationID)
                .put("mediaFileHash", hash)
                .put("mediaFileSize", file.length)
                .put("mediaTypeExtension", request.field("mediaTypeExtension"))
                .put("mediaTypeID", 1);
        for (List<JSONObject> ticket : screensTickets.values()) {
            for (JSONObject conversation : ticket) {
                if (conversation.getInt("conversationID") == conversationID) {
                    conversation.put("mediaTypeID", 1).put("mediaType", 1)
                            .put("mediaUrl", "/crm/view-convo-media.apt?checkSum=" + hash)
                            .put("mediaTypeExtension", request.field("mediaTypeExtension"))
                            .put("mediaFileHash", hash).put("mediaFileSize", file.length);
                }
            }
        }
        return answer.toString();
    }

    // ---- Push tokens, welcome message, onboarding (drip) campaign, push reports ----

    /** The Blowfish keys of the SDK's two push report uploaders (placeholders). */
    private static final String PUSH_ONBOARD_REPORT_KEY = "BLOWFISH_SECRET_KEY_PLACEHOLDER";
    private static final String PUSH_WELCOME_REPORT_KEY = "YOUR_ENCRYPTION_KEY";

    /** The welcome message every newly started app gets: config id, title, message, minutes after start. */
    private static final Object[] PUSH_WELCOME = {1, "Welcome!", "A new jumble is waiting for you.", 30};

    /** The onboarding campaign: its messages (order, title, text), pushed daily at 9:05 device time. */
    private static final int PUSH_CAMPAIGN_ID = 7;
    private static final String[][] PUSH_CAMPAIGN_MESSAGES = {
            {"1", "Warm up", "Solve one jumble today to keep your streak."},
            {"2", "Hints help", "Stuck on a word? A hint shows one letter."},
            {"3", "New worlds", "Finish a world to open the next one."}};

    /** Push tokens by device id/app id, and the push reports received, as sent. */
    private static final Map<String, String> pushTokens = new LinkedHashMap<>();
    private static final List<JSONObject> pushReports = new ArrayList<>();

    static void registerPush(StandInServer server) {
        server.register("/registerFCMPushDevice.apt", SdkEndpoints::pushRegisterDevice);
        server.register("/downloadWelcomePushConfiguration.apt", SdkEndpoints::pushWelcome);
        server.register("/downloadCustomerOnboardPushCampaign.apt", SdkEndpoints::pushCampaign);
        server.register("/uploadCustomerOnboardReport.apt", SdkEndpoints::pushOnboardReport);
        server.register("/uploadPushNotificationReport.apt", SdkEndpoints::pushNewPushReport);
        server.register("/uploadWelcomePushMessageReport.apt", SdkEndpoints::pushWelcomeReport);
    }

    /** Keeps the device's token for the app; a registration without token or device is refused. */
    private static synchronized String pushRegisterDevice(StandInServer.Request request) throws Exception {
        String token = request.field("devicePushAuthToken");
        String deviceID = request.field("deviceUniqueID");
        if (token.isEmpty() || deviceID.isEmpty()) {
            return screensError(1, "no push token or device");
        }
        pushTokens.put(deviceID + "/" + request.field("appUniqueID"), token);
        return new JSONObject().put("errorCode", 0).put("errorMessage", "").toString();
    }

    /** The welcome message of the app; its push id names the app. */
    private static String pushWelcome(StandInServer.Request request) throws Exception {
        String appID = request.field("appUniqueID");
        if (appID.isEmpty()) {
            return screensError(1, "no app");
        }
        JSONObject welcome = new JSONObject()
                .put("welcomePushConfigID", PUSH_WELCOME[0])
                .put("aptPushUniqueID", "welcome-" + PUSH_WELCOME[0] + "-" + appID)
                .put("notificationTitle", PUSH_WELCOME[1])
                .put("notificationMessage", PUSH_WELCOME[2])
                .put("pushAfterMinutes", PUSH_WELCOME[3])
                .put("status", 1);
        return new JSONObject().put("errorCode", 0).put("errorMessage", "").put("welcomePushMessageInfo", welcome).toString();
    }

    /** The app's onboarding campaign with its messages; each message's push id names the app. */
    private static String pushCampaign(StandInServer.Request request) throws Exception {
        String appID = request.field("appUniqueID");
        if (appID.isEmpty()) {
            return screensError(1, "no app");
        }
        long updated = System.currentTimeMillis();
        JSONArray messages = new JSONArray();
        for (String[] message : PUSH_CAMPAIGN_MESSAGES) {
            int order = Integer.parseInt(message[0]);
            messages.put(new JSONObject()
                    .put("pushMessageID", PUSH_CAMPAIGN_ID * 100 + order)
                    .put("pushOrderNumber", order)
                    .put("pushTitle", message[1])
                    .put("pushDescription", message[2])
                    .put("aptPushUniqueID", "drip-" + PUSH_CAMPAIGN_ID + "-" + order + "-" + appID)
                    .put("updatedTime", updated)
                    .put("pushMessageStatus", 1));
        }
        JSONObject campaign = new JSONObject()
                .put("dripCampaignName", "Getting started")
                .put("dripCampaignDescription", "Three tips for new players, one a day")
                .put("dormantUserStatus", 0)
                .put("dripCampaignStatus", 0)
                .put("customerOnboardID", PUSH_CAMPAIGN_ID)
                .put("pushDripType", 1)
                .put("pushScheduleType", 1)
                .put("updatedTime", updated)
                .put("pushDeviceTimeHour", "9")
                .put("pushDeviceTimeMinute", "5")
                .put("dormantDayCount", 3)
                .put("pushDayOrder", "1,2,3")
                .put("pushOrderType", 1)
                .put("dripPushMessageInfo", messages);
        return new JSONObject().put("errorCode", 0).put("errorMessage", "").put("onboardDripConfigInfo", campaign).toString();
    }

    /** Keeps the campaign reports; the answer lists the message ids taken. */
    private static synchronized String pushOnboardReport(StandInServer.Request request) throws Exception {
        JSONObject data = new JSONObject(screensDecrypt(request.field("customerOnboardUploadData"), PUSH_ONBOARD_REPORT_KEY));
        JSONArray reports = data.optJSONArray("customerOnboardUploadDataArray");
        JSONArray taken = new JSONArray();
        for (int i = 0; reports != null && i < reports.length(); i++) {
            pushReports.add(reports.getJSONObject(i).put("appUniqueID", request.field("appUniqueID")));
            taken.put(reports.getJSONObject(i).getInt("onboardTextId"));
        }
        return new JSONObject().put("errorCode", 0).put("errorMessage", "").put("customerOnboardTextIDList", taken).toString();
    }

    /** Keeps a new push's report; the answer names the push. */
    private static synchronized String pushNewPushReport(StandInServer.Request request) throws Exception {
        JSONObject data = new JSONObject(screensDecrypt(request.field("pushNotificationUploadData"), PUSH_ONBOARD_REPORT_KEY));
        JSONObject report = data.optJSONObject("pushNotificationUploadData");
        if (report == null || report.optString("aptPushUniqueID").isEmpty()) {
            return screensError(1, "no push report");
        }
        pushReports.add(report.put("deviceUniqueID", request.field("deviceUniqueID")));
        return new JSONObject().put("errorCode", 0).put("errorMessage", "")
                .put("aptPushUniqueID", report.getString("aptPushUniqueID")).toString();
    }

    /**
     * Keeps a welcome message's report (from either uploader, each with its own key); the answer
     * names the welcome configuration, taken from the push id this server gave the message.
     */
    private static synchronized String pushWelcomeReport(StandInServer.Request request) throws Exception {
        String sent = request.field("welcomePushUploadData");
        JSONObject data;
        try {
            data = new JSONObject(screensDecrypt(sent, PUSH_ONBOARD_REPORT_KEY));
        } catch (Exception wrongKey) {
            data = new JSONObject(screensDecrypt(sent, PUSH_WELCOME_REPORT_KEY));
        }
        JSONObject report = data.optJSONObject("welcomePushUploadData");
        String pushID = report == null ? "" : report.optString("aptPushUniqueID");
        if (!pushID.startsWith("welcome-")) {
            return screensError(1, "no welcome report");
        }
        pushReports.add(report.put("deviceUniqueID", request.field("deviceUniqueID")));
        return new JSONObject().put("errorCode", 0).put("errorMessage", "")
                .put("welcomePushConfigurationID", Integer.parseInt(pushID.split("-")[1])).toString();
    }

    private static String screensError(int code, String message) throws Exception {
        return new JSONObject().put("errorCode", code).put("errorMessage", message).toString();
    }

    /** Blowfish (ECB, PKCS5) in URL-safe Base64, as util/BlowfishEncryption writes it. */
    private static String screensDecrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
        byte[] bytes = Base64.getUrlDecoder().decode(data.replaceAll("\\s", ""));
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
    }

    private static String screensEncrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
        return Base64.getUrlEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
