/*
 * Click action with two modes, fixed by whichever constructor built it. Mode 0 starts a barcode
 * scan: the result goes to a handler built from the repository, context, callbacks, scope and
 * purchase flag, and the scan's other callback shows a toast. Mode 1 checks an amount typed into a
 * state holder. A valid amount goes to a save callback with a sign and a movement type; otherwise
 * an error message is stored. The Object fields are shared slots whose meaning depends on the
 * mode.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class StockAdjustmentAction implements Function0 {
   public final byte variant;
   public final boolean $purchase;
   /**
    * Holds the Context in mode 0 and the save callback in mode 1. The other Object slots are
    * reused the same way, so invoke must cast them per mode.
    */
   public final Object $context;
   public final Object $scope;
   public final Object $amountState;
   public final Object $typeState;
   public final Object $noteState;

   public StockAdjustmentAction(ProductRepository repository, Context context, Function1 onResult, Function1 onDone, CoroutineScope scope, boolean purchase) {
      this.variant = 0;
      this.$context = context;
      this.$scope = scope;
      this.$amountState = repository;
      this.$typeState = onResult;
      this.$purchase = purchase;
      this.$noteState = onDone;
   }

   public StockAdjustmentAction(MutableState amountState, MutableState errorState, MutableState negativeState, MutableState noteState, Function3 onSave, boolean purchase) {
      this.variant = 1;
      this.$purchase = purchase;
      this.$context = onSave;
      this.$scope = amountState;
      this.$amountState = errorState;
      this.$typeState = negativeState;
      this.$noteState = noteState;
   }

   @Override
   public final Object invoke() {
      Unit result;
      Context context;
      Function1 onResult;
      Function1 onDone;
      CoroutineScope scope;
      ProductRepository repository;
      LinkedHashMap symbols;
      switch(this.variant) {
      case 0:
         context = (Context)this.$context;
         scope = (CoroutineScope)this.$scope;
         repository = (ProductRepository)this.$amountState;
         onResult = (Function1)this.$typeState;
         onDone = (Function1)this.$noteState;
         // The scan's first callback is a launch handler holding every captured value; the second
         // is a toast shower bound to the same context.
         PosComposables.scanBarcode(context, (Function1)(new StringLaunchHandler(repository, context, onResult, onDone, scope, this.$purchase)), (Function1)(new ToastShower(context, (byte)0)));
         result = Unit.INSTANCE;
         break;
      default:
         Function3 onSave = (Function3)this.$context;
         MutableState amountState = (MutableState)this.$scope;
         MutableState errorState = (MutableState)this.$amountState;
         MutableState negativeState = (MutableState)this.$typeState;
         MutableState noteState = (MutableState)this.$noteState;
         // reading the field makes sure MoneyFormat is initialised
         symbols = MoneyFormat.INSTANCE.getCurrencySymbols();
         Double amount = MoneyFormat.INSTANCE.parseDouble((String)amountState.getValue());
         // Only a parsed value above zero passes. A null parse result, zero or a negative amount
         // writes the localized error instead, and onSave is not called.
         if (amount != null && !(amount <= 0.0D)) {
            boolean purchase = this.$purchase;
            // Sign and type follow from the flags. For example, amount 5.0 with purchase false and
            // the negative toggle on gives -5.0 with ADJUSTMENT. With purchase true the toggle is
            // ignored and 5.0 goes out as PURCHASE.
            onSave.invoke(!purchase && ((Boolean)negativeState.getValue()).booleanValue() ? -amount : amount, purchase ? "PURCHASE" : "ADJUSTMENT", (String)noteState.getValue());
         } else {
            errorState.setValue(PosComposables.localize("Escribe una cantidad mayor que cero"));
         }

         result = Unit.INSTANCE;
      }

      return result;
   }
}
