package com.jalnoren.bean;

public class DefaultRestTimeBean {
}
