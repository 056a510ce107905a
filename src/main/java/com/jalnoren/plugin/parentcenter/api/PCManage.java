/*
 * A singleton whose methods forward their arguments to ParentServiceHolder.getService() and return
 * that Observable unchanged. Threading and subscription are therefore up to the caller.
 */
package com.jalnoren.plugin.parentcenter.api;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.parentcenter.bean.ContactBean;
import com.jalnoren.plugin.parentcenter.bean.InsertPictureBean;

import java.util.List;

import rx.Observable;

/**
 * The parent center's requests over its service (ParentServiceHolder): the contacts, the insert
 * pictures, and a network check sent as a feedback entry.
 */
public class PCManage {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final PCManage INSTANCE = new PCManage();

    public static PCManage getInstance() {
        return INSTANCE;
    }

    public Observable<BaseRespBean<List<ContactBean>>> getContacts() {
        return ParentServiceHolder.getService().getContacts();
    }

    public Observable<BaseRespBean<List<InsertPictureBean>>> getInsertPictures(String url, String type) {
        return ParentServiceHolder.getService().getInsertPictures(url, type);
    }

    /**
     * The eleven Strings go to addFeedback in the same order; swapping two of them still compiles
     * but sends them in the wrong fields.
     */
    public Observable<BaseRespBean> submitNetCheck(String equipId, String tel, String equipName, String contact,
            String wrongType, String suggestDiscrib, String appName, String version, String systemVersion,
            String date, String directory) {
        return ParentServiceHolder.getService().addFeedback(equipId, tel, equipName, contact, wrongType,
                suggestDiscrib, appName, version, systemVersion, date, directory);
    }
}
