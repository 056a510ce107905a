package com.jalnoren.plugin.sharjah;

public final class R {

    private R(){}

}
