/*
 * Exception with an optional detail string beside its message; only the two-argument constructor
 * rejects a null message.
 */
package unnamed;

import java.util.Objects;

public final class ErrorWithDetail extends Exception {
    public final String detail;

    public ErrorWithDetail(String str) {
        super(str);
        this.detail = null;
    }

    public ErrorWithDetail(String str, String str2) {
        super(Objects.requireNonNull(str));
        this.detail = str2;
    }
}
