/*
 * Plain holder for one word row: an integer id, the word and its hint, filled either by the
 * three-argument constructor or by the setters after the empty one.
 */
package com.bradenor.games.vocabul.database;

public class ChristmasWordList {

	int wordId;
	String word;
	String hint;
	
	public String getHint() {
		return hint;
	}
	public String getWord() {
		return word;
	}
	public int getWordId() {
		return wordId;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public void setWord(String word) {
		this.word = word;
	}
	public void setWordId(int wordId) {
		this.wordId = wordId;
	}

	public ChristmasWordList() {
		
	}
	
	public ChristmasWordList(int wordId, String word, String hint){
		this.wordId = wordId;
		this.word = word;
		this.hint = hint;
	}
}
