/*
 * A no-argument callback that applies one fixed update to a held MutableState, chosen by the kind
 * byte given at construction. Kinds set true, false, a DialogMode or null, toggle a Boolean, or
 * add one to an int. The state's value type must fit the kind.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final byte kind;
    /**
     * Updates go through setValue, so code that reads this state in composition sees the new
     * value.
     */
    public final MutableState state;

    public StateSetterAction(MutableState mutableState, byte b) {
        this.kind = b;
        this.state = mutableState;
    }

    // Each kind is one fixed update of the held state
    @Override
    public final Object invoke() {
        // Several kinds make the same update; for example, 0, 3, 8, 10, 17 and others all set
        // true, so distinct kinds do not imply distinct effects.
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Toggling unboxes the current value, so true becomes false, and a null or
                // non-Boolean value throws.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                // Adds one to the int value, so 2 becomes 3. At Integer.MAX_VALUE it wraps to
                // Integer.MIN_VALUE, and a non-Number value throws ClassCastException; kind 26
                // does the same.
                state.setValue(((Number) state.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                // Kinds 11 to 15 set DialogMode values, and 13 and 14 both set NONE.
                state.setValue(DialogMode.ENTRY);
                return Unit.INSTANCE;
            case 12:
                state.setValue(DialogMode.ADJUST);
                return Unit.INSTANCE;
            case 13:
                state.setValue(DialogMode.NONE);
                return Unit.INSTANCE;
            case 14:
                state.setValue(DialogMode.NONE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(DialogMode.DELETE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                // Kinds 22, 24, 25 and 28 clear the value to null, and so does every byte outside
                // 0 to 28, negatives included, through the default branch.
                state.setValue(null);
                return Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                state.setValue(((Number) state.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                state.setValue(null);
                return Unit.INSTANCE;
            default:
                state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
