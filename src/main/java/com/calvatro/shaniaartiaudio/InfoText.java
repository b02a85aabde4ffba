/*
 * Holds four lyric lines and which one, 1 to 4, is highlighted.
 */
package com.calvatro.shaniaartiaudio;

public class InfoText {
    public String[] textSet = new String[4];
    public int highlightedLine = 0;
}
