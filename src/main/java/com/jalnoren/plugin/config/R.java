package com.jalnoren.plugin.config;

public final class R {
    private R() {
    }
}
