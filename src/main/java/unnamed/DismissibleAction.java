/*
 * Zero-argument action that either sets the Boolean held in expandedState to false or runs
 * callback, never both, and always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissibleAction implements Function0 {
    public final Function0 callback;
    public final MutableState expandedState;
    public final boolean requireValueBasedTransition;

    public DismissibleAction(boolean requireValueBasedTransition, Function0 callback, MutableState expandedState) {
        this.requireValueBasedTransition = requireValueBasedTransition;
        this.callback = callback;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.expandedState;
        // Collapse first if expanded; otherwise run the callback.
        if (((Boolean) mutableState.getValue()).booleanValue() && !this.requireValueBasedTransition) {
            mutableState.setValue(false);
        } else {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
