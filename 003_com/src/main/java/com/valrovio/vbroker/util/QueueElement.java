/*
 * Doubly linked node for Queue: `next` points toward the older end (the tail) and `prev` toward
 * the newer end (the head).
 */
package com.valrovio.vbroker.util;

class QueueElement {
    //
    // members
    //
    Object object;
    QueueElement prev;
    QueueElement next;

    QueueElement(Object obj, QueueElement prev, QueueElement next) {
        object = obj;
        this.prev = prev;
        this.next = next;
    }

}
