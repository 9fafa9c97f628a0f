/*
 * Captures every argument of a text field call and issues the call again with a Composer when
 * invoked. The flags are prepared the same way each time: the stored changed flags with bit 0
 * forced on, passed through updateChangedFlags. The changed value passed to invoke is read but not
 * used.
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedField implements Function2 {
   public final int changedFlags;
   public final KeyboardActions $keyboardActions;
   public final KeyboardOptions $keyboardOptions;
   public final ImageVector $leadingIcon;
   public final Function1 $onValueChange;
   public final String $placeholder;
   /**
    * Stored as a ComposableLambda and cast to Function2 when passed on, which is the type the
    * field's trailing slot takes.
    */
   public final ComposableLambda $trailingIcon;
   public final String $value;
   public final VisualTransformation $visualTransformation;
   /**
    * Kept as a short, so only the low sixteen bits of the defaults mask survive. The value is
    * widened back to int when passed to the field.
    */
   public final short defaultFlags;

   public OutlinedField(String value, Function1 onValueChange, String placeholder, ImageVector leadingIcon, ComposableLambda trailingIcon, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int changedFlags, int defaultFlags) {
      this.$value = value;
      this.$onValueChange = onValueChange;
      this.$placeholder = placeholder;
      this.$leadingIcon = leadingIcon;
      this.$trailingIcon = trailingIcon;
      this.$visualTransformation = visualTransformation;
      this.$keyboardOptions = keyboardOptions;
      this.$keyboardActions = keyboardActions;
      this.changedFlags = changedFlags;
      this.defaultFlags = (short)defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int ignore = ((Integer)changedArg).intValue();
      // Bit 0 is set before updating, so the call always carries it whatever the stored flags
      // were.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      PosComposables.TwTextField(this.$value, this.$onValueChange, this.$placeholder, this.$leadingIcon, (Function2) this.$trailingIcon, this.$visualTransformation, this.$keyboardOptions, this.$keyboardActions, composer, flags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
