package g4;

/**
 * Array-backed immutable list; the instances built here hold no elements.
 */

final class q_2<E> extends p_2<E> {
    /**
     * The shared empty list returned by p_2.k().
     */
    static final p_2<Object> f = new q_2<Object>(new Object[0], 0);

    final transient Object[] e;

    q_2(Object[] array, int offset) {
        e = array;
    }

    /**
     * Always 0, whatever array was passed in.
     */
    @Override
    public final int size() {
        return 0;
    }

    @Override
    final int e() {
        return 0;
    }

    @Override
    final int g() {
        return 0;
    }

    @Override
    final Object[] h() {
        return e;
    }

    @Override
    final int d(Object[] dst, int offset) {
        // Copies zero elements, so dst is never written.
        System.arraycopy(e, 0, dst, 0, 0);
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final E get(int index) {
        j_2.a(index, 0, "index");
        return (E) e[index];
    }
}
