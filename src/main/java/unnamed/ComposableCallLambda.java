/*
 * Holds the arguments of one of five screen composable calls so Compose can replay that call later
 * with a Composer. classId chooses the call, and the untyped slots first, second and extraArg,
 * plus callback, are cast back to the types that call needs. A constructor fills the slots once.
 * Each invoke then forwards them with the stored change flags, so the slot contents must match the
 * chosen kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableCallLambda implements Function2 {
    /**
     * 0 selects HomeScreen, 1 closeDialog, 2 homeScreen and 3 PosScreen; any other value selects
     * ProductEditScreen.
     */
    public final byte classId;

    /**
     * The type held here, in second and in extraArg depends on classId; a mismatch shows up as a
     * ClassCastException only when invoke runs.
     */
    public final Object first;

    public final Object second;

    public final Function0 callback;

    public final Object extraArg;

    /**
     * Passed on with bit 0 set before updateChangedFlags adjusts it, e.g. 6 becomes 7.
     */
    public final int changedFlags;


        public ComposableCallLambda(AppContainer appContainer, SessionUser user, HomeStats stats, Function0 callback, int i) {
                this.classId = (byte) 0;
        this.first = appContainer;
        this.second = user;
        this.extraArg = stats;
        this.callback = callback;
        this.changedFlags = i;
    }

    
    /**
     * Fixes kind 2 and stores the Function1 in first and the user in second, which matches the
     * casts in case 2 rather than the parameter order.
     */
    public ComposableCallLambda(SessionUser sessionUser, HomeStats homeStats, Function1 function1, Function0 function0, int i) {
                this.classId = (byte) 2;
        this.second = sessionUser;
        this.extraArg = homeStats;
        this.first = function1;
        this.callback = function0;
        this.changedFlags = i;
    }

    
    /**
     * The caller supplies the kind as b and must fill the slots with the types that branch casts
     * to.
     */
    public ComposableCallLambda(Object first, Object second, Function0 callback, Function extra, int i, byte b) {
        this.classId = b;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.extraArg = extra;
        this.changedFlags = i;
    }

    /**
     * The second argument is cast to Number and its value discarded, so the flags come from
     * changedFlags instead; every branch returns Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.classId;
        int i = this.changedFlags;
        Object obj3 = this.extraArg;
        Object obj4 = this.second;
        Object obj5 = this.first;
        switch (b) {
            case 0:
                AppContainer appContainer = (AppContainer) obj5;
                SessionUser sessionUser = (SessionUser) obj4;
                HomeStats homeStats = (HomeStats) obj3;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                PosComposables.HomeScreen(appContainer, sessionUser, homeStats, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                SalesService fieldTypes = (SalesService) obj5;
                CashSessionEntity cashSessionEntity = (CashSessionEntity) obj4;
                Function3 function3 = (Function3) obj3;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Here callback comes before the Function3 from extraArg, while case 2 passes
                // first's Function1 ahead of callback.
                PosComposables.closeDialog(fieldTypes, cashSessionEntity, this.callback, function3, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 2:
                SessionUser sessionUser2 = (SessionUser) obj4;
                HomeStats homeStats2 = (HomeStats) obj3;
                Function1 function1 = (Function1) obj5;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                PosComposables.homeScreen(sessionUser2, homeStats2, function1, this.callback, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 3:
                PosState posState = (PosState) obj5;
                SalesViewModel salesViewModel = (SalesViewModel) obj4;
                Function1 function12 = (Function1) obj3;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                PosComposables.PosScreen(posState, salesViewModel, this.callback, function12, composer4, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            // Also reached for kind 4 and any value other than 0 to 3.
            default:
                ProductEditState productEditState = (ProductEditState) obj5;
                ProductEditViewModel viewModel = (ProductEditViewModel) obj4;
                Function0 function0 = (Function0) obj3;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                PosComposables.ProductEditScreen(productEditState, viewModel, this.callback, function0, composer5, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
