/*
 * Holds one puzzle word with its difficulty level, its anagram and a completed value, reached
 * through getters and setters.
 */
package com.bradenor.games.vocabul.database;

public class LoadWords {

	String word;
	int difficultyLevel;
	String anagram;
	int completed;
	
	public String getAnagram() {
		return anagram;
	}
	public int getCompleted() {
		return completed;
	}
	public int getDifficultyLevel() {
		return difficultyLevel;
	}
	public String getWord() {
		return word;
	}
	
	
	public void setAnagram(String anagram) {
		this.anagram = anagram;
	}
	public void setCompleted(int completed) {
		this.completed = completed;
	}
	public void setDifficultyLevel(int difficultyLevel) {
		this.difficultyLevel = difficultyLevel;
	}
	public void setWord(String word) {
		this.word = word;
	}

	/**
	 * Starts with empty strings and zeros rather than nulls, so the string getters return null
	 * only if a setter or the other constructor passed one.
	 */
	public LoadWords(){
		this.word = "";
		this.difficultyLevel = 0;
		this.anagram = "";
		this.completed = 0;
	}
	
	public LoadWords(String word,int difficultyLevel,String anagram,int completed){
		this.word = word;
		this.difficultyLevel = difficultyLevel;
		this.anagram = anagram;
		this.completed = completed;
	}

}
