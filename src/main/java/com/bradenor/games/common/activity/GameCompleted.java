/*
 * Shows a full-screen end screen with its action bar hidden, and ties the Apertain SDK and Google
 * Analytics to this activity's lifecycle. Start and stop report to both of them, pause and resume
 * go to Apertain, and destroy releases the Apertain instance for this activity.
 */
package com.bradenor.games.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.vocabul.jumble.LevelsMenu;
import com.bradenor.games.vocabul.jumble.R;

/**
 * The end of the game, opened by WorldCompletion once every grade of World II is complete. Its
 * button, like back, returns to the levels menu.
 */
public class GameCompleted extends JKLAbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android throws if this feature is requested after content is added, so the request comes
		// before setContentView; the action bar it adds is hidden right after.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_game_completed);
		getActionBar().hide();

		findViewById(R.id.game_completed_levels_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The super call finishes this activity, and a new levels menu is started in its place.
		super.onBackPressed();
		startActivity(new Intent(GameCompleted.this, LevelsMenu.class));
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ApertainFactory.destroyApertainInstance(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Apertain.pause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Apertain.resume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		Apertain.start(this);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
