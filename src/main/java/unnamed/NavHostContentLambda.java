/*
 * Renders one navigation destination per instance, chosen by classId: the inventory list, a
 * product detail screen or the home screen. Each of the three constructors fixes classId through
 * its parameter order. Each one stores the session user, back callback and nav controller, plus
 * one screen-specific dependency. For the two product screens, invoke builds a view-model factory
 * and resolves the view model from the current ViewModelStoreOwner. It then collects the view
 * model's flows as state and hands them, with remembered navigation callbacks, to a PosComposables
 * screen. Remembered values are read slot by slot in call order, so the sequence of remember steps
 * inside each case must stay fixed between compositions.
 */
package unnamed;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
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

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

public final class NavHostContentLambda implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    // Selects which destination this instance renders
    public final byte classId;
    // ProductRepository for the inventory and detail screens, HomeStats for the home screen
    public final Object $dependency;
    /**
     * Product screens read only hasManagementRole from it; the home screen receives the whole
     * object.
     */
    public final SessionUser $sessionUser;
    /**
     * Passed unchanged to whichever screen is rendered; it is never called here.
     */
    public final Function0 $onBack;
    /**
     * Key for every remembered navigation callback: a different controller instance rebuilds them.
     */
    public final NavHostController $navController;

    /**
     * Inventory list destination (classId 0). The three constructors differ in parameter types by
     * position, so argument order alone picks the overload and therefore the screen.
     */
    public NavHostContentLambda(ProductRepository productRepository, SessionUser sessionUser, Function0 function0, NavHostController navHostController) {
        this.classId = (byte) 0;
        this.$dependency = productRepository;
        this.$sessionUser = sessionUser;
        this.$onBack = function0;
        this.$navController = navHostController;
    }

    /**
     * num is used only as the flags value for tracing. The result is Unit, or null when a
     * view-model case finds no ViewModelStoreOwner and Checks.fail returns normally.
     */
    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        // Stays null unless a view-model case reaches its screen call.
        Unit unit = null;
        switch (this.classId) {
            case 0: {
                ProductRepository productRepository = (ProductRepository) this.$dependency;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-507863984, num.intValue(), -1, "com.example.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:109)");
                }
                // Start and end of this replace group must stay paired; the remembered initializer
                // below is stored inside it.
                composer.startReplaceGroup(1568985329);
                InitializerViewModelFactoryBuilder factoryBuilder = new InitializerViewModelFactoryBuilder();
                // The DispatchLambda initializer is rebuilt only on first composition (empty slot)
                // or when the repository instance changes; otherwise the stored one is reused.
                boolean zChangedInstance = composer.changedInstance(productRepository);
                Object objRememberedValue = composer.rememberedValue();
                if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new DispatchLambda(productRepository, (byte) 0);
                    composer.updateRememberedValue(objRememberedValue);
                }
                factoryBuilder.addInitializer(Reflection.getOrCreateKotlinClass(InventoryViewModel.class), (Function1) objRememberedValue);
                // ViewModelProvider uses this factory only when the store holds no InventoryViewModel
                // yet. An existing instance is returned unchanged, even if the repository changed.
                ViewModelProvider.Factory factoryBuild = factoryBuilder.build();
                composer.endReplaceGroup();
                ViewModelStoreOwner viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                if (viewModelStoreOwnerCurrent != null) {
                    // Owners that supply default creation extras pass them on; any other owner
                    // gets CreationExtras.Empty.
                    CreationExtras defaultViewModelCreationExtras = viewModelStoreOwnerCurrent instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerCurrent).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    // With a null key the view model is stored under a key derived from its class,
                    // so every render of this case within the same owner gets the same
                    // InventoryViewModel.
                    InventoryViewModel posViewModel = (InventoryViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(InventoryViewModel.class), viewModelStoreOwnerCurrent, (String) null, factoryBuild, defaultViewModelCreationExtras, composer, 0, 0);
                    // The null arguments take the library defaults for lifecycle owner, minimum
                    // state and context. Each new emission of state recomposes this content.
                    InventoryListState inventoryListState = (InventoryListState) FlowExtKt.collectAsStateWithLifecycle(posViewModel.state, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7).getValue();
                    boolean zHasManagementRole = this.$sessionUser.hasManagementRole();
                    NavHostController navHostController = this.$navController;
                    // Two separate remembers keyed on the same controller. The callbacks with ids
                    // 0 and 1 sit in consecutive slots and are rebuilt together when the
                    // controller changes.
                    boolean zChangedInstance2 = composer.changedInstance(navHostController);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new NavigateCallback(navHostController, (byte) 0);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    Function1 function1 = (Function1) objRememberedValue2;
                    boolean zChangedInstance3 = composer.changedInstance(navHostController);
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new NavigateCallback(navHostController, (byte) 1);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    Function1 function12 = (Function1) objRememberedValue3;
                    // Depends on ProductRepository.VERSION, so changing that constant changes the
                    // flags passed to inventoryListScreen.
                    int changedFlags = 72 | (ProductRepository.VERSION << 6);
                    PosComposables.inventoryListScreen(inventoryListState, posViewModel, productRepository, zHasManagementRole, this.$onBack, function1, function12, composer, changedFlags);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    unit = Unit.INSTANCE;
                } else {
                    // Reached only without an owner. unit is still null here, and that null is
                    // returned if Checks.fail comes back.
                    Checks.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                return unit;
            }
            // Product detail destination (classId 1); the id comes from the back stack entry, not
            // from the constructor.
            case 1: {
                ProductRepository productRepository = (ProductRepository) this.$dependency;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1397888313, num.intValue(), -1, "com.example.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:118)");
                }
                // A missing bundle or missing "id" key becomes the empty string, and the view
                // model and screen are still built with it.
                BaseBundle arguments = navBackStackEntry.getArguments();
                String productId = arguments != null ? arguments.getString("id") : null;
                if (productId == null) {
                    productId = "";
                }
                composer.startReplaceGroup(-954090306);
                InitializerViewModelFactoryBuilder factoryBuilder2 = new InitializerViewModelFactoryBuilder();
                // The non-short-circuit | runs both changed checks on every composition, so each
                // keeps its slot. PickLogoHandler is rebuilt when either the repository or the id
                // changes.
                boolean zChanged = composer.changedInstance(productRepository) | composer.changed(productId);
                Object objRememberedValue = composer.rememberedValue();
                if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new PickLogoHandler(productRepository, productId, (byte) 0);
                    composer.updateRememberedValue(objRememberedValue);
                }
                // This initializer runs only when the store holds no StockMovementViewModel.
                // Because the key is null, an existing instance keeps the id it was created with.
                factoryBuilder2.addInitializer(Reflection.getOrCreateKotlinClass(StockMovementViewModel.class), (Function1) objRememberedValue);
                ViewModelProvider.Factory factoryBuild2 = factoryBuilder2.build();
                composer.endReplaceGroup();
                ViewModelStoreOwner viewModelStoreOwnerCurrent2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                if (viewModelStoreOwnerCurrent2 != null) {
                    CreationExtras defaultViewModelCreationExtras2 = viewModelStoreOwnerCurrent2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerCurrent2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    StockMovementViewModel stockMovementViewModel = (StockMovementViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(StockMovementViewModel.class), viewModelStoreOwnerCurrent2, (String) null, factoryBuild2, defaultViewModelCreationExtras2, composer, 0, 0);
                    // Overview, movements and message are collected as three separate states; an
                    // emission on any of them recomposes this content.
                    State stateCollectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle(stockMovementViewModel.getOverviewState(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
                    State stateCollectAsStateWithLifecycle2 = FlowExtKt.collectAsStateWithLifecycle(stockMovementViewModel.getMovementsState(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
                    State stateCollectAsStateWithLifecycle3 = FlowExtKt.collectAsStateWithLifecycle(stockMovementViewModel.getMessage(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
                    ProductWithStock productWithStock = (ProductWithStock) stateCollectAsStateWithLifecycle.getValue();
                    List list = (List) stateCollectAsStateWithLifecycle2.getValue();
                    String message = (String) stateCollectAsStateWithLifecycle3.getValue();
                    boolean zHasManagementRole2 = this.$sessionUser.hasManagementRole();
                    NavHostController navHostController3 = this.$navController;
                    // ClickAction captures both the controller and the product id, so it is
                    // rebuilt when either changes. Both checks always run, for the same slot
                    // reason as above.
                    boolean zChanged2 = composer.changedInstance(navHostController3) | composer.changed(productId);
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new ClickAction(navHostController3, productId, (byte) 0);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 function0 = (Function0) objRememberedValue3;
                    PosComposables.ProductDetailScreen(productWithStock, list, message, stockMovementViewModel, zHasManagementRole2, this.$onBack, function0, composer, 4096);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    unit = Unit.INSTANCE;
                } else {
                    Checks.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                return unit;
            }
            // Home destination (any other classId; its constructor sets 2). No view model is
            // needed, because the stats arrive through the constructor.
            default: {
                HomeStats homeStats = (HomeStats) this.$dependency;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-573235358, num.intValue(), -1, "com.example.posinvent.ui.navigation.AppNavHost.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:71)");
                }
                NavHostController navHostController4 = this.$navController;
                boolean zChangedInstance4 = composer.changedInstance(navHostController4);
                Object objRememberedValue4 = composer.rememberedValue();
                if (zChangedInstance4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                    // Navigation callback id 4, rebuilt only when a new controller instance
                    // arrives.
                    objRememberedValue4 = new NavigateCallback(navHostController4, (byte) 4);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                PosComposables.homeScreen(this.$sessionUser, homeStats, (Function1) objRememberedValue4, this.$onBack, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Home destination, classId 2; $dependency holds the HomeStats read by the default case.
     */
    public NavHostContentLambda(SessionUser sessionUser, HomeStats homeStats, NavHostController navHostController, Function0 function0) {
        this.classId = (byte) 2;
        this.$sessionUser = sessionUser;
        this.$dependency = homeStats;
        this.$navController = navHostController;
        this.$onBack = function0;
    }

    /**
     * Product detail destination, classId 1; $dependency is the repository handed to the
     * PickLogoHandler initializer.
     */
    public NavHostContentLambda(SessionUser sessionUser, Function0 function0, NavHostController navHostController, ProductRepository productRepository) {
        this.classId = (byte) 1;
        this.$sessionUser = sessionUser;
        this.$onBack = function0;
        this.$navController = navHostController;
        this.$dependency = productRepository;
    }
}
