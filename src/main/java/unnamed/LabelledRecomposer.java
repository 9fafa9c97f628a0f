/*
 * Captures the arguments of a gradient button call and repeats that call with them when invoked
 * with a Composer. Before the call, the stored changed flags get bit 0 set and pass through
 * updateChangedFlags. The changed value given to invoke is read and then ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledRecomposer implements Function2 {
   public final boolean $enabled;
   public final Modifier.Companion $modifier;
   public final Function0 $onClick;
   public final String $label;
   public final int changedFlags;
   /**
    * Narrowed to a byte in the constructor, so only the low eight bits of the given mask are kept.
    */
   public final byte defaultsMask;

   public LabelledRecomposer(String label, boolean enabled, Modifier.Companion modifier, Function0 onClick, int changedFlags, int defaultsMask) {
      this.$label = label;
      this.$enabled = enabled;
      this.$modifier = modifier;
      this.$onClick = onClick;
      this.changedFlags = changedFlags;
      this.defaultsMask = (byte)defaultsMask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int ignore = ((Integer)changedArg).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      PosComposables.GradientButton(this.$label, this.$enabled, this.$modifier, this.$onClick, composer, flags, this.defaultsMask);
      return Unit.INSTANCE;
   }
}
