/*
 * STAND-IN (see StandInServer): the game's word-of-the-day and app-config servers.
 * get-wjod.apt answers the words of the date asked (jumbleDate=dd-MM-yyyy) from its own small
 * lists: a normal word (dayID 1) and a bonus word (dayID 2), each with a themeBgUrl on this server;
 * theme-bg.png answers a small PNG it draws in a colour made from the theme asked (th).
 * getConfig.do answers the current version code it was told to serve for the package asked.
 */
package com.bradenor.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameEndpoints {

    /** word, hint, theme */
    private static final String[][] WORDS = {
        {"GARDEN", "A place where flowers and vegetables grow", "Spring"},
        {"PLANET", "Earth is one of them", "Space"},
        {"CANDLE", "It gives light as its wax melts", "Home"},
        {"BRIDGE", "It carries a road over a river", "City"},
        {"WINTER", "The coldest season of the year", "Seasons"},
        {"ORANGE", "A round citrus fruit, and its colour", "Food"},
        {"PENCIL", "You write with it and rub it out", "School"},
    };

    private static final String[][] BONUS_WORDS = {
        {"CLOUD", "It floats in the sky and brings rain", "Weather"},
        {"RIVER", "Water flowing to the sea", "Nature"},
        {"HONEY", "Sweet food made by bees", "Food"},
        {"TIGER", "A big striped cat", "Animals"},
        {"PIANO", "An instrument with black and white keys", "Music"},
    };

    private static final DateTimeFormatter JUMBLE_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private static volatile String servedPackage = "com.bradenor.games.vocabul.jumble";
    private static volatile int servedVersionCode = 1;

    /** The current version code the config endpoint serves for the package. */
    public static void serveVersionCode(String packageName, int versionCode) {
        servedPackage = packageName;
        servedVersionCode = versionCode;
    }

    static void register(StandInServer server) {
        server.register("/voc/get-wjod.apt", request -> wordsOfTheDay(request, server.port()));
        server.registerMedia("/voc/theme-bg.png", GameEndpoints::themeBackground);
        server.register("/api/getConfig.do", GameEndpoints::config);
    }

    private static String wordsOfTheDay(StandInServer.Request request, int port) throws Exception {
        long day = LocalDate.parse(request.field("jumbleDate"), JUMBLE_DATE).toEpochDay();
        JSONArray wordList = new JSONArray();
        wordList.put(entry(1, WORDS[(int) (day % WORDS.length)], port));
        wordList.put(entry(2, BONUS_WORDS[(int) (day % BONUS_WORDS.length)], port));
        return new JSONObject().put("wordList", wordList).toString();
    }

    private static JSONObject entry(int dayId, String[] word, int port) throws Exception {
        return new JSONObject()
                .put("dayID", dayId)
                .put("jumbleWord", word[0])
                .put("hint", word[1])
                .put("th", word[2])
                .put("themeBgUrl", "http://127.0.0.1:" + port + "/voc/theme-bg.png?th=" + word[2])
                .put("textColor", "#FFFFFF");
    }

    /** A 4x4 PNG in one colour made from the theme's name. */
    private static byte[] themeBackground(StandInServer.Request request) throws Exception {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        int colour = request.field("th").hashCode() & 0x7F7F7F;
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static String config(StandInServer.Request request) throws Exception {
        String packageName = request.field("packageName");
        if (!packageName.equals(servedPackage)) {
            return new JSONObject().put("errorCode", "404")
                    .put("errorMessage", "unknown package " + packageName).toString();
        }
        return new JSONObject().put("packageName", packageName)
                .put("versionCode", String.valueOf(servedVersionCode)).toString();
    }
}
