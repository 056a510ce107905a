package com.jalnoren.plugin.googleidentifier;

public final class R {
    private R() {
    }

}
