package com.ralbetec.jalnoren.ds.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Activities of the debug panel. Their class names start with com.ralbetec.jalnoren.ds, so they
 * get no debug entrance of their own.
 */
abstract class BaseActivity : AppCompatActivity()
