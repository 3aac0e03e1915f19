/*
 * Carries one puzzle word with its level, anagram, hint, theme and display fields, and derives two
 * things from them. Setting a hint through setHint or the six-argument constructor runs
 * correctHint, which may rewrite the stored hint with a line break near 40 characters.
 * getSpaceIndex builds, on its first call, a list of where the word's spaces fall once spaces are
 * removed, then answers lookups from that list.
 */
package com.bradenor.games.vocabul.database;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WordsList {

	int wordId = 0;
	String word = "";
	int level = 0;
	String anagram = "";
	String hint = "";
	String theme = "";
	String imageUrl = "";
	// Positions of the spaces in the word, each shifted left by the number of spaces before it
	List<Integer> spaceIndexes = null;
	String fontColor = "#ffffff";
	String enc_url = "";
	String jumbleWord = "";
	String meaning = "";
	int dayId = 0;
	
	/**
	 * Example: "NEW YORK CITY" has spaces at 3 and 8. The first is stored as 3, the second as 8
	 * minus one earlier space, giving 7; these are the indexes of Y and C in "NEWYORKCITY". A word
	 * with no spaces leaves the list empty.
	 */
	private void buildSpaceIndex(String word) {
		initialize();
		int currentLoc = 0;
		int spaceCount = 0;
		currentLoc = word.indexOf(" ", currentLoc);
		while (currentLoc != -1) {
			spaceCount = spaceIndexes.size();
			spaceIndexes.add(currentLoc - spaceCount);
			// Stepping past the found space stops indexOf from returning the same position again
			// and looping forever.
			currentLoc++;
			currentLoc = word.indexOf(" ", currentLoc);
		}
		Log.i("OscarWord", "The space Indexes after building :: " + word + "::" + spaceIndexes);
	}

	/**
	 * Creates the list only when it is still null, so a later call never discards indexes already
	 * collected.
	 */
	private void initialize() {
		if (spaceIndexes == null) {
			spaceIndexes = new ArrayList<Integer>();
		}
	}

	/**
	 * Hints of 40 characters or fewer return at once. A null hint throws. this.hint takes the
	 * split text.
	 */
	public void correctHint(String hint) {
		String newHint = "";
		String tmpHint = "";
		if (hint.length() <= 40) {
			return;
		} else {
			//We need to add a "\n" at the maximum character
			//of 40th character. So, start from the 35th character.
			int temploc = 35;
			int currentLoc = 0;
			currentLoc = hint.indexOf(" ", temploc);
			// Example: in a 50-character hint with spaces at 20 and 45, the searches from 35, 30
			// and 25 all find 45. The search from 20 finds 20, so the hint becomes the first 20
			// characters, a newline, then the text after that space.
			while (currentLoc > 40) {
				temploc -= 5;
				// Once the start would reach 0 the search gives up, so the last start tried is 5.
				if (temploc <= 0) {
					currentLoc = -1;
					break;
				}
				currentLoc = hint.indexOf(" ", temploc);
			}
			// A split needs a space strictly before index 40. A space exactly at 40, or no space
			// at all, leaves this.hint unchanged; indexOf's -1 also ends the loop, since -1 is not
			// above 40.
			if (currentLoc != -1 && currentLoc < 40) {
				// The space itself is dropped: the text before it is trimmed, and the text after
				// it follows the newline unchanged.
				tmpHint = hint.substring(0, currentLoc).trim();
				newHint = tmpHint.concat("\n");
				newHint = newHint.concat(hint.substring(currentLoc+1));
				this.hint = newHint;
				Log.i("CommonWord", "The hint is now broken up :: " + tmpHint);
			}
		}
	}
	
	public String getAnagram() {
		return this.anagram;
	}

	public int getDayId() {
		return dayId;
	}

	public String getEnc_url() {
		return enc_url;
	}

	public String getFontColor() {
		return fontColor;
	}
	public String getHint() {
		return this.hint;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getJumbleWord() {
		return jumbleWord;
	}

	public int getLevel() {
		return level;
	}
	
	public String getMeaning() {
		return meaning;
	}

	/**
	 * Returns ind itself when it matches a stored space index, and -1 otherwise; with "NEW YORK
	 * CITY", 7 gives 7 and 4 gives -1. The list is built from this.word on the first call and is
	 * not rebuilt if setWord later changes the word.
	 */
	public int getSpaceIndex(int ind) {
		int word_ind = -1;
		Log.i("OscarWord", "The space Indexes are :: " + spaceIndexes + "::" + this.word);
		if (spaceIndexes == null) {
			buildSpaceIndex(this.word);
		}
		for (int i = 0; i < spaceIndexes.size(); i++) {
			int spaceInd = spaceIndexes.get(i);
			if (ind >= spaceInd && ind == spaceInd) {
				word_ind = spaceInd;
				break;
			}
		}
		return word_ind;
	}

	public String getTheme() {
		return theme;
	}

	public String getWord() {
		return word;
	}

	public int getWordId() {
		return wordId;
	}

	public void setAnagram(String anagram) {
		this.anagram = anagram;
	}

	public void setDayId(int dayId) {
		this.dayId = dayId;
	}

	public void setEnc_url(String enc_url) {
		this.enc_url = enc_url;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	/**
	 * The raw hint is stored first because correctHint returns without writing anything for hints
	 * of 40 characters or fewer.
	 */
	public void setHint(String hint) {
		this.hint = hint;
		correctHint(hint);
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setJumbleWord(String jumble) {
		this.jumbleWord = jumble;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void setWordId(int wordId) {
		this.wordId = wordId;
	}
	/**
	 * Works in the same order as setHint: the raw hint is stored, then correctHint may replace it.
	 * The no-argument constructor skips this and keeps every default.
	 */
	public WordsList(int wordId, String word, int level, String anagram, String hint, String theme){
		this.wordId = wordId;
		this.word = word;
		this.level = level;
		this.anagram = anagram;
		this.hint = hint;
		this.theme = theme;
		correctHint(hint);
	}
	
    public WordsList(){}
}
