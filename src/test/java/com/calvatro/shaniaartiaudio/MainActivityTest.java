/*
 * Drives MainActivity under Robolectric with a 250 s track registered for its raw resource in the
 * shadow media player. Each test clicks the play button, touches the seek bar or pauses the
 * activity. It then moves the main looper's clock forward and reads back labels, text colours, the
 * button's icon resource and the bar's progress. Time passes only through advance, so each check
 * sees the state left once the looper has run the work due within that span.
 */
package com.calvatro.shaniaartiaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can drive later lifecycle steps, such as pause, after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ImageButton play;
    private SeekBar bar;

    @Before
    public void launch() {
        // The device decodes the track; here the host is told its length, 250 s.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.calvatro.shaniaartiaudio/" + R.raw.aarti),
                new ShadowMediaPlayer.MediaInfo(250000, 0));
        // setup() runs create, start and resume, so the views looked up below exist once it
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        play = activity.findViewById(R.id.btnPlay);
        bar = activity.findViewById(R.id.songProgressBar);
    }

    /**
     * Runs the main-looper tasks due within the span and moves the emulated clock; the shadow
     * player's position and posted UI updates follow this clock.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int colour(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Compares by the resource id the drawable was inflated from, because drawable objects have no
     * useful equality.
     */
    private int icon() {
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    /**
     * Maps a fraction of the bar's track, inside its padding, to an x coordinate; 0.5 lands
     * mid-track, which the test expects to give progress between 100000 and 150000 of 250000.
     */
    private void touchBarAt(float fraction) {
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void startsWithTrackLengthAndBanner() {
        // Lets posted startup work run before the labels are read; 250000 ms formats as 4:10.
        advance(100);
        assertEquals("4:10", text(R.id.songTotalDurationLabel));
        assertEquals(250000, bar.getMax());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_header_bg).getVisibility());
    }

    @Test
    public void playShowsTimeAndLyricsThenPauseStops() {
        assertEquals(R.drawable.btn_play, icon());
        play.performClick();
        assertEquals(R.drawable.btn_pause, icon());
        // 30 s is the first moment of the second lyric block, so block two is shown with its first
        // line in the first colour.
        advance(30000);
        assertEquals("0:30", text(R.id.songCurrentDurationLabel));
        assertEquals(Utilities.sInfoText[4], text(R.id.songText1));
        assertEquals(Utilities.sInfoText[7], text(R.id.songText4));
        assertEquals(Color.parseColor("#E1BD30"), colour(R.id.songText1));
        assertEquals(Color.parseColor("#04cbde"), colour(R.id.songText2));
        assertEquals(30000, bar.getProgress());

        play.performClick();
        assertEquals(R.drawable.btn_play, icon());
        // After the second click, 5 s of clock passes, yet the label must stay at 0:30.
        advance(5000);
        assertEquals("0:30", text(R.id.songCurrentDurationLabel));
    }

    @Test
    public void touchingTheBarPlaysFromThere() {
        touchBarAt(0.5f);
        assertEquals(R.drawable.btn_pause, icon());
        // The exact value depends on bar width and padding, so only a range is checked; afterwards
        // progress must grow by exactly the time advanced.
        int pressed = bar.getProgress();
        assertTrue("progress " + pressed, pressed > 100000 && pressed < 150000);
        advance(2000);
        assertEquals(pressed + 2000, bar.getProgress());

        touchBarAt(0.2f);
        int moved = bar.getProgress();
        assertTrue("progress " + moved, moved > 30000 && moved < 70000);
        advance(2000);
        assertEquals(moved + 2000, bar.getProgress());
    }

    @Test
    public void playingToTheEndClearsLyricsAndResetsButton() {
        play.performClick();
        // 252 s runs past the end of the 250 s track.
        advance(252000);
        assertEquals("", text(R.id.songText1));
        assertEquals("", text(R.id.songText4));
        assertEquals(Color.parseColor("#04cbde"), colour(R.id.songText1));
        assertEquals(R.drawable.btn_play, icon());
    }

    @Test
    public void leavingTheScreenPauses() {
        play.performClick();
        advance(3000);
        // Pausing the activity after 3 s must stop playback, so progress stays at 3000 through 3
        // more seconds.
        controller.pause();
        advance(3000);
        assertEquals(R.drawable.btn_play, icon());
        assertEquals(3000, bar.getProgress());
    }

    @Test
    public void optionsMenuInflates() {
        // The inflated menu is expected to hold no items, yet onCreateOptionsMenu must still
        // return true.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(0, menu.size());
    }
}
