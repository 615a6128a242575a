package collect;

/**
 * Static index checks that throw {@link IndexOutOfBoundsException}.
 */
final class Preconditions {
    private Preconditions() {
    }

    /**
     * Checks an element index: 0 <= index < size. Returns index.
     */
    static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(
                    desc + " (" + index + ") must be >= 0 and < size (" + size + ")");
        }
        return index;
    }

    /**
     * Checks a position index: 0 <= index <= size. Returns index.
     */
    static int checkPositionIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(
                    desc + " (" + index + ") must be >= 0 and <= size (" + size + ")");
        }
        return index;
    }

    /**
     * Checks a position range: 0 <= start <= end <= size.
     */
    static void checkPositionIndexes(int start, int end, int size) {
        checkPositionIndex(start, size, "start index");
        checkPositionIndex(end, size, "end index");
        if (end < start) {
            throw new IndexOutOfBoundsException(
                    "end index (" + end + ") must not be less than start index (" + start + ")");
        }
    }
}
