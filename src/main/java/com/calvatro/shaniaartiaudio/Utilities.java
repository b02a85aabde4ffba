package com.calvatro.shaniaartiaudio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Utilities {
	public static String[] sInfoText = {
		"Jay Jay, Jay Jay, Jay Jay Shani Deva",
		"Jai Jai Shri Shanidev Bhaktan Hitakaari,",
		"Jay Jay, Jay Jay, Jay Jay Shani Deva",
		"Jai Jai Shri Shanidev Bhaktan Hitakaari,",
		"Sooraj Ke Putra Prabhu Chaaya Mahataari .",
		"Jay Jay Shri Shanidev Bhaktan Hitakaari.",
		"Jay Jay, Jay Jay, Jay Jay Shani Deva",
		"Jai Jai Shri Shanidev Bhaktan Hitakaari,",
		"Jay Jay, Jay Jay, Jay Jay Shani Deva",
		"Shyaam Ank Vakra Drasht Chaturbhujaa Dhaari,",
		"Nilaambar Dhaar Naath Gaj Ki Asavaari .",
		"Jay Jay, Jay Jay, Jay Jay Shani Deva",
		"Jay Jay Shri Shanidev Bhaktan Hitakaari.",
		"Jay Jay, Jay Jay, Jay Jay Shani Deva",
		"Kirit Mukut Shish Sahaj Dipat Hai Lilaari,",
		"Muktan Ki Maal Gale Shobhit Balihaari.",
		"Jay Jay, Jay Jay, Jay Jay Shani Deva",
		"Jay Jay Shri Shanidev Bhaktan Hitakaari.",
		"Jay Jay, Jay Jay, Jay Jay Shani Deva",
		"Modak aur Mishtaan Chade, Chadti Paan Supaari,",
		"Lohaa Til Tel Udad Mahishi Ati Pyaari.",
		"Dev Danuj Rishi Muni Surat Aur Nar Naari,",
		"Vishvanaath Dharat Dhyaan, Hum Hein Sharan Tumhaari.",
		"Jay Jay Jay Shanidev"
	};

	/**
	 * End second of each lyric line, one per entry of sInfoText and in the same order; must stay
	 * ascending for the block search to work.
	 */
	public static int[] nInfoTime = {
		12, 17, 24, 29, 38, 42, 50, 54,  //8
		62, 87, 101, 108, 113, 120, 146, 160, //16
		167, 172, 178, 191, 203, 215, 227, 245 //24
	};

	/**
	 * Count of lyric lines in use; must not exceed the length of sInfoText or nInfoTime.
	 */
	public int nTerminateLine = 24;

	public static void ShowBannerAd(Context context, AdView adView, final LinearLayout admobLayout, String admob_key) {
		// Create the adView
		AdView adView1 = new AdView(context);
		adView1.setAdSize(AdSize.SMART_BANNER);
		adView1.setAdUnitId(admob_key);
		
		// The layout is shown only once an ad loads, through the listener below.
		admobLayout.addView(adView1);

		// Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder()
        	.build();

		adView1.loadAd(adRequest);

		adView1.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				admobLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	public String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString = "";

		// Convert total duration into time
		int hours = (int)(milliseconds/(1000*60*60));
		// Example: 3725000 ms gives 1 hour, 2 minutes, 5 seconds, formatted "1:2:05"; minutes are
		// not zero-padded.
		int minutes = (int)(milliseconds % (1000*60*60))/(1000*60);
		int seconds = (int) ((milliseconds%(1000*60*60)) % (1000*60) /1000);
		// Add hours if there
		if(hours > 0){
			finalTimerString = hours + ":";
		}

		// Prepending 0 to seconds if it is one digit
		if(seconds < 10){
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;
		}

		finalTimerString = finalTimerString + minutes + ":" + secondsString;

		// return timer string
		return finalTimerString;
	}

	/**
	 * Function to get Progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 * */
	public int getProgressPercentage(long currentDuration, long totalDuration){
		Double percentage = (double) 0;

		// Whole seconds only, so 1999 ms counts as 1; a total under 1000 ms divides by zero and
		// yields NaN, whose intValue is 0.
		long currentSeconds = (int) (currentDuration/1000);
		long totalSeconds = (int) (totalDuration/1000);

		// calculating percentage
		percentage =(((double)currentSeconds)/totalSeconds)*100;

		// return percentage
		return percentage.intValue();
	}

	/**
	 * Function to change progress to timer
	 * @param progress -
	 * @param totalDuration
	 * returns current duration in milliseconds
	 * */
	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		totalDuration = totalDuration / 1000;
		// Example: progress 50 of a 200500 ms track gives 100 s, returned as 100000 ms.
		currentDuration = (int) ((((double)progress) / 100) * totalDuration);

		// return current duration in milliseconds
		return currentDuration * 1000;
	}

	/**
	 * Maps a playback position in milliseconds to the block of four lyric lines it falls in, e.g.
	 * 30000 ms is second 30, which lies in block 2.
	 */
	public InfoText getTextByTime(long currentTime) {
		int seconds = (int) (currentTime/1000);
		int nLineSet = getLineSet(seconds);

		return getTextSet(nLineSet, seconds);
	}

	/**
	 * Finds the 1-based block of four lines whose time span holds nTime. Block k runs from just
	 * after nInfoTime[4k-5] to nInfoTime[4k-1]; e.g. block 2 covers seconds 30 to 54.
	 */
	public int getLineSet(int nTime) {
		int nLimit = 0;
		boolean bFound = false;
		int nLineSet = 1;
		while(!bFound) {
			int nStartSec = 0, nEndSec = 0;

			// Block 1 starts below zero so second 0 still matches it; a block past the last lyric
			// starts at nInfoTime[nTerminateLine - 1], so its start never indexes past nInfoTime.
			if(nLineSet == 1) nStartSec = -1;
			else {
				nStartSec = nInfoTime[Math.min(((nLineSet - 1) * 4) - 1, nTerminateLine - 1)];
			}

			// The last block is cut at nTerminateLine, so its end never indexes past nInfoTime.
			if(((nLineSet - 1) * 4) + 3 > (nTerminateLine - 1)) {
				nEndSec = nInfoTime[nTerminateLine - 1];
			}
			else {
				nEndSec = nInfoTime[((nLineSet - 1) * 4) + 3];
			}

			if(nTime > nStartSec && nTime <= nEndSec) {
				bFound = true;
			}
			else {
				nLineSet++;
			}
			nLimit++;

			// Times beyond the last entry (over 245 s) match no block; this cap stops the loop,
			// returning block 302, which getTextSet turns into four empty lines.
			if(nLimit > 300) {
				break;
			}
		}

		return nLineSet;
	}

	/**
	 * Builds the four lines of a block, blanking slots past nTerminateLine, and marks the line
	 * whose span holds nTime.
	 */
	public InfoText getTextSet(int nLineSet, int nTime) {
		InfoText objTxt = new InfoText();

		if(nLineSet > 0) {
			if(((nLineSet - 1) * 4) + 0 > (nTerminateLine - 1)) objTxt.textSet[0] = "";
			else objTxt.textSet[0] = sInfoText[((nLineSet - 1) * 4) + 0];

			if(((nLineSet - 1) * 4) + 1 > (nTerminateLine - 1)) objTxt.textSet[1] = "";
			else objTxt.textSet[1] = sInfoText[((nLineSet - 1) * 4) + 1];

			if(((nLineSet - 1) * 4) + 2 > (nTerminateLine - 1)) objTxt.textSet[2] = "";
			else objTxt.textSet[2] = sInfoText[((nLineSet - 1) * 4) + 2];

			if(((nLineSet - 1) * 4) + 3 > (nTerminateLine - 1)) objTxt.textSet[3] = "";
			else objTxt.textSet[3] = sInfoText[((nLineSet - 1) * 4) + 3];

			for(int n=0; n < 4; n++) {
				int nStartSec = 0;
				// 0-based lyric index; line i is highlighted from after nInfoTime[i-1] up to
				// nInfoTime[i], e.g. index 5 for 39 to 42 s.
				int nLine = (((nLineSet - 1) * 4) + n);

				if(nLine == 0)  nStartSec = -1;
				else {
					if(nLine > nTerminateLine) nStartSec = nInfoTime[nTerminateLine - 1];
					else nStartSec = nInfoTime[nLine - 1];
				}

				// Skips slots past the last lyric so nInfoTime is never read out of range.
				if(nLine > (nTerminateLine - 1)) continue;
				if(nTime > nStartSec && nTime <= nInfoTime[nLine]) {
					objTxt.highlightedLine = n + 1;
				}
			}
		}

		return objTxt;
	}

}
