/*
 * Builds the object behind one AppContainer Lazy field, chosen by the kind byte. Kind 0 builds the
 * Room database stored in the file pos_invent.db. Kinds 1 to 9 build stores, repositories and
 * services from the container's context and from objects it has already built. Any other kind asks
 * the sync repository to enqueue a sync and returns Unit.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.valratra.posinvent.data.local.AppDatabase;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Lazy initializers for AppContainer repositories and feature services. */
public final class LazyInitializer implements Function0<Object> {
    public final byte kind;
    public final AppContainer owner;

    public LazyInitializer(AppContainer owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Each case calls only getters with lower kinds, and the default calls the sync
        // repository, so building one object never waits on itself.
        switch (kind) {
            case (byte) 0: {
                Context context = owner.context;
                Context appContext = context.getApplicationContext();
                // Passes the application context again, so the database holds no shorter-lived
                // context.
                return Room.databaseBuilder(appContext, AppDatabase.class, "pos_invent.db").build();
            }
            case (byte) 1:
                return new SettingsStore(Objects.requireNonNull(owner.context));
            case (byte) 2:
                return new SessionMonitor(owner.getDatabase().userDao());
            case (byte) 3:
                return new PhotoCache(Objects.requireNonNull(owner.context));
            case (byte) 4:
                return new ProductRepository(owner.getDatabase(), owner.getPhotoCache());
            case (byte) 5:
                return new SalesService(owner.getDatabase(), owner.getSettings(), Objects.requireNonNull(owner.context));
            case (byte) 6:
                return new UserService(owner.getDatabase().userDao());
            case (byte) 7:
                return new LogoRepository(owner.getDatabase(), owner.getSettings(), owner.getPhotoCache());
            case (byte) 8:
                return new BluetoothPrinter(Objects.requireNonNull(owner.context), owner.getSettings(), owner.getPhotoCache());
            case (byte) 9:
                return new SyncRepository(Objects.requireNonNull(owner.context), owner.getDatabase(), owner.getSettings(), owner.getPhotoCache(), owner.getLogoRepository());
            default:
                owner.getSyncRepository().enqueueSyncNow();
                return Unit.INSTANCE;
        }
    }
}
