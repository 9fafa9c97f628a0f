/*
 * Throws IllegalStateException with msg; fail never returns normally.
 */
package unnamed;

public final class Checks {
    public static void fail(final String msg) {
        throw new IllegalStateException(msg);
    }
}
