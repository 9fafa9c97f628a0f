package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Click actions on the sales view model. Kinds 0 to 2 write a fixed label through setPaymentMethodCode;
 * any other kind resets the cart state.
 */
public final class PaymentMethodAction implements Function0 {
    public final byte kind;
    public final SalesViewModel viewModel;

    public PaymentMethodAction(SalesViewModel salesViewModel, byte b) {
        this.kind = b;
        this.viewModel = salesViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.kind;
        SalesViewModel salesViewModel = this.viewModel;
        switch (b) {
            case 0:
                salesViewModel.setPaymentMethodCode("CASH");
                return Unit.INSTANCE;
            case 1:
                salesViewModel.setPaymentMethodCode("CARD");
                return Unit.INSTANCE;
            case 2:
                salesViewModel.setPaymentMethodCode("TRANSFER");
                return Unit.INSTANCE;
            default:
                MutableStateFlow stateFlow = salesViewModel.getMutableState();
                // Retry until the copied state is swapped in atomically
                while (true) {
                    Object value = stateFlow.getValue();
                    PosState posState = (PosState) value;
                    // Products, query, method, saving flag and session are kept; the cart, both
                    // amounts and the error are cleared.
                    if (stateFlow.compareAndSet(value, new PosState(posState.getProducts(), posState.getQuery(), CollectionsKt.emptyList(), "", posState.getPaymentMethod(), "", posState.isSaving(), null, posState.getSession(), posState.getSessionLoaded()))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
