package com.eltero.mdby;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
