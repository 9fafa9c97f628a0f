/*
 * Zero-argument action that writes the captured string into the captured MutableState each time it
 * is invoked.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTextAction implements Function0 {
    public final byte classId;


    public final String access$text;

    /**
     * The state that invoke overwrites; the text is fixed at construction, so repeated calls store
     * the same value.
     */
    public final MutableState access$state;


        public SetTextAction(String str, MutableState mutableState, byte b) {
                this.classId = b;
        this.access$text = str;
        this.access$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = this.access$text;
        MutableState mutableState = this.access$state;
        // Every classId value takes the same path, so the kind byte does not change behaviour, and
        // invoke returns Unit.
        switch (this.classId) {
            case 0:
                mutableState.setValue(str);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(str);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(str);
                return Unit.INSTANCE;
        }
    }
}
