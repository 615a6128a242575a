package collect;

/**
 * Read-only view of {@code length} elements of an {@link ImmutableList}, starting at
 * {@code offset}.
 */
final class SubList<E> extends ImmutableList<E> {
    private final ImmutableList<E> list;
    private final int offset;
    private final int length;

    SubList(ImmutableList<E> list, int offset, int length) {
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
        Preconditions.checkElementIndex(index, length, "index");
        return list.get(offset + index);
    }
}
