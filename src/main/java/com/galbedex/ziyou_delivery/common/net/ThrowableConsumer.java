/*
 * Provides an empty Consumer<Throwable> that ApiManager subclasses for its error path, and a
 * nested singleton event bus keyed by tag. Each register call adds a new PublishSubject under its
 * tag and returns it; post pushes content to every subject under that tag, and unregister drops
 * one subject or the whole tag. A PublishSubject replays nothing, so only subscriptions made
 * before a post receive it.
 */
package com.galbedex.ziyou_delivery.common.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThrowableConsumer<T> implements Consumer<Throwable> {

    /**
     * Does nothing, so an error reaching a plain instance is dropped; ApiManager overrides this
     * method.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
    }

    public static class RxBus {
        /**
         * A concurrent map, so register, post and unregister may run on different threads.
         */
        private ConcurrentHashMap<Object,List<Subject>> subjectMapper = new ConcurrentHashMap<>();

        private static RxBus instance = null;

        private RxBus(){}

        public static synchronized RxBus $(){
            if(instance == null)instance = new RxBus();
            return instance;
        }

        /**
         * Delivers events on the main thread, prints any errors, and returns the singleton so
         * calls can be chained.
         */
        public RxBus OnEvent(Observable<?> o,Consumer<Object> consumer) {
            o.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
            return $();
        }

        // 注册事件
        public <T> Observable<T> register(Object tag) {
            // putIfAbsent keeps the list that another thread may have put first, and the list
            // may be iterated by post while it grows.
            List<Subject> subjectList = subjectMapper.get(tag);
            if (subjectList == null) {
                subjectList = new CopyOnWriteArrayList<>();
                List<Subject> existing = subjectMapper.putIfAbsent(tag, subjectList);
                if (existing != null) {
                    subjectList = existing;
                }
            }

            Subject<T> subject;
            // Each call adds a separate subject, so if the same tag is registered twice, every
            // post reaches both.
            subjectList.add(subject = PublishSubject.create());
            return subject;
        }

        // 移除tag类型的事件
        public void unregister(Object tag) {
            List<Subject> subjects = subjectMapper.get(tag);
            if (subjects != null) {
                // Drops every subject for the tag without completing any of them; their
                // subscribers just stop receiving events.
                subjectMapper.remove(tag);
            }
        }

        // 移除tag类型的事件
        public RxBus unregister(Object tag, Observable<?> observable) {
            if (observable == null) {
                return $();
            }
            List<Subject> subjects = subjectMapper.get(tag);
            if (subjects != null) {
                // Removes the subject that register returned; once none are left, the tag itself
                // is removed.
                subjects.remove(observable);
                if (isEmpty(subjects)) {
                    subjectMapper.remove(tag);
                }
            }
            return $();
        }

        // 发送事件
        public void post(Object tag) {
            // The tag also serves as the event content.
            post(tag, tag);
        }

        // 发送事件
        public void post(Object tag, Object content) {
            List<Subject> subjectList = subjectMapper.get(tag);
            if (!isEmpty(subjectList)) {
                // Iterates a snapshot of the copy-on-write list, so subjects added or removed
                // during the loop do not affect this delivery.
                for (Subject subject : subjectList) {
                    subject.onNext(content);
                }
            }
        }
        // 判定集合是否为空
        public static boolean isEmpty(Collection<Subject> subjects) {
            return subjects == null || subjects.isEmpty();
        }


    }

}
