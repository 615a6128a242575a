package collect;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Object helpers.
 */
final class Objects {
    private Objects() {
    }

    /**
     * True if both are null or {@code a.equals(b)}.
     */
    static boolean equal(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
