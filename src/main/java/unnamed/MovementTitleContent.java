/*
 * Compose content lambda that shows one of two localized headings, the entry label when isEntry is
 * true and the stock-adjustment label otherwise. It lets the composer skip the call when nothing
 * changed.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MovementTitleContent implements Function2 {
  public final boolean isEntry;

  public MovementTitleContent(boolean isEntry) {
    this.isEntry = isEntry;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int changed = (Integer) changedArg;
    // shouldExecute receives whether the low two bits of changed differ from 2; when it returns
    // false, skipToGroupEnd keeps the previous output.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1277314421, changed, -1, "com.example.posinvent.ui.inventory.MovementDialog.<anonymous> (ProductDetailScreen.kt:278)");
      }
      ComposeBridge.text(PosComposables.localize(this.isEntry ? "Entrada de mercadería" : "Ajuste de stock"), null, 0L, composer, 0, 6);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
