package collect;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * An immutable collection. Every mutator is final and always throws.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E> {
    /**
     * Package-private constructor; only classes in this package extend it.
     */
    ImmutableCollection() {
    }

    @Deprecated
    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean removeAll(Collection<?> oldElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean retainAll(Collection<?> elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies the elements into {@code dst} and returns the number copied.
     */
    abstract int copyIntoArray(Object[] dst, int offset);

    /**
     * The backing array, or null when the elements are not held in one array.
     */
    Object[] internalArray() {
        return null;
    }

    /**
     * Start of the elements in {@link #internalArray()}; only valid when internalArray() is not
     * null.
     */
    int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    /**
     * End (exclusive) of the elements in {@link #internalArray()}; only valid when
     * internalArray() is not null.
     */
    int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }
}
