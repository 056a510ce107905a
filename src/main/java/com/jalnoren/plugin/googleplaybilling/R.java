package com.jalnoren.plugin.googleplaybilling;

public final class R {
    private R() {
    }

}
