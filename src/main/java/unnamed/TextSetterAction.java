/*
 * Handles value callbacks that write into two MutableState objects. For kind 2 the input is a
 * Boolean: true stores true in textState, and false stores a pair of a localized
 * Bluetooth-permission message and true in messageState. Every other kind takes a String, stores
 * it in textState and clears messageState to null.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextSetterAction implements Function1 {
    public final byte kind;
    /**
     * Holds a String for most kinds but a Boolean for kind 2, since that branch writes true into
     * it.
     */
    public final MutableState textState;
    /**
     * The String kinds set it to null; kind 2 writes a Pair of String and Boolean into it.
     */
    public final MutableState messageState;

    public TextSetterAction(MutableState textState, MutableState messageState, byte b) {
        this.kind = b;
        this.textState = textState;
        this.messageState = messageState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Setting the text and then clearing the message drops any stored message on every
                // text change.
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // Any input other than a Boolean fails the cast here. On true, messageState is
                // left unchanged.
                if (((Boolean) obj).booleanValue()) {
                    textState.setValue(true);
                } else {
                    // TuplesKt.to builds a Kotlin Pair, here the localized text with true.
                    messageState.setValue(TuplesKt.to(PosComposables.localize("Sin el permiso de Bluetooth no se puede imprimir."), true));
                }
                return Unit.INSTANCE;
            case 3:
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
            case 4:
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
            case 5:
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
            case 6:
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
            case 7:
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
            case 9:
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
            // Values 10 and up, and negatives, land here and behave like kinds 0, 1 and 3 to 9.
            default:
                textState.setValue((String) obj);
                messageState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
