/*
 * First-in, first-out queue built on a doubly linked list of QueueElement nodes. `add` inserts at
 * `_head` and `remove`/`peek` read at `_tail`, so the oldest element leaves first. `_length` is
 * kept in step with every insert and removal. The two targeted removals find their element by
 * rotating the whole queue through `remove` and `add`.
 */
package com.valrovio.vbroker.util;

/**
 *
 * The Queue provides a transient storage utility in the VisiBroker
 * Services. This is a FIFO (first in, first out) queue.
 *
 **/

public class Queue {
    //
    // members
    //
    private int _length;
    /**
     * Newest element, or null when empty.
     */
    private QueueElement _head;
    /**
     * Oldest element, the next one `remove` returns; null exactly when `_head` is null.
     */
    private QueueElement _tail;

    //
    // public methods
    //

    public Object add(Object obj) {
        // The new node's `next` points at the previous head, which is older; its `prev` is null
        // because nothing is newer.
        _head = new QueueElement(obj, null, _head);
        // On an empty queue the single node is both ends; otherwise the old head must point back
        // to the new node so `remove` can walk `prev`.
        if (_tail == null)
            _tail = _head;
        else
            _head.next.prev = _head;
        _length++;
        return obj;
    }

    public Object remove()
        throws EmptyQueueException
    {
        if (_tail == null) {
            throw new EmptyQueueException();
        }

        Object result = _tail.object;

        //
        // move pointer to "next" element and remove
        // "next" element prev reference.
        //
        _tail = _tail.prev;

        // Removing the last node must also clear `_head`, since `empty()` checks `_head`.
        if (_tail == null) {
            _head = null;
        } else {
            _tail.next = null;
        }

        _length--;
        return result;
    }

    /**
     * Takes out the first element that is the same object (==) as `obj`, or returns null if there
     * is none. It runs exactly `length` rotations: each element is removed from the tail and
     * re-added at the head, except the match, which is dropped. For example, with A, B, C from
     * oldest to newest, removing B goes A,B,C → B,C,A → C,A → A,C, so the order of the rest is
     * kept.
     */
    synchronized public Object removeIdentical(Object obj)
    {
        int length = length();
        Object result = null;
        boolean found = false;

        for (int i=0; i<length; i++) {
            try {
                Object removedObj = remove();
                if (!found && removedObj == obj) {
                    result = removedObj;
                    found = true;
                } else {
                    add(removedObj);
                }
            } catch (EmptyQueueException ex) {
                // should not happen, but recover anyway.
            }
        }

        return result;
    }

    /**
     * Same rotation as `removeIdentical`, but it matches the first element whose `equals(obj)` is
     * true.
     */
    synchronized public Object remove(Object obj) {
        int length = length();
        Object result = null;
        boolean found = false;

        for (int i=0; i<length; i++) {
            try {
                Object removedObj = remove();
                if (!found && removedObj.equals(obj)) {
                    result = removedObj;
                    found = true;
                } else {
                    add(removedObj);
                }
            } catch (EmptyQueueException ex) {
                // should not happen, but recover anyway.
            }
        }

        return result;
    }

    public Object peek()
        throws EmptyQueueException
    {
        if (_tail == null) {
            throw new EmptyQueueException();
        }

        return _tail.object;
    }

    public boolean empty() {
        if (_head != null)
            return false;
        return true;
    }

    public int length() {
        return _length;
    }

    /**
     * Walks from `_head` along `next`, so index 0 holds the newest element and the last index the
     * oldest. For example, after add(A), add(B) the array is [B, A].
     */
    synchronized public Object[] toObjectArray() {
        Object[] objs = new Object[_length];

        QueueElement current = _head;
        for (int i=0; i<_length; i++) {
            objs[i] = current.object;
            current = current.next;
        }

        return objs;
    }

}
