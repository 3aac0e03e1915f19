package com.bradenor.games.vocabul.jumble;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import java.util.Random;

/**
 * Activity holding two letter logos and 72 slot views, all animated by fallAnimation; every view
 * field must be assigned before that method runs.
 */
public class SelectWorld extends JKLAbstractActivity {
	/**
	 * Vertical travel in pixels for every TranslateAnimation in fallAnimation. The loops sweep
	 * from dispHeight above each view's layout position to dispHeight below it, and the final drop
	 * starts dispHeight above it. While this is 0, no letter moves.
	 */
	private int dispHeight = 0;
	/**
	 * Palette for the restored logo letters. The first letter uses index random.nextInt(4), so the
	 * array needs at least four entries, and any entry past the fourth is never picked for it.
	 * Every entry must be a string Color.parseColor accepts, such as "#rrggbb". The null fallback
	 * in fallAnimation repeats the first entry.
	 */
	private String[] colorArray = {"#c72132", "#048c50", "#0069a5", "#fdcf08"};
	
	// Capital Letters for Vocabul Logo
	private TextView vocabulVTv = null;
	private TextView vocabulOTv = null;
	private TextView vocabulCTv = null;
	private TextView vocabulATv = null;
	private TextView vocabulBTv = null;
	private TextView vocabulUTv = null;
	private TextView vocabulLTv = null;
	
	// Capital Letters for Jumble Logo
	private TextView jumbleJTv = null;
	private TextView jumbleUTv = null;
	private TextView jumbleMTv = null;
	private TextView jumbleBTv = null;
	private TextView jumbleLTv = null;
	private TextView jumbleETv = null;
	
	// Views that show the random falling letters
	private TextView atv = null;
	private TextView btv = null;
	private TextView ctv = null;
	private TextView dtv = null;
	private TextView etv = null;
	private TextView ftv = null;
	private TextView gtv = null;
	private TextView htv = null;
	private TextView itv = null;
	private TextView jtv = null;
	private TextView ktv = null;
	private TextView ltv = null;
	private TextView mtv = null;
	private TextView ntv = null;
	private TextView otv = null;
	private TextView ptv = null;
	private TextView qtv = null;
	private TextView rtv = null;
	private TextView stv = null;
	private TextView ttv = null;
	private TextView utv = null;
	private TextView vtv = null;
	private TextView wtv = null;
	private TextView xtv = null;
	private TextView ytv = null;
	private TextView ztv = null;
	/**
	 * Second run of slot views. With atv..ztv above and a2tv..t2tv below, there are 26 + 26 + 20 =
	 * 72 slot views, and each must be non-null before fallAnimation runs.
	 */
	private TextView a1tv = null;
	private TextView b1tv = null;
	private TextView c1tv = null;
	private TextView d1tv = null;
	private TextView e1tv = null;
	private TextView f1tv = null;
	private TextView g1tv = null;
	private TextView h1tv = null;
	private TextView i1tv = null;
	private TextView j1tv = null;
	private TextView k1tv = null;
	private TextView l1tv = null;
	private TextView m1tv = null;
	private TextView n1tv = null;
	private TextView o1tv = null;
	private TextView p1tv = null;
	private TextView q1tv = null;
	private TextView r1tv = null;
	private TextView s1tv = null;
	private TextView t1tv = null;
	private TextView u1tv = null;
	private TextView v1tv = null;
	private TextView w1tv = null;
	private TextView x1tv = null;
	private TextView y1tv = null;
	private TextView z1tv = null;
	/**
	 * The third run stops at t2tv, so only letters A to T have a third slot.
	 */
	private TextView a2tv = null;
	private TextView b2tv = null;
	private TextView c2tv = null;
	private TextView d2tv = null;
	private TextView e2tv = null;
	private TextView f2tv = null;
	private TextView g2tv = null;
	private TextView h2tv = null;
	private TextView i2tv = null;
	private TextView j2tv = null;
	private TextView k2tv = null;
	private TextView l2tv = null;
	private TextView m2tv = null;
	private TextView n2tv = null;
	private TextView o2tv = null;
	private TextView p2tv = null;
	private TextView q2tv = null;
	private TextView r2tv = null;
	private TextView s2tv = null;
	private TextView t2tv = null;
	
	/**
	 * Set to true as the first step of fallAnimation and back to false only as the last step of
	 * the reset runnable, about two seconds later. If anything throws before that last step, it
	 * stays true. fallAnimation never reads it, so a second call within the two seconds starts
	 * another full set of animations and posts a second reset.
	 */
	private boolean letterFallAnimationStarted = false;
	
	// Shows random letters falling on all letter views; after two seconds the logo
	// letters are restored with new colours and drop into place.
	public void fallAnimation() {
		// The try covers only the synchronous setup. Anything thrown later inside the posted run()
		// is not caught by this block.
		try {
			// Raised before anything that can throw.
			letterFallAnimationStarted = true;
			// One generator supplies the letters, the sweep durations and, through the runnable's
			// capture, the final colours and drop times. It must stay effectively final for that
			// capture.
			Random random = new Random();
			
			// nextInt(26) gives 0..25, and adding 65 gives 65..90, the code points of 'A'..'Z'.
			// For example, 7 + 65 = 72 is 'H'. Each one-char array becomes a one-letter String
			// below.
			char[] letterA = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterB = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterC = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterD = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterE = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterF = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterG = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterH = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterI = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterJ = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterK = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterL = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterM = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterN = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterO = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterP = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterQ = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterR = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterS = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterT = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterU = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterV = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterW = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterX = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterY = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterZ = {(char) (random.nextInt(91 - 65) + 65)};
			
			// The logo letters show random letters while falling. The runnable restores
			// V-O-C-A-B-U-L and J-U-M-B-L-E.
			vocabulVTv.setText(new String(letterV));
			vocabulOTv.setText(new String(letterO));
			vocabulCTv.setText(new String(letterC));
			vocabulATv.setText(new String(letterA));
			vocabulBTv.setText(new String(letterB));
			vocabulUTv.setText(new String(letterU));
			vocabulLTv.setText(new String(letterL));
			
			jumbleJTv.setText(new String(letterJ));
			// Jumble's U, B and L reuse letterU, letterB and letterL, so during the fall they show
			// the same letters as Vocabul's U, B and L.
			jumbleUTv.setText(new String(letterU));
			jumbleMTv.setText(new String(letterM));
			jumbleBTv.setText(new String(letterB));
			jumbleLTv.setText(new String(letterL));
			jumbleETv.setText(new String(letterE));
			
			// Each letterX is shared by its logo view, if any, and by its slots xtv, x1tv and
			// x2tv, so those views always fall showing the same letter.
			atv.setText(new String(letterA));
			btv.setText(new String(letterB));
			ctv.setText(new String(letterC));
			dtv.setText(new String(letterD));
			etv.setText(new String(letterE));
			ftv.setText(new String(letterF));
			gtv.setText(new String(letterG));
			htv.setText(new String(letterH));
			itv.setText(new String(letterI));
			jtv.setText(new String(letterJ));
			ktv.setText(new String(letterK));
			ltv.setText(new String(letterL));
			mtv.setText(new String(letterM));
			ntv.setText(new String(letterN));
			otv.setText(new String(letterO));
			ptv.setText(new String(letterP));
			qtv.setText(new String(letterQ));
			rtv.setText(new String(letterR));
			stv.setText(new String(letterS));
			ttv.setText(new String(letterT));
			utv.setText(new String(letterU));
			vtv.setText(new String(letterV));
			wtv.setText(new String(letterW));
			xtv.setText(new String(letterX));
			ytv.setText(new String(letterY));
			ztv.setText(new String(letterZ));
			
			a1tv.setText(new String(letterA));
			b1tv.setText(new String(letterB));
			c1tv.setText(new String(letterC));
			d1tv.setText(new String(letterD));
			e1tv.setText(new String(letterE));
			f1tv.setText(new String(letterF));
			g1tv.setText(new String(letterG));
			h1tv.setText(new String(letterH));
			i1tv.setText(new String(letterI));
			j1tv.setText(new String(letterJ));
			k1tv.setText(new String(letterK));
			l1tv.setText(new String(letterL));
			m1tv.setText(new String(letterM));
			n1tv.setText(new String(letterN));
			o1tv.setText(new String(letterO));
			p1tv.setText(new String(letterP));
			q1tv.setText(new String(letterQ));
			r1tv.setText(new String(letterR));
			s1tv.setText(new String(letterS));
			t1tv.setText(new String(letterT));
			u1tv.setText(new String(letterU));
			v1tv.setText(new String(letterV));
			w1tv.setText(new String(letterW));
			x1tv.setText(new String(letterX));
			y1tv.setText(new String(letterY));
			z1tv.setText(new String(letterZ));
			
			// No third slot exists for letterU..letterZ.
			a2tv.setText(new String(letterA));
			b2tv.setText(new String(letterB));
			c2tv.setText(new String(letterC));
			d2tv.setText(new String(letterD));
			e2tv.setText(new String(letterE));
			f2tv.setText(new String(letterF));
			g2tv.setText(new String(letterG));
			h2tv.setText(new String(letterH));
			i2tv.setText(new String(letterI));
			j2tv.setText(new String(letterJ));
			k2tv.setText(new String(letterK));
			l2tv.setText(new String(letterL));
			m2tv.setText(new String(letterM));
			n2tv.setText(new String(letterN));
			o2tv.setText(new String(letterO));
			p2tv.setText(new String(letterP));
			q2tv.setText(new String(letterQ));
			r2tv.setText(new String(letterR));
			s2tv.setText(new String(letterS));
			t2tv.setText(new String(letterT));
			
			// The arguments are fromXDelta, toXDelta, fromYDelta and toYDelta, in pixels. There is
			// no horizontal move, and the vertical sweep spans 2 × dispHeight, ending dispHeight
			// below the layout position.
			TranslateAnimation vocabulVTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			// Each sweep takes 500..999 ms, drawn per letter so the logo letters fall out of step;
			// for example, 500 + 237 = 737 ms.
			vocabulVTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulVTvAnimation.setFillAfter(true);
			// Repeats until cancel() in the reset runnable, not through its own duration.
			vocabulVTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			// setAnimation attaches the animation rather than starting it at once; it runs when
			// the view is next drawn.
			vocabulVTv.setAnimation(vocabulVTvAnimation);
			
			TranslateAnimation vocabulOTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulOTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulOTvAnimation.setFillAfter(true);
			vocabulOTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulOTv.setAnimation(vocabulOTvAnimation);
			
			TranslateAnimation vocabulCTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulCTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulCTvAnimation.setFillAfter(true);
			vocabulCTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulCTv.setAnimation(vocabulCTvAnimation);
			
			TranslateAnimation vocabulATvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulATvAnimation.setDuration(500 + random.nextInt(500));
			vocabulATvAnimation.setFillAfter(true);
			vocabulATvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulATv.setAnimation(vocabulATvAnimation);
			
			TranslateAnimation vocabulBTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulBTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulBTvAnimation.setFillAfter(true);
			vocabulBTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulBTv.setAnimation(vocabulBTvAnimation);
			
			TranslateAnimation vocabulUTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulUTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulUTvAnimation.setFillAfter(true);
			vocabulUTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulUTv.setAnimation(vocabulUTvAnimation);
			
			TranslateAnimation vocabulLTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulLTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulLTvAnimation.setFillAfter(true);
			vocabulLTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulLTv.setAnimation(vocabulLTvAnimation);
			
			TranslateAnimation jumbleJTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleJTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleJTvAnimation.setFillAfter(true);
			jumbleJTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleJTv.setAnimation(jumbleJTvAnimation);
			
			TranslateAnimation jumbleUTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleUTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleUTvAnimation.setFillAfter(true);
			jumbleUTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleUTv.setAnimation(jumbleUTvAnimation);
			
			TranslateAnimation jumbleMTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleMTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleMTvAnimation.setFillAfter(true);
			jumbleMTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleMTv.setAnimation(jumbleMTvAnimation);
			
			TranslateAnimation jumbleBTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleBTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleBTvAnimation.setFillAfter(true);
			jumbleBTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleBTv.setAnimation(jumbleBTvAnimation);
			
			TranslateAnimation jumbleLTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleLTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleLTvAnimation.setFillAfter(true);
			jumbleLTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleLTv.setAnimation(jumbleLTvAnimation);
			
			TranslateAnimation jumbleETvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleETvAnimation.setDuration(500 + random.nextInt(500));
			jumbleETvAnimation.setFillAfter(true);
			jumbleETvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleETv.setAnimation(jumbleETvAnimation);
			
			TranslateAnimation letterSlotAAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			// Slot sweeps take 1000..1999 ms, twice the logo range, so the slots fall slower than
			// the logo letters.
			letterSlotAAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotAAnimation.setFillAfter(true);
			// The reset gives slot views no replacement animation, so this loop ends only through
			// its matching cancel() there. Any slot added here needs a cancel as well.
			letterSlotAAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			atv.setAnimation(letterSlotAAnimation);
			
			TranslateAnimation letterSlotBAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotBAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotBAnimation.setFillAfter(true);
			letterSlotBAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			btv.setAnimation(letterSlotBAnimation);
			
			TranslateAnimation letterSlotCAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotCAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotCAnimation.setFillAfter(true);
			letterSlotCAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ctv.setAnimation(letterSlotCAnimation);
			
			TranslateAnimation letterSlotDAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotDAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotDAnimation.setFillAfter(true);
			letterSlotDAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			dtv.setAnimation(letterSlotDAnimation);
			
			TranslateAnimation letterSlotEAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotEAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotEAnimation.setFillAfter(true);
			letterSlotEAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			etv.setAnimation(letterSlotEAnimation);
			
			TranslateAnimation letterSlotFAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotFAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotFAnimation.setFillAfter(true);
			letterSlotFAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ftv.setAnimation(letterSlotFAnimation);
			
			TranslateAnimation letterSlotGAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotGAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotGAnimation.setFillAfter(true);
			letterSlotGAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			gtv.setAnimation(letterSlotGAnimation);
			
			TranslateAnimation letterSlotHAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotHAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotHAnimation.setFillAfter(true);
			letterSlotHAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			htv.setAnimation(letterSlotHAnimation);
			
			TranslateAnimation letterSlotIAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotIAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotIAnimation.setFillAfter(true);
			letterSlotIAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			itv.setAnimation(letterSlotIAnimation);
			
			TranslateAnimation letterSlotJAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotJAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotJAnimation.setFillAfter(true);
			letterSlotJAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jtv.setAnimation(letterSlotJAnimation);
			
			TranslateAnimation letterSlotKAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotKAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotKAnimation.setFillAfter(true);
			letterSlotKAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ktv.setAnimation(letterSlotKAnimation);
			
			TranslateAnimation letterSlotLAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotLAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotLAnimation.setFillAfter(true);
			letterSlotLAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ltv.setAnimation(letterSlotLAnimation);

			TranslateAnimation letterSlotMAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotMAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotMAnimation.setFillAfter(true);
			letterSlotMAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			mtv.setAnimation(letterSlotMAnimation);
			
			TranslateAnimation letterSlotNAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotNAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotNAnimation.setFillAfter(true);
			letterSlotNAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ntv.setAnimation(letterSlotNAnimation);
			
			TranslateAnimation letterSlotOAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotOAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotOAnimation.setFillAfter(true);
			letterSlotOAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			otv.setAnimation(letterSlotOAnimation);
			
			TranslateAnimation letterSlotPAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotPAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotPAnimation.setFillAfter(true);
			letterSlotPAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ptv.setAnimation(letterSlotPAnimation);
			
			TranslateAnimation letterSlotQAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotQAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotQAnimation.setFillAfter(true);
			letterSlotQAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			qtv.setAnimation(letterSlotQAnimation);
			
			TranslateAnimation letterSlotRAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotRAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotRAnimation.setFillAfter(true);
			letterSlotRAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			rtv.setAnimation(letterSlotRAnimation);
			
			TranslateAnimation letterSlotSAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotSAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotSAnimation.setFillAfter(true);
			letterSlotSAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			stv.setAnimation(letterSlotSAnimation);
			
			TranslateAnimation letterSlotTAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotTAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotTAnimation.setFillAfter(true);
			letterSlotTAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ttv.setAnimation(letterSlotTAnimation);
			
			TranslateAnimation letterSlotUAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotUAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotUAnimation.setFillAfter(true);
			letterSlotUAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			utv.setAnimation(letterSlotUAnimation);
			
			TranslateAnimation letterSlotVAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotVAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotVAnimation.setFillAfter(true);
			letterSlotVAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vtv.setAnimation(letterSlotVAnimation);
			
			TranslateAnimation letterSlotWAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotWAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotWAnimation.setFillAfter(true);
			letterSlotWAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			wtv.setAnimation(letterSlotWAnimation);
			
			TranslateAnimation letterSlotXAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotXAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotXAnimation.setFillAfter(true);
			letterSlotXAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			xtv.setAnimation(letterSlotXAnimation);
			
			TranslateAnimation letterSlotYAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotYAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotYAnimation.setFillAfter(true);
			letterSlotYAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ytv.setAnimation(letterSlotYAnimation);
			
			TranslateAnimation letterSlotZAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotZAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotZAnimation.setFillAfter(true);
			letterSlotZAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ztv.setAnimation(letterSlotZAnimation);
			
			TranslateAnimation letterSlotA1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotA1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotA1Animation.setFillAfter(true);
			letterSlotA1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			a1tv.setAnimation(letterSlotA1Animation);
			
			TranslateAnimation letterSlotB1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotB1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotB1Animation.setFillAfter(true);
			letterSlotB1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			b1tv.setAnimation(letterSlotB1Animation);
			
			TranslateAnimation letterSlotC1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotC1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotC1Animation.setFillAfter(true);
			letterSlotC1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			c1tv.setAnimation(letterSlotC1Animation);
			
			TranslateAnimation letterSlotD1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotD1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotD1Animation.setFillAfter(true);
			letterSlotD1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			d1tv.setAnimation(letterSlotD1Animation);
			
			TranslateAnimation letterSlotE1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotE1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotE1Animation.setFillAfter(true);
			letterSlotE1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			e1tv.setAnimation(letterSlotE1Animation);
			
			TranslateAnimation letterSlotF1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotF1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotF1Animation.setFillAfter(true);
			letterSlotF1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			f1tv.setAnimation(letterSlotF1Animation);
			
			TranslateAnimation letterSlotG1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotG1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotG1Animation.setFillAfter(true);
			letterSlotG1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			g1tv.setAnimation(letterSlotG1Animation);
			
			TranslateAnimation letterSlotH1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotH1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotH1Animation.setFillAfter(true);
			letterSlotH1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			h1tv.setAnimation(letterSlotH1Animation);
			
			TranslateAnimation letterSlotI1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotI1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotI1Animation.setFillAfter(true);
			letterSlotI1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			i1tv.setAnimation(letterSlotI1Animation);
			
			TranslateAnimation letterSlotJ1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotJ1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotJ1Animation.setFillAfter(true);
			letterSlotJ1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			j1tv.setAnimation(letterSlotJ1Animation);
			
			TranslateAnimation letterSlotK1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotK1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotK1Animation.setFillAfter(true);
			letterSlotK1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			k1tv.setAnimation(letterSlotK1Animation);
			
			TranslateAnimation letterSlotL1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotL1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotL1Animation.setFillAfter(true);
			letterSlotL1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			l1tv.setAnimation(letterSlotL1Animation);

			TranslateAnimation letterSlotM1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotM1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotM1Animation.setFillAfter(true);
			letterSlotM1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			m1tv.setAnimation(letterSlotM1Animation);
			
			TranslateAnimation letterSlotN1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotN1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotN1Animation.setFillAfter(true);
			letterSlotN1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			n1tv.setAnimation(letterSlotN1Animation);
			
			TranslateAnimation letterSlotO1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotO1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotO1Animation.setFillAfter(true);
			letterSlotO1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			o1tv.setAnimation(letterSlotO1Animation);
			
			TranslateAnimation letterSlotP1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotP1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotP1Animation.setFillAfter(true);
			letterSlotP1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			p1tv.setAnimation(letterSlotP1Animation);
			
			TranslateAnimation letterSlotQ1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotQ1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotQ1Animation.setFillAfter(true);
			letterSlotQ1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			q1tv.setAnimation(letterSlotQ1Animation);
			
			TranslateAnimation letterSlotR1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotR1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotR1Animation.setFillAfter(true);
			letterSlotR1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			r1tv.setAnimation(letterSlotR1Animation);
			
			TranslateAnimation letterSlotS1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotS1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotS1Animation.setFillAfter(true);
			letterSlotS1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			s1tv.setAnimation(letterSlotS1Animation);
			
			TranslateAnimation letterSlotT1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotT1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotT1Animation.setFillAfter(true);
			letterSlotT1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			t1tv.setAnimation(letterSlotT1Animation);
			
			TranslateAnimation letterSlotU1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotU1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotU1Animation.setFillAfter(true);
			letterSlotU1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			u1tv.setAnimation(letterSlotU1Animation);
			
			TranslateAnimation letterSlotV1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotV1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotV1Animation.setFillAfter(true);
			letterSlotV1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			v1tv.setAnimation(letterSlotV1Animation);
			
			TranslateAnimation letterSlotW1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotW1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotW1Animation.setFillAfter(true);
			letterSlotW1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			w1tv.setAnimation(letterSlotW1Animation);
			
			TranslateAnimation letterSlotX1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotX1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotX1Animation.setFillAfter(true);
			letterSlotX1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			x1tv.setAnimation(letterSlotX1Animation);
			
			TranslateAnimation letterSlotY1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotY1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotY1Animation.setFillAfter(true);
			letterSlotY1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			y1tv.setAnimation(letterSlotY1Animation);
			
			TranslateAnimation letterSlotZ1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotZ1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotZ1Animation.setFillAfter(true);
			letterSlotZ1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			z1tv.setAnimation(letterSlotZ1Animation);
			
			TranslateAnimation letterSlotA2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotA2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotA2Animation.setFillAfter(true);
			letterSlotA2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			a2tv.setAnimation(letterSlotA2Animation);
			
			TranslateAnimation letterSlotB2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotB2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotB2Animation.setFillAfter(true);
			letterSlotB2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			b2tv.setAnimation(letterSlotB2Animation);
			
			TranslateAnimation letterSlotC2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotC2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotC2Animation.setFillAfter(true);
			letterSlotC2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			c2tv.setAnimation(letterSlotC2Animation);
			
			TranslateAnimation letterSlotD2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotD2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotD2Animation.setFillAfter(true);
			letterSlotD2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			d2tv.setAnimation(letterSlotD2Animation);
			
			TranslateAnimation letterSlotE2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotE2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotE2Animation.setFillAfter(true);
			letterSlotE2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			e2tv.setAnimation(letterSlotE2Animation);
			
			TranslateAnimation letterSlotF2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotF2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotF2Animation.setFillAfter(true);
			letterSlotF2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			f2tv.setAnimation(letterSlotF2Animation);
			
			TranslateAnimation letterSlotG2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotG2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotG2Animation.setFillAfter(true);
			letterSlotG2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			g2tv.setAnimation(letterSlotG2Animation);
			
			TranslateAnimation letterSlotH2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotH2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotH2Animation.setFillAfter(true);
			letterSlotH2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			h2tv.setAnimation(letterSlotH2Animation);
			
			TranslateAnimation letterSlotI2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotI2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotI2Animation.setFillAfter(true);
			letterSlotI2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			i2tv.setAnimation(letterSlotI2Animation);
			
			TranslateAnimation letterSlotJ2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotJ2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotJ2Animation.setFillAfter(true);
			letterSlotJ2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			j2tv.setAnimation(letterSlotJ2Animation);
			
			TranslateAnimation letterSlotK2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotK2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotK2Animation.setFillAfter(true);
			letterSlotK2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			k2tv.setAnimation(letterSlotK2Animation);
			
			TranslateAnimation letterSlotL2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotL2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotL2Animation.setFillAfter(true);
			letterSlotL2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			l2tv.setAnimation(letterSlotL2Animation);

			TranslateAnimation letterSlotM2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotM2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotM2Animation.setFillAfter(true);
			letterSlotM2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			m2tv.setAnimation(letterSlotM2Animation);
			
			TranslateAnimation letterSlotN2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotN2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotN2Animation.setFillAfter(true);
			letterSlotN2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			n2tv.setAnimation(letterSlotN2Animation);
			
			TranslateAnimation letterSlotO2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotO2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotO2Animation.setFillAfter(true);
			letterSlotO2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			o2tv.setAnimation(letterSlotO2Animation);
			
			TranslateAnimation letterSlotP2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotP2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotP2Animation.setFillAfter(true);
			letterSlotP2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			p2tv.setAnimation(letterSlotP2Animation);
			
			TranslateAnimation letterSlotQ2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotQ2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotQ2Animation.setFillAfter(true);
			letterSlotQ2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			q2tv.setAnimation(letterSlotQ2Animation);
			
			TranslateAnimation letterSlotR2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotR2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotR2Animation.setFillAfter(true);
			letterSlotR2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			r2tv.setAnimation(letterSlotR2Animation);
			
			TranslateAnimation letterSlotS2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotS2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotS2Animation.setFillAfter(true);
			letterSlotS2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			s2tv.setAnimation(letterSlotS2Animation);
			
			TranslateAnimation letterSlotT2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotT2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotT2Animation.setFillAfter(true);
			letterSlotT2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			t2tv.setAnimation(letterSlotT2Animation);
			
			// This must be an anonymous class rather than a lambda. run() redeclares the logo
			// animation names, and a lambda body may not redeclare enclosing locals. The captured
			// animations and random must stay effectively final.
			Runnable resetRunnable = new Runnable() {
				@Override
				public void run() {
					// These cancels must stay above the redeclarations further down. Until then,
					// each name still refers to the enclosing method's looping animation; after
					// its redeclaration, it refers to the new drop animation.
					vocabulVTvAnimation.cancel();
					vocabulOTvAnimation.cancel();
					vocabulCTvAnimation.cancel();
					vocabulATvAnimation.cancel();
					vocabulBTvAnimation.cancel();
					vocabulUTvAnimation.cancel();
					vocabulLTvAnimation.cancel();
					jumbleJTvAnimation.cancel();
					jumbleUTvAnimation.cancel();
					jumbleMTvAnimation.cancel();
					jumbleBTvAnimation.cancel();
					jumbleLTvAnimation.cancel();
					jumbleETvAnimation.cancel();
					// Slot loops are only cancelled. Their views keep the random letters and get
					// no new text or animation.
					letterSlotAAnimation.cancel();
					letterSlotBAnimation.cancel();
					letterSlotCAnimation.cancel();
					letterSlotDAnimation.cancel();
					letterSlotEAnimation.cancel();
					letterSlotFAnimation.cancel();
					letterSlotGAnimation.cancel();
					letterSlotHAnimation.cancel();
					letterSlotIAnimation.cancel();
					letterSlotJAnimation.cancel();
					letterSlotKAnimation.cancel();
					letterSlotLAnimation.cancel();
					letterSlotMAnimation.cancel();
					letterSlotNAnimation.cancel();
					letterSlotOAnimation.cancel();
					letterSlotPAnimation.cancel();
					letterSlotQAnimation.cancel();
					letterSlotRAnimation.cancel();
					letterSlotSAnimation.cancel();
					letterSlotTAnimation.cancel();
					letterSlotUAnimation.cancel();
					letterSlotVAnimation.cancel();
					letterSlotWAnimation.cancel();
					letterSlotXAnimation.cancel();
					letterSlotYAnimation.cancel();
					letterSlotZAnimation.cancel();
					letterSlotA1Animation.cancel();
					letterSlotB1Animation.cancel();
					letterSlotC1Animation.cancel();
					letterSlotD1Animation.cancel();
					letterSlotE1Animation.cancel();
					letterSlotF1Animation.cancel();
					letterSlotG1Animation.cancel();
					letterSlotH1Animation.cancel();
					letterSlotI1Animation.cancel();
					letterSlotJ1Animation.cancel();
					letterSlotK1Animation.cancel();
					letterSlotL1Animation.cancel();
					letterSlotM1Animation.cancel();
					letterSlotN1Animation.cancel();
					letterSlotO1Animation.cancel();
					letterSlotP1Animation.cancel();
					letterSlotQ1Animation.cancel();
					letterSlotR1Animation.cancel();
					letterSlotS1Animation.cancel();
					letterSlotT1Animation.cancel();
					letterSlotU1Animation.cancel();
					letterSlotV1Animation.cancel();
					letterSlotW1Animation.cancel();
					letterSlotX1Animation.cancel();
					letterSlotY1Animation.cancel();
					letterSlotZ1Animation.cancel();
					letterSlotA2Animation.cancel();
					letterSlotB2Animation.cancel();
					letterSlotC2Animation.cancel();
					letterSlotD2Animation.cancel();
					letterSlotE2Animation.cancel();
					letterSlotF2Animation.cancel();
					letterSlotG2Animation.cancel();
					letterSlotH2Animation.cancel();
					letterSlotI2Animation.cancel();
					letterSlotJ2Animation.cancel();
					letterSlotK2Animation.cancel();
					letterSlotL2Animation.cancel();
					letterSlotM2Animation.cancel();
					letterSlotN2Animation.cancel();
					letterSlotO2Animation.cancel();
					letterSlotP2Animation.cancel();
					letterSlotQ2Animation.cancel();
					letterSlotR2Animation.cancel();
					letterSlotS2Animation.cancel();
					letterSlotT2Animation.cancel();
					
					String vocabulVColor = null;
					String vocabulOColor = null;
					String vocabulCColor = null;
					String vocabulAColor = null;
					String vocabulBColor = null;
					String vocabulUColor = null;
					String vocabulLColor = null;
					// The fallback equals colorArray[0]. This branch covers a null array only; an
					// array with fewer than four entries makes nextInt(4) index past its end,
					// which throws inside run() and is not caught.
					if(colorArray != null) {
						vocabulVColor = colorArray[random.nextInt(4)];
					} else {
						vocabulVColor = "#c72132";
					}
					// Text is restored before the new drop animation is attached.
					vocabulVTv.setText("V");
					// Color.parseColor throws IllegalArgumentException on a string it cannot
					// parse. Here that would escape run(), because the catch in fallAnimation has
					// already been left by then.
					vocabulVTv.setTextColor(Color.parseColor(vocabulVColor));
					// Each colour is pickColor of the previous letter's colour. The chain runs V,
					// O, C, A, B, U, L and continues into J..E at jumbleJColor, so reordering
					// these calls changes the input each one receives.
					vocabulOColor = pickColor(vocabulVColor);
					vocabulOTv.setText("O");
					vocabulOTv.setTextColor(Color.parseColor(vocabulOColor));
					vocabulCColor = pickColor(vocabulOColor);
					vocabulCTv.setText("C");
					vocabulCTv.setTextColor(Color.parseColor(vocabulCColor));
					vocabulAColor = pickColor(vocabulCColor);
					vocabulATv.setText("A");
					vocabulATv.setTextColor(Color.parseColor(vocabulAColor));
					vocabulBColor = pickColor(vocabulAColor);
					vocabulBTv.setText("B");
					vocabulBTv.setTextColor(Color.parseColor(vocabulBColor));
					vocabulUColor = pickColor(vocabulBColor);
					vocabulUTv.setText("U");
					vocabulUTv.setTextColor(Color.parseColor(vocabulUColor));
					vocabulLColor = pickColor(vocabulUColor);
					vocabulLTv.setText("L");
					vocabulLTv.setTextColor(Color.parseColor(vocabulLColor));
					
					// This declaration shadows the captured looping animation of the same name, so
					// from here on the name means the drop animation. Y runs from dispHeight above
					// the layout position down to 0, the layout position itself.
					TranslateAnimation vocabulVTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					// 0..999 ms with no repeat count, so the drop plays once. A draw of 0 gives a
					// zero-length drop and the letter appears in place. setFillAfter keeps the end
					// offset, which is the layout position.
					vocabulVTvAnimation.setDuration(random.nextInt(1000));
					vocabulVTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulOTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulOTvAnimation.setDuration(random.nextInt(1000));
					vocabulOTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulCTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulCTvAnimation.setDuration(random.nextInt(1000));
					vocabulCTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulATvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulATvAnimation.setDuration(random.nextInt(1000));
					vocabulATvAnimation.setFillAfter(true);
					TranslateAnimation vocabulBTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulBTvAnimation.setDuration(random.nextInt(1000));
					vocabulBTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulUTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulUTvAnimation.setDuration(random.nextInt(1000));
					vocabulUTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulLTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulLTvAnimation.setDuration(random.nextInt(1000));
					vocabulLTvAnimation.setFillAfter(true);
					
					// Attached only after all seven are built. Each call replaces that view's
					// cancelled looping animation.
					vocabulVTv.setAnimation(vocabulVTvAnimation);
					vocabulOTv.setAnimation(vocabulOTvAnimation);
					vocabulCTv.setAnimation(vocabulCTvAnimation);
					vocabulATv.setAnimation(vocabulATvAnimation);
					vocabulBTv.setAnimation(vocabulBTvAnimation);
					vocabulUTv.setAnimation(vocabulUTvAnimation);
					vocabulLTv.setAnimation(vocabulLTvAnimation);
					
					String jumbleJColor = null;
					String jumbleUColor = null;
					String jumbleMColor = null;
					String jumbleBColor = null;
					String jumbleLColor = null;
					String jumbleEColor = null;
					// Continues the colour chain from Vocabul's last letter, so J's colour depends
					// on L's.
					jumbleJColor = pickColor(vocabulLColor);
					jumbleJTv.setText("J");
					jumbleJTv.setTextColor(Color.parseColor(jumbleJColor));
					jumbleUColor = pickColor(jumbleJColor);
					jumbleUTv.setText("U");
					jumbleUTv.setTextColor(Color.parseColor(jumbleUColor));
					jumbleMColor = pickColor(jumbleUColor);
					jumbleMTv.setText("M");
					jumbleMTv.setTextColor(Color.parseColor(jumbleMColor));
					jumbleBColor = pickColor(jumbleMColor);
					jumbleBTv.setText("B");
					jumbleBTv.setTextColor(Color.parseColor(jumbleBColor));
					jumbleLColor = pickColor(jumbleBColor);
					jumbleLTv.setText("L");
					jumbleLTv.setTextColor(Color.parseColor(jumbleLColor));
					jumbleEColor = pickColor(jumbleLColor);
					jumbleETv.setText("E");
					jumbleETv.setTextColor(Color.parseColor(jumbleEColor));
					
					// Same drop as the Vocabul letters, but attached as soon as each one is built.
					TranslateAnimation jumbleJTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleJTvAnimation.setDuration(random.nextInt(1000));
					jumbleJTvAnimation.setFillAfter(true);
					jumbleJTv.setAnimation(jumbleJTvAnimation);
					
					TranslateAnimation jumbleUTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleUTvAnimation.setDuration(random.nextInt(1000));
					jumbleUTvAnimation.setFillAfter(true);
					jumbleUTv.setAnimation(jumbleUTvAnimation);
					
					TranslateAnimation jumbleMTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleMTvAnimation.setDuration(random.nextInt(1000));
					jumbleMTvAnimation.setFillAfter(true);
					jumbleMTv.setAnimation(jumbleMTvAnimation);
					
					TranslateAnimation jumbleBTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleBTvAnimation.setDuration(random.nextInt(1000));
					jumbleBTvAnimation.setFillAfter(true);
					jumbleBTv.setAnimation(jumbleBTvAnimation);
					
					TranslateAnimation jumbleLTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleLTvAnimation.setDuration(random.nextInt(1000));
					jumbleLTvAnimation.setFillAfter(true);
					jumbleLTv.setAnimation(jumbleLTvAnimation);
					
					TranslateAnimation jumbleETvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleETvAnimation.setDuration(random.nextInt(1000));
					jumbleETvAnimation.setFillAfter(true);
					jumbleETv.setAnimation(jumbleETvAnimation);
					
					// Cleared last, after every logo letter has its drop attached, so a true value
					// means the reset has not finished. An exception earlier in run() skips this
					// line and leaves the flag true.
					letterFallAnimationStarted = false;
				}
			};
			// new Handler() binds to the calling thread's Looper, so run() executes on that same
			// thread. It throws if the thread has no Looper; the catch then logs it, no reset is
			// posted, and the flag stays true.
			Handler resetHandler = new Handler();
			// Lets the letters loop for 2000 ms before the reset cancels them and drops the logo
			// into place.
			resetHandler.postDelayed(resetRunnable, 2000);
		} catch (Exception exception) {
			Log.e("SelectWorld", "Exception while doing falling animation :: " + exception.getMessage(), exception);
		}
	}
}
