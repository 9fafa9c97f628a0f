/*
 * Supplies the point-of-sale destination content. It builds a SalesViewModel factory from the
 * repository, app container and session user, then resolves the view model from the current store
 * owner and collects its state. It passes that state, the view model, the back action and a
 * navigate callback to PosScreen. The remembered initializer and the remembered navigate callback
 * take composer slots in that order, so these steps must not be reordered.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

public final class AppNavHostScreenLambda implements Function4 {

    public final Function0 onBack;
    public final NavHostController controller;
    /**
     * Holds the ProductRepository given to the constructor; entry holds the AppContainer and owner
     * holds the SessionUser.
     */
    public final ProductRepository state;

    public final AppContainer entry;

    public final SessionUser owner;

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        AnimatedContentScope retval1 = (AnimatedContentScope) o1;
        NavBackStackEntry from = (NavBackStackEntry) o2;
        Composer from2 = (Composer) o3;
        int from3 = ((Integer) o4).intValue();
        // Both getClass calls only throw when the scope or the back stack entry is null.
        retval1.getClass();
        from.getClass();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2056235815, from3, -1,
                    "com.valratra.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:77)");
        }
        from2.startReplaceGroup(357664067);
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        // Single | keeps all three changed calls running, since each reads a slot. The initializer
        // is rebuilt when the repository instance, the container instance or the session changes.
        boolean changed = from2.changedInstance(state) | from2.changedInstance(entry) | from2.changed(owner);
        Object initializer = from2.rememberedValue();
        if (changed || initializer == Composer.Companion.getEmpty()) {
            initializer = new LazyListBuilder(state, entry, owner, (byte) 0);
            from2.updateRememberedValue(initializer);
        }
        // The factory is used only when the owner's store has no SalesViewModel under the default
        // key yet; otherwise the stored instance is returned and this initializer goes unused.
        builder.addInitializer(Reflection.getOrCreateKotlinClass(SalesViewModel.class), (Function1) initializer);
        ViewModelProvider.Factory factory = builder.build();
        from2.endReplaceGroup();
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(from2, 6);
        // Without an owner, Checks.fail is called and the method returns null before the trace is
        // closed.
        if (current == null) {
            Checks.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            return null;
        }
        // Default creation extras are passed on when the owner provides them; otherwise the empty
        // extras are used.
        CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        SalesViewModel resolveViewModel = (SalesViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(
                        SalesViewModel.class),
                current,
                null,
                factory,
                extras,
                from2,
                0,
                0);
        // The cart flow is collected as the screen state and pauses while the lifecycle is below
        // STARTED.
        PosState value = (PosState) FlowExtKt.collectAsStateWithLifecycle(resolveViewModel.getUiState(),
                (LifecycleOwner) null,
                (Lifecycle.State) null,
                (CoroutineContext) null,
                from2,
                0,
                7).getValue();
        // Remembered after the view model lookup, so its slot follows those used above. It is
        // rebuilt only when the controller instance changes, and it passes tag 3 where the sales
        // history destination passes tag 2.
        boolean controllerChanged = from2.changedInstance(controller);
        Object navigate = from2.rememberedValue();
        if (controllerChanged || navigate == Composer.Companion.getEmpty()) {
            navigate = new NavigateCallback(controller, (byte) 3);
            from2.updateRememberedValue(navigate);
        }
        PosComposables.PosScreen(
                value,
                resolveViewModel,
                onBack,
                (Function1) navigate,
                from2,
                72);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public AppNavHostScreenLambda(Function0 Function0, NavHostController controller, ProductRepository repository, AppContainer container, SessionUser sessionUser) {
        this.onBack = Function0;
        this.controller = controller;
        this.state = repository;
        this.entry = container;
        this.owner = sessionUser;
    }
}
