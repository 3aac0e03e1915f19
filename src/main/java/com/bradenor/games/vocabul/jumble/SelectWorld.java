package com.bradenor.games.vocabul.jumble;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.apertain.Apertain;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import java.util.List;

/**
 * State is kept in instance fields, so it is lost when Android recreates the activity unless it is
 * also saved elsewhere.
 */
public class SelectWorld extends JKLAbstractActivity {

	private static final String TAG = "SelectWorld";
	/**
	 * Set at construction, so this is the activity itself; calls through it that need resources or
	 * system services work only once Android has attached the activity, from onCreate on.
	 */
	private Context context = this;
	/**
	 * Zero until measured: an int division by dispWidth or dispHeight before then throws
	 * ArithmeticException, and dividing by screenInches gives Infinity or NaN.
	 */
	private int dispWidth = 0;
	private int dispHeight = 0;
	private double screenInches = 0;
	private boolean isFullVersion = true;
	private boolean casualBGResourceNotSet = false;
	private boolean timerBGResourceNotSet = false;
	private Typeface verdanaTf = null;
	private Typeface sigmarTf = null;
	private Typeface eagleLakeTf = null;
	private RelativeLayout selectModeBaseRelative = null;
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private int currentUserId = 0;
	private String currentUserName = "";
	/**
	 * Each entry is "#" and six hex digits, the form Color.parseColor accepts; with four entries,
	 * valid indexes are 0 to 3.
	 */
	private String[] colorArray = { "#c72132", "#048c50", "#0069a5", "#fdcf08" };
	private TextView vocabulVTv = null, vocabulOTv = null, vocabulCTv = null,
			vocabulATv = null, vocabulBTv = null, vocabulUTv = null,
			vocabulLTv = null, jumbleJTv = null, jumbleUTv = null,
			jumbleMTv = null, jumbleBTv = null, jumbleLTv = null,
			jumbleETv = null, atv = null, btv = null,
			ctv = null, dtv = null, etv = null,
			ftv = null, gtv = null, htv = null,
			itv = null, jtv = null, ktv = null,
			ltv = null, mtv = null, ntv = null,
			otv = null, ptv = null, qtv = null,
			rtv = null, stv = null, ttv = null,
			utv = null, vtv = null, wtv = null,
			xtv = null, ytv = null, ztv = null,
			a1tv = null, b1tv = null, c1tv = null,
			d1tv = null, e1tv = null, f1tv = null,
			g1tv = null, h1tv = null, i1tv = null,
			j1tv = null, k1tv = null, l1tv = null,
			m1tv = null, n1tv = null, o1tv = null,
			p1tv = null, q1tv = null, r1tv = null,
			s1tv = null, t1tv = null, u1tv = null,
			v1tv = null, w1tv = null, x1tv = null,
			y1tv = null, z1tv = null, a2tv = null,
			b2tv = null, c2tv = null, d2tv = null,
			e2tv = null, f2tv = null, g2tv = null,
			h2tv = null, i2tv = null, j2tv = null,
			k2tv = null, l2tv = null, m2tv = null,
			n2tv = null, o2tv = null, p2tv = null,
			q2tv = null, r2tv = null, s2tv = null,
			t2tv = null;
	private RelativeLayout.LayoutParams timerModeButtonParams = null;
	private LinearLayout.LayoutParams casualModeButtonParams = null;
	private SoundPoolPlayer soundPool = null;
	/**
	 * A boxed Boolean, so reading it as a boolean throws NullPointerException if null is ever
	 * assigned.
	 */
	private Boolean soundOn = true;
	private int actionBarHeight = 0;
	private List<UserLevelInfo> userLevelInfo = null;
	private List<UserLevelInfo> levelInfo = null;
	private int maxLevelCompleted = 0;
	private boolean onResumeFirstTime = true;
	private int selectWorldId = 0;
	private int lastPlayWorldId = 0, lastPlayLevelId = 0;
	/**
	 * Null until assigned, so calling a method on it before then throws NullPointerException.
	 */
	private String lastPlayedMode = null;
	private Button timerModeButton = null, casualModeButton = null,
			settingButton = null, helpButton = null, statsButton = null,
			storeButton = null;
	private boolean wjodScheduled = false;
	private boolean isInappPurchaseInProgress = false;
	private PurchaseFlow purchase = null;
	private boolean interstitialAdShown = false;
	private boolean interstitialAdLoaded = false;
	private boolean isinterstitialAdToBeShown = false;
	private ActionBar actionBar = null;
	private View mActionBarView = null;
	private View mainPopupView = null, selectUserPopupView = null;
	private PopupWindow selectPausePopupWindow = null, mainPlayPopupWindow = null;
	private TouchEffect buttonTouchEffect = null;
	private boolean letterFallAnimationStarted = false;
	private int countOfClickPressing = 0;
	private Apertain apertainInstance = null;
	private String activityExtras = "";
	private boolean booleanExtras = false;
	private boolean isMainPlayPopupShowing = false;
	

}
