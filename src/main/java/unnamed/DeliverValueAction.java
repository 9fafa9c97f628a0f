/*
 * No-argument action that forwards a captured value. Kinds 0 and 1 pass the value field of the
 * ListOption or MenuEntry in second to the Function1 in first; any other kind stores the
 * UserEntity in first into the MutableState in second.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeliverValueAction implements Function0 {
    public final byte classId;


    public final Object first;

    public final Object second;


        public DeliverValueAction(Object first, Object second, byte b) {
                this.classId = b;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((Function1) this.first).invoke(((ListOption) this.second).value);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.first).invoke(((MenuEntry) this.second).value);
                return Unit.INSTANCE;
            // first and second swap roles in this branch compared with the two above.
            default:
                ((MutableState) this.second).setValue((UserEntity) this.first);
                return Unit.INSTANCE;
        }
    }
}
