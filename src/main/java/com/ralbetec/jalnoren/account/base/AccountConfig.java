/*
 * Integer constants for account screens: one login or bind code for each entry point, and style
 * codes in which several names share a value.
 */
package com.ralbetec.jalnoren.account.base;

public class AccountConfig {

    public interface ShanyanLoginStyle {
        int PC_LOGIN = 1;
        int PC_BIND = 2;
        int SUBSCRIPTION_LOGIN = 3;
        int SUBSCRIPTION_BIND = 4;
        int ACTIVITY_LOGIN = 5;
        int ACTIVITY_BIND = 6;
        int HOME_LOGIN = 7;
        int HOME_BIND = 8;
        int MEMBER_LOGIN = 9;
        int MEMBER_BIND = 10;
    }

    /**
     * Compare by value, not by name: NORMAL and BLUE are both 1, while HQY, HQY_MEMBER, GOLDEN and
     * MEMBER are all 2.
     */
    public interface Style {
        int NORMAL = 1;
        int BLUE = 1;
        int HQY = 2;
        int HQY_MEMBER = 2;
        int GOLDEN = 2;
        int MEMBER = 2;

    }

}
