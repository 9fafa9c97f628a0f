/*
 * Gives the app one shared instance each of its database, settings, session monitor, photo cache,
 * repositories, services and printer, each built the first time its getter is called. Each getter
 * reads a Lazy whose LazyInitializer is chosen by a kind byte. That initializer may call other
 * getters, so asking for the sync repository first builds the database, settings, photo cache and
 * logo repository. The byte on each field must match the LazyInitializer case that builds the type
 * its getter casts to, or the cast fails at run time.
 */
package unnamed;

import android.content.Context;

import com.valratra.posinvent.PosApp;
import com.valratra.posinvent.data.local.AppDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Holds the application's lazily created database, stores and services. */
public final class AppContainer {
    /**
     * Holds the application context rather than the PosApp itself; the initializers pass it to the
     * stores, the services and the database builder.
     */
    public final Context context;
    /** LazyKt.lazy builds each value once under a lock; the kind byte picks what is built. */
    public final Lazy database$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 0));
    public final Lazy settings$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 1));
    public final Lazy sessionMonitor$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 2));
    public final Lazy photoCache$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 3));
    public final Lazy productRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 4));
    public final Lazy salesService$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 5));
    public final Lazy userService$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 6));
    public final Lazy logoRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 7));
    public final Lazy printer$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 8));
    public final Lazy syncRepository$delegate = LazyKt.lazy(new LazyInitializer(this, (byte) 9));

    public AppContainer(PosApp application) {
        Context applicationContext = application.getApplicationContext();
        this.context = applicationContext;
    }

    public final AppDatabase getDatabase() {
        // The first call runs case 0, which builds the Room database object; every later call
        // returns that same object.
        return (AppDatabase) this.database$delegate.getValue();
    }

    public final SalesService getSalesService() {
        return (SalesService) this.salesService$delegate.getValue();
    }

    public final SettingsStore getSettings() {
        return (SettingsStore) this.settings$delegate.getValue();
    }

    public final SyncRepository getSyncRepository() {
        return (SyncRepository) this.syncRepository$delegate.getValue();
    }

    public final SessionMonitor getSessionMonitor() {
        return (SessionMonitor) this.sessionMonitor$delegate.getValue();
    }

    public final PhotoCache getPhotoCache() {
        return (PhotoCache) this.photoCache$delegate.getValue();
    }

    public final ProductRepository getProductRepository() {
        return (ProductRepository) this.productRepository$delegate.getValue();
    }

    public final LogoRepository getLogoRepository() {
        return (LogoRepository) this.logoRepository$delegate.getValue();
    }

    public final BluetoothPrinter getPrinter() {
        return (BluetoothPrinter) this.printer$delegate.getValue();
    }

    public final UserService getUserService() {
        return (UserService) this.userService$delegate.getValue();
    }
}
