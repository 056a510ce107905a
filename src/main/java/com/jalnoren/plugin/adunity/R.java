package com.jalnoren.plugin.adunity;

public final class R {
	private R() {}

}
