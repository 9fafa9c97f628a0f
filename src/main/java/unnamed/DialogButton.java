/*
 * Draws the action button of one of several dialogs, chosen by the variant byte, and wires it to
 * the captured click callback. Variant 6 draws a filled button with a rounded shape and custom
 * colors; every other value draws a text button whose content is a stored label lambda. Each
 * branch first decides from the changed mask whether it may skip, then asks the composer. It then
 * either draws the button inside an optional trace section or jumps to skipToGroupEnd. Every path
 * returns Unit.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogButton implements Function2 {
   /**
    * Picks the dialog: 6 is the only value that draws a filled Button, and any value not listed
    * falls to the default branch.
    */
   public final byte variant;
   /**
    * Callback run when the button is pressed; every branch passes this same instance as the
    * button's click action.
    */
   public final Function0 $onClick;

   public DialogButton(Function0 onClick, byte variant) {
      this.variant = variant;
      this.$onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      int changed;
      // The labelled blocks give three exits. Leaving the switch normally reaches skipToGroupEnd,
      // breaking endTrace reaches traceEventEnd, and breaking noTraceEnd returns directly.
      complete: {
         noTraceEnd: {
            endTrace: {
               composer = (Composer)composerArg;
               changed = ((Integer)changedArg).intValue();
               boolean execute;
               switch(this.variant) {
               case 0:
                  execute = true;
                  // Only the two low bits matter, and a value of 2 in them allows a skip. For
                  // example, changed = 6 gives 6 & 3 = 2, so execute becomes false; changed = 3
                  // leaves it true.
                  if ((changed & 3) == 2) {
                     execute = false;
                  }

                  // shouldExecute weighs execute together with the low bit of changed. A false
                  // answer breaks out of the switch to skipToGroupEnd.
                  if (composer.shouldExecute(execute, changed & 1)) {
                     // The trace start and end are each guarded by isTraceInProgress, so the end
                     // call only follows a reported active trace.
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1964391908, changed, -1, "com.valratra.posinvent.ui.sales.CloseDialog.<anonymous> (HistoryAndCashScreens.kt:301)");
                     }

                     // Only the click callback and the content lambda are given; the other
                     // parameter slots are passed as null or false.
                     ButtonKt.TextButton(this.$onClick, null, false, null, null, null, null, null, null, (Function3)ComposeLambdas.cancelLabel, composer, 805306368, 510);
                     if (!ComposerKt.isTraceInProgress()) {
                        break noTraceEnd;
                     }
                     break endTrace;
                  }
                  break;
               case 1:
                  execute = true;
                  if ((changed & 3) == 2) {
                     execute = false;
                  }

                  if (composer.shouldExecute(execute, changed & 1)) {
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(286861424, changed, -1, "com.valratra.posinvent.ui.printer.PickPrinterDialog.<anonymous> (PrinterUi.kt:182)");
                     }

                     // Same text button as variant 0, with a different stored label lambda as its
                     // content.
                     ButtonKt.TextButton(this.$onClick, null, false, null, null, null, null, null, null, (Function3)ScreenComposableLambdas.lambda4, composer, 805306368, 510);
                     if (!ComposerKt.isTraceInProgress()) {
                        break noTraceEnd;
                     }
                     break endTrace;
                  }
                  break;
               case 2:
                  execute = true;
                  if ((changed & 3) == 2) {
                     execute = false;
                  }

                  if (composer.shouldExecute(execute, changed & 1)) {
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1678567673, changed, -1, "com.valratra.posinvent.ui.printer.TicketPreviewDialog.<anonymous> (PrinterUi.kt:224)");
                     }

                     // Text button whose content comes from another entry of the same label holder
                     // as variant 1.
                     ButtonKt.TextButton(this.$onClick, null, false, null, null, null, null, null, null, (Function3)ScreenComposableLambdas.lambda7, composer, 805306368, 510);
                     if (!ComposerKt.isTraceInProgress()) {
                        break noTraceEnd;
                     }
                     break endTrace;
                  }
                  break;
               case 3:
                  execute = true;
                  if ((changed & 3) == 2) {
                     execute = false;
                  }

                  if (composer.shouldExecute(execute, changed & 1)) {
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-653811213, changed, -1, "com.valratra.posinvent.ui.inventory.MovementDialog.<anonymous> (ProductDetailScreen.kt:310)");
                     }

                     // Text button labelled by a lambda held with the navigation composables.
                     ButtonKt.TextButton(this.$onClick, null, false, null, null, null, null, null, null, (Function3)AppNavHostComposables.appNavHostLambdaI, composer, 805306368, 510);
                     if (!ComposerKt.isTraceInProgress()) {
                        break noTraceEnd;
                     }
                     break endTrace;
                  }
                  break;
               case 4:
                  execute = true;
                  if ((changed & 3) == 2) {
                     execute = false;
                  }

                  if (composer.shouldExecute(execute, changed & 1)) {
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(595949570, changed, -1, "com.valratra.posinvent.ui.sales.VoidDialog.<anonymous> (ReceiptScreen.kt:255)");
                     }

                     // Text button labelled by a lambda held with the app composables.
                     ButtonKt.TextButton(this.$onClick, null, false, null, null, null, null, null, null, (Function3)AppComposables.appComposableH, composer, 805306368, 510);
                     if (!ComposerKt.isTraceInProgress()) {
                        break noTraceEnd;
                     }
                     break endTrace;
                  }
                  break;
               case 5:
                  execute = true;
                  if ((changed & 3) == 2) {
                     execute = false;
                  }

                  if (composer.shouldExecute(execute, changed & 1)) {
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-775353326, changed, -1, "com.valratra.posinvent.ui.settings.UserDialog.<anonymous> (SettingsScreens.kt:435)");
                     }

                     // Variant 5 and the default branch use the same label lambda.
                     ButtonKt.TextButton(this.$onClick, null, false, null, null, null, null, null, null, (Function3)ComposeLambdaHolder.cancelLabel, composer, 805306368, 510);
                     if (!ComposerKt.isTraceInProgress()) {
                        break noTraceEnd;
                     }
                     break endTrace;
                  }
                  break;
               case 6:
                  execute = true;
                  if ((changed & 3) == 2) {
                     execute = false;
                  }

                  if (composer.shouldExecute(execute, changed & 1)) {
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(98745965, changed, -1, "com.valratra.posinvent.ui.settings.PairQrDialog.<anonymous> (SettingsScreens.kt:300)");
                     }

                     // Only this branch shapes the button: its corners are rounded with a radius
                     // of 14.
                     RoundedCornerShape shape = ComposeBridge.roundedCornerShape((float)14);
                     // The button colors are built from the app's on-primary-container color.
                     ButtonColors colors = ComposeBridge.buttonColors(AppColors.colorOnPrimaryContainer(), composer, 0);
                     // A filled Button rather than a TextButton. It receives the shape and colors
                     // built above, and its last integer argument differs from the text-button
                     // calls.
                     ButtonKt.Button(this.$onClick, null, false, shape, colors, null, null, null, null, (Function3)ComposeLambdaHolder.doneLabel, composer, 805306368, 486);
                     if (!ComposerKt.isTraceInProgress()) {
                        break noTraceEnd;
                     }
                     break endTrace;
                  }
                  break;
               default:
                  // Any value not matched above lands here, including negative bytes and values
                  // above 6.
                  execute = true;
                  if ((changed & 3) == 2) {
                     execute = false;
                  }

                  if (composer.shouldExecute(execute, changed & 1)) {
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1697212387, changed, -1, "com.valratra.posinvent.ui.settings.PasswordDialog.<anonymous> (SettingsScreens.kt:456)");
                     }

                     ButtonKt.TextButton(this.$onClick, null, false, null, null, null, null, null, null, (Function3)ComposeLambdaHolder.cancelLabel, composer, 805306368, 510);
                     if (!ComposerKt.isTraceInProgress()) {
                        break noTraceEnd;
                     }
                     break endTrace;
                  }
               }

               // Reached when a branch is skipped: the composer moves past the group's contents.
               composer.skipToGroupEnd();
               break complete;
            }

            // Closes the trace section opened by the branch that ran.
            ComposerKt.traceEventEnd();
         }

      }

      return Unit.INSTANCE;
   }
}
