package com.jalnoren.gamecore.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only int constants naming the world model kinds: all, main and course.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WorldModelType {
    int ALL = 0, Main = 1, Course = 2;
}
