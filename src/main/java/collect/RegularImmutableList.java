/*
 * Implements the list that holds no elements: size, the internal range and copyIntoArray all
 * report zero, so the shared EMPTY list holds an empty array and get rejects every index.
 */
package collect;

/**
 * Array-backed immutable list; the instances built here hold no elements.
 */

final class RegularImmutableList<E> extends ImmutableList<E> {
    /**
     * The shared empty list returned by ImmutableList.of().
     */
    static final ImmutableList<Object> EMPTY = new RegularImmutableList<Object>(new Object[0], 0);

    final transient Object[] array;

    RegularImmutableList(Object[] array, int offset) {
        this.array = array;
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    final int internalArrayStart() {
        return 0;
    }

    @Override
    final int internalArrayEnd() {
        return 0;
    }

    @Override
    final Object[] internalArray() {
        return array;
    }

    @Override
    final int copyIntoArray(Object[] dst, int offset) {
        // Copies zero elements, so dst is left unchanged.
        System.arraycopy(array, 0, dst, 0, 0);
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final E get(int index) {
        // With size 0 every index fails this check, so the array read below is never reached.
        Preconditions.checkElementIndex(index, 0, "index");
        return (E) array[index];
    }
}
