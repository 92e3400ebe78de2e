package com.dormerix.skiracing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
