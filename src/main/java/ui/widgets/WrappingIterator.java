/*
 * A read-only iterator over the items of an ItemCollection, fetched once at construction through
 * ItemCollection.itemsOf. hasNext and next delegate to that iterator, and remove always throws
 * UnsupportedOperationException.
 */
package ui.widgets;

import java.util.Iterator;

class WrappingIterator implements Iterator {

    final Iterator iterator;
    private final ItemCollection collection;

    WrappingIterator(ItemCollection collection) {
        this.collection = collection;
        iterator = ItemCollection.itemsOf(this.collection).iterator();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}
