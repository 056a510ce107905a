package com.jalnoren.plugin.agreement;

public final class R {
    private R() {}

}
