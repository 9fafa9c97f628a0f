/*
 * One-argument setter for the settings store: kind 0 writes auto_print, kind 1 writes print_logo,
 * and any other kind writes language, each then calling bumpRevision.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsUpdater implements Function1 {

    public final byte kind;

    public final SettingsStore settings;

    public SettingsUpdater(SettingsStore settingsStore, byte b) {
        this.kind = b;
        this.settings = settingsStore;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing throws if the argument is null or not a Boolean, before anything is
                // written.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                SettingsStore settingsStore = this.settings;
                settingsStore.prefs.edit().putBoolean("auto_print", zBooleanValue).apply();
                settingsStore.bumpRevision();
                return Unit.INSTANCE;
            case 1:
                boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
                SettingsStore settingsStore2 = this.settings;
                settingsStore2.prefs.edit().putBoolean("print_logo", zBooleanValue2).apply();
                settingsStore2.bumpRevision();
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                // A null language fails at this check, before either the preference or
                // LocaleHolder is touched.
                str.getClass();
                SettingsStore settingsStore3 = this.settings;
                settingsStore3.prefs.edit().putString("language", str).apply();
                // The new language also goes into LocaleHolder's current-language state, so
                // readers of that state see it as well as readers of the preference.
                LocaleHolder.INSTANCE.getCurrentLanguage().setValue(str);
                settingsStore3.bumpRevision();
                return Unit.INSTANCE;
        }
    }
}
