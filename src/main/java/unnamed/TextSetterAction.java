package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Input callbacks that store a new value in textState. Most kinds then clear messageState; kind 2
 * instead handles a permission result.
 */
public final class TextSetterAction implements Function1 {
    public final byte kind;
    public final MutableState textState;
    public final MutableState messageState;

    public TextSetterAction(MutableState mutableState, MutableState mutableState2, byte b) {
        this.kind = b;
        this.textState = mutableState;
        this.messageState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.kind;
        MutableState mutableState = this.messageState;
        MutableState mutableState2 = this.textState;
        // Every kind except 2 expects a String and clears any pending message by setting
        // messageState to null. Input that is not a String fails the cast.
        switch (b) {
            case 0:
                String id = (String) obj;
                mutableState2.setValue(id);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                String raw = (String) obj;
                mutableState2.setValue(raw);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // On grant, textState holds true rather than text. On denial, textState is left as
                // is and messageState gets a pair of the localized notice and true.
                if (((Boolean) obj).booleanValue()) {
                    mutableState2.setValue(true);
                } else {
                    mutableState.setValue(TuplesKt.to(PosComposables.localize("Sin el permiso de Bluetooth no se puede imprimir."), true));
                }
                return Unit.INSTANCE;
            case 3:
                String email = (String) obj;
                mutableState2.setValue(email);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 4:
                String address = (String) obj;
                mutableState2.setValue(address);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 5:
                String address2 = (String) obj;
                mutableState2.setValue(address2);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 6:
                String businessName = (String) obj;
                mutableState2.setValue(businessName);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 7:
                String headerLine2 = (String) obj;
                mutableState2.setValue(headerLine2);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                String logoPlaceholder = (String) obj;
                mutableState2.setValue(logoPlaceholder);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 9:
                String discount = (String) obj;
                mutableState2.setValue(discount);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            default:
                String tax = (String) obj;
                mutableState2.setValue(tax);
                mutableState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
