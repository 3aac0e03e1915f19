/*
 * Loads a word list from a comma-separated stream into the database on its own thread. Each line
 * holds word, level, hint and completion status, and becomes one LoadWords row through
 * DatabaseHandler.addWords. Callers start the thread and poll isComplete(), since nothing else
 * reports the end.
 */
package com.bradenor.games.vocabul.jumble.database;

import android.content.Context;
import android.util.Log;

import com.bradenor.games.vocabul.database.LoadWords;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class VOCWordsLoader extends Thread {

	private InputStream in = null;
	Context context = null;
	/**
	 * Volatile so a polling thread sees the true written at the end of run(); it is set even when
	 * reading stopped on an IOException.
	 */
	private volatile boolean isComplete = false;

	public VOCWordsLoader(InputStream in, Context passedContext) {
		this.in = in;
		this.context = passedContext;
		this.isComplete = false;
	}
	public boolean isComplete(){
		return this.isComplete;
	}
	@Override
	public void run() {
		Log.e("Running Prefs Started", "First Time");
		BufferedReader reader = null;
		DatabaseHandler dHandler = null;
		try {
			// Uses the platform default charset for the bytes of the stream.
			reader = new BufferedReader(new InputStreamReader(in));
			dHandler = new DatabaseHandler(context);
			String line  = "";
			
			while(( line = reader.readLine()) != null){
				int wordLevel = 0;
				int completeStatus = 0;
				String word = "";
				String hint = "";
				// Columns are filled in order until one fails, so earlier values are kept: "cat,2"
				// gives word cat, level 2, hint "" and status 0, while "cat,x,feline,1" stops at
				// the level and keeps hint "" even though a hint was present.
				String rowValues[] = line.split(",");
				try{
					word = rowValues[0].toString();
					wordLevel = Integer.parseInt(rowValues[1]);
					hint = rowValues[2].toString().toLowerCase(Locale.ENGLISH);
					completeStatus = Integer.parseInt(rowValues[3]);
					Log.e("Row Values", " "+word+" "+wordLevel+" "+hint+" "+completeStatus);
				}catch(ArrayIndexOutOfBoundsException ae){
					// missing columns keep their default values
				}catch(NumberFormatException ne){
					// a column that is not a number keeps its default, as for short rows
				}
				 // Each line is inserted, however malformed, so a blank line adds a row with an
				 // empty word and level 0.
				 LoadWords loadWords = new LoadWords(word,wordLevel,hint,completeStatus);
				 dHandler.addWords(loadWords);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			
			// The input stream is closed before the database handler, and both are closed in
			// finally whether or not reading succeeded.
			try {
				in.close();
				dHandler.close();
			} catch (IOException e) {
			}
		}
		isComplete = true;
	
	}

}
