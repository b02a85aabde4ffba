package com.calvatro.shaniaartiaudio;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
