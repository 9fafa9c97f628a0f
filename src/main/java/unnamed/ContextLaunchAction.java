package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * kind does not change behaviour: both branches start scanBarcode on the captured context, passing
 * a PickLogoHandler (kind 4) and a ToastShower (tag 1) built from it.
 */
public final class ContextLaunchAction implements Function0 {

    public final byte kind;

    public final Context context;

    public final LoginViewModel helper;

    public ContextLaunchAction(Context context, LoginViewModel loginViewModel, byte b) {
        this.kind = b;
        this.context = context;
        this.helper = loginViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                PosComposables.scanBarcode(context, (Function1) new PickLogoHandler(context, this.helper, (byte) 4), new ToastShower(context, (byte) 1));
                return Unit.INSTANCE;
            default:
                Context context2 = this.context;
                PosComposables.scanBarcode(context2, (Function1) new PickLogoHandler(context2, this.helper, (byte) 4), new ToastShower(context2, (byte) 1));
                return Unit.INSTANCE;
        }
    }
}
