package com.belrevex.dancingtalkingboy;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
