/*
 * Builds an "am start" argument list through chained setters and runs it as a separate process;
 * arguments follow the call order, and flags are added as one "-f" value when executed.
 */
package com.jalnoren.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用 "am start" 命令启动页面（用于不能直接 startActivity 的场合）
 */
public class ShellCmdBuilder {
    private final List<String> args = new ArrayList<>();
    private int flags;

    private ShellCmdBuilder() {
        args.add("am");
        args.add("start");
    }

    public static ShellCmdBuilder get() {
        return new ShellCmdBuilder();
    }

    /**
     * 是否用命令方式启动页面；应用内默认直接 startActivity
     */
    public static boolean isCmdStartActivity() {
        return false;
    }

    public ShellCmdBuilder setAction(String action) {
        args.add("-a");
        args.add(action);
        return this;
    }

    public ShellCmdBuilder addFlags(int flag) {
        // Flags are ORed, so 4 then 8 become "-f 12".
        flags |= flag;
        return this;
    }

    public ShellCmdBuilder addCategory(String category) {
        args.add("-c");
        args.add(category);
        return this;
    }

    public ShellCmdBuilder setComponent(String packageName, String className) {
        args.add("-n");
        args.add(packageName + "/" + className);
        return this;
    }

    public void execShellCmd() {
        // Works on a copy, so the same builder can run more than once without stacking "-f"
        // entries.
        List<String> cmd = new ArrayList<>(args);
        if (flags != 0) {
            cmd.add("-f");
            cmd.add(String.valueOf(flags));
        }
        try {
            // exec does not wait for the process or read its output; only a failure to start it is
            // printed.
            Runtime.getRuntime().exec(cmd.toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
