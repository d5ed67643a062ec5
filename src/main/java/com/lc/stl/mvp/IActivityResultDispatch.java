/*
 * Keeps a list of listeners that can lose entries while it is being walked. iterator() wraps the
 * ArrayList iterator in SafeIterator, which updates iteratorStop and runningTimeAxis on each step,
 * and starts a main-looper Handler that polls every 200 ms. While a walk is live, remove(Object)
 * queues the element in removeList. The poll removes the queued elements once the walk has ended
 * or has sat idle for 1000 ms.
 */
package com.lc.stl.mvp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dispatches activity results; SafeList holds the result listeners.
 */
public interface IActivityResultDispatch {

    /**
     * 安全List,如果在遍历过程中进行了操作,则会自动排队到遍历完成之后才执行
     */
    class SafeList<T> extends ArrayList<T> {

        /**
         * LOCK starts the poll, CHECK tests whether the walk is over, and UNLOCK applies the queue
         * and stops polling.
         */
        private static final int MSG_LOCK = 0x101;
        private static final int MSG_UNLOCK = 0x102;
        private static final int MSG_CHECK = 0x103;


        /**
         * Set false only when hasNext() returns true and back to true when it returns false or the
         * list unlocks; while false, remove(Object) is queued instead of applied.
         */
        private boolean iteratorStop = true;
        /**
         * Time of the last iterator call; CHECK measures idleness from it, so a loop left early
         * with iteratorStop still false unlocks about a second later.
         */
        private long runningTimeAxis = 0;
        private volatile List<Object> removeList;
        private Handler handler;

        /**
         * 安全迭代器，如果调用迭代器的过程中有进行元素移除,则会进行是否结束的判定<br/>
         * 如果结束,就执行移除<br/>
         * 如果未结束,则继续延迟移除
         *
         * @return 安全迭代器
         */
        @NonNull
        @Override
        public Iterator<T> iterator() {
            runningTimeAxis = System.currentTimeMillis();
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public final boolean handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case MSG_LOCK: {
                            handler.sendEmptyMessageDelayed(MSG_CHECK, 200);
                            break;
                        }
                        case MSG_UNLOCK: {
                            // Cancels pending polls, drops the handler and ends deferred mode, so
                            // removals made after this go straight to the list.
                            if (handler != null) {
                                handler.removeMessages(MSG_CHECK);
                                handler.removeMessages(MSG_LOCK);
                                handler = null;
                            }
                            iteratorStop = true;
                            doRemove();
                            break;
                        }
                        case MSG_CHECK: {
                            // Example: a loop breaks at t=0 right after hasNext() returned true;
                            // the checks near 200, 400, 600 and 800 ms repost, and the first one
                            // at 1000 ms or later sends UNLOCK.
                            long delay = System.currentTimeMillis() - runningTimeAxis;
                            if (iteratorStop || delay >= 1000) {
                                handler.sendEmptyMessage(MSG_UNLOCK);
                            } else {
                                handler.sendEmptyMessageDelayed(MSG_CHECK, 200);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    return true;
                }
            });
            handler.sendEmptyMessage(MSG_LOCK);
            return new SafeIterator<>(super.iterator());
        }

        private void doRemove() {
            if (removeList != null) {
                try {
                    // removeAll drops every element equal to a queued one, so a listener added
                    // twice is removed entirely.
                    removeAll(removeList);
                    removeList.clear();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public boolean remove(Object o) {
            // Removal is queued during a walk because removing from an ArrayList under a live
            // iterator makes that iterator's next call throw ConcurrentModificationException;
            // outside a walk, ArrayList's own result is returned.
            if (iteratorStop) {
                return super.remove(o);
            } else {
                if (this.removeList == null) {
                    synchronized (SafeList.class) {
                        if (this.removeList == null) {
                            this.removeList = new ArrayList<>();
                        }
                    }
                }
                this.removeList.add(o);
                if (handler != null) {
                    // Checks right away so the queue is applied as soon as the walk is over.
                    handler.sendEmptyMessage(MSG_CHECK);
                }
            }
            // A queued removal reports true even if the element is absent.
            return true;
        }

        public final class SafeIterator<E> implements Iterator<E> {

            public final Iterator<E> wrapped;

            public SafeIterator(Iterator<E> wrapped) {
                this.wrapped = wrapped;
            }

            @Override
            public final boolean hasNext() {
                boolean next = this.wrapped.hasNext();
                // A finished walk ends deferred mode at once, so later removals go straight to the
                // list while the queued ones wait for CHECK.
                iteratorStop = !next;
                runningTimeAxis = System.currentTimeMillis();
                return next;
            }

            @Override
            public final E next() {
                runningTimeAxis = System.currentTimeMillis();
                return this.wrapped.next();
            }

            @Override
            public final void remove() {
                runningTimeAxis = System.currentTimeMillis();
                // Removal through the iterator goes straight to the list and is never queued.
                this.wrapped.remove();
            }
        }

    }
}
