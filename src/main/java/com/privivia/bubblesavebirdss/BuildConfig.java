package com.privivia.bubblesavebirdss;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
