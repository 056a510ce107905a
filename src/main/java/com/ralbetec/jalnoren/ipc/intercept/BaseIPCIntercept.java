/*
 * Shared logic for AspectJ around-advice that runs an intercepted method in another process
 * instead of this one. A subclass's advice builds a DynamicIPCParam, either from a DynamicIPCParam
 * call argument (getDynamicIpcParamFroArgs) or from a process tag (getDynamicIPCParamFromTag), and
 * passes it to proceedIPC. proceedIPC uses getIPCType to pick one of three outcomes: run the
 * original method, skip it and return null, or send the call. Sending turns the call into a
 * MethodItem serialized as JSON inside a BBIPCMessage. The message goes through the AIDL or
 * ContentProvider helper, and the reply JSON is parsed back into the return type. Static counters
 * shared by every instance collect timing for average-latency logs.
 */
package com.ralbetec.jalnoren.ipc.intercept;

import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.aidl.BBIPCMessage;
import com.ralbetec.jalnoren.ipc.aidl.IPCProcessProvider;
import com.ralbetec.jalnoren.ipc.aidl.IpcClientManager;
import com.ralbetec.jalnoren.ipc.bean.DynamicIPCParam;
import com.ralbetec.jalnoren.ipc.bean.IPCMainProcessInfo;
import com.ralbetec.jalnoren.ipc.core.AidlIPCHelper;
import com.ralbetec.jalnoren.ipc.core.CpIPCHelper;
import com.ralbetec.jalnoren.ipc.core.MethodItem;
import com.ralbetec.jalnoren.ipc.cp.BaseIPCContentProvider;
import com.ralbetec.jalnoren.ipc.utils.ReflectCacheManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class BaseIPCIntercept {
    /**
     * Incremented once per call that reaches the sending stage in startIPCImpl; it appears in the
     * logs as a running sequence number.
     */
    protected static int index;
    /**
     * totalTime and totalCount are measured inside startIPCImpl, from building the message until
     * the reply is received. They are used for the logged average.
     */
    protected static long totalTime;
    protected static int totalCount;
    /**
     * totalTime_Real and totalCount_Real wrap the whole startIPC call in proceedIPC. For async
     * calls they measure only the hand-off to a worker thread.
     */
    protected static long totalTime_Real;
    protected static int totalCount_Real;
    /**
     * IPC_TYPE_NULL skips the method and returns null, while IPC_TYPE_LOCAL runs it in this
     * process. sendMessage sends IPC_TYPE_CP and IPC_TYPE_CP2AIDL through the same ContentProvider
     * path.
     */
    protected final static int IPC_TYPE_NULL = 1;
    protected final static int IPC_TYPE_LOCAL = 0;
    protected final static int IPC_TYPE_CP = 0x10;
    protected final static int IPC_TYPE_AIDL = 0x20;
    protected final static int IPC_TYPE_CP2AIDL = 0x30;


    /**
     * 正常执行方法
     */
    protected Object proceed(ProceedingJoinPoint joinPoint) throws Throwable {
        // In debug builds an exception from the original method reaches the caller; otherwise it
        // is swallowed and the call yields null.
        try {
            return joinPoint.proceed();
        } catch (Throwable throwable) {
            if (IPCHelper.isDebug()) {
                throw throwable;
            } else {
                return null;
            }
        }
    }


    /**
     * 判断是否为静态方法
     */
    protected boolean isStaticMethod(MethodSignature methodSignature) {
        // A null or unreadable signature counts as non-static, so createMethodItem will then
        // demand an instance name.
        if (methodSignature == null) {
            return false;
        } else {
            try {
                int modifiers = methodSignature.getModifiers();
                return Modifier.isStatic(modifiers);
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * 获取方法注解
     */
    protected String getInstanceName(MethodSignature methodSignature) {
        // Reads instance() from an IPCAnnotation on the intercepted method; returns null when that
        // annotation is absent or reflection throws.
        if (methodSignature == null) {
            return null;
        } else {
            try {
                Method srcMethod = methodSignature.getMethod();
                IPCAnnotation ipcAnnotation = srcMethod.getAnnotation(IPCAnnotation.class);
                if (ipcAnnotation == null) {
                    return null;
                }
                return ipcAnnotation.instance();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * 生成 MethodItem对象
     */
    protected MethodItem createMethodItem(ProceedingJoinPoint joinPoint, MethodSignature methodSignature) {
        // Builds the call description: declaring class name, method name, parameter type names and
        // the actual argument values. Returning null makes startIPCImpl run the method locally
        // instead of sending it.
        try {
            Class<?>[] paramTypeClass;
            String paramsType[];
            MethodItem methodItem;
            String methodName;
            Class<?> classType;
            Object[] paramsValue;
            paramTypeClass = methodSignature.getParameterTypes();
            methodName = methodSignature.getName();
            classType = methodSignature.getDeclaringType();
            paramsValue = joinPoint.getArgs();
            // Type names are filled only when the declared parameter count equals the argument
            // count; otherwise the item carries null types.
            if (paramTypeClass != null && paramsValue != null && paramTypeClass.length == paramsValue.length) {
                paramsType = new String[paramTypeClass.length];
                for (int i = 0; i < paramTypeClass.length; i++) {
                    paramsType[i] = paramTypeClass[i].getName();
                }
            } else {
                paramsType = null;
            }
            methodItem = new MethodItem(classType.getName(), methodName, paramsType, paramsValue);
            String instanceName = getInstanceName(methodSignature);
            // Static methods need nothing more. A non-static method is accepted only with a
            // non-empty instance name, which is stored on the item; without one the call is logged
            // and rejected.
            if (!isStaticMethod(methodSignature)) {
                if (TextUtils.isEmpty(instanceName)) {
                    IPCHelper.log("BBIPC", "只支持单例和静态方法，请正确配置单例的Instance方法", methodItem);
                    return null;
                } else {
                    methodItem.setInstanceName(instanceName);
                }
            }
            return methodItem;
        } catch (Exception ex) {
            // Any exception while building the item also produces null, which leads to the same
            // local fallback.
            IPCHelper.log("BBIPC", "解析异常");
            return null;
        }
    }

    /**
     * 执行进程间通信
     */
    protected Object proceedIPC(ProceedingJoinPoint joinPoint, MethodSignature methodSignature, DynamicIPCParam ipcParamBean) throws Throwable {
        // The chosen type decides everything below, so the same call may run locally in one
        // process and be sent from another.
        int typeIPC = getIPCType(ipcParamBean);
        if (IPCHelper.isDebug()) {
            IPCHelper.logE("BBIPC", "IPC 通信方案：" + typeIPC + " processName = " + IPCHelper.getProcessName()
                    + "\n ipcParamBean=" + ipcParamBean.targetProcessName
                    + "\n intercept=" + getClass().getName()
                    + "\n method=" + methodSignature.getDeclaringType() + "." + methodSignature.getName()
            );
        }
        // LOCAL runs the original method and NULL skips it entirely. AIDL, CP, CP2AIDL and any
        // unknown value all go to startIPC.
        switch (typeIPC) {
            case IPC_TYPE_LOCAL:
                // 直接本地运行方法
                return proceed(joinPoint);
            case IPC_TYPE_NULL:
                return null;
            case IPC_TYPE_AIDL:
            case IPC_TYPE_CP:
            case IPC_TYPE_CP2AIDL:
            default:
                // Timing covers startIPC as a whole, including JSON work and logging, and feeds
                // the "real" average.
                long startTime = System.currentTimeMillis();
                Object result = startIPC(joinPoint, methodSignature, ipcParamBean, typeIPC);
                long endTime = System.currentTimeMillis();
                totalTime_Real += (endTime - startTime);
                totalCount_Real++;
                IPCHelper.log("BBIPC", "********** IPC 实际平均通信耗时 1！！！！：" + (totalTime_Real / totalCount_Real) + " **********:" + index, "进程名:" + IPCHelper.getProcessName());
                return result;
        }
    }

    /**
     * Example: this process is the sender, the target is another non-empty process name, the mode
     * is IPC_MODE_CP_OR_AIDL and an authority is set. The first checks pass, and the authority
     * test returns IPC_TYPE_CP.
     */
    protected int getIPCType(DynamicIPCParam ipcParamBean) {
        // With no routing information the method simply runs here.
        if (ipcParamBean == null) {
            return IPC_TYPE_LOCAL;
        }
        // The target is this very process, so no transport is needed.
        if (TextUtils.equals(ipcParamBean.targetProcessName, IPCHelper.getProcessName())) {
            return IPC_TYPE_LOCAL;
        }

        // Only the process named as sender sends anything. Any other process, including one whose
        // name does not match a null or differing senderProcessName, runs the method itself.
        if (TextUtils.equals(ipcParamBean.senderProcessName, IPCHelper.getProcessName())) {
            // With no target name, an authority equal to this process's own provider authority
            // means the target is this process.
            if (TextUtils.isEmpty(ipcParamBean.targetProcessName)) {
                if (!TextUtils.isEmpty(ipcParamBean.authority) && TextUtils.equals(BaseIPCContentProvider.getIPCAuthorities(), ipcParamBean.authority)) {
                    return IPC_TYPE_LOCAL;
                }
            }
        } else {
            return IPC_TYPE_LOCAL;
        }
        // The mode sets the order of checks. CP_ONLY needs an authority. CP_OR_AIDL tries the
        // authority before the online check, and AIDL_OR_CP does the reverse. Any other mode ends
        // in IPC_TYPE_NULL.
        int ipcMode = IPCHelper.getIPCMode();
        // 只支持 ContentProvider通信方案
        if (ipcMode == IPCHelper.IPC_MODE_CP_ONLY) {
            if (!TextUtils.isEmpty(ipcParamBean.authority)) {
                return IPC_TYPE_CP;
            }
        }
        // 灵活方案
        else if (ipcMode == IPCHelper.IPC_MODE_CP_OR_AIDL) {
            if (!TextUtils.isEmpty(ipcParamBean.authority)) {
                return IPC_TYPE_CP;
            }
            // AIDL is chosen only when IPCProcessProvider reports the target process as online.
            if (IPCProcessProvider.getInstance().isProcessOnline(ipcParamBean.targetProcessName)) {
                return IPC_TYPE_AIDL;
            } else {
                // When the target is not online and this is the main process, the call is dropped
                // with null rather than sent.
                if (IPCHelper.isMainProcess()) {
                    Log.e("ipcTest2Game", "****** 1111111 ********");
                    return IPC_TYPE_NULL;
                }

                // CP2AIDL needs a known target name or tag, a process that is not the IPC main
                // process, and IpcClientManager reporting enable() as false.
                if ((!TextUtils.isEmpty(ipcParamBean.targetProcessName) || !TextUtils.isEmpty(ipcParamBean.processTag))
                        && !IPCHelper.isIPCMainProcess() && !IpcClientManager.getInstance().enable()) {
                  return  IPC_TYPE_CP2AIDL;
                }
                Log.e("ipcTest2Game", "****** 33333333333 ********");
            }
        } else if (ipcMode == IPCHelper.IPC_MODE_AIDL_OR_CP) {
            if (IPCProcessProvider.getInstance().isProcessOnline(ipcParamBean.targetProcessName)) {
                return IPC_TYPE_AIDL;
            } else {
                if (!TextUtils.isEmpty(ipcParamBean.authority)) {
                    return IPC_TYPE_CP;
                }
                if (IPCHelper.isMainProcess()) {
                    Log.e("ipcTest2Game", "****** 222222222 ********");

                    return IPC_TYPE_NULL;
                }
                if ((!TextUtils.isEmpty(ipcParamBean.targetProcessName) || !TextUtils.isEmpty(ipcParamBean.processTag))
                        && !IPCHelper.isIPCMainProcess() && !IpcClientManager.getInstance().enable()) {
                    return  IPC_TYPE_CP2AIDL;
                }
                Log.e("ipcTest2Game", "****** 44444444 ********" + ipcParamBean.targetProcessName + "/" + IPCHelper.getProcessName());
            }
        }
        // Every case that matched nothing above ends here, so the original method is not executed
        // and null is returned.
        Log.e("ipcTest2Game", "****** 000000000000 ********");
        return IPC_TYPE_NULL;
    }

    /**
     * 启动进程间通信，接受和分发 AIDL进程间通信和Provider 通信
     */
    private Object startIPC(final ProceedingJoinPoint joinPoint, final MethodSignature methodSignature, final DynamicIPCParam ipcParamBean, final int typeIPC) {
        // 异步通信在子线程执行，无返回值
        if (ipcParamBean.async) {
            // Async calls are handed to runInThread and the caller gets null at once; exceptions
            // in the worker are only logged.
            IPCHelper.runInThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        startIPCImpl(joinPoint, methodSignature, ipcParamBean, typeIPC);
                    } catch (Throwable throwable) {
                        IPCHelper.logE("BBIPC", "IPC 通信异常：" + throwable.getMessage());
                    }
                }
            });
        } else {
            // Sync calls return the parsed result. Any throwable is logged and turned into null,
            // including one from a local fallback that proceed rethrows in debug builds.
            try {
                return startIPCImpl(joinPoint, methodSignature, ipcParamBean, typeIPC);
            } catch (Throwable throwable) {
                IPCHelper.logE("BBIPC", "IPC 通信异常：" + throwable.getMessage());
            }
        }
        return null;
    }

    /**
     * Steps run in this order: build the item, serialize it, send, optionally correct the return
     * type from the reply, then parse the result unless the call is async or void.
     */
    private Object startIPCImpl(ProceedingJoinPoint joinPoint, MethodSignature methodSignature, DynamicIPCParam ipcParamBean, int typeIPC) throws Throwable {
        long startTime = System.currentTimeMillis();
        Object ret;
        // When no MethodItem can be built (a non-static method without an instance name, or a
        // parse error), the method runs locally.
        MethodItem methodItem = createMethodItem(joinPoint, methodSignature);
        if (methodItem != null) {
            Class<?> returnTypeClass = methodSignature.getReturnType();
            // 返回值声明为Object时按泛型返回处理
            boolean isReturnObject = false;
            // A return declared as Object is flagged on the message. When reply[1] is non-empty,
            // it names the class used to parse reply[0].
            if (returnTypeClass != null && TextUtils.equals(returnTypeClass.getName(), Object.class.getName())) {
                isReturnObject = true;
            }
            Class<?> realReturnTypeClass = methodSignature.getReturnType();
            // The generic return type is the default parse target, so declared type parameters
            // reach fromJson.
            Type type = methodSignature.getMethod().getGenericReturnType();

            IPCHelper.log("BBIPC", "IPC 通信开始：" + methodItem.getRealMethodName(), ++index, methodItem, "returnTypeClass = " + returnTypeClass.getName());

            String json = IPCHelper.toJson(methodItem);
            BBIPCMessage ipcMessage = new BBIPCMessage(ipcParamBean.senderProcessName, ipcParamBean.targetProcessName, json);
            ipcMessage.setProcessTag(ipcParamBean.processTag);
            ipcMessage.setAsync(ipcParamBean.async);
            ipcMessage.setGenericReturn(isReturnObject);
            // reply[0] carries the result JSON and reply[1] an optional class name; a null or
            // empty reply leaves resultJson null.
            String[] reply = sendMessage(typeIPC, ipcParamBean, ipcMessage);
            String resultJson = null;
            if (reply != null && reply.length > 0) {
                resultJson = reply[0];
                // 若返回值声明为Object类型，按返回的实际类型解析
                if (isReturnObject
                        && reply.length > 1
                        && !TextUtils.isEmpty(reply[1])) {
                    try {
                        // If the class cannot be loaded, the exception is printed and the generic
                        // return type stays the parse target.
                        type = ReflectCacheManager.getClazz(reply[1]);
                        IPCHelper.log("BBIPC", "IPC 修正后的返回类型：returnType = " + type.getClass().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            totalTime += (endTime - startTime);
            totalCount++;
            IPCHelper.log("BBIPC", "********** IPC 平均通信耗时 1！！！！：" + (totalTime / totalCount) + " **********:" + index, "进程名:" + IPCHelper.getProcessName());
            // Async calls return null whatever the reply holds, and void methods also return null.
            // Only other methods parse resultJson, giving null when it is missing.
            if (ipcParamBean.async) {
                IPCHelper.log("BBIPC", "IPC 通信成功！！！！:" + methodItem.getRealMethodName() + "：异步通信无返回值");
                IPCHelper.log("BBIPC", "IPC 通信耗时！！！！：" + (endTime - startTime) + " " + methodItem.getRealMethodName(), "ipcType = " + typeIPC, "进程名:" + IPCHelper.getProcessName());
                ret = null;
            } else if (realReturnTypeClass.getName().equals("void")) {
                IPCHelper.log("BBIPC", "IPC 通信成功！！！！：" + methodItem.getRealMethodName() + "：void");
                IPCHelper.log("BBIPC", "IPC 通信耗时！！！！：" + (endTime - startTime) + " " + methodItem.getRealMethodName(), "ipcType = " + typeIPC, "进程名:" + IPCHelper.getProcessName());
                ret = null;
            } else {
                if (resultJson != null) {
                    ret = IPCHelper.fromJson(resultJson, type);
                    IPCHelper.log("BBIPC", "IPC 通信成功！！！！：" + methodItem.getRealMethodName(), resultJson);
                    IPCHelper.log("BBIPC", "IPC 通信耗时！！！！：" + (endTime - startTime) + " " + methodItem.getRealMethodName(), "ipcType = " + typeIPC, "进程名:" + IPCHelper.getProcessName());
                } else {
                    ret = null;
                    IPCHelper.log("BBIPC", "IPC 通信成功 结果为空！！！！：" + methodItem.getRealMethodName(), methodItem, "ipcType = " + typeIPC);

                }
            }
        } else {
            ret = proceed(joinPoint);
        }
        return ret;
    }

    /**
     * 按通信方案分发消息
     */
    private String[] sendMessage(int typeIPC, DynamicIPCParam ipcParamBean, BBIPCMessage ipcMessage) {
        // Types other than AIDL, CP and CP2AIDL return null, which startIPCImpl treats as an empty
        // reply.
        if (typeIPC == IPC_TYPE_AIDL) {
            IPCHelper.log("BBIPC", "IPCIntercept.sendMessage111");

            return AidlIPCHelper.sendMessage(ipcParamBean, ipcMessage);
        } else if (typeIPC == IPC_TYPE_CP || typeIPC == IPC_TYPE_CP2AIDL) {
            IPCHelper.log("BBIPC", "IPCIntercept.sendMessage222");

            return CpIPCHelper.sendMessage(ipcParamBean, ipcMessage);
        } else {
            IPCHelper.log("BBIPC", "IPCIntercept.sendMessage333");

            return null;
        }
    }

    /**
     * 获取DynamicIPCParam对象
     */
    protected DynamicIPCParam getDynamicIpcParamFroArgs(Object[] args) {
        // Only the first DynamicIPCParam argument is used. Its fields are copied into a new
        // object, so filling in missing values leaves the caller's argument unchanged.
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof DynamicIPCParam) {
                    DynamicIPCParam dynamicIPCParam = (DynamicIPCParam) arg;
                    DynamicIPCParam newDynamicIPCParam = new DynamicIPCParam();
                    newDynamicIPCParam.processTag = dynamicIPCParam.processTag;
                    newDynamicIPCParam.async = dynamicIPCParam.async;
                    newDynamicIPCParam.authority = dynamicIPCParam.authority;
                    newDynamicIPCParam.targetProcessName = dynamicIPCParam.targetProcessName;
                    newDynamicIPCParam.senderProcessName = dynamicIPCParam.senderProcessName;

                    // Neither a target nor an authority is given, so both are resolved from
                    // processTag. The caller's async and sender are then copied over.
                    if (TextUtils.isEmpty(newDynamicIPCParam.targetProcessName)
                            && TextUtils.isEmpty(newDynamicIPCParam.authority)) {
                        DynamicIPCParam tagParam = getDynamicIPCParamFromTag(newDynamicIPCParam.processTag);
                        tagParam.async = dynamicIPCParam.async;
                        tagParam.senderProcessName = dynamicIPCParam.senderProcessName;
                        return tagParam;
                    }// 已设置ProcessName 或 authority 至少一种；
                    else {
                        // Only the target is given. Example: the target equals the package name,
                        // so the authority becomes getMainProcessAuthority(). A target matching no
                        // known process takes its authority from processTag, not from the name.
                        if (TextUtils.isEmpty(newDynamicIPCParam.authority)) {
                            IPCMainProcessInfo mainProcessInfo = IPCHelper.getIpcMainProcessInfo();
                            if (TextUtils.equals(newDynamicIPCParam.targetProcessName, mainProcessInfo.processName)) {
                                newDynamicIPCParam.authority = mainProcessInfo.authority;
                                return newDynamicIPCParam;
                            } else if (TextUtils.equals(newDynamicIPCParam.targetProcessName, IPCHelper.getPackageName())) {
                                newDynamicIPCParam.authority = IPCHelper.getMainProcessAuthority();
                                return newDynamicIPCParam;
                            } else {
                                String authority = IPCHelper.getAuthority(newDynamicIPCParam.processTag);
                                newDynamicIPCParam.authority = authority;
                                return newDynamicIPCParam;
                            }
                        }
                        // Only the authority is given. The target comes from a matching
                        // main-process authority, the package name, or processTag resolution.
                        if (TextUtils.isEmpty(newDynamicIPCParam.targetProcessName)) {
                            IPCMainProcessInfo ipcMainProcessInfo = IPCHelper.getIpcMainProcessInfo();
                            if (TextUtils.equals(newDynamicIPCParam.authority, ipcMainProcessInfo.authority)) {
                                newDynamicIPCParam.targetProcessName = ipcMainProcessInfo.processName;
                                return newDynamicIPCParam;
                            } else if (TextUtils.equals(newDynamicIPCParam.authority, IPCHelper.getMainProcessAuthority())) {
                                newDynamicIPCParam.targetProcessName = IPCHelper.getPackageName();
                                return newDynamicIPCParam;
                            } else {
                                String processName = IPCProcessProvider.getInstance().resolveProcessName(newDynamicIPCParam.processTag);
                                newDynamicIPCParam.targetProcessName = processName;
                            }
                        }
                        // Reached when both fields were supplied, or after the target was resolved
                        // from the tag.
                        return newDynamicIPCParam;
                    }
                }
            }
        }
        // Without a DynamicIPCParam argument the result is null, and the dynamic advice then runs
        // the method locally.
        return null;
    }

    /**
     * 通过传参获取进程名
     */
    protected DynamicIPCParam getDynamicIPCParamFromTag(String processTag) {
        // Never returns null. async and senderProcessName are left unset here, so callers must
        // fill them in.
        DynamicIPCParam dynamicIPCParam = new DynamicIPCParam();
        dynamicIPCParam.processTag = processTag;
        // 向主进程发送
        if (TextUtils.isEmpty(processTag)) {
            IPCMainProcessInfo ipcMainProcessInfo = IPCHelper.getIpcMainProcessInfo();
            dynamicIPCParam.authority = ipcMainProcessInfo.authority;
            dynamicIPCParam.targetProcessName = ipcMainProcessInfo.processName;
            return dynamicIPCParam;
        } // 向传统主进程发送
        else if (TextUtils.equals(processTag, "Main")) {
            // The tag "Main" targets the process named after the package, using the main process
            // authority.
            dynamicIPCParam.authority = IPCHelper.getMainProcessAuthority();
            dynamicIPCParam.targetProcessName = IPCHelper.getPackageName();
            return dynamicIPCParam;
        }

        // 向其它进程发送
        String authority = IPCHelper.getAuthority(processTag);
        dynamicIPCParam.authority = authority;
        String processName = IPCProcessProvider.getInstance().resolveProcessName(dynamicIPCParam.processTag);
        dynamicIPCParam.targetProcessName = processName;

        // 说明配置出错，没有初始化配置声明的参数！
        if (TextUtils.isEmpty(authority) || TextUtils.isEmpty(processName)) {
            IPCMainProcessInfo ipcMainProcessInfo = IPCHelper.getIpcMainProcessInfo();
            if (TextUtils.equals(ipcMainProcessInfo.processTag, processTag)) {
                if (TextUtils.isEmpty(authority)
                        && TextUtils.isEmpty(processName)) {
                    dynamicIPCParam.authority = ipcMainProcessInfo.authority;
                    dynamicIPCParam.targetProcessName = ipcMainProcessInfo.processName;
                    return dynamicIPCParam;
                } else if (TextUtils.equals(authority, ipcMainProcessInfo.authority)) {
                    dynamicIPCParam.targetProcessName = ipcMainProcessInfo.processName;
                } else if (TextUtils.equals(processName, ipcMainProcessInfo.processName)) {
                    dynamicIPCParam.authority = ipcMainProcessInfo.authority;
                }
            }
        }
        return dynamicIPCParam;
    }

}
