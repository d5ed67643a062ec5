/*
 * Queue lock: each locking thread adds a fresh node at the tail and busy-waits until its
 * predecessor's node turns inactive. The node is kept in a ThreadLocal, so unlock must run on the
 * thread that locked.
 */
package app.model;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SpinLock {
    public static final ThreadLocal<Node> currentNode;

    static {
        currentNode = new ThreadLocal<>();
    }

    // Tail of the waiting queue; the field is looked up by name through tailUpdater.
    public volatile SpinLock.Node a;

    public static final AtomicReferenceFieldUpdater<SpinLock, Node> tailUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SpinLock.class, Node.class, "a");

    public static final class Node {
        public volatile boolean active;

        public Node() {
            this.active = true;
        }
    }

    public final void lock() {
        Node n1 = new Node();
        currentNode.set(n1);

        // The atomic swap queues waiters in order of arrival; a null predecessor means the lock
        // was free.
        Node pred = tailUpdater.getAndSet(this, n1);

        if (pred != null) {
            // Spin until the previous holder releases the lock.
            while (pred.active) {
            }
            currentNode.set(n1);
        }
    }

    public final void unlock() {
        Node curNode = currentNode.get();

        AtomicReferenceFieldUpdater<SpinLock, Node> updater = SpinLock.tailUpdater;

        // A successful swap to null means nobody is queued behind; otherwise a successor exists,
        // and clearing active lets it go.
        while (!updater.compareAndSet(this, curNode, null)) {
            if (updater.get(this) != curNode) {
                curNode.active = false;
                return;
            }
        }
    }
}
