package unnamed;

import android.content.Context;

import com.valratra.posinvent.PosApp;
import com.valratra.posinvent.data.local.AppDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Holds the application's lazily created database, stores and services. */
public final class AppContainer {
    public final Context context;
    /**
     * LazyKt.lazy builds each value once under a lock. A field's name does not fix its type; the
     * kind byte does, so productRepository$delegate yields a SettingsStore.
     */
    public final Lazy database$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 0));
    public final Lazy productRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 1));
    public final Lazy categoryRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 2));
    public final Lazy sessionRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 3));
    public final Lazy orderRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 4));
    public final Lazy inventoryRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 5));
    public final Lazy stockRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 6));
    public final Lazy cartRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 7));
    public final Lazy syncService$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 8));
    public final Lazy saleService$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 9));

    /** The same delegates under the names their readers use. */
    public final Lazy sessionMonitorState = categoryRepository$delegate;
    public final Lazy photoCacheState = sessionRepository$delegate;
    public final Lazy settingsState = cartRepository$delegate;
    public final Lazy accountState = syncService$delegate;

    public AppContainer(PosApp application) {
        // Keeps only the application context, which outlives every activity.
        Context applicationContext = application.getApplicationContext();
        this.context = applicationContext;
    }

    public final AppDatabase getDatabase() {
        return (AppDatabase) this.database$delegate.getValue();
    }

    public final SalesService getInventoryRepository() {
        return (SalesService) this.inventoryRepository$delegate.getValue();
    }

    public final SettingsStore getProductRepository() {
        return (SettingsStore) this.productRepository$delegate.getValue();
    }

    /**
     * The first call also builds every dependency of SyncRepository, starting with the database.
     */
    public final SyncRepository getSaleService() {
        return (SyncRepository) this.saleService$delegate.getValue();
    }

    public final SettingsStore getSettings() {
        return getProductRepository();
    }

    public final SettingsStore settingsRepository() {
        return getProductRepository();
    }

    public final SessionMonitor getSessionMonitor() {
        return (SessionMonitor) this.sessionMonitorState.getValue();
    }

    public final PhotoCache getPhotoCache() {
        return (PhotoCache) this.photoCacheState.getValue();
    }

    public final ProductRepository getOrderRepository() {
        return (ProductRepository) this.orderRepository$delegate.getValue();
    }

    public final SalesService getRepository() {
        return getInventoryRepository();
    }

    public final SalesService repository() {
        return getInventoryRepository();
    }

    public final SalesService inventoryRepository() {
        return getInventoryRepository();
    }

    public final LogoRepository getLogoRepository() {
        return (LogoRepository) this.settingsState.getValue();
    }

    public final BluetoothPrinter getPrinter() {
        return (BluetoothPrinter) this.accountState.getValue();
    }

    /** The users service (LazyInitializer kind 6). */
    public final UserService getUserService() {
        return (UserService) this.stockRepository$delegate.getValue();
    }

    public final SyncRepository getSyncRepository() {
        return getSaleService();
    }

    public final SyncRepository accountRepository() {
        return getSaleService();
    }

    public final SyncRepository employeesRepository() {
        return getSaleService();
    }
}
