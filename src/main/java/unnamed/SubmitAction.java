/*
 * Passes the current text in textState to the content callback together with a TextStateSetter
 * that writes into resultState. The two kinds differ only in the setter kind passed along, 21 or
 * 26, and any kind other than 0 acts as the second.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubmitAction implements Function0 {
    public final byte kind;
    public final Function2 content;
    public final MutableState textState;
    public final MutableState resultState;

    public SubmitAction(Function2 content, MutableState textState, MutableState resultState, byte kind) {
        this.kind = kind;
        this.content = content;
        this.textState = textState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Function2 content = this.content;
        MutableState textState = this.textState;
        switch (kind) {
            case 0: {
                // The text is read at invoke time rather than when the action is built, so it
                // reflects the latest value in textState.
                String text = (String) textState.getValue();
                content.invoke(text, new TextStateSetter(this.resultState, (byte) 21));
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) textState.getValue();
                content.invoke(text, new TextStateSetter(this.resultState, (byte) 26));
                return Unit.INSTANCE;
            }
        }
    }
}
