/*
 * Shows a short toast with the given string in the held context. Kinds 0 and 1 and the default
 * branch behave the same way. Only kind 2 skips the toast when the message is null.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToastShower implements Function1 {
    public final byte kind;
    public final Context context;

    public ToastShower(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object messageArg) {
        byte kind = this.kind;
        Context context = this.context;
        String message = (String) messageArg;
        switch (kind) {
            case 0:
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            case 1:
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            case 2:
                // Only this branch checks for null; the others pass message to Toast.makeText as
                // it is.
                if (message != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            default:
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}
