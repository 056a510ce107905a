/*
 * Describes one method call to be carried across processes: class name, optional instance name,
 * method name, arguments and declared parameter types. The constructor records each argument's
 * runtime class name. fix() coerces arguments back toward the declared types after a JSON round
 * trip, narrowing Double values and re-parsing other objects.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.bean.DynamicIPCParam;

import java.util.Arrays;

public class MethodItem {
    //类名
    public String className;
    //所在类实例的名称（@see实例内容缓存），如果是静态方法，此值为空
    public String instanceName;
    //方法名
    public String methodName;
    //方法内部参数
    public Object[] args;
    //方法参数类型
    public String[] paramTypes;
    //args的参数类型，全类名,与每个参数位置--对应
    public String[] argParamTypes;
    //IPC 使用
    public DynamicIPCParam ipcParamBean;

    public MethodItem(String cl, String methodName, String[] paramTypes, Object args[]) {
        this.methodName = methodName;
        this.className = cl;
        this.args = args;
        this.paramTypes = paramTypes;
        // argParamTypes stays null when there are no arguments, and a null argument leaves a null
        // entry at its position.
        if (args != null && args.length > 0) {
            argParamTypes = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                argParamTypes[i] = args[i] == null ? null : args[i].getClass().getName();
            }
        }
    }

    //包名+类名+方法名
    public String getRealMethodName() {
        return className + "." + methodName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    /**
     * A null or empty instance name means the call targets a static method.
     */
    public boolean isStaticMethod() {
        return TextUtils.isEmpty(instanceName);
    }

    /**
     * 当参数是Number的时候，可能需要转换类型
     */
    public void fix() {
        try {
            // Coercion runs only when both arrays exist and have the same length; otherwise the
            // args are left as they are.
            if (args == null || args.length == 0 || paramTypes == null || paramTypes.length != args.length) {
                return;
            }
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    continue;
                }
                String argsType = args[i].getClass().getName();
                // An argument whose runtime class name already equals the declared type string is
                // skipped; anything else goes on to conversion.
                if (argsType.equals(paramTypes[i])) {
                    continue;
                }
                try {
                    // A Double is narrowed by truncation to the declared numeric type, so 3.9 for
                    // an int parameter becomes 3. For any other declared type, such as double or
                    // String, it stays unchanged.
                    if (argsType.equals(Double.class.getName())) {
                        if ("int".equals(paramTypes[i]) || Integer.class.getName().equals(paramTypes[i])) {
                            args[i] = Double.class.cast(args[i]).intValue();
                        } else if ("float".equals(paramTypes[i]) || Float.class.getName().equals(paramTypes[i])) {
                            args[i] = Double.class.cast(args[i]).floatValue();
                        } else if ("long".equals(paramTypes[i]) || Long.class.getName().equals(paramTypes[i])) {
                            args[i] = Double.class.cast(args[i]).longValue();
                        } else if ("short".equals(paramTypes[i]) || Short.class.getName().equals(paramTypes[i])) {
                            args[i] = Double.class.cast(args[i]).shortValue();
                        } else if ("byte".equals(paramTypes[i]) || Byte.class.getName().equals(paramTypes[i])) {
                            args[i] = Double.class.cast(args[i]).byteValue();
                        }
                    } else {
                        // A non-Double argument is converted by serializing it to JSON and parsing
                        // that text into the declared class, for example a map of fields becoming
                        // the named bean type.
                        Class<?> clazz = Class.forName(paramTypes[i]);
                        String jsonObj = IPCHelper.toJson(args[i]);
                        args[i] = IPCHelper.fromJson(jsonObj, clazz);
                    }
                } catch (Throwable e) {
                    IPCHelper.log("BBIPC", "Error:" + e.getMessage());
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public String toString() {
        return "MethodItem{" +
                "className='" + className + '\'' +
                ", methodName='" + methodName + '\'' +
                ", args=" + Arrays.toString(args) +
                ", paramTypes=" + Arrays.toString(paramTypes) +
                '}';
    }
}
