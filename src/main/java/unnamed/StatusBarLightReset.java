/*
 * Cleanup for a DisposableEffect: when the effect leaves composition or its keys change, dispose
 * turns off the light status-bar appearance.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.WindowInsetsControllerCompat;

public final class StatusBarLightReset implements DisposableEffectResult {
    public final WindowInsetsControllerCompat $insetsController;

    public StatusBarLightReset(WindowInsetsControllerCompat windowInsetsControllerCompat) {
        this.$insetsController = windowInsetsControllerCompat;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        WindowInsetsControllerCompat windowInsetsControllerCompat = this.$insetsController;
        // When no controller was captured, dispose does nothing.
        if (windowInsetsControllerCompat != null) {
            windowInsetsControllerCompat.setAppearanceLightStatusBars(false);
        }
    }
}
