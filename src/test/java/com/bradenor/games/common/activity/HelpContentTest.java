/*
 * Robolectric tests of the HelpContent how-to-play screen. onPage reads the current page from the
 * seven page-indicator views, and swipe fakes a horizontal drag. The tests move between pages with
 * the arrows, the indicators and swipes. They advance the main looper's clock to run the timed
 * slideshow and the first-page demo, and they check, after pending work has run, that the page
 * numbers don't overlap the controls.
 */
package com.bradenor.games.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bradenor.games.vocabul.jumble.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How to play: seven pages moved by the arrows, the page dots, swipes and the play button. */
@RunWith(RobolectricTestRunner.class)
public class HelpContentTest {

    /**
     * The indicator views have ids 0 to 6, one per page, and only the current page's view has a
     * background. For example, page 1 holds only when view 1 has a background and views 0 and 2 to
     * 6 have none.
     */
    private static boolean onPage(HelpContent help, int page) {
        for (int i = 0; i < 7; i++) {
            if ((help.findViewById(i).getBackground() != null) != (i == page)) {
                return false;
            }
        }
        return true;
    }

    private static void swipe(View view, float fromX, float toX) {
        // A down at fromX and an up at toX 10 ms later, at the same y and with no move events
        // between them, so only the horizontal distance decides the direction.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void arrowsPageDotsAndSwipesMoveBetweenPages() {
        HelpContent help = Robolectric.setupActivity(HelpContent.class);
        View previous = help.findViewById(R.id.previous_page);
        View next = help.findViewById(R.id.next_page);

        next.performClick();
        assertTrue(onPage(help, 1));
        assertTrue(previous.isEnabled());

        // Tapping indicator 6 jumps straight to the last page, where the next arrow is disabled.
        help.findViewById(6).performClick();
        assertTrue(onPage(help, 6));
        assertFalse(next.isEnabled());

        previous.performClick();
        assertTrue(onPage(help, 5));
        assertTrue(next.isEnabled());

        View pages = help.findViewById(R.id.helpScrollView);
        // A drag to the right (50 to 250) goes back one page, from 5 to 4; a drag to the left goes
        // forward again.
        swipe(pages, 50, 250);
        assertTrue(onPage(help, 4));
        swipe(pages, 250, 50);
        assertTrue(onPage(help, 5));
    }

    @Test
    public void playRunsTheSlideshowFromTheFirstPageEvenAfterManualMoves() {
        HelpContent help = Robolectric.setupActivity(HelpContent.class);
        help.findViewById(R.id.next_page).performClick();
        help.findViewById(R.id.next_page).performClick();

        // After the two manual moves the screen is on page 2, and play is expected to jump to page
        // 0 before it starts stepping.
        help.findViewById(R.id.play_n_pause).performClick();
        assertTrue(onPage(help, 0));
        // Each 3-second advance moves exactly one page. With the first step counted from page 0,
        // the step interval must be over 1.5 s and at most 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(onPage(help, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(onPage(help, 2));

        // play again: the slideshow starts over and moves one page at a time
        help.findViewById(R.id.play_n_pause).performClick();
        assertTrue(onPage(help, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(onPage(help, 1));
    }

    @Test
    public void theFirstPageDemoMovesTheLettersAndShowsTheTick() {
        HelpContent help = Robolectric.setupActivity(HelpContent.class);
        // tickImage is read directly as a field of the activity, so it must stay reachable from
        // this package.
        assertEquals(View.INVISIBLE, help.tickImage.getVisibility());
        // 12 s of looper time lets the first-page demo run to its end; view id 10 is then hidden
        // and the tick is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(View.INVISIBLE, help.findViewById(10).getVisibility());
        assertEquals(View.VISIBLE, help.tickImage.getVisibility());
    }

    @Test
    public void pageNumbersLieClearOfTheArrowsAndPlay() {
        HelpContent help = Robolectric.setupActivity(HelpContent.class);
        // Runs the main looper's pending work before any positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        Rect numbers = new Rect();
        help.findViewById(R.id.page_index_relative).getHitRect(numbers);
        boolean overlap = false;
        for (int id : new int[]{R.id.previous_page, R.id.play_n_pause, R.id.next_page}) {
            Rect control = new Rect();
            help.findViewById(id).getHitRect(control);
            // Rect.intersects is true for any shared area, and the results are or-ed over the
            // three controls, so a single overlap fails the test.
            overlap |= Rect.intersects(numbers, control);
        }
        assertFalse(overlap);
    }
}
