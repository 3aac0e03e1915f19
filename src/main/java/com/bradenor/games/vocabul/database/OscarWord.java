/*
 * Holds a word, possibly of several space-separated parts, with its hint. Setting the word records
 * where each new part starts as positions in the word with its spaces removed, and getSpaceIndex
 * tests a letter position against them. Setting a hint longer than 40 characters splits it onto
 * two lines at a space before position 40.
 */
package com.bradenor.games.vocabul.database;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OscarWord {

	int wordId;
	String word;
	String hint;
	List<Integer> spaceIndexes = null;

	public String getHint() {
		return hint;
	}

	/**
	 * Returns index when it equals a recorded break position, else -1; e.g. for "AB CD EF" the
	 * breaks are 2 and 4, so 4 gives 4 and 3 gives -1.
	 */
	public int getSpaceIndex(int index) {

		Log.i("OscarWord", "The space Indexes are :: " + spaceIndexes + "::" + word);
		
		// Builds the list when it has never been built, as after the empty constructor.
		if(spaceIndexes == null)
			buildSpaceIndex(word);
		
		int found = -1;
		for(int counter = 0; counter < spaceIndexes.size(); counter ++){
			int actualIndex = spaceIndexes.get(counter);

			if(index >= actualIndex) {
				if(index == actualIndex ) {
					found = actualIndex;
					break;
				}
			}
			
		}
		
		
		return found;
	}

	public String getWord() {
		return word;
	}

	public int getWordId() {
		return wordId;
	}

	/**
	 * The raw hint is stored first, and correctHint then replaces it only when it splits the text.
	 */
	public void setHint(String hint) {
		this.hint = hint;
		correctHint(hint);
	}




	/**
	 * Hints of 40 characters or fewer stay as they are. Otherwise the search for a space starts at
	 * 35, then 30, 25 and so on, until it finds one before 40. For example, with spaces at 33 and
	 * 45, the search from 35 finds 45, and the search from 30 finds 33, so the hint splits there.
	 * If no space lies at or after 35, the first search returns -1 and the hint stays unsplit.
	 */
	public void correctHint(String hint){

		int size = hint.length();

		if(size <= 40)
			return;

		int endIndex = 40;
		int startIndex = 35;

		int currentIndex = hint.indexOf(" ", startIndex);

		while( currentIndex > endIndex ){
			startIndex = startIndex - 5;
			if(startIndex <= 0){
				break; 
			}

			currentIndex = hint.indexOf(" ", startIndex);
		}

		// A space exactly at 40 also leaves the hint unsplit.
		if(currentIndex == -1 || currentIndex >= endIndex)
			return;

		String firstLine = hint.substring(0,currentIndex).trim();

		// The space at the split point becomes the newline; the text before it is trimmed, and the
		// rest follows unchanged.
		String brokenHint = firstLine.concat("\n");
		brokenHint = brokenHint.concat(hint.substring(currentIndex + 1));
		this.hint = brokenHint;
		
		Log.i("OscarWord", "The hint is now broken up :: " + firstLine);

	}
	
	public void setWord(String word) {
		this.word = word;
		// Cleared so that buildSpaceIndex starts from an empty list rather than adding to the
		// previous word's breaks.
		spaceIndexes = null;
		buildSpaceIndex(word);
	}


	private void initialize(){
		if(spaceIndexes == null)
			spaceIndexes = new ArrayList<Integer>();
	}
	
	private void buildSpaceIndex(String word){

		initialize();

		int index = word.indexOf(" ", 0);
		while(index != -1){
			
			int size = spaceIndexes.size();
			// Subtracting the spaces already counted turns a position in the spaced word into one
			// in the word without spaces; e.g. "AB CD EF" has spaces at 2 and 5, which are
			// recorded as 2 and 4.
			int actualIndex = index - size;
			spaceIndexes.add(actualIndex);
			index = word.indexOf(" ", index + 1);
		}

		

		Log.i("OscarWord", "The space Indexes after building :: " + word + "::" +spaceIndexes);
	}

	public void setWordId(int wordId) {
		this.wordId = wordId;
	}

	public OscarWord() {

	}

	/**
	 * Fields are assigned directly, and then breaks and the hint split are computed; word and hint
	 * must not be null, since both are read.
	 */
	public OscarWord(int wordId, String word, String hint){
		this.wordId = wordId;
		this.word = word;
		this.hint = hint;
		Log.i("OscarWord", "The space Indexes before building :: " + word);
		buildSpaceIndex(word);
		correctHint(hint);
	}
}
