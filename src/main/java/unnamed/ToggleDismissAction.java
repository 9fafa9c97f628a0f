/*
 * Sets a visibility state and then clears the view model's error. The variant byte picks the new
 * value: 1 and 2 set it true, while 0 and any other value set it false. In every branch the state
 * is written before clearError runs.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleDismissAction implements Function0 {
   public final byte variant;
   public final LoginViewModel $onDismiss;
   /**
    * The only state this action writes; its value is replaced outright, not toggled from the
    * current one.
    */
   public final MutableState $visibleState$delegate;

   public ToggleDismissAction(LoginViewModel onDismiss, MutableState visibleState, byte variant) {
      this.variant = variant;
      this.$onDismiss = onDismiss;
      this.$visibleState$delegate = visibleState;
   }

   @Override
   public final Object invoke() {
      Unit result;
      switch(this.variant) {
      case 0:
         this.$visibleState$delegate.setValue(false);
         this.$onDismiss.clearError();
         result = Unit.INSTANCE;
         break;
      case 1:
         this.$visibleState$delegate.setValue(true);
         this.$onDismiss.clearError();
         result = Unit.INSTANCE;
         break;
      case 2:
         this.$visibleState$delegate.setValue(true);
         this.$onDismiss.clearError();
         result = Unit.INSTANCE;
         break;
      default:
         this.$visibleState$delegate.setValue(false);
         this.$onDismiss.clearError();
         result = Unit.INSTANCE;
      }

      return result;
   }
}
