/*
 * Supplies the content of one navigation destination as a Function4 that Compose calls with the
 * animated scope, the back stack entry, the composer and change flags. The kind byte picks the
 * screen: 0 shows settings, 1 shows sales history and any other value shows product editing. It
 * also fixes how provider and target must be typed, since each branch casts them. Every branch
 * wraps its work in trace start and end calls and remembers callbacks in composer slots keyed on
 * what they capture, so the remember steps must run in the same order on every composition.
 */
package unnamed;

import android.os.BaseBundle;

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

public final class AppNavHostLambda implements Function4 {
    /**
     * Kind 2 is set by the repository constructor, while the container constructor stores whatever
     * byte it gets. Any value other than 0 or 1 goes to the product-edit branch, whose casts
     * expect a ProductRepository and a SessionUser.
     */
    public final byte kind;
    /**
     * Back action handed to every screen; the product-edit branch passes it for two callback
     * parameters.
     */
    public final Function0 onBack;
    // AppContainer for kinds 0 and 1, ProductRepository for kind 2
    public final Object provider;
    // NavHostController for kinds 0 and 1, SessionUser for kind 2
    public final Object target;

    /**
     * Builds the product-edit variant, kind 2, which takes the repository and the session user
     * instead of the app container.
     */
    public AppNavHostLambda(Function0 onBack, ProductRepository repository, SessionUser sessionUser) {
        kind = 2;
        this.onBack = onBack;
        provider = repository;
        target = sessionUser;
    }

    @Override
    public final Object invoke(Object arg1, Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    AppContainer container = (AppContainer) this.provider;
                    NavHostController controller = (NavHostController) this.target;
                    AnimatedContentScope scope = (AnimatedContentScope) arg1;
                    NavBackStackEntry entry = (NavBackStackEntry) obj;
                    Composer composer = (Composer) obj2;
                    int flags = ((Integer) obj3).intValue();
                    // These getClass calls only force a NullPointerException when Compose passes a
                    // null scope or entry; their results are unused.
                    scope.getClass();
                    entry.getClass();
                    // The trace is opened only while tracing is in progress, and it is closed
                    // under the same check before returning.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-873579432, flags, -1,
                                "com.valratra.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:149)");
                    }
                    SettingsStore settingsStore = container.getSettings();
                    SyncRepository syncRepository = container.getSyncRepository();
                    LogoRepository logoRepository = container.getLogoRepository();
                    // rememberedValue reads the next slot on each call, so the first and second
                    // actions live in two consecutive slots. Each is replaced only when the
                    // controller instance differs from last time or its slot is still empty.
                    boolean changedFirst = composer.changedInstance(controller);
                    Object firstAction = composer.rememberedValue();
                    if (changedFirst || firstAction == Composer.Companion.getEmpty()) {
                        firstAction = new SettingsNavAction(controller, (byte) 0);
                        composer.updateRememberedValue(firstAction);
                    }
                    boolean changedSecond = composer.changedInstance(controller);
                    Object secondAction = composer.rememberedValue();
                    if (changedSecond || secondAction == Composer.Companion.getEmpty()) {
                        // The two settings actions differ only in the byte tag given to
                        // SettingsNavAction.
                        secondAction = new SettingsNavAction(controller, (byte) 1);
                        composer.updateRememberedValue(secondAction);
                    }
                    BluetoothPrinter printer = container.getPrinter();
                    PosComposables.SettingsScreen(settingsStore, syncRepository, logoRepository, this.onBack,
                            (Function0) firstAction, (Function0) secondAction, printer, composer, 576);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AppContainer container = (AppContainer) this.provider;
                    NavHostController controller = (NavHostController) this.target;
                    AnimatedContentScope scope = (AnimatedContentScope) arg1;
                    NavBackStackEntry entry = (NavBackStackEntry) obj;
                    Composer composer = (Composer) obj2;
                    int flags = ((Integer) obj3).intValue();
                    scope.getClass();
                    entry.getClass();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(383473327, flags, -1,
                                "com.valratra.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:101)");
                    }
                    SalesService salesService = container.getSalesService();
                    // The navigate callback is cached per controller instance, like the settings
                    // actions, so the screen receives the same Function1 object across
                    // recompositions until the controller changes.
                    boolean changed = composer.changedInstance(controller);
                    Object navigate = composer.rememberedValue();
                    if (changed || navigate == Composer.Companion.getEmpty()) {
                        navigate = new NavigateCallback(controller, (byte) 2);
                        composer.updateRememberedValue(navigate);
                    }
                    PosComposables.SalesHistoryScreen(salesService, this.onBack, (Function1) navigate, composer, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ProductRepository repository = (ProductRepository) this.provider;
                    SessionUser session = (SessionUser) this.target;
                    AnimatedContentScope scope = (AnimatedContentScope) arg1;
                    NavBackStackEntry entry = (NavBackStackEntry) obj;
                    Composer composer = (Composer) obj2;
                    int flags = ((Integer) obj3).intValue();
                    scope.getClass();
                    entry.getClass();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1714846248, flags, -1,
                                "com.valratra.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:135)");
                    }
                    // Empty route arguments are treated as absent
                    BaseBundle arguments = entry.getArguments();
                    Unit unit = null;
                    String id;
                    // For example, an id of "" or a missing id gives null, while "42" is kept;
                    // barcode follows the same rule through its own lookup.
                    if (arguments == null || (id = arguments.getString("id")) == null || id.length() <= 0) {
                        id = null;
                    }
                    BaseBundle barcodeArguments = entry.getArguments();
                    String barcode;
                    if (barcodeArguments == null || (barcode = barcodeArguments.getString("barcode")) == null
                            || barcode.length() <= 0) {
                        barcode = null;
                    }
                    composer.startReplaceGroup(1300205394);
                    InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
                    // Single | makes every changed call run, because each one consumes a composer
                    // slot; || would skip slots and misalign the reads after it. The initializer
                    // is rebuilt when the repository instance, id, barcode or session changes.
                    boolean changed = composer.changedInstance(repository) | composer.changed(id) | composer.changed(barcode)
                            | composer.changed(session);
                    Object initializer = composer.rememberedValue();
                    if (changed || initializer == Composer.Companion.getEmpty()) {
                        ScreenStateLambda created = new ScreenStateLambda(repository, id, barcode, session, (byte) 0);
                        composer.updateRememberedValue(created);
                        initializer = created;
                    }
                    // viewModel returns an instance already in the store, so this factory and its
                    // initializer are used only when no ProductEditViewModel is stored yet.
                    builder.addInitializer(Reflection.getOrCreateKotlinClass(ProductEditViewModel.class),
                            (Function1) initializer);
                    ViewModelProvider.Factory factory = builder.build();
                    composer.endReplaceGroup();
                    // The owner comes from the LocalViewModelStoreOwner composition local; when
                    // none is provided, Checks.fail runs instead of building the screen.
                    ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                    if (current != null) {
                        // Owners that supply default creation extras pass them on to the view
                        // model creation; other owners get the empty extras.
                        CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory
                                ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()
                                : CreationExtras.Empty.INSTANCE;
                        // A null key stores the view model under the default key for its class in
                        // the owner's store.
                        ProductEditViewModel viewModel = (ProductEditViewModel) ViewModelKt.viewModel(
                                Reflection.getOrCreateKotlinClass(ProductEditViewModel.class), current, null,
                                factory, extras, composer, 0, 0);
                        ProductEditState value = (ProductEditState) FlowExtKt.collectAsStateWithLifecycle(
                                viewModel.getUiState(), (LifecycleOwner) null, (Lifecycle.State) null,
                                (CoroutineContext) null, composer, 0, 7).getValue();
                        Function0 back = this.onBack;
                        // onBack is passed for both callback parameters, so either one runs the
                        // same action.
                        PosComposables.ProductEditScreen(value, viewModel, back, back, composer, 72);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        // unit becomes non-null only here; if Checks.fail returns, the branch
                        // returns null without reaching the trace end.
                        unit = Unit.INSTANCE;
                    } else {
                        Checks.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds the settings variant (kind 0) or the sales-history variant (kind 1), both needing the
     * app container and the navigation controller.
     */
    public AppNavHostLambda(AppContainer container, Function0 function, NavHostController controller, byte kind) {
        this.kind = kind;
        provider = container;
        onBack = function;
        target = controller;
    }
}
