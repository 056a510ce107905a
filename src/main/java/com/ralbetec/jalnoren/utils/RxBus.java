/*
 * Event bus on RxJava 1, keyed by tag. Each register call adds a new subject with a class filter
 * to the tag's list, and post pushes an object to every subject under that tag whose class accepts
 * it. Subscribers get only events posted after they register, because the subjects are
 * PublishSubjects. unregister, or autoUnRegister on unsubscribe, removes one entry and drops the
 * tag once its list is empty.
 */
package com.ralbetec.jalnoren.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * RxJava 1 事件总线：按标签注册，post 把对象发给该标签下类型匹配的所有订阅者
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * Maps a tag to its registered entries. The lists are CopyOnWriteArrayLists, so post can
     * iterate them while another thread registers or unregisters.
     */
    private final Map<Object, List<Entry>> subjects = new ConcurrentHashMap<>();

    private static class Entry {
        final Class<?> clazz;
        final Subject<Object, Object> subject;

        Entry(Class<?> clazz, Subject<Object, Object> subject) {
            this.clazz = clazz;
            this.subject = subject;
        }
    }

    public static RxBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Entry> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            // putIfAbsent keeps the existing list if another caller stored one for this tag first.
            List<Entry> old = ((ConcurrentHashMap<Object, List<Entry>>) subjects).putIfAbsent(tag, list);
            if (old != null) {
                list = old;
            }
        }
        // SerializedSubject serializes onNext calls that come from several posting threads at
        // once.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        list.add(new Entry(clazz, subject));
        // Returns the subject itself, so unregister can find the entry by identity.
        return (Observable<T>) (Observable<?>) subject;
    }

    /**
     * 订阅者取消订阅时自动注销
     */
    public <T> Observable<T> autoUnRegister(final Object tag, Class<T> clazz) {
        final Observable<T> observable = register(tag, clazz);
        // unregister gets the observable returned by register, not the wrapped one, which is what
        // the identity check in unregister needs.
        return observable.doOnUnsubscribe(() -> unregister(tag, observable));
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Entry> list = subjects.get(tag);
        if (list == null || observable == null) {
            return;
        }
        for (Entry entry : list) {
            if (entry.subject == observable) {
                // Removing inside the loop works because the copy-on-write iterator walks a
                // snapshot of the list.
                list.remove(entry);
            }
        }
        if (list.isEmpty()) {
            subjects.remove(tag);
        }
    }

    /**
     * 以对象的类名为标签发送
     */
    public void post(Object content) {
        // For example, posting a String uses the tag "java.lang.String", so it reaches only
        // entries registered under that tag.
        post(content.getClass().getName(), content);
    }

    public void post(Object tag, Object content) {
        List<Entry> list = subjects.get(tag);
        if (list == null) {
            return;
        }
        for (Entry entry : list) {
            // A null content goes to every entry, and an entry registered with a null class gets
            // every post. Otherwise only entries whose class is a supertype of the object's class
            // get it.
            if (content == null || entry.clazz == null || entry.clazz.isInstance(content)) {
                entry.subject.onNext(content);
            }
        }
    }
}
