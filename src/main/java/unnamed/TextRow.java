/*
 * Re-runs a KPI composable call with the captured title, subtitle, color and modifier. The stored
 * changed flags get bit 0 forced on and pass through updateChangedFlags, and 0 is passed as the
 * defaults mask. The changed value given to invoke is unused.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRow implements Function2 {
   public final int changedFlags;
   public final long $color;
   public final Modifier $modifier;
   public final String $subtitle;
   public final String $title;

   public TextRow(String title, String subtitle, long color, Modifier modifier, int changedFlags) {
      this.$title = title;
      this.$subtitle = subtitle;
      this.$color = color;
      this.$modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int ignore = ((Integer)changedArg).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      PosComposables.Kpi(this.$title, this.$subtitle, this.$color, this.$modifier, composer, flags, 0);
      return Unit.INSTANCE;
   }
}
