package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stores a fixed value (a category) into the state when invoked. Both actionId branches do the same, so the
 * id does not change the result.
 */
public final class StateAssignAction implements Function0 {
    public final byte actionId;
    public final Object value;
    public final MutableState state;

    public StateAssignAction(Object value, MutableState state, byte actionId) {
        this.actionId = actionId;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
