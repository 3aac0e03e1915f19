package com.bradenor.apertain.ui;

import com.bradenor.apertain.R;

import java.util.ArrayList;
import java.util.List;

public class ApertainUIUtils {

	/**
	 * The headings the support chat picks from at random (string resource ids).
	 */
	public static List<Integer> getInAppSupportTitleList() {
		List<Integer> titles = new ArrayList<Integer>();
		titles.add(R.string.apertain_intro_dialog_title_questions);
		titles.add(R.string.apertain_intro_dialog_title_listening);
		titles.add(R.string.apertain_intro_dialog_title_help);
		titles.add(R.string.apertain_intro_dialog_title_default);
		return titles;
	}
}
