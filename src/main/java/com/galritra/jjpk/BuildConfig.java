package com.galritra.jjpk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
