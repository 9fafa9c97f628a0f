/*
 * Turns a failure from a Play services task into a message string for the callback, using the
 * exception's own message when it has one.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class OpenFailureListener implements OnFailureListener {
    public final Function1 callback;

    public OpenFailureListener(Function1 function1) {
        this.callback = function1;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        exc.getClass();
        String message = exc.getMessage();
        // When the exception has no message, the callback receives the fixed fallback text passed
        // through localize.
        if (message == null) {
            message = PosComposables.localize("No se pudo abrir el lector");
        }
        this.callback.invoke(message);
    }
}
