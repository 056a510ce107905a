/*
 * A single method, open, that starts the product from a Context with a Bundle of arguments.
 */
package com.ralbetec.jalnoren.graft.template;

import android.content.Context;
import android.os.Bundle;

/**
 * 嫁接产品的入口
 */
public interface IGraftProductManager {

    void open(Context context, Bundle bundle);
}
