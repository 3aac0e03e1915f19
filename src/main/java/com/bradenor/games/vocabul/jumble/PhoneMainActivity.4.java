package com.bradenor.games.vocabul.jumble;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.OscarWord;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Phone game screen. The code here resumes play after a pause, fills the level-failed popup for
 * one word, and steps a progress counter.
 */
public class PhoneMainActivity extends JKLAbstractActivity {

    private List<OscarWord> wordsListWithHint = null;

    private RelativeLayout layoutTopRelative;

    private RelativeLayout adLayout;

    private int tickId;

    private int hintId;

    private Button previousButton;

    private Button nextWordButton;

    private RelativeLayout main_layout;

    private int currWord;

    private String mode;

	private int dispWidth;

    private RelativeLayout messageRelative;

    private int dispHeight;

    private int progressInitialValue;

    private Boolean gameStarted;

    private Boolean gamePaused;

    private boolean soundOn;

    private LinearLayout layout;

	private LinearLayout baseLayout;

    private TextView currentWordScore;

    private TextView levelInfoTv;

    private double screenInches;

	private boolean musicEnabled;

	private PopupWindow pausePopup;

    private Boolean onPauseButtonPressed;

    private SharedPreferences preferences;

    private int currentUserID;

    private int length;

    private int selectWorldId;

    private View levelFailedPopupView;

	private List<String> loadWordList;

    private TextView currentWordText;

    private TextView solvedWordText;

    private ImageView worldImage;

    private int actionBarHeight;

    HashMap<String, String> hintValueMap;

    /**
     * Restores play after a pause. A started game keeps its board and only shows its views again.
     * Otherwise the board is cleared and the words are reloaded.
     */
    private void gameResume() {
		// gameStarted is a Boolean unboxed here, so it must be non-null before the first resume;
		// mode below must be non-null too.
		if (gameStarted) {

			// The preference key is the user id prefixed to the name, e.g. user 7 reads
			// "7musicEnabled". An absent key means music is on. It is read again on every resume,
			// so a change made while paused takes effect.
			musicEnabled = preferences.getBoolean(currentUserID
					+ "musicEnabled", true);
			if (musicEnabled) {
				resumeMusic();
			}
			if (soundOn) {
				resumeTicker();
			}

			gamePaused = false;
			if (mode.equalsIgnoreCase("casual")) {
				showCounter();
			}

			if (baseLayout != null) {
				// addView throws IllegalStateException if baseLayout still has a parent, so it
				// must have been detached from main_layout before this resume.
				main_layout.addView(baseLayout);
			}

            currentWordText.setVisibility(View.VISIBLE);
            nextWordButton.setVisibility(View.VISIBLE);
            solvedWordText.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            currentWordScore.setVisibility(View.VISIBLE);
            levelInfoTv.setVisibility(View.VISIBLE);
            worldImage.setVisibility(View.VISIBLE);
            layoutTopRelative.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);

            if (messageRelative != null) {
                // Like baseLayout, messageRelative must have no parent at this point, or addView
                // throws.
                main_layout.addView(messageRelative);
            }

            if (pausePopup != null && pausePopup.isShowing()) {
                pausePopup.dismiss();

            }

            onPauseButtonPressed = false;

		} else {
            gamePaused = false;
            if (!isFinishing()) {
                if (pausePopup != null && pausePopup.isShowing()) {
                    pausePopup.dismiss();

                }
            }

            musicEnabled = preferences.getBoolean(currentUserID
					+ "musicEnabled", true);
			if (musicEnabled) {
				resumeMusic();
			}
			if (soundOn) {
				resumeTicker();
			}

            if (baseLayout != null) {
                main_layout.addView(baseLayout);
            }

            currentWordText.setVisibility(View.VISIBLE);
            nextWordButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            solvedWordText.setVisibility(View.VISIBLE);

            currentWordScore.setVisibility(View.VISIBLE);
            levelInfoTv.setVisibility(View.VISIBLE);
            worldImage.setVisibility(View.VISIBLE);
            layoutTopRelative.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);

            currentWordScore.setVisibility(View.VISIBLE);
            levelInfoTv.setVisibility(View.VISIBLE);
            worldImage.setVisibility(View.VISIBLE);
            layoutTopRelative.setVisibility(View.VISIBLE);
            if (messageRelative != null) {
                main_layout.addView(messageRelative);
            }
            onPauseButtonPressed = false;

            baseLayout.removeAllViews();

			/*
			 * Clear the box row that holds the current word's hint layout
			 */
			RelativeLayout parentlayout = (RelativeLayout) findViewById(hintId
					+ currWord);
			// Rows are looked up at id hintId offset by the word index, e.g. 500 + 2 = 502. When
			// the row is found, its parent is looked up again by its own id and cast, so that
			// parent must be a LinearLayout.
			if (parentlayout != null) {
                LinearLayout boxLayout = (LinearLayout) findViewById(((ViewGroup) parentlayout
						.getParent()).getId());
                boxLayout.removeAllViews();
			}
            // tickId is advanced before loadWords() rebuilds the board, so the rebuild sees the
            // new value.
            tickId++;
            loadWords();

        }

    }

    /**
     * Linear search for the first entry whose word, passed through removeSpacefromString, equals
     * the given word. Returns null when nothing matches or the list is empty. wordsListWithHint
     * must be set before this is called.
     */
    private OscarWord getCurrentOscarWord(String word) {
		for (int index = 0; index < wordsListWithHint.size(); index++) {

			OscarWord getValues = wordsListWithHint.get(index);
			if (word.equals(removeSpacefromString(getValues.getWord()))) {
				return getValues;
			}

		}
		return null;
	}

    /**
     * Fills the level failed popup with the values of the given word
     *
     * @param currWord
     */
    private void getLevelFailedWords(int currWord) {

		// These layout params are edited in place, so the sizes set below replace whatever the
		// popup held for the previous word.
		RelativeLayout.LayoutParams answerRelLayoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_hint))
				.getLayoutParams();
		RelativeLayout.LayoutParams jumbleRelLayoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_jumble_relative))
				.getLayoutParams();
		RelativeLayout.LayoutParams jumbleLayoutTextParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_jumble_text_relative))
				.getLayoutParams();
		RelativeLayout.LayoutParams answerLayoutTextParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_answer_text_relative))
				.getLayoutParams();
		RelativeLayout.LayoutParams meaningLayoutTextParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_meaning_relative))
				.getLayoutParams();
		RelativeLayout.LayoutParams anagramsLayoutTextParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_anagrams_relative))
				.getLayoutParams();

		final TextView hintTextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_hint_text);
		TextView jumbleTextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_jumble_text);
		final TextView meaningTextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_meaning_text);
		TextView anagramsTextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_anagrams_text);

		TextView word_level_failed_TextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_answer_text);
		TextView pageNumberText = (TextView) levelFailedPopupView
				.findViewById(R.id.page_number_text);

		// Worlds 1 and 2 show meaning and anagrams. Every other world collapses those two sections
		// to zero size and uses taller jumble and answer rows.
		if (selectWorldId != 1 && selectWorldId != 2) {

			Log.d("ShowWord", ":: " + hintValueMap.get("Word" + currWord));
			Log.d("ShowHint", ":: " + hintValueMap.get("solved" + currWord));
			Log.d("ShowJumble :: ", hintValueMap.get("jumble" + currWord));
			// Every hintValueMap key is a field name plus the word index, e.g. "Word3", "hint3",
			// "jumble3" for word 3. Each entry read here must exist, because its value is
			// dereferenced.
			final String wordString = hintValueMap.get("Word" + currWord).toUpperCase(Locale.ENGLISH);
			final String solvedString = hintValueMap.get("hint" + currWord);
			final String jumbleString = hintValueMap.get("jumble" + currWord).toUpperCase(Locale.ENGLISH);

			/*
			 * Size the popup sections relative to the display; meaning and anagrams are hidden
			 */
			answerRelLayoutParams.width = dispWidth * 80 / 100;
			// Percentages multiply before dividing in integer arithmetic, so a 1920 px height
			// gives 1920 * 15 / 100 = 288 px with no fraction lost.
			answerRelLayoutParams.height = dispHeight * 15 / 100;
			jumbleRelLayoutParams.width = dispWidth * 80 / 100;
			jumbleRelLayoutParams.height = dispHeight * 15 / 100;
			jumbleLayoutTextParams.width = dispWidth * 40 / 100;
			jumbleLayoutTextParams.height = dispHeight * 15 / 100;
			answerLayoutTextParams.width = dispWidth * 40 / 100;
			answerLayoutTextParams.height = dispHeight * 15 / 100;
			meaningLayoutTextParams.width = 0;
			meaningLayoutTextParams.height = 0;
			anagramsLayoutTextParams.width = 0;
			anagramsLayoutTextParams.height = 0;

			hintTextView.setText("HINT : " + solvedString);
			hintTextView.setPadding(dispWidth * 2 / 100,
					dispHeight * 1 / 100, 0, 0);

			// This local length hides the field of the same name.
			int length = solvedString.length();

            Log.d("PhoneMainActivity", "Screen Inches in other world :: " + screenInches
                    + "Level Failed Hint Length :: " + length);

			// Hint size steps down as the hint grows, within screen tiers of under 4, under 6,
			// under 9 inches and larger. For example, a 35-character hint on a 5-inch screen gets
			// 20dip.
			if (screenInches < 4) {

				if (length < 30) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);

				} else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							13);
				}

			} else if (screenInches < 6) {
				if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				} else if (length < 50) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							17);

				} else if (length < 65) {
					// In this tier a hint of 65 or more characters matches no case and keeps
					// whatever text size the view already has.
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);
				}

			}

			else if (screenInches < 9) {

				if (length < 25) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							40);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							30);

				} else if (length < 60) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							25);

				}

				else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				}

			}

			else {

				if (length < 25) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							50);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							45);

				} else if (length < 45) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							40);

				}

				else if (length < 50) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							35);

				} else if (length < 60) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							30);

				} else if (length < 70) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							25);

				}

				else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				}
			}

			jumbleTextView.setText(jumbleString);

			if (screenInches < 4) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						25);
			}

			else if (screenInches < 6) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						30);
			}

			else if (screenInches < 9) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						40);
			}

			else {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						70);
			}

			jumbleTextView.setPadding(0, 0, 0, dispHeight * 5 / 100);

			word_level_failed_TextView.setText(wordString);

			if (screenInches < 4) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 25);
			}

			else if (screenInches < 6) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 30);
			}

			else if (screenInches < 9) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 40);
			}

			else {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 70);
			}

			word_level_failed_TextView.setPadding(0, 0, 0,
					dispHeight * 5 / 100);

		} else {

			Log.d("ShowWord", ":: " + hintValueMap.get("Word" + currWord));
			Log.d("ShowHint", ":: " + hintValueMap.get("solved" + currWord));
			Log.d("ShowJumble :: ", hintValueMap.get("jumble" + currWord));
			Log.d("ShowMeaning :: ", hintValueMap.get("Meaning" + currWord));
			final String wordString = hintValueMap.get("Word" + currWord).toUpperCase(Locale.ENGLISH);
			final String solvedString = hintValueMap.get("hint" + currWord);
			final String jumbleString = hintValueMap.get("jumble" + currWord).toUpperCase(Locale.ENGLISH);
			final String meaningString = hintValueMap.get("Meaning" + currWord);
			// The "Anagram" and "Meaning" entries are only read for worlds 1 and 2, and "Anagram"
			// must be present there.
			String anagramsString = hintValueMap.get("Anagram" + currWord).toUpperCase(Locale.ENGLISH);
			String[] anagramCountArray = anagramsString.split("\\s+");

			String anagramList = "";
			// Joins anagrams with commas, so "TEA EAT ATE" becomes "TEA, EAT, ATE". A single
			// anagram leaves anagramList empty and is shown from anagramsString instead.
			if ((anagramCountArray.length) > 1) {
				anagramList = anagramCountArray[0];
				String anagramOtherString = "";
				for (int k = 1; k < anagramCountArray.length; k++) {
					anagramOtherString = anagramOtherString + ", "
							+ anagramCountArray[k];
				}
				anagramList = anagramList + anagramOtherString;
			}

			Log.d("PhoneMainActivity", "Anagram count array"
                    + anagramCountArray.length + "anagram list :: "
                    + anagramList);
            Log.d("PhoneMainActivity", "Anagrams :: " + anagramsString);

			/*
			 * Size the popup sections relative to the display, including meaning and anagrams
			 */
			answerRelLayoutParams.width = dispWidth * 80 / 100;
			answerRelLayoutParams.height = dispHeight * 15 / 100;
			jumbleRelLayoutParams.width = dispWidth * 80 / 100;
			jumbleRelLayoutParams.height = dispHeight * 10 / 100;
			jumbleLayoutTextParams.width = dispWidth * 40 / 100;
			jumbleLayoutTextParams.height = dispHeight * 10 / 100;
			answerLayoutTextParams.width = dispWidth * 40 / 100;
			answerLayoutTextParams.height = dispHeight * 10 / 100;
			meaningLayoutTextParams.width = dispWidth * 80 / 100;
			meaningLayoutTextParams.height = dispHeight * 10 / 100;
			anagramsLayoutTextParams.width = dispWidth * 80 / 100;
			anagramsLayoutTextParams.height = dispHeight * 10 / 100;

			meaningTextView.setText("Meaning : " + meaningString);
			meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

			meaningTextView.setPadding(dispWidth * 5 / 100,
					dispHeight * 3 / 100, 0, 0);

			if (screenInches < 4) {
				meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						14);
			}

			else if (screenInches < 6) {
				meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						17);
			}

			else if (screenInches < 9) {
				meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						25);
			}

			else {
				meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						35);
			}

			// Keep this test ahead of the length == 1 case. An empty anagram string still splits
			// into one empty element, so without this test it would show a bare "Anagram : "
			// label.
			if (anagramsString.isEmpty()) {
				anagramsTextView.setText("");
			}

			else if (anagramCountArray.length == 1) {
				anagramsTextView.setText("Anagram : " + anagramsString);
			}

			else {
				anagramsTextView.setText("Anagram : " + anagramList);
			}

			if (screenInches < 4) {
				anagramsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						14);
			}

			else if (screenInches < 6) {
				anagramsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						17);
			}

			else if (screenInches < 9) {
				anagramsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						25);
			}

			else {
				anagramsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						35);
			}

			anagramsTextView.setPadding(dispWidth * 5 / 100, 0, 0,
					dispHeight * 3 / 100);

			hintTextView.setText("HINT : " + solvedString);
			hintTextView.setPadding(dispWidth * 2 / 100,
					dispHeight * 1 / 100, 0, 0);

			int length = solvedString.length();

            Log.d("PhoneMainActivity", "Screen Inches :: " + screenInches
                    + "Level Failed Hint Length :: " + length);

			if (screenInches < 4) {

				if (length < 30) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);

				} else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							13);
				}

			} else if (screenInches < 6) {
				if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				} else if (length < 50) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							17);

				} else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);
				}

			}

			else if (screenInches < 9) {

				if (length < 25) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							40);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							30);

				} else if (length < 60) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							25);

				}

				else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				}

			}

			else {

				if (length < 25) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							50);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							45);

				} else if (length < 60) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							30);

				} else if (length < 70) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							25);

				}

				else if (length < 75) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);

				}

				else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);
				}
			}

			jumbleTextView.setText(jumbleString);

			if (screenInches < 4) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						20);
			}

			else if (screenInches < 6) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						30);
			}

			else if (screenInches < 9) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						40);
			}

			else {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						55);
			}

			word_level_failed_TextView.setText(wordString);

			if (screenInches < 4) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 20);
			}

			else if (screenInches < 6) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 30);
			}

			else if (screenInches < 9) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 40);
			}

			else {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 55);
			}

		}

		if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {

			hintTextView.setTextColor(Color.parseColor("#1b5d09"));
			jumbleTextView.setTextColor(Color.parseColor("#1b5d09"));
			pageNumberText.setTextColor(Color.parseColor("#000000"));

		} else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID
				|| selectWorldId == AndroidUtil.EASTER_WORLD_ID) {

			hintTextView.setTextColor(Color.parseColor("#FFFFFF"));
			jumbleTextView.setTextColor(Color.parseColor("#FFFFFF"));
			pageNumberText.setTextColor(Color.parseColor("#FFFFFF"));

		} else if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {

			hintTextView.setTextColor(Color.parseColor("#c72132"));
			jumbleTextView.setTextColor(Color.parseColor("#c72132"));
			pageNumberText.setTextColor(Color.parseColor("#FFFFFF"));

		}

		else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID){

			hintTextView.setTextColor(Color.WHITE);
			jumbleTextView.setTextColor(Color.WHITE);
			pageNumberText.setTextColor(Color.BLACK);

	}


	else if(selectWorldId == AndroidUtil.OCEAN_WORLD_ID){

			hintTextView.setTextColor(Color.BLACK);
			jumbleTextView.setTextColor(Color.BLACK);
			pageNumberText.setTextColor(Color.WHITE);

	}


		else{

			// Only this fallback branch colours the meaning and anagram views; the named worlds
			// leave them as they were.
			hintTextView.setTextColor(Color.WHITE);
			jumbleTextView.setTextColor(Color.WHITE);
			meaningTextView.setTextColor(Color.WHITE);
			anagramsTextView.setTextColor(Color.WHITE);
			pageNumberText.setTextColor(Color.WHITE);
		}

		// The "solved" entry picks the answer colour: "Right" in any case gives a green shade,
		// anything else gives red. The entry must be present.
		if (hintValueMap.get("solved" + currWord).equalsIgnoreCase("Right")) {
			if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
				word_level_failed_TextView.setTextColor(Color
						.parseColor("#0c5a0c"));
			} else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
				word_level_failed_TextView.setTextColor(Color
						.parseColor("#84c522"));
			} else {
				word_level_failed_TextView.setTextColor(Color.GREEN);
			}
		} else {
			if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {

				word_level_failed_TextView.setTextColor(Color
						.parseColor("#f32e0d"));
			} else {
				word_level_failed_TextView.setTextColor(Color.RED);
			}

		}

		// The shadow radius is 10 above 8 inches and 1 otherwise. The four listed worlds get a
		// white shadow and all others a black one.
		if (screenInches > 8) {

			if (selectWorldId == AndroidUtil.EASTER_WORLD_ID
					|| selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID
					|| selectWorldId == AndroidUtil.OSCAR_WORLD_ID
					|| selectWorldId == AndroidUtil.T20_WORLD_ID) {
				word_level_failed_TextView.setShadowLayer(10, 1, 1, Color.WHITE);
			} else {
				word_level_failed_TextView.setShadowLayer(10, 1, 1,
						Color.BLACK);
			}

		} else {

			if (selectWorldId == AndroidUtil.EASTER_WORLD_ID
					|| selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID
					|| selectWorldId == AndroidUtil.OSCAR_WORLD_ID
					|| selectWorldId == AndroidUtil.T20_WORLD_ID) {
				word_level_failed_TextView.setShadowLayer(1, 1, 1, Color.WHITE);
			} else {
				word_level_failed_TextView.setShadowLayer(1, 1, 1, Color.BLACK);
			}

		}

        RelativeLayout.LayoutParams mainRelLayoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
                .findViewById(R.id.level_failed_top_relative))
                .getLayoutParams();
        mainRelLayoutParams.width = dispWidth * 90 / 100;

        if (screenInches < 4) {
            pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        } else if (screenInches < 6) {

            pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        } else if (screenInches < 9) {

            pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        }

        else {

            pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

        }

        // currWord + 1 is added as integers before the string join, so word index 0 of 10 shows "1
        // of 10".
        pageNumberText.setText(currWord + 1 + " of " + loadWordList.size());

		// Top padding adds a share of the display width, not the height, below the action bar,
		// e.g. 168 + 1080 * 5 / 100 = 222 px.
		if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID
				|| selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {

        pageNumberText.setPadding(0,
                actionBarHeight + (dispWidth * 5 / 100), 0, 0);

		} else {

			pageNumberText.setPadding(0,
					actionBarHeight + (dispWidth * 10 / 100), 0, 0);

		}

        pageNumberText.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Advances the progress value by one per call up to 100, sleeping 25 ms after each step. Going
     * from 0 to 100 therefore spends at least 2.5 s asleep across 100 calls. At 100 it returns at
     * once without sleeping.
     */
    private int incrementCounter() {
        if (progressInitialValue < 100) {
            progressInitialValue++;

            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt is logged and swallowed. The step already taken stands, and the
                // thread's interrupt flag stays cleared, as sleep clears it when throwing.
                Log.e("PhoneMainActivity", "Interrupted Exception :: " + e.getMessage(), e);
            }

        }

        return progressInitialValue;
    }
}
