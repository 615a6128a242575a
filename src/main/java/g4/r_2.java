package g4;

import java.util.Iterator;

/**
 * Read-only iterator: remove() is final and always throws.
 */
public abstract class r_2<E> implements Iterator<E> {
    protected r_2() {
    }

    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
