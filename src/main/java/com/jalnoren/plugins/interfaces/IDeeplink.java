/*
 * Plugin contract that receives an Intent to handle as a deep link.
 */
package com.jalnoren.plugins.interfaces;

import android.content.Intent;

/**
 * 华为deeplink
 */
public interface IDeeplink {
    void dealWithIntent(Intent intent);
}
