package collect;

import java.util.NoSuchElementException;

/**
 * List iterator over an {@link ImmutableList}, starting at a given index.
 */
final class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
    /**
     * The list. The constructor only stores it: ImmutableList builds its shared empty iterator
     * during class initialisation, and if RegularImmutableList starts initialising first this
     * reference is still null.
     */
    private final ImmutableList<E> list;

    private int position;

    IndexedListIterator(ImmutableList<E> list, int index) {
        this.list = list;
        this.position = index;
    }

    /**
     * A null list (see the field comment) can only stand for the empty list.
     */
    private int size() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean hasNext() {
        return position < size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }
}
