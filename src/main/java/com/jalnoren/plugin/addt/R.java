package com.jalnoren.plugin.addt;

public final class R {
    private R() {}

}
