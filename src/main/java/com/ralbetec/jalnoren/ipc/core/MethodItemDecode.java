/*
 * Receiving-side form of a method call whose arguments are still a Gson JsonArray. getArgs walks
 * argParamTypes and turns each JSON element into a value of the named type. It uses direct Gson
 * accessors for int, float, long, short and String, and a generic JSON parse for every other class
 * name.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ralbetec.jalnoren.ipc.IPCHelper;

import java.util.Arrays;

public class MethodItemDecode {
    //类名
    public String className;
    //所在类实例的名称（@see实例内容缓存），如果是静态方法，此值为空
    public String instanceName;
    //方法名
    public String methodName;
    //方法内部参数 JsonArray 类型
    public JsonArray args;
    //方法参数类型
    public String[] paramTypes;
    //args的参数类型，全类名,与每个参数位置--对应
    public String[] argParamTypes;
    public boolean isGenericReturn;

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public boolean isStaticMethod() {
        return TextUtils.isEmpty(instanceName);
    }


    public Object[] getArgs() {
        // With no recorded argument types, the call is treated as taking no arguments and an empty
        // array is returned.
        if (argParamTypes == null) {
            return new Object[0];
        }
        Object[] ret = new Object[argParamTypes.length];
        for (int i = 0; i < ret.length; i++) {
            try {
                // args is read at the same positions as argParamTypes, so it must hold at least as
                // many elements. Any conversion failure is rethrown with the failing index and
                // type name.
                ret[i] = parseParam(args.get(i), argParamTypes[i]);
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalArgumentException("cannot convert argument " + i + " to " + argParamTypes[i], e);
            }
        }
        return ret;
    }

    private Object parseParam(JsonElement element, String type) {
        try {
            // A JSON null or a missing type name gives a null argument rather than an error.
            if (element == null || element.isJsonNull() || type == null || TextUtils.isEmpty(type)) {
                return null;
            }
            if ("int".equals(type) || Integer.class.getName().equals(type)) {
                return element.getAsInt();
            } else if ("float".equals(type) || Float.class.getName().equals(type)) {
                return element.getAsFloat();
            } else {
                if ("long".equals(type) || Long.class.getName().equals(type)) {
                    return element.getAsLong();
                } else {
                    if ("short".equals(type) || Short.class.getName().equals(type)) {
                        return element.getAsShort();
                    } else {
                        if (String.class.getName().equals(type)) {
                            return element.getAsString();
                        } else {
                            // Every other type name is loaded with Class.forName and parsed from
                            // the element; a name that cannot be loaded is printed and yields
                            // null.
                            return IPCHelper.fromJson(element, Class.forName(type));
                        }
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "MethodItem{" +
                "className='" + className + '\'' +
                ", methodName='" + methodName + '\'' +
                ", args=" + args +
                ", paramTypes=" + Arrays.toString(paramTypes) +
                '}';
    }
}
