package com.ralbetec.jalnoren.ds;

import android.app.Dialog;

import com.ralbetec.jalnoren.ds.base.base.BaseController;
import com.ralbetec.jalnoren.ds.base.base.BasePage;
import com.ralbetec.jalnoren.ds.base.base.BaseWidget;
import com.ralbetec.jalnoren.ds.base.base.BaseWindow;
import com.ralbetec.jalnoren.ds.base.base.IDebugAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Everything registered with the debug system (DebugSystemImpl writes here, the panel reads here).
 * Read both as fields and through the getters.
 */
public class DebugSystemConfig {
    public static Map<String, String> appInfoStr = new LinkedHashMap<>();
    public static List<BaseWidget> widgets = new CopyOnWriteArrayList<>();
    public static List<BasePage> pages = new CopyOnWriteArrayList<>();
    public static List<BaseController> controllers = new CopyOnWriteArrayList<>();
    public static List<BaseController> domainControllers = new CopyOnWriteArrayList<>();
    public static List<BaseWindow> windows = new CopyOnWriteArrayList<>();
    public static List<IDebugAdapter> ads = new CopyOnWriteArrayList<>();
    /** Class names of the activities that get no debug entrance. */
    public static List<String> filterDebugEntrys = new CopyOnWriteArrayList<>();
    /** Tags picked in the log lists; RedTextView marks them in red. */
    public static List<Label> labelList = new ArrayList<>();
    /** The widget dialog on screen, if any; a widget button closes it after its action. */
    public static Dialog widgetDialog = null;

    public static Map<String, String> getAppInfoStr() {
        return appInfoStr;
    }

    public static List<BaseWidget> getWidgets() {
        return widgets;
    }

    public static List<BasePage> getPages() {
        return pages;
    }

    public static List<BaseController> getControllers() {
        return controllers;
    }

    public static List<BaseController> getDomainControllers() {
        return domainControllers;
    }

    public static List<BaseWindow> getWindows() {
        return windows;
    }

    public static List<IDebugAdapter> getAds() {
        return ads;
    }

    public static List<String> getFilterDebugEntrys() {
        return filterDebugEntrys;
    }

    public static List<Label> getLabelList() {
        return labelList;
    }

    public static Dialog getWidgetDialog() {
        return widgetDialog;
    }

    public static class Label {
        private final String name;
        private boolean isSelected;

        public Label(String name, boolean isSelected) {
            this.name = name;
            this.isSelected = isSelected;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
