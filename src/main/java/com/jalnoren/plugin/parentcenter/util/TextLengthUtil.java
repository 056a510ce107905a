package com.jalnoren.plugin.parentcenter.util;

/**
 * Counts the characters ("字数") of a text as a reader sees them: a character outside the basic
 * plane (an emoji, written as two chars) counts once.
 */
public class TextLengthUtil {

    public static int getTextLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
