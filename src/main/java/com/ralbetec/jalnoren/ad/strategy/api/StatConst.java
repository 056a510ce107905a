package com.ralbetec.jalnoren.ad.strategy.api;

/**
 * Constants of the ad statistics.
 */
public final class StatConst {

    private StatConst() {
    }

    /**
     * Why an ad scene was entered without showing an ad.
     */
    public static final class ShowFailReason {
        public static final String NOT_FILLED = "not_filled";
        public static final String LIMITED = "limited";
        public static final String IS_VIP = "is_vip";
        public static final String NO_NET = "no_net";

        private ShowFailReason() {
        }
    }
}
