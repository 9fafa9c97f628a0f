/*
 * Login result that carries the seconds left in a lockout; it is compared, hashed and printed by
 * that one number.
 */
package unnamed;

public final class LockedOutState implements LoginResult {

    public final int secondsLeft;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LockedOutState)) {
            return false;
        }
        LockedOutState lockedOutState = (LockedOutState) obj;
        return this.secondsLeft == lockedOutState.secondsLeft;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.secondsLeft);
    }

    @Override
    public final String toString() {
        // With 30 seconds left, this gives LockedOut(secondsLeft=30), and two such instances are
        // equal.
        return new StringBuilder("LockedOut(secondsLeft=").append(this.secondsLeft).append(")").toString();
    }

    public LockedOutState(int i) {
        this.secondsLeft = i;
    }
}
