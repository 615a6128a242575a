package g4;

/**
 * Read-only view of {@code length} elements of a {@link p_2}, starting at {@code offset}.
 */
final class o_2<E> extends p_2<E> {
    private final p_2<E> list;
    private final int offset;
    private final int length;

    o_2(p_2<E> list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public E get(int index) {
        j_2.a(index, length, "index");
        return list.get(offset + index);
    }
}
