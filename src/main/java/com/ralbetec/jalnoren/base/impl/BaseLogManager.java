/*
 * Routes plain, JSON and XML log output through optional interceptors before handing it to a log
 * backend. Each entry point first needs both the local switch and BBHelper.printLog() to be true.
 * When interceptors are switched on, it walks them in the order they were added and skips null,
 * disabled or tag-mismatched ones. The first interceptor that returns true consumes the entry, and
 * the method returns false. Otherwise the entry goes to the set IBBLog, or to LogImpl.get() when
 * none is set, and the method returns true; exceptions are printed and give false.
 */
package com.ralbetec.jalnoren.base.impl;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.ILogManager;
import com.ralbetec.jalnoren.base.log.ILogMessage;
import com.ralbetec.jalnoren.base.log.LogImpl;
import com.ralbetec.jalnoren.base.modules.IBBLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：log日志的默认管理类，可添加拦截器处理日志
 */
class BaseLogManager implements ILogManager {
    /**
     * 是否显示日志
     */
    private boolean showLogSwitch = true;
    /**
     * 是否开启日志拦截器
     */
    private boolean interceptorSwitch = false;
    /**
     * log日志的实现类，为空时使用默认实现
     */
    IBBLog mLogImpl;
    /**
     * 日志拦截器集合
     */
    List<LogInterceptor> logInterceptorList = new ArrayList<>(1);

    @Override
    public void showLog(boolean isShowLog) {
        this.showLogSwitch = isShowLog;
    }

    public void setLogImpl(IBBLog logImpl) {
        mLogImpl = logImpl;
    }

    @Override
    public void openInterceptor(boolean open) {
        interceptorSwitch = open;
    }

    /**
     * Logging happens only when this manager's switch and the global BBHelper switch are both on.
     */
    private boolean showLog() {
        return showLogSwitch && BBHelper.printLog();
    }

    /**
     * A backend set through setLogImpl takes precedence; with none set, the default is looked up
     * again on each call.
     */
    private IBBLog getLogImpl() {
        if (mLogImpl != null) {
            return mLogImpl;
        }
        return LogImpl.get();
    }

    /**
     * Shortcut for the non-strict form of log.
     */
    public boolean log(int type, String tag, List<String> tagList, Object... contents) {
        return log(false, type, tag, tagList, contents);
    }

    @Override
    public void addInterceptor(LogInterceptor logInterceptor) {
        // No duplicate check, so an interceptor added twice runs twice per entry;
        // removeInterceptor takes out one occurrence at a time.
        logInterceptorList.add(logInterceptor);
    }

    @Override
    public void removeInterceptor(LogInterceptor logInterceptor) {
        logInterceptorList.remove(logInterceptor);
    }

    @Override
    public boolean log(boolean isStrict, int type, String tag, List<String> tagList, Object... contents) {
        if (!showLog()) {
            return false;
        }
        try {
            // Each ILogMessage in the caller's array is replaced by its message in place, so
            // interceptors and the backend both see the resolved value.
            if (contents != null && contents.length > 0) {
                for (int i = 0; i < contents.length; i++) {
                    Object itemObj = contents[i];
                    if (itemObj != null && itemObj instanceof ILogMessage) {
                        contents[i] = ((ILogMessage) itemObj).getMessage();
                    }
                }
            }
            // Interceptors are consulted only when openInterceptor(true) was called and at least
            // one has been added.
            if (interceptorSwitch && logInterceptorList != null && logInterceptorList.size() > 0) {
                for (LogInterceptor interceptor : logInterceptorList) {
                    if (interceptor == null || !interceptor.isEnable()) {
                        continue;
                    }
                    // An interceptor with no tags sees every entry. One with tags sees only
                    // entries whose tagList shares at least one of them: tags {"net"} match
                    // tagList ["ui","net"], and an empty or null tagList never matches.
                    String[] tags = interceptor.getTags();
                    if (tags != null && tags.length > 0) {
                        if (tagList == null || tagList.size() == 0) {
                            continue;
                        }
                        boolean hasTag = false;
                        for (String itemTag : tags) {
                            if (tagList.contains(itemTag)) {
                                hasTag = true;
                                break;
                            }
                        }
                        if (!hasTag) {
                            continue;
                        }
                    }
                    // A true result consumes the entry: later interceptors and the backend are
                    // skipped.
                    if (interceptor.log(isStrict, type, tag, tagList, contents)) {
                        return false;
                    }
                }
            }
            if (getLogImpl() != null) {
                // An empty tag is replaced by a class name from the call stack, read at depth 7
                // here and at depth 6 in json and xml.
                getLogImpl().log(isStrict, type, getLogTag(tag), tagList, contents);
                return true;
            }
        } catch (Exception e) {
            // Any failure in an interceptor or the backend is printed and reported as false; it is
            // not rethrown.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean json(int type, String tag, List<String> tagList, Object json) {
        if (!showLog()) {
            return false;
        }
        try {
            if (interceptorSwitch && logInterceptorList != null && logInterceptorList.size() > 0) {
                for (LogInterceptor interceptor : logInterceptorList) {
                    if (interceptor == null || !interceptor.isEnable()) {
                        continue;
                    }
                    String[] tags = interceptor.getTags();
                    if (tags != null && tags.length > 0) {
                        if (tagList == null || tagList.size() == 0) {
                            continue;
                        }
                        boolean hasTag = false;
                        for (String itemTag : tags) {
                            if (tagList.contains(itemTag)) {
                                hasTag = true;
                                break;
                            }
                        }
                        if (!hasTag) {
                            continue;
                        }
                    }
                    if (interceptor.json(type, tag, tagList, json)) {
                        return false;
                    }
                }
            }
            if (getLogImpl() != null) {
                getLogImpl().json(type, getTag(tag), tagList, json);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean xml(int type, String tag, List<String> tagList, String xml) {
        if (!showLog()) {
            return false;
        }
        try {
            if (interceptorSwitch && logInterceptorList != null && logInterceptorList.size() > 0) {
                for (LogInterceptor interceptor : logInterceptorList) {
                    if (interceptor == null || !interceptor.isEnable()) {
                        continue;
                    }
                    String[] tags = interceptor.getTags();
                    if (tags != null && tags.length > 0) {
                        if (tagList == null || tagList.size() == 0) {
                            continue;
                        }
                        boolean hasTag = false;
                        for (String itemTag : tags) {
                            if (tagList.contains(itemTag)) {
                                hasTag = true;
                                break;
                            }
                        }
                        if (!hasTag) {
                            continue;
                        }
                    }
                    if (interceptor.xml(type, tag, tagList, xml)) {
                        return false;
                    }
                }
            }
            if (getLogImpl() != null) {
                getLogImpl().xml(type, getTag(tag), tagList, xml);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * If the stack lookup throws, the tag stays as given, which may be null or empty.
     */
    private String getTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BBHelper.getStackClassName(6);
            } catch (Exception e) {
            }
        }
        return tag;
    }

    private String getLogTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BBHelper.getStackClassName(7);
            } catch (Exception e) {
            }
        }
        return tag;
    }
}
