/*
 * Flow collector that writes each emitted list into the second field of the ProductEditState held
 * in the view model's mutableState and keeps every other field.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ListStateCollector implements FlowCollector {

    public final ProductEditViewModel holder;

    public ListStateCollector(ProductEditViewModel viewModel) {
        this.holder = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        MutableStateFlow mutableStateFlow = this.holder.mutableState;
        // Compare-and-set retry loop: if another writer changes the state between getValue and
        // compareAndSet, the copy is rebuilt from the newer state instead of overwriting it.
        while (true) {
            Object value = mutableStateFlow.getValue();
            ProductEditState old = (ProductEditState) value;
            if (mutableStateFlow.compareAndSet(value, old.copy(old.getForm(), list, old.getLoading(), old.getSaving(), old.getError(), old.getSaved(), old.getProductId()))) {
                return Unit.INSTANCE;
            }
        }
    }
}
