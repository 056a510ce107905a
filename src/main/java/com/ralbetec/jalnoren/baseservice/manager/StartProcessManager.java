package com.ralbetec.jalnoren.baseservice.manager;

import android.app.Activity;
import android.os.Bundle;

import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * The start-up chain: steps added by the modules run by priority, highest first, when the home page
 * opens; the first step that takes over ends the chain.
 */
public class StartProcessManager {
    private static final StartProcessManager INSTANCE = new StartProcessManager();

    private final List<IStartProcess> processList = new ArrayList<>();

    public static StartProcessManager getInstance() {
        return INSTANCE;
    }

    /**
     * A step with the tag of one already added replaces it.
     */
    public synchronized void addProcess(IStartProcess process) {
        if (process == null) {
            return;
        }
        for (int i = 0; i < processList.size(); i++) {
            if (processList.get(i).getTag().equals(process.getTag())) {
                processList.remove(i);
                break;
            }
        }
        int index = 0;
        while (index < processList.size() && processList.get(index).getPriority() >= process.getPriority()) {
            index++;
        }
        processList.add(index, process);
    }

    /**
     * Runs the steps in order until one takes over; returns the tag of that step, or null.
     */
    public String startProcess(Activity curActivity, Bundle bundle) {
        List<IStartProcess> steps;
        synchronized (this) {
            steps = new ArrayList<>(processList);
        }
        for (IStartProcess step : steps) {
            if (step.startProcess(curActivity, bundle)) {
                return step.getTag();
            }
        }
        return null;
    }
}
