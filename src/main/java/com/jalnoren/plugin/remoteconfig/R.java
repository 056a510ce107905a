package com.jalnoren.plugin.remoteconfig;

public final class R {
    private R() {}

    public static final class xml {
        public static final int world_remote_config = 2132148236;

        private xml() {}
    }
}
