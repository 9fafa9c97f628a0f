/*
 * Moves the millisecond value held in a MutableLongState one day forward or back on each call.
 * Kind 0 moves it forward; every other kind moves it back.
 */
package unnamed;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DateStepAction implements Function0 {
    public final byte kind;
    public final MutableLongState dateMillis;

    public DateStepAction(MutableLongState mutableLongState, byte b) {
        this.kind = b;
        this.dateMillis = mutableLongState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.kind;
        MutableLongState mutableLongState = this.dateMillis;
        // Steps by one day in milliseconds
        switch (b) {
            case 0:
                // Example: a state of 0 becomes 86,400,000 after one call and 172,800,000 after
                // two.
                mutableLongState.setLongValue(mutableLongState.getLongValue() + 86400000L);
                return Unit.INSTANCE;
            // Kinds 1, 2, -1 and any other non-zero value all subtract, so one of them undoes
            // exactly one kind 0 step.
            default:
                mutableLongState.setLongValue(mutableLongState.getLongValue() - 86400000L);
                return Unit.INSTANCE;
        }
    }
}
