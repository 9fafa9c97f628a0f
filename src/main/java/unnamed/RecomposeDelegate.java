/*
 * Restart callback for eleven PosComposables functions, chosen by the mode byte. When a recompose
 * scope is invalidated, it calls the matching composable again with the three captured arguments
 * and the captured changed flags. The fields are untyped so that one class covers every signature.
 * Each branch casts them back, and which field feeds which parameter differs by mode.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeDelegate implements Function2 {
    /**
     * The first constructor always sets this to 1; the other two take it from the caller.
     */
    public final byte mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedFlags;

    /**
     * The cash session goes into third and the sales service into first, which is the order that
     * the mode-1 CashRegisterDialog call reads them in.
     */
    public RecomposeDelegate(CashSessionEntity third, SalesService first, Function0 second, int changedFlags) {
        this.mode = 1;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the three objects in the order they are passed.
     */
    public RecomposeDelegate(Object first, Object second, Object third, int changedFlags, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the Function0, given as the third argument, in second, and the second object in
     * third.
     */
    public RecomposeDelegate(Object first, Object third, Function0 second, int changedFlags, byte mode) {
        this.mode = mode;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    // Restarts the composable selected by mode with the captured arguments.
    @Override
    public final Object invoke(Object p1, Object p2) {
        byte mode = this.mode;
        int changedFlags = this.changedFlags;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Composer composer = (Composer)p1;
        // Computed once before the switch: the captured flags with bit 0 set, which forces the
        // restarted composable to run its body.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // In each branch the Integer argument is only unboxed or null-checked, and its value is
        // never used.
        switch(mode) {
            case 0: {
                ((Integer)p2).intValue();
                PosComposables.SalesHistoryScreen(((SalesService)first), ((Function0)second),
                    ((Function1)third), composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer)p2).getClass();
                // The session is read from third even though the constructor lists it first.
                PosComposables.CashRegisterDialog(((CashSessionEntity)third), ((SalesService)first), ((Function0)second), composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer)p2).getClass();
                PosComposables.kpi(((String)first), ((String)second), ((Modifier)third), composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer)p2).getClass();
                // hero takes the user from first, the stats from third and the callback from
                // second.
                PosComposables.hero(((SessionUser)first), ((HomeStats)third), ((Function0)second), composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer)p2).intValue();
                PosComposables.ModuleCard(((ModuleItem)first), ((Modifier)third), ((Function0)second), composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                ((Integer)p2).intValue();
                PosComposables.CartBar(((PosState)first), ((Modifier)third), ((Function0)second), composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                ((Integer)p2).intValue();
                PosComposables.PickPrinterDialog(((BluetoothPrinter)first), ((Function0)second),
                    ((Function1)third), composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                ((Integer)p2).intValue();
                PosComposables.passwordDialog(((String)first), ((Function0)second),
                    ((Function2)third), composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                ((Integer)p2).getClass();
                PosComposables.UserDialog(((UserService)first), ((SessionUser)third),
                        ((Function0)second), composer, flags);
                return Unit.INSTANCE;
            }
            case 9: {
                ((Integer)p2).getClass();
                PosComposables.settingsRow(((String)first), ((ImageVector)third), ((Function0)second),
                        composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                ((Integer)p2).getClass();
                // Unlike the other branches, second holds an icon here and third a three-argument
                // composable lambda.
                PosComposables.featureCard(((String)first), ((ImageVector)second),
                        ((kotlin.jvm.functions.Function3)third), composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer)p2).intValue();
                // ProductSettingsDialog(settings, product, onDismiss) is declared nowhere and no caller builds this mode.
                // PosComposables.ProductSettingsDialog(((SettingsStore)first), ((ProductWithStock)third), ((Function0)second), composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
