package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.os.Bundle;

/**
 * One step of the start-up chain run when the home page opens.
 */
public interface IStartProcess {

    /**
     * A higher priority runs earlier.
     */
    int getPriority();

    String getTag();

    /**
     * @return true when this step took over (it shows something), which ends the chain
     */
    boolean startProcess(Activity curActivity, Bundle bundle);

    void stopProcess();
}
