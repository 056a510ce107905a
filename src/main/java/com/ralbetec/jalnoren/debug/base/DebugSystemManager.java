package com.ralbetec.jalnoren.debug.base;

import com.ralbetec.jalnoren.debug.base.widget.WidgetButton;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;

/**
 * The older debug-page API (getDebugPageControl().createDebugWidgetGroup(name).addWidget(...)),
 * kept for the modules that still use it. Each group becomes a page of the debug system found by
 * com.ralbetec.jalnoren.ds.base.DebugSystemManager.
 */
public class DebugSystemManager {
    private static final DebugPageControl PAGE_CONTROL = new DebugPageControl();

    public static DebugPageControl getDebugPageControl() {
        return PAGE_CONTROL;
    }

    public static class DebugPageControl {
        public DebugWidgetGroup createDebugWidgetGroup(String name) {
            DebugWidgetGroup group = new DebugWidgetGroup(name);
            com.ralbetec.jalnoren.ds.base.DebugSystemManager.getInstance().addPage(group);
            return group;
        }
    }

    public static class DebugWidgetGroup extends PageWidgetGroup {
        DebugWidgetGroup(String name) {
            super(name);
        }

        @Override
        public void init() {
        }

        public DebugWidgetGroup addWidget(WidgetButton button) {
            super.addWidget(button);
            return this;
        }
    }
}
