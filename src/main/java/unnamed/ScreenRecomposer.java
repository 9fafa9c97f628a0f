/*
 * Re-runs one of several authentication screen composables, chosen by the variant byte, with the
 * captured UI state and view model. Before the call, the captured changed flags get bit 0 set and
 * pass through updateChangedFlags. The second invoke argument is never read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposer implements Function2 {
   /**
    * Variants 0 and 1 both map to startChoices, and 3 and 5 both to LoginForm. Values of 9 and
    * above, and negative values, fall to connectForm.
    */
   public final byte variant;
   public final int changedFlags;
   public final AuthUiState $state;
   /**
    * Holds the view model that every screen call receives as its second argument.
    */
   public final LoginViewModel $onDismiss;

   public ScreenRecomposer(AuthUiState state, LoginViewModel onDismiss, int changedFlags, byte variant) {
      this.variant = variant;
      this.$state = state;
      this.$onDismiss = onDismiss;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte variant = this.variant;
      int flags = this.changedFlags;
      LoginViewModel viewModel = this.$onDismiss;
      AuthUiState state = this.$state;
      Composer composer = (Composer)composerArg;
      flags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
      switch(variant) {
      case 0:
         PosComposables.startChoices(state, viewModel, composer, flags);
         break;
      case 1:
         PosComposables.startChoices(state, viewModel, composer, flags);
         break;
      case 2:
         PosComposables.LoginScreen(state, viewModel, composer, flags);
         break;
      case 3:
         PosComposables.LoginForm(state, viewModel, composer, flags);
         break;
      case 4:
         PosComposables.FormCard(state, viewModel, composer, flags);
         break;
      case 5:
         PosComposables.LoginForm(state, viewModel, composer, flags);
         break;
      case 6:
         PosComposables.pendingCard(state, viewModel, composer, flags);
         break;
      case 7:
         PosComposables.RegisterForm(state, viewModel, composer, flags);
         break;
      case 8:
         PosComposables.setupForm(state, viewModel, composer, flags);
         break;
      default:
         PosComposables.connectForm(state, viewModel, composer, flags);
      }

      return Unit.INSTANCE;
   }
}
