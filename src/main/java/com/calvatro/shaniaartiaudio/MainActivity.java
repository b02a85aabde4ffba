/*
 * Plays a bundled audio track with a play/pause button, a seek bar, elapsed and total time labels,
 * and four lyric lines whose current line is highlighted. initViews creates the player and sizes
 * the seek bar from its duration in milliseconds. From then on, startPlayProgressUpdater drives
 * the screen: while the track plays, it reposts itself through the shared handler every second,
 * and Utilities maps the elapsed second to a lyric block. The button, seek bar and lifecycle
 * methods all act on the one mediaPlayer field, replacing it when a call throws
 * IllegalStateException. A banner and a self-showing interstitial ad are requested during
 * creation.
 */
package com.calvatro.shaniaartiaudio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	private AdView adView;

	private InterstitialAd interstitial;

	private MediaPlayer mediaPlayer;

	private ImageButton buttonPlayStop;
	private SeekBar seekBar;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	private TextView songText1;
	private TextView songText2;
	private TextView songText3;
	private TextView songText4;
	private Utilities utils;
	/**
	 * Carries the once-per-second updater runnable; onDestroy clears it before the player is
	 * released.
	 */
	private final Handler handler = new Handler();
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the screen on and shows the activity over the lock screen while the track plays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "WakeClock");

		setContentView(R.layout.activity_main);

		initViews();
		LinearLayout admobLayout = (LinearLayout) findViewById(R.id.player_header_bg);
		// Utilities creates its own banner view, adds it to this header layout and makes the
		// layout visible once an ad loads.
		Utilities.ShowBannerAd(this, adView, admobLayout, getString(R.string.admob_key));

        // Create the interstitial.
        ShowInterstitialAd();
	}

	/**
	 * The listener shows the ad as soon as it loads, so no later call is needed to display it.
	 */
	private void ShowInterstitialAd() {
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.admob_key));

	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    interstitial.setAdListener(new AdListener() {
    		@Override
        	public void onAdLoaded() {
            	displayInterstitial();
        	}
    	});
	    interstitial.loadAd(adRequest);
	}

	public void displayInterstitial() {
	    // onPause nulls the field, so an ad that finishes loading after the activity leaves the
	    // screen is not shown.
	    if (interstitial != null && interstitial.isLoaded()) {
	        interstitial.show();
	    }
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (mediaPlayer != null) {
			// Pausing rather than releasing keeps the position, so play resumes from the same
			// point.
			mediaPlayer.pause();
		}
		if (interstitial != null) {
			interstitial = null;
		}
		super.onPause();
	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		if (interstitial != null) {
			interstitial = null;
		}
		// The pending progress update would touch the released player, so it goes first.
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
		super.onDestroy();
	}

	private void initViews() {
		buttonPlayStop = (ImageButton) findViewById(R.id.btnPlay);
		buttonPlayStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonClick();
			}
		});

		// Created before the seek bar is set up, because the bar's maximum comes from this
		// player's duration.
		mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
		long totalDuration = mediaPlayer.getDuration();

		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

		utils = new Utilities();
		// For example, 245000 ms gives 4 minutes and 5 seconds, shown as "4:05"; hours appear only
		// when above zero.
		songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));

		seekBar = (SeekBar) findViewById(R.id.songProgressBar);
		// Bar units are milliseconds, so a progress value can be passed straight to seekTo.
		seekBar.setMax(mediaPlayer.getDuration());
		seekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				seekChange(v);
				// Returning false leaves the touch to the SeekBar's own handling as well.
				return false;
			}
		});
	}

	public void intializePlayerObject() {
		mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
	}

	/**
	 * Each call moves the bar to the player's position. While playing, it schedules itself again
	 * after 1000 ms and refreshes the lyrics and the elapsed label. Once playback has stopped, for
	 * example at the end of the track, it stops rescheduling and shows the play icon, so the loop
	 * ends by itself.
	 */
	public void startPlayProgressUpdater() {
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		try {
			seekBar.setProgress(mediaPlayer.getCurrentPosition());
			if (mediaPlayer.isPlaying()) {
				Runnable notification = new Runnable() {
					@Override
					public void run() {
						startPlayProgressUpdater();
					}
				};
				long currentDuration = mediaPlayer.getCurrentPosition();
				handler.postDelayed(notification, 1000);
				SetInfoText(currentDuration);
				utils = new Utilities();
				songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));
			} else {
				mediaPlayer.pause();
				buttonPlayStop.setImageResource(R.drawable.btn_play);
			}
		} catch (IllegalStateException e) {
			// A player in an invalid state is released and replaced by a fresh one, and the bar
			// reset to the start.
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
			seekBar.setProgress(0);
		}
	}

	/**
	 * At 40000 ms, for example, the second is 40. Block 2 covers 29 to 54 s, giving lyric indexes
	 * 4 to 7. Index 5 spans 38 to 42 s, so highlightedLine is 2 and the second view gets the
	 * highlight colour.
	 */
	private void SetInfoText(long currentDuration) {
		utils = new Utilities();
		songText1 = (TextView) findViewById(R.id.songText1);
		songText2 = (TextView) findViewById(R.id.songText2);
		songText3 = (TextView) findViewById(R.id.songText3);
		songText4 = (TextView) findViewById(R.id.songText4);
		InfoText objInfo = utils.getTextByTime(currentDuration);
		songText1.setText(objInfo.textSet[0]);
		songText2.setText(objInfo.textSet[1]);
		songText3.setText(objInfo.textSet[2]);
		songText4.setText(objInfo.textSet[3]);
		// All four lines are reset to the base colour first, so the previous tick's highlight is
		// cleared. A highlightedLine of 0 leaves none highlighted.
		songText1.setTextColor(Color.parseColor("#04cbde"));
		songText2.setTextColor(Color.parseColor("#04cbde"));
		songText3.setTextColor(Color.parseColor("#04cbde"));
		songText4.setTextColor(Color.parseColor("#04cbde"));
		if (objInfo.highlightedLine == 1) {
			songText1.setTextColor(Color.parseColor("#E1BD30"));
		} else if (objInfo.highlightedLine == 2) {
			songText2.setTextColor(Color.parseColor("#E1BD30"));
		} else if (objInfo.highlightedLine == 3) {
			songText3.setTextColor(Color.parseColor("#E1BD30"));
		} else if (objInfo.highlightedLine == 4) {
			songText4.setTextColor(Color.parseColor("#E1BD30"));
		}
	}

	private void seekChange(View v) {
		// Only the stopped branch starts the updater, because a playing player already has one
		// rescheduling itself and a second call would post a duplicate loop.
		if (mediaPlayer.isPlaying()) {
			SeekBar sb = (SeekBar) v;
			mediaPlayer.seekTo(sb.getProgress());
		} else {
			buttonPlayStop.setImageResource(R.drawable.btn_pause);
			SeekBar sb = (SeekBar) v;
			mediaPlayer.seekTo(sb.getProgress());
			mediaPlayer.start();
			startPlayProgressUpdater();
		}
	}

	private void buttonClick() {
		try {
			if (mediaPlayer.isPlaying()) {
				buttonPlayStop.setImageResource(R.drawable.btn_play);
				mediaPlayer.pause();
			} else {
				buttonPlayStop.setImageResource(R.drawable.btn_pause);

				try {
					// A player at position 0 is released and recreated before it starts.
					if (mediaPlayer.getCurrentPosition() == 0) {
						mediaPlayer.release();
						mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
					}
					mediaPlayer.start();
					startPlayProgressUpdater();
				} catch (IllegalStateException e) {
					mediaPlayer.pause();
				}
			}
		} catch (IllegalStateException e) {
			// If the player is in an invalid state, it is released and a fresh player is started
			// from the beginning.
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				seekBar.setProgress(0);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
