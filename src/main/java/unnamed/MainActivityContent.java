/*
 * Builds the activity's UI as three nested layers chosen by the mode byte. Mode 0 provides the
 * container's photo cache as a composition local and nests mode 1. Mode 1 wraps its content in the
 * app theme and nests the default mode. The default mode shows the login screen or the home screen
 * depending on the current session. Each layer builds the next as a new instance around the same
 * activity, so the activity's container supplies the repositories, session monitor, database and
 * settings. The session is read as lifecycle-aware state, so signing in or out recomposes the
 * default layer and switches branches.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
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
import androidx.room.coroutines.FlowUtil;

import com.valratra.posinvent.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class MainActivityContent implements Function2 {
    /**
     * Modes 0 and 1 select the provider layer and the theme layer; any other value selects the
     * screen chooser.
     */
    public final byte mode;
    public final MainActivity activity;

    public MainActivityContent(MainActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 provides the photo cache, mode 1 applies the theme, other modes show login or home.
    @Override
    public final Object invoke(Object p1, Object p2) {
        byte mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Uses the same skip rule in every layer: the body runs unless the flags report
                // unchanged inputs without a forced recomposition.
                if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1175098692, changed, -1, "com.valratra.posinvent.MainActivity.onCreate.<anonymous> (MainActivity.kt:34)");
                    }

                    // Provides the container's photo cache to the screens. The nested lambda is
                    // remembered, so its identity holds across recompositions.
                    CompositionLocalKt.CompositionLocalProvider(PhotoSectionKeys.LocalPhotoCache.provides(activity.getContainer().getPhotoCache()), (Function2) ComposableLambdaKt.rememberComposableLambda(1782188548, true, new MainActivityContent(activity, ((byte) 1)), composer, 54), composer, (ProvidedValue.$stable | 0x30));
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1782188548, changed, -1, "com.valratra.posinvent.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:35)");
                    }

                    // The theme's content is the default-mode layer, so the screen choice sits
                    // inside both the photo cache provider and the theme.
                    PosTheme.INSTANCE.ApplyTheme((Function2) ComposableLambdaKt.rememberComposableLambda(1278245990, true, new MainActivityContent(activity, ((byte) 2)), composer, 54), composer, 6);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                if(composer.shouldExecute((changed & 3) != 2,
                    changed & 1)) {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1278245990, changed, -1,
                            "com.valratra.posinvent.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:36)");
                    }

                    SessionMonitor sessionMonitor = activity.getContainer().getSessionMonitor();
                    // Collected with lifecycle awareness, so the value updates only while the
                    // lifecycle is at least started. A null user means no one is signed in.
                    SessionUser user = (SessionUser) FlowExtKt.collectAsStateWithLifecycle(sessionMonitor.sessionFlow, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer,
                        0, 7).getValue();
                    if(user == null) {
                        // Each branch uses a replace group with its own key, so the two branches
                        // keep separate remembered slots, and switching between login and home
                        // drops the other branch's remembered values.
                        composer.startReplaceGroup(1046449921);
                        // With Unit as the key, LaunchedEffect runs once when the login branch
                        // enters composition and is cancelled when it leaves.
                        Unit effectKey = Unit.INSTANCE;
                        boolean activityChanged = composer.changedInstance(activity);
                        Object effect = composer.rememberedValue();
                        if((activityChanged) || (effect == Composer.Companion.getEmpty())) {
                            // The effect lambda is rebuilt only if the activity instance changes,
                            // and even then a running effect is not restarted, because
                            // LaunchedEffect restarts only when its key changes.
                            effect = new InviteCodeLambda(activity, null, (byte) 0);
                            composer.updateRememberedValue(effect);
                        }

                        EffectsKt.LaunchedEffect(effectKey, ((Function2) effect), composer, 6);
                        composer.startReplaceGroup(33764654);
                        // Builds a factory whose only initializer creates LoginViewModel from the
                        // session monitor and the activity. The builder runs on each composition,
                        // but the remembered initializer keeps its identity.
                        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
                        boolean initializerChanged = composer.changedInstance(sessionMonitor) | composer.changedInstance(activity);
                        Object initializer = composer.rememberedValue();
                        if((initializerChanged) || (initializer == Composer.Companion.getEmpty())) {
                            initializer = new PickLogoHandler(sessionMonitor, activity, ((byte) 5));
                            composer.updateRememberedValue(initializer);
                        }

                        builder.addInitializer(Reflection.getOrCreateKotlinClass(LoginViewModel.class), ((Function1) initializer));
                        ViewModelProvider.Factory factory = builder.build();
                        composer.endReplaceGroup();
                        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                        // Without a store owner no view model can be obtained. The failure goes
                        // through Checks.fail, and the method returns null without drawing the
                        // login screen.
                        if(owner == null) {
                            Checks.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                            return null;
                        }

                        // Owners with a default factory supply their own creation extras; other
                        // owners get the empty extras.
                        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                        // viewModel returns the instance already stored in the owner if there is
                        // one, so the factory is used only when none exists yet.
                        LoginViewModel loginViewModel = (LoginViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(LoginViewModel.class), owner, null, factory, extras, composer, 0, 0);
                        // The login screen receives the current UI state and the view model itself
                        // for its actions.
                        PosComposables.LoginScreen((AuthUiState) FlowExtKt.collectAsStateWithLifecycle(loginViewModel.uiState, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7).getValue(), loginViewModel, composer, 0);
                        composer.endReplaceGroup();
                    }
                    else {
                        composer.startReplaceGroup(1047014958);
                        // Remembered with no keys, so the combined flow is built once per entry
                        // into the home branch. Its start-of-day boundary stays fixed until the
                        // branch leaves composition.
                        Object statsFlow = composer.rememberedValue();
                        if(statsFlow == Composer.Companion.getEmpty()) {
                            // The sales query spans from the start of the current day to
                            // Long.MAX_VALUE, so it covers all of today onward. Room re-runs it
                            // whenever the sales table is invalidated.
                            long dayStart = PosComposables.startOfDay(System.currentTimeMillis());
                            // Combines four sources: the product list, today's sales, a linked
                            // flag read once when the flow is built, and the settings revision
                            // state. HomeStatsCollector merges their latest values into a
                            // HomeStats.
                            statsFlow = FlowKt.combine(activity.getContainer().getProductRepository().getProducts(),
                                FlowUtil.createFlow(activity.getContainer().getDatabase(), false, new String[]{"sales"},
                                    new SalesFlowQuery(dayStart, 9223372036854775807L, (byte) 2)),
                                FlowKt.flowOf(activity.getContainer().getSyncRepository().isLinked()),
                                activity.getContainer().getSettings().getRevisionState(), new HomeStatsCollector(activity, null));
                            composer.updateRememberedValue(statsFlow);
                        }

                        // The screen starts from a zeroed HomeStats, so it can draw before the
                        // combined flow emits its first value.
                        State stats = FlowExtKt.collectAsStateWithLifecycle(((Flow) statsFlow), (Object) new HomeStats(0, 0, 0L, 0, false, 0L, ""),
                            (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 14);
                        AppContainer container = activity.getContainer();
                        HomeStats homeStats = (HomeStats) stats.getValue();
                        boolean monitorChanged = composer.changedInstance(sessionMonitor);
                        Object logout = composer.rememberedValue();
                        if((monitorChanged) || (logout == Composer.Companion.getEmpty())) {
                            // A function reference bound to the session monitor's logout method.
                            // It is remembered, so the home screen gets the same instance until
                            // the monitor instance changes.
                            logout = new ProductFormSubmit(0, sessionMonitor, SessionMonitor.class, "logout", "logout()V", 0, ((byte) 1));
                            composer.updateRememberedValue(logout);
                        }

                        PosComposables.HomeScreen(container, user, homeStats, ((Function0) (KFunction) logout), composer, 8);
                        composer.endReplaceGroup();
                    }
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
