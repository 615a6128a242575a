package g4;

import java.util.ListIterator;

/**
 * Read-only list iterator: add() and set() are final and always throw.
 */
public abstract class s_2<E> extends r_2<E> implements ListIterator<E> {
    protected s_2() {
    }

    @Deprecated
    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
