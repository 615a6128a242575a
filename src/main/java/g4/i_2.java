package g4;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Object helpers.
 */
final class i_2 {
    private i_2() {
    }

    /**
     * True if both are null or {@code a.equals(b)}.
     */
    static boolean a(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
