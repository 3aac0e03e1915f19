package com.bradenor.games.vocabul.jumble;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.ChristmasWordList;
import com.bradenor.games.vocabul.database.LevelScore;
import com.bradenor.games.vocabul.database.OscarWord;
import com.bradenor.games.vocabul.database.WordsList;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Word-picking and coin-animation helpers for the phone screen. Each word query reloads
 * usedWordIds for currentUserID, so a word the player already has is not offered again.
 */
public class PhoneMainActivity extends JKLAbstractActivity {

    private final Context context;
    private List<Integer> usedWordIds = new ArrayList<Integer>();
    private List<LevelScore> levelScore;

    /*Variables for Screen display Changes*/
    private int dispWidth;
    private int dispHeight;
    private Typeface verdanaTf;

    private double screenInches;
    private int actionBarHeight;
    private int increment;
    private int selectWorldId;

    private int currentUserID;
    private int currentLevel;
    private int wordLength;

    HashMap<String, String> hintValueMap;

    public List<ChristmasWordList> getChristmasCurrentLevelWords(int sampleID) {

        List<ChristmasWordList> wordList = new ArrayList<ChristmasWordList>();
        DatabaseHandler database = new DatabaseHandler(context);
        SQLiteDatabase.loadLibs(context);

        final String path = getDatabasePath("VOC_XMAS_WKB.db").toString();
        // A one-element array lets the anonymous hook write a result back, because a captured
        // local must be effectively final.
        final boolean[] migrateSuccess = {false};

        SQLiteDatabase db = null;
        try {

            db = SQLiteDatabase.openOrCreateDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, new SQLiteDatabaseHook() {
                @Override
                public void preKey(SQLiteDatabase database) {
                }

                @Override
                public void postKey(SQLiteDatabase database) {
                    String migrate_value = AndroidUtil.singleValueFromQuery(database, "PRAGMA cipher_migrate");
                    // cipher_migrate returns 0 on success. A non-numeric result makes
                    // Integer.valueOf throw, and the catch below logs that at info level.
                    migrateSuccess[0] = Integer.valueOf(migrate_value).intValue() == 0;
                }
            });

            if (db != null) {
                db.close();
            }

        } catch (Exception e) {
            Log.i("PhoneMainActivity", "error", e);
        }
        try {

            db = SQLiteDatabase.openDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            Log.e("PhoneMainActivity", "Error while Opening Database", e);
        }
        Cursor cursor = null;
        try {
            // This replaces the usedWordIds field. The helper database is closed before the word
            // query, so only the cipher handle stays open while rows are read.
            usedWordIds = database.getUsedWordIds(currentUserID); // getting used word ids
            database.close(); // Closing database connection

            String selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_XMAS_WORDS ORDER BY RANDOM()";

            if (selectQuery != "") {
                cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        // On an empty list contains() is always false, so both branches keep the
                        // same rows; the only difference is the used-id check.
                        if (usedWordIds.size() > 0) {
                            if (usedWordIds.contains(cursor.getInt(0))) {
                                continue;
                            } else {
                                int wordId = cursor.getInt(0);
                                // Locale.ENGLISH keeps lower-casing the same on every device,
                                // whatever the system language, for example a Turkish locale and
                                // the letter I.
                                String word = cursor.getString(1).toLowerCase(Locale.ENGLISH);
                                String hint = cursor.getString(2);

                                ChristmasWordList wordLists = new ChristmasWordList();
                                // Below level 5 only words of at most 5 letters are kept. Longer
                                // words are dropped without counting toward the 5, so a small pool
                                // can return fewer than 5 words, or none.
                                if (currentLevel < 5) {
                                    if (word.length() < 6) {
                                        wordLists.setWordId(wordId);
                                        wordLists.setWord(word);
                                        wordLists.setHint(hint);

                                        wordList.add(wordLists);
                                    }
                                } else {
                                    wordLists.setWordId(wordId);
                                    wordLists.setWord(word);
                                    wordLists.setHint(hint);

                                    wordList.add(wordLists);
                                }
                            }
                        } else {
                            int wordId = cursor.getInt(0);
                            String word = cursor.getString(1).toLowerCase(Locale.ENGLISH);
                            String hint = cursor.getString(2);

                            ChristmasWordList wordLists = new ChristmasWordList();
                            if (currentLevel < 5) {
                                if (word.length() < 6) {
                                    wordLists.setWordId(wordId);
                                    wordLists.setWord(word);
                                    wordLists.setHint(hint);

                                    wordList.add(wordLists);
                                }
                            } else {
                                wordLists.setWordId(wordId);
                                wordLists.setWord(word);
                                wordLists.setHint(hint);

                                wordList.add(wordLists);
                            }
                        }
                    } while (wordList.size() < 5 && cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
        } finally {
            db.close();
        }
        // Errors while reading are swallowed, so the caller must accept a short or empty list.
        return wordList;
    }

    public List<WordsList> getCurrentLevelWords(int sampleID) {

        List<WordsList> wordList = new ArrayList<WordsList>();
        DatabaseHandler database = new DatabaseHandler(context);
        SQLiteDatabase.loadLibs(context);

        final String path = getDatabasePath("VOC_ENC_WKB_NEW.db").toString();

        SQLiteDatabase db = null;
        try {
            // This file is opened read-write without the migrate hook used for the themed
            // databases. NO_LOCALIZED_COLLATORS stops SQLCipher from setting up locale collation
            // on open.
            db = SQLiteDatabase.openDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        } catch (Exception e) {
            Log.e("PhoneMainActivity", "Error while Opening Database", e);
        }

        int sampleLevel1 = 0;
        int sampleLevel2 = 0;

        String selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 4 ORDER BY RANDOM()";
        String secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 1 ORDER BY RANDOM()";
        // sampleID selects a difficulty tier. sampleLevel1 words come from secondSelectQuery, and
        // the rest, up to sampleLevel1 + sampleLevel2, come from selectQuery. For example, 30
        // gives 3 words rated 1 and then 2 rated 2. Anything above 90 gives 1 rated 3 and 2 rated
        // 4.
        if (sampleID <= 90) {
            if (sampleID > 75) {
                sampleLevel1 = 2;
                sampleLevel2 = 1;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 4 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 3 ORDER BY RANDOM()";
            } else if (sampleID > 65) {

                sampleLevel1 = 1;
                sampleLevel2 = 3;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 3 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 2 ORDER BY RANDOM()";
            } else if (sampleID > 50) {

                sampleLevel1 = 2;
                sampleLevel2 = 2;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 3 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 2 ORDER BY RANDOM()";
            } else if (sampleID > 40) {

                sampleLevel1 = 2;
                sampleLevel2 = 3;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 2 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 1 ORDER BY RANDOM()";
            } else if (sampleID > 25) {

                sampleLevel1 = 3;
                sampleLevel2 = 2;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 2 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 1 ORDER BY RANDOM()";
            } else {

                // At 25 or below, all 5 words are rated 1. The empty selectQuery skips the second
                // fill.
                sampleLevel1 = 5;
                sampleLevel2 = 0;
                selectQuery = "";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 1 ORDER BY RANDOM()";
            }
        } else {

            sampleLevel1 = 1;
            sampleLevel2 = 2;

            selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 4 ORDER BY RANDOM()";
            secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 3 ORDER BY RANDOM()";
        }
        Cursor cursor = null;

        try {
            usedWordIds = database.getUsedWordIds(currentUserID); // getting used word ids
            database.close(); // Closing database connection

            // first query: up to sampleLevel1 words
            if (secondSelectQuery != "") {
                // secondSelectQuery runs first, so the easier rating fills the list before the
                // harder one.
                cursor = db.rawQuery(secondSelectQuery, null);

                if (usedWordIds.size() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            if (usedWordIds.contains(cursor.getInt(0))) {
                                continue;
                            } else {
                                WordsList wordLists = new WordsList(); // word entries

                                wordLists.setWordId(cursor.getInt(0));
                                wordLists.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
                                wordLists.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
                                wordLists.setHint(cursor.getString(3));
                                wordLists.setLevel(cursor.getInt(4));
                                wordLists.setMeaning(cursor.getString(5));

                                wordList.add(wordLists);
                            }

                        } while (wordList.size() < sampleLevel1 && cursor.moveToNext());
                    }
                } else {
                    if (cursor.moveToFirst()) {
                        do {

                            WordsList wordLists = new WordsList(); // word entries

                            wordLists.setWordId(cursor.getInt(0));
                            wordLists.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
                            wordLists.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
                            wordLists.setHint(cursor.getString(3));
                            wordLists.setLevel(cursor.getInt(4));
                            wordLists.setMeaning(cursor.getString(5));

                            wordList.add(wordLists);
                        } while (wordList.size() < sampleLevel1 && cursor.moveToNext());
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            // second query: fills up to sampleLevel1 + sampleLevel2 words
            if (selectQuery != "") {
                // The first row is added before the limit is checked. Every tier that runs this
                // query keeps sampleLevel2 at 1 or more, so the list cannot pass the total.
                cursor = db.rawQuery(selectQuery, null);
                if (usedWordIds.size() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            if (usedWordIds.contains(cursor.getInt(0))) {
                                continue;
                            } else {
                                WordsList wordLists = new WordsList(); // word entries

                                wordLists.setWordId(cursor.getInt(0));
                                wordLists.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
                                wordLists.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
                                wordLists.setHint(cursor.getString(3));
                                wordLists.setLevel(cursor.getInt(4));
                                wordLists.setMeaning(cursor.getString(5));

                                wordList.add(wordLists);
                            }

                        } while (wordList.size() < (sampleLevel1 + sampleLevel2) && cursor.moveToNext());
                    }
                } else {
                    if (cursor.moveToFirst()) {
                        do {

                            WordsList wordLists = new WordsList(); // word entries

                            wordLists.setWordId(cursor.getInt(0));
                            wordLists.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
                            wordLists.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
                            wordLists.setHint(cursor.getString(3));
                            wordLists.setLevel(cursor.getInt(4));
                            wordLists.setMeaning(cursor.getString(5));

                            wordList.add(wordLists);
                        } while (wordList.size() < (sampleLevel1 + sampleLevel2) && cursor.moveToNext());
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
        } finally {
            db.close();

        }
        // The list holds the easier words first and may be shorter than the tier total when rows
        // run out or a read fails.
        return wordList;
    }

    public List<OscarWord> getOscarCurrentLevelWords(int sampleID) {

        List<OscarWord> wordList = new ArrayList<OscarWord>();
        DatabaseHandler database = new DatabaseHandler(context);
        SQLiteDatabase.loadLibs(context);
        String dbVal;
        // Each themed world has its own database file and table, matched by the same world id
        // chain below. Any other id leaves dbVal and selectQuery empty, and no word query is run.
        if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
            dbVal = "VOC_OSCAR_WKB.db";
        } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
            dbVal = "VOC_OCEAN_WKB.db";
        } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
            dbVal = "VOC_EASTER_WKB.db";
        } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
            dbVal = "VOC_IPL_WKB.db";
        } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
            dbVal = "VOC_FIFA_WKB.db";
        } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            dbVal = "VOC_CRICKET_WKB.db";
        } else {
            dbVal = "";
        }

        final String path = getDatabasePath(dbVal).toString();
        final boolean[] migrateSuccess = {false};

        SQLiteDatabase db = null;
        try {

            // Same open-with-migrate step as the Christmas query, applied to the world database
            // chosen above; the file is then reopened read-only.
            db = SQLiteDatabase.openOrCreateDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, new SQLiteDatabaseHook() {
                @Override
                public void preKey(SQLiteDatabase database) {
                }

                @Override
                public void postKey(SQLiteDatabase database) {
                    String migrate_value = AndroidUtil.singleValueFromQuery(database, "PRAGMA cipher_migrate");
                    migrateSuccess[0] = Integer.valueOf(migrate_value).intValue() == 0;
                }
            });

            if (db != null) {
                db.close();
            }

        } catch (Exception e) {
            Log.i("PhoneMainActivity", "error", e);
        }
        try {

            db = SQLiteDatabase.openDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            Log.e("PhoneMainActivity", "Error while Opening Database", e);
        }
        Cursor cursor = null;
        String selectQuery = "";
        try {
            usedWordIds = database.getUsedWordIds(currentUserID); // getting used word ids
            database.close(); // Closing database connection
            if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                // Themed words longer than 15 letters are never offered. Below level 5, the length
                // check further down narrows this to 5 letters.
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_OSCAR_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_OCEAN_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_EASTER_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_IPL_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_FOOTBALL_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_CRICKET_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            }

            if (selectQuery != "") {
                cursor = db.rawQuery(selectQuery, null);
                // getCount() makes the cursor count every matching row before any are read.
                Log.i("PhoneWordQuery","The query sample size ::"+cursor.getCount());
                if (cursor.moveToFirst()) {
                    do {
                        if (usedWordIds.size() > 0) {
                            if (usedWordIds.contains(cursor.getInt(0))) {
                                continue;
                            } else {
                                int wordId = cursor.getInt(0);
                                String word = cursor.getString(1).toLowerCase(Locale.ENGLISH);
                                String hint = cursor.getString(2);

                                OscarWord wordLists = new OscarWord(); //Oscar word entries
                                if (currentLevel < 5) {
                                    if (word.length() < 6) {
                                        wordLists.setWordId(wordId);
                                        wordLists.setWord(word);
                                        wordLists.setHint(hint);

                                        wordList.add(wordLists);
                                    }
                                } else {
                                    wordLists.setWordId(wordId);
                                    wordLists.setWord(word);
                                    wordLists.setHint(hint);

                                    wordList.add(wordLists);
                                }
                            }
                        } else {
                            int wordId = cursor.getInt(0);
                            String word = cursor.getString(1).toLowerCase(Locale.ENGLISH);
                            String hint = cursor.getString(2);

                            OscarWord wordLists = new OscarWord(); //Oscar word entries
                            if (currentLevel < 5) {
                                if (word.length() < 6) {
                                    wordLists.setWordId(wordId);
                                    wordLists.setWord(word);
                                    wordLists.setHint(hint);

                                    wordList.add(wordLists);
                                }
                            } else {
                                wordLists.setWordId(wordId);
                                wordLists.setWord(word);
                                wordLists.setHint(hint);

                                wordList.add(wordLists);
                            }
                        }
                    } while (wordList.size() < 5 && cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
        } finally {
            db.close();
        }
        return wordList;
    }

    /**
     * Returns one top-score line per call, moving through levelScore in turn. levelScore must hold
     * at least one entry, or get(0) throws.
     */
    public String getScoreMessage() {

        int levelListSize = levelScore.size();

        // increment wraps to 0 once it reaches the list size. This also covers the list shrinking
        // between calls.
        if (increment >= levelListSize) {
            increment = 0;
        }

        String userName = "" + levelScore.get(increment).getUserName();
        String bestScore = "" + levelScore.get(increment).getBestScore();
        String stars = "" + levelScore.get(increment).getStarsEarned();
        String topUserDetails = capitalizeString(userName) + " has Scored a highscore of " + bestScore + " in this Level with " + stars + " stars";
        increment++;
        return topUserDetails;
    }

    /**
     * Shows a coin with the gain floating from the tap point and fading. Sizes are shares of
     * dispHeight; for example, 1920 px gives a 192 px row and a 115 px coin, since 1920 * 6 / 100
     * = 115 in integer maths.
     */
    public void hintCoinAddAnimation(int[] xy, int count) {
        // create layout
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_activity);
        RelativeLayout linear = new RelativeLayout(this);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (dispHeight * 10 / 100));
        linear.setLayoutParams(param);

        // create imageview
        RelativeLayout.LayoutParams coinBlankView_param = new RelativeLayout.LayoutParams((dispHeight * 6 / 100), (dispHeight * 6 / 100));
        ImageView coinBlankView = new ImageView(this);
        coinBlankView_param.setMargins(0, 0, 0, (dispWidth * 1 / 100));
        coinBlankView_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        coinBlankView.setLayoutParams(coinBlankView_param);
        coinBlankView.setBackgroundResource(R.drawable.single_coin);
        linear.addView(coinBlankView);

        TextView lifeCount = new TextView(this);
        RelativeLayout.LayoutParams life_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lifeCount.setPadding((dispHeight * 4) / 100, 0, 0, 0);
        life_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lifeCount.setLayoutParams(life_param);

        // The gain shown is the wordLength field, not the count argument.
        lifeCount.setText(" + " + wordLength);
        // Plain id 1 sits alongside the named world ids. These worlds get white text; every other
        // world uses jklBlue.
        if ((selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) || (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) || (selectWorldId == 1)
                || (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) || (selectWorldId == AndroidUtil.EASTER_WORLD_ID) || (selectWorldId == AndroidUtil.T20_WORLD_ID)) {
            lifeCount.setTextColor(Color.WHITE);
        } else {
            lifeCount.setTextColor(getResources().getColor(R.color.jklBlue));
        }
        lifeCount.setGravity(Gravity.CENTER);
        // Text size in dp follows display height, 115 dp at 1920 px, and is reduced to 25 dp below
        // on screens under 6 inches.
        lifeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dispHeight * 6 / 100);
        lifeCount.setTypeface(verdanaTf, Typeface.BOLD);

        linear.addView(lifeCount);
        // Each call adds a new row to main_activity; nothing in this method removes it.
        layout.addView(linear);

        // Animation
        AnimationSet animSet = new AnimationSet(true);
        // fillAfter keeps the row moved and at 20% opacity after the 3-second run, instead of
        // jumping back.
        animSet.setFillAfter(true);

        // Positions are pixel offsets from the row's own place. The start is moved up by
        // actionBarHeight, and the row ends at half the display width, 200 px above its origin.
        TranslateAnimation move = new TranslateAnimation(xy[0], (dispWidth / 2), (xy[1] - actionBarHeight), -200);
        move.setDuration(3000);
        move.setFillAfter(true);

        AlphaAnimation fade = new AlphaAnimation(1, 0.2f);
        fade.setDuration(3000);
        fade.setFillAfter(true);

        animSet.addAnimation(move);
        animSet.addAnimation(fade);

        linear.startAnimation(animSet);

        // Set after the animation starts; a screen under 6 inches replaces the height-based size
        // with 25 dp.
        if (screenInches < 6) {
            lifeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        }
    }

    /**
     * Same float-and-fade as the gain animation, but with a smaller 4% coin, no bottom margin, and
     * the count argument shown.
     */
    public void hintCoinDeductAnimation(int[] xy, int count) {
        // create layout
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_activity);
        RelativeLayout linear = new RelativeLayout(this);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (dispHeight * 10 / 100));
        linear.setLayoutParams(param);

        // create imageview
        RelativeLayout.LayoutParams coinBlankView_param = new RelativeLayout.LayoutParams((dispHeight * 4 / 100), (dispHeight * 4 / 100));
        ImageView coinBlankView = new ImageView(this);

        coinBlankView_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        coinBlankView.setLayoutParams(coinBlankView_param);
        coinBlankView.setBackgroundResource(R.drawable.single_coin);
        linear.addView(coinBlankView);

        TextView lifeCount = new TextView(this);
        RelativeLayout.LayoutParams life_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lifeCount.setPadding((dispHeight * 4) / 100, 0, 0, 0);
        life_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lifeCount.setLayoutParams(life_param);

        lifeCount.setText(" - " + count);
        if ((selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) || (selectWorldId == 1) || (selectWorldId == AndroidUtil.OCEAN_WORLD_ID)
                || (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) || (selectWorldId == AndroidUtil.EASTER_WORLD_ID) || (selectWorldId == AndroidUtil.T20_WORLD_ID)) {
            lifeCount.setTextColor(Color.WHITE);
        } else {
            lifeCount.setTextColor(getResources().getColor(R.color.jklBlue));
        }
        lifeCount.setGravity(Gravity.CENTER);
        lifeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dispHeight * 6 / 100);
        lifeCount.setTypeface(verdanaTf, Typeface.BOLD);

        linear.addView(lifeCount);
        layout.addView(linear);

        // Animation
        AnimationSet animSet = new AnimationSet(true);
        animSet.setFillAfter(true);

        TranslateAnimation move = new TranslateAnimation(xy[0], (dispWidth / 2), (xy[1] - actionBarHeight), -200);
        move.setDuration(3000);
        move.setFillAfter(true);

        AlphaAnimation fade = new AlphaAnimation(1, 0.2f);
        fade.setDuration(3000);
        fade.setFillAfter(true);

        animSet.addAnimation(move);
        animSet.addAnimation(fade);

        linear.startAnimation(animSet);

        if (screenInches < 6) {
            lifeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        }
    }

    /**
     * True only when there is an active network and it is both connected and available.
     * getActiveNetworkInfo() returns null when there is no default network.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }
}
