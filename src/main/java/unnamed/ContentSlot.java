/*
 * Renders one of four small composable bodies, picked by the variant byte: a row with a Bluetooth
 * icon, a spacer and a printer label; a single receipt-action label; a column holding the language
 * picker; or a logo label. Every body reads the shared settings object to choose what it shows.
 * Each body follows the same steps: decide from the changed mask whether it may skip, ask the
 * composer whether to run, open and close an optional trace section, or else skip to the group's
 * end. The nested labelled blocks only route each branch to its trace-end or skip step before Unit
 * is returned.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BluetoothKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ContentSlot implements Function3 {
   /**
    * Selects the body: 0 is the printer row, 1 the receipt label, 2 the language picker, and any
    * other value the logo label.
    */
   public final byte variant;
   /**
    * Settings source read for the printer address and the logo value. It is also the key that
    * decides whether the remembered picker callback is rebuilt.
    */
   public final SettingsStore $printerState$delegate;

   public ContentSlot(SettingsStore settings, byte variant) {
      this.variant = variant;
      this.$printerState$delegate = settings;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      Object scope;
      Composer composer;
      int changed;
      // Each labelled block is a jump target, since breaking out of one lands just after it. The
      // inner labels lead to skipToGroupEnd calls, the outer ones to traceEventEnd calls, and
      // noTraceEnd to a plain return.
      complete: {
         endReceiptTrace: {
            endSettingsTrace: {
               endTrace: {
                  skipSettings: {
                     noTraceEnd: {
                        boolean execute;
                        skipRow: {
                           receiptButton: {
                              receiptUnchanged: {
                                 scope = scopeArg;
                                 composer = (Composer)composerArg;
                                 changed = ((Integer)changedArg).intValue();
                                 switch(this.variant) {
                                 case 0:
                                    ((RowScope)scope).getClass();
                                    execute = true;
                                    // Masking with 17 keeps bits 0 and 4. The body may be skipped
                                    // only when bit 4 alone is set: changed = 16 makes execute
                                    // false, while 17 or 0 leave it true.
                                    if ((changed & 17) == 16) {
                                       execute = false;
                                    }

                                    // shouldExecute weighs that hint together with the low bit of
                                    // changed. A false answer jumps to the skipToGroupEnd call
                                    // after the receipt body.
                                    if (((Composer)composer).shouldExecute(execute, changed & 1)) {
                                       // The same isTraceInProgress check later decides whether
                                       // traceEventEnd runs, so each branch pairs its start and
                                       // end.
                                       if (ComposerKt.isTraceInProgress()) {
                                          ComposerKt.traceEventStart(-1047177046, changed, -1, "com.valratra.posinvent.ui.printer.PrinterSettings.<anonymous>.<anonymous> (PrinterUi.kt:95)");
                                       }

                                       ComposeBridge.icon(BluetoothKt.getBluetooth(Icons.Filled.INSTANCE), (String)null, (Modifier)null, 0L, composer, 48, 12);
                                       SpacerKt.Spacer(ComposeBridge.width(Modifier.Companion, (float)8), composer, 6);
                                       // With no stored printer address the first label is shown,
                                       // otherwise the second. The chosen text passes through
                                       // localize before display.
                                       ComposeBridge.text(PosComposables.localize(this.$printerState$delegate.getPrinterAddress() == null ? "Elegir impresora" : "Cambiar impresora"), (Modifier)null, 0L, composer, 0, 6);
                                       if (!ComposerKt.isTraceInProgress()) {
                                          break noTraceEnd;
                                       }
                                       break endTrace;
                                    }
                                    break skipRow;
                                 // Same skip test as the other cases, written as jumps. An
                                 // unchanged mask goes to the line that clears execute; otherwise
                                 // execute stays true and control goes straight to the shared
                                 // receipt body below the switch.
                                 case 1:
                                    ((RowScope)scope).getClass();
                                    execute = true;
                                    if ((changed & 17) == 16) {
                                       break receiptUnchanged;
                                    }
                                    break receiptButton;
                                 case 2:
                                    ((ColumnScope)scope).getClass();
                                    execute = true;
                                    if ((changed & 17) == 16) {
                                       execute = false;
                                    }

                                    if (((Composer)composer).shouldExecute(execute, changed & 1)) {
                                       if (ComposerKt.isTraceInProgress()) {
                                          ComposerKt.traceEventStart(185684596, changed, -1, "com.valratra.posinvent.ui.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreens.kt:125)");
                                       }

                                       // The callback is rebuilt only when the settings instance
                                       // changed since the last pass or nothing is remembered yet.
                                       // Otherwise the cached updater is reused, so the picker
                                       // keeps the same callback across recompositions.
                                       execute = ((Composer)composer).changedInstance(this.$printerState$delegate);
                                       Object remembered = ((Composer)composer).rememberedValue();
                                       if (execute || remembered == Composer.Companion.getEmpty()) {
                                          // The updater wraps the settings object with variant 2
                                          // and is stored back in the composer's slot for the next
                                          // pass.
                                          remembered = new SettingsUpdater(this.$printerState$delegate, (byte)2);
                                          ((Composer)composer).updateRememberedValue(remembered);
                                       }

                                       // The remembered value becomes the picker's selection
                                       // callback.
                                       PosComposables.LanguagePicker((Function1)remembered, (Modifier)null, composer, 0, 2);
                                       if (!ComposerKt.isTraceInProgress()) {
                                          break noTraceEnd;
                                       }
                                       break endSettingsTrace;
                                    }
                                    break skipSettings;
                                 default:
                                    ((RowScope)scope).getClass();
                                    execute = true;
                                    if ((changed & 17) == 16) {
                                       execute = false;
                                    }

                                    if (((Composer)composer).shouldExecute(execute, changed & 1)) {
                                       if (ComposerKt.isTraceInProgress()) {
                                          ComposerKt.traceEventStart(655733104, changed, -1, "com.valratra.posinvent.ui.settings.LogoPicker.<anonymous>.<anonymous> (SettingsScreens.kt:255)");
                                       }

                                       // A positive logo value picks the change label; zero or a
                                       // negative value picks the choose label.
                                       ComposeBridge.text(PosComposables.localize(this.$printerState$delegate.getLogoAt() > 0L ? "Cambiar logo" : "Elegir logo"), (Modifier)null, 0L, composer, 0, 6);
                                       if (!ComposerKt.isTraceInProgress()) {
                                          break noTraceEnd;
                                       }
                                       break endTrace;
                                    }
                                 }

                                 ((Composer)composer).skipToGroupEnd();
                                 break complete;
                              }

                              // Receipt branch with an unchanged mask: execute is cleared before
                              // the shared test below.
                              execute = false;
                           }

                           if (((Composer)composer).shouldExecute(execute, changed & 1)) {
                              if (ComposerKt.isTraceInProgress()) {
                                 ComposerKt.traceEventStart(1346529309, changed, -1, "com.valratra.posinvent.ui.sales.ReceiptScreen.<anonymous>.<anonymous> (ReceiptScreen.kt:106)");
                              }

                              // A non-null printer address selects the first text, a null address
                              // the second.
                              ComposeBridge.text(PosComposables.localize(this.$printerState$delegate.getPrinterAddress() != null ? "Imprimir" : "Cerrar"), (Modifier)null, 0L, composer, 0, 6);
                              if (!ComposerKt.isTraceInProgress()) {
                                 break noTraceEnd;
                              }
                              break endReceiptTrace;
                           }
                        }

                        ((Composer)composer).skipToGroupEnd();
                        break complete;
                     }

                     // A body ran while no trace was in progress, so no traceEventEnd is due.
                     return Unit.INSTANCE;
                  }

                  ((Composer)composer).skipToGroupEnd();
                  break complete;
               }

               // Closes the trace opened by the printer row or the logo branch.
               ComposerKt.traceEventEnd();
               break complete;
            }

            // Closes the trace opened by the language picker branch.
            ComposerKt.traceEventEnd();
            break complete;
         }

         // Closes the trace opened by the receipt branch.
         ComposerKt.traceEventEnd();
      }

      return Unit.INSTANCE;
   }
}
