/*
 * Joins the general advertising and open-screen contracts into one ad type.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.interfaces.IAdvertising;

public interface IAdmob extends IAdvertising, IOpenScreen {
}
