/*
 * Shared constants for the verify module: intent extra keys, -1 markers for unset values, raw
 * sound resource ids, and default lists. As interface fields, each one is implicitly public static
 * final.
 */
package com.ralbetec.jalnoren.verify.config;

import com.ralbetec.jalnoren.verify.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface VerifyConstants {
    String KEY_PLACE = "PLACE";
    String KEY_TITLE = "TITLE";
    String KEY_IS_VERTICAL = "IS_VERTICAL";
    String KEY_CLOSE_ROTATE = "CLOSE_ROTATE";
    String KEY_REQUEST_CODE = "REQUEST_CODE";
    String KEY_IS_GOOGLE = "IS_GOOGLE";
    /**
     * -1 marks a request code that was not supplied.
     */
    int UNSET_CODE = -1;

    String EMPTY_STRING_U = "";
    String EMPTY_STRING_V = "";
    String EMPTY_STRING_W = "";
    String EMPTY_STRING_X = "";
    String EMPTY_STRING_Y = "";

    String VALUE_ZERO = "0";
    String VALUE_ONE = "1";
    boolean DEFAULT_FALSE = false;
    boolean DEFAULT_TRUE = true;
    boolean DEFAULT_FALSE_SECOND = false;

    String KEY_FORM_KIND = "FORM_KIND";
    String KEY_TITLE_KIND = "TITLE_KIND";
    String KEY_VERIFY_TYPE = "VERIFY_TYPE";
    String KEY_FORCE_SHOW = "FORCE_SHOW";
    String KEY_REQUEST_VOICE = "REQUEST_VOICE";
    String KEY_REQUEST_EXTRA = "REQUEST_EXTRA";
    String KEY_VOICE_ID = "VOICE_ID";
    int UNSET_ID = -1;
    int UNSET_TYPE = -1;
    int UNSET_VALUE = -1;
    int DEFAULT_ZERO = 0;
    int DEFAULT_ZERO_SECOND = 0;

    int DEFAULT_SEVEN = 7;

    int MAX_ATTEMPTS = 6;

    // 音效
    int SOUND_CLICK_ACTION = R.raw.unlock_click_action;
    int SOUND_RIGHT = R.raw.unlock_right;
    int SOUND_WRONG = R.raw.unlock_wrong;
    int SOUND_REFRESH = R.raw.unlock_refresh;

    int UNSET_INDEX = -1;
    /**
     * Holds seven entries, so any index into it must stay below 7.
     */
    String[] PLACEHOLDER_LABELS = {"", "", "", "", "", "", ""};

    /**
     * Collections.singletonList is immutable, so callers must copy it before adding to it.
     */
    List<Integer> DEFAULT_LIST = Collections.singletonList(2);

    // the form types showVerify accepts: 1 multiplication, 2 inland multiplication, 3 image, 4 number
    List<Integer> DEFAULT_ATTEMPTS = Arrays.asList(1, 2, 3, 4);

}
