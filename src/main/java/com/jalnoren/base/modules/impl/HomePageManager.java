/*
 * Default IHomePage for the Main module. getInstance returns getImpl() of a static singleton whose
 * getDefaultModule is itself. This default shows a toast saying the Main component is not
 * registered, and returns false or an Observable that emits false. isPackPurchased passes its key
 * through the IPCIntercept around advice. The closure it builds ends in isPurchased on whatever
 * getInstance returns.
 */
package com.jalnoren.base.modules.impl;

import android.app.Activity;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.modules.interfaces.IHomePage;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;
import rx.Subscriber;

public class HomePageManager extends BaseManagerTemplate<IHomePage> implements IHomePage {

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static HomePageManager INSTANCE;

    static {
        // Builds ajc$tjp_0, the static join point part that isPackPurchased passes to
        // Factory.makeJP.
        ajc$preClinit();
        INSTANCE = new HomePageManager();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomePageManager.java", HomePageManager.class);
        // The modifier string "9" is public (1) plus static (8), matching the static
        // isPackPurchased(String key) that returns boolean.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "isPackPurchased", "com.jalnoren.base.modules.impl.HomePageManager",
                "java.lang.String", "key", "", "boolean"), 79);
    }

    public static IHomePage getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected String getModuleName() {
        return AppModuleName.Main;
    }

    @Override
    public void openHomePage(Activity activity) {
        ToastUtil.showToastShort("Main组件未注册！！！");
    }

    @Override
    public Observable<Boolean> showDownloadAll(String requireGameId, String from, boolean autoRetry) {
        LogUtil.e("Download All", "HomePageManager");
        // Emits false once, then unsubscribes without calling onCompleted.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Skips emitting when the subscriber is null or already unsubscribed.
                if (subscriber != null && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(false);
                    subscriber.unsubscribe();
                }
            }

        });
    }

    @Override
    public void openFirstDefaultGame() {

    }

    @Override
    public boolean isPurchased(String gameId) {
        ToastUtil.showToastShort("Main组件未注册！！！");
        return false;
    }


    @Override
    protected IHomePage getDefaultModule() {
        return this;
    }

    /**
     * Only the annotation is dropped at compile time. Its String members are still static final
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
        String BANNER = "Banner入口";
        String SHOP = "商店入口";
        String TRY_DIALOG = "首页试玩弹窗";
    }

    /**
     * 是否已购买，经 IPC 拦截切面调用
     */
    @IPCAnnotation
    public static boolean isPackPurchased(String key) {
        try {
            // Both this and target are null because the method is static; key is the only
            // argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, key);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] state = {key, point};
            // The around advice decides whether and how the closure runs, and its Object result is
            // unboxed to boolean.
            return Conversions.booleanValue(intercept.around(new HomePageManager$AjcClosure1(state)
                    .linkClosureAndJoinPoint(65536)));
        } catch (Throwable undeclared$) {
            // Rethrows any Throwable from the advice unchanged, checked ones included, through an
            // unchecked generic cast.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This is the body the closure runs; it asks the current implementation whether the key is
     * purchased.
     */
    static final boolean isPackPurchased_aroundBody0(String key, JoinPoint point) {
        return getInstance().isPurchased(key);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
