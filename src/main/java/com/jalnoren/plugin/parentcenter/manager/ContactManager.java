/*
 * Caches the contact list from the server in a static field and exposes the first three entries by
 * position. The callback passed to loadContacts fires immediately when the cache is already
 * filled, or after the first successful fetch. Every getter reads the same static list.
 */
package com.jalnoren.plugin.parentcenter.manager;

import android.view.View;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.parentcenter.api.PCManage;
import com.jalnoren.plugin.parentcenter.bean.ContactBean;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description :  联系方式的管理器，用来加载联系方式的信息
 */
public class ContactManager {
    /**
     * Null until a successful load; once set, it is never cleared or refreshed by this class. An
     * empty list also counts as loaded.
     */
    public static List<ContactBean> contacts;

    /**
     * The callback is always invoked with a null View, so it must not use its argument. On a
     * network error or an unsuccessful response, it is never called.
     */
    public static void loadContacts(final View.OnClickListener callBack) {
        if (null != contacts) {
            callBack.onClick(null);
            return;
        }
        PCManage.getInstance().getContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespBean<List<ContactBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseRespBean<List<ContactBean>> bean) {

                        // The response is checked for null before use, and only a successful
                        // response with non-null data fills the cache and triggers the callback.
                        if (bean != null && bean.isSuccess()) {
                            if (bean.getData() == null) {
                                return;
                            }
                            contacts = bean.getData();
                            callBack.onClick(null);
                        }
                    }
                });
    }

    /**
     * This returns index 1 when the list has at least two entries, else null.
     */
    public static ContactBean getSecondContact() {
        if (null != contacts && contacts.size() > 1) {
            return contacts.get(1);
        }
        return null;
    }

    /**
     * This returns index 0 when the list has at least one entry, else null.
     */
    public static ContactBean getFirstContact() {
        if (null != contacts && contacts.size() > 0) {
            return contacts.get(0);
        }
        return null;
    }

    /**
     * This returns index 2 when the list has at least three entries, else null.
     */
    public static ContactBean getThirdContact() {
        // For example, with a two-entry list this returns null, while getFirstContact and
        // getSecondContact both return values.
        if (null != contacts && contacts.size() > 2) {
            return contacts.get(2);
        }
        return null;
    }
}
