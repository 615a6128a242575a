package g4;

/**
 * Static index checks that throw {@link IndexOutOfBoundsException}.
 */
final class j_2 {
    private j_2() {
    }

    /**
     * Checks an element index: 0 <= index < size. Returns index.
     */
    static int a(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(
                    desc + " (" + index + ") must be >= 0 and < size (" + size + ")");
        }
        return index;
    }

    /**
     * Checks a position index: 0 <= index <= size. Returns index.
     */
    static int b(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(
                    desc + " (" + index + ") must be >= 0 and <= size (" + size + ")");
        }
        return index;
    }

    /**
     * Checks a position range: 0 <= start <= end <= size.
     */
    static void c(int start, int end, int size) {
        b(start, size, "start index");
        b(end, size, "end index");
        if (end < start) {
            throw new IndexOutOfBoundsException(
                    "end index (" + end + ") must not be less than start index (" + start + ")");
        }
    }
}
