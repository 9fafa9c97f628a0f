/*
 * Provides the composable content for three navigation destinations. Navigation calls it with the
 * animated content scope, the back stack entry, a Composer and change flags; the scope and entry
 * are only null-checked, and each branch composes one screen wrapped in optional trace events.
 * What source must hold depends on destination: an AppContainer for 0 and 1, a ProductRepository
 * for any other byte, otherwise the cast throws ClassCastException when the destination is shown.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class NavContentLambda implements Function4 {

    // Selects which AppNavHost destination screen is composed
    public final byte destination;

    public final Object source;

    /**
     * Forwarded unchanged as the second argument of whichever screen is composed.
     */
    public final Function0 onBack;

    public NavContentLambda(Object obj, Function0 function0, byte b) {
        this.destination = b;
        this.source = obj;
        this.onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Example: 0 shows the reports screen, 1 the cash screen, 2 or any other value the
        // categories screen.
        switch (this.destination) {
            case 0 -> {
                AppContainer appContainer = (AppContainer) source;
                AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;

                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;

                // getClass() throws NullPointerException on a null scope or entry; neither is used
                // further.
                animatedContentScope.getClass();

                navBackStackEntry.getClass();

                // Trace start and end are each guarded by the same check, so they stay paired
                // around the screen call.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1515635567, intValue, -1, "com.example.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:147)");
                }

                // The reports screen gets the sale DAO from the container's database, not the
                // container itself, and change flags 0.
                PosComposables.reportsScreen(appContainer.getDatabase().saleDao(), onBack, composer, 0);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }

            case 1 -> {
                AppContainer appContainer2 = (AppContainer) source;
                AnimatedContentScope animatedContentScope2 = (AnimatedContentScope) obj;
                NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry) obj2;

                Composer composer2 = (Composer) obj3;
                int intValue2 = (Integer) obj4;

                animatedContentScope2.getClass();

                navBackStackEntry2.getClass();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1533305614, intValue2, -1, "com.example.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:103)");
                }

                // The cash screen receives the container's sales service and fixed change flags 8.
                PosComposables.CashScreen(appContainer2.getSalesService(), onBack, composer2, 8);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }

            default -> {
                ProductRepository productRepository = (ProductRepository) source;
                AnimatedContentScope animatedContentScope3 = (AnimatedContentScope) obj;
                NavBackStackEntry navBackStackEntry3 = (NavBackStackEntry) obj2;

                Composer composer3 = (Composer) obj3;
                int intValue3 = (Integer) obj4;

                animatedContentScope3.getClass();

                navBackStackEntry3.getClass();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1490886038, intValue3, -1, "com.example.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:157)");
                }

                // The repository's VERSION constant is what goes in as the change-flags argument.
                byte version = ProductRepository.VERSION;
                PosComposables.CategoriesScreen(productRepository, onBack, composer3, version);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
