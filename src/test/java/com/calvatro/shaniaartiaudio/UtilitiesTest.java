/*
 * Checks that Utilities picks a four-line lyric block and its highlighted line from a time in
 * milliseconds, and how it formats a timer. Expected lines come straight from Utilities.sInfoText
 * rather than from literal strings.
 */
package com.calvatro.shaniaartiaudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {
    private final Utilities utils = new Utilities();

    /**
     * Builds the expected block of four consecutive lines starting at from; lines(4) is the second
     * block.
     */
    private static String[] lines(int from) {
        return new String[] {Utilities.sInfoText[from], Utilities.sInfoText[from + 1],
                Utilities.sInfoText[from + 2], Utilities.sInfoText[from + 3]};
    }

    @Test
    public void lyricBlockAndHighlightFollowTheSecond() {
        InfoText start = utils.getTextByTime(0);
        assertArrayEquals(lines(0), start.textSet);
        assertEquals(1, start.highlightedLine);

        // 29999 ms still falls in the first 30 s block, with its fourth line highlighted; lines
        // count from 1, and 0 means none.
        InfoText lastOfBlock1 = utils.getTextByTime(29999);
        assertArrayEquals(lines(0), lastOfBlock1.textSet);
        assertEquals(4, lastOfBlock1.highlightedLine);

        InfoText firstOfBlock2 = utils.getTextByTime(30000);
        assertArrayEquals(lines(4), firstOfBlock2.textSet);
        assertEquals(1, firstOfBlock2.highlightedLine);
    }

    @Test
    public void pastTheLastLyricAllLinesAreEmptyAndNoneHighlighted() {
        InfoText after = utils.getTextByTime(246000);
        assertArrayEquals(new String[] {"", "", "", ""}, after.textSet);
        assertEquals(0, after.highlightedLine);
    }

    @Test
    public void timerShowsHoursWithUnpaddedMinutes() {
        // 3725000 ms is 1 h 2 min 5 s: hours and minutes stay unpadded, while seconds are padded
        // to two digits.
        assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
    }
}
