package unnamed;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that turns one input value into an edit of the product form. kind decides both the type the
 * argument is cast to and the code stored in the event. Every branch returns Unit.
 */
public final class StringEventForwarder implements Function1 {

    // Selects which event the received value is wrapped in before it is passed on
    public final byte kind;

    public final ProductEditViewModel viewModel;

    public StringEventForwarder(ProductEditViewModel viewModel, byte b) {
        this.kind = b;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0 -> {
                String scannedBarcode = (String) obj;
                viewModel.update(new DatabaseQuery(scannedBarcode, (byte) 13));
                return Unit.INSTANCE;
            }
            case 1 -> {
                String newInitialStock = (String) obj;
                viewModel.update(new DatabaseQuery(newInitialStock, (byte) 11));
                return Unit.INSTANCE;
            }
            case 2 -> {
                String newMinStock = (String) obj;
                viewModel.update(new DatabaseQuery(newMinStock, (byte) 7));
                return Unit.INSTANCE;
            }
            case 3 -> {
                Uri newUri = (Uri) obj;
                // Only this branch drops null. The String branches pass a null straight into
                // DatabaseQuery, because casting null to String succeeds.
                if (newUri != null) {
                    viewModel.update(new UriUpdater(newUri, (byte) 0));
                }
                return Unit.INSTANCE;
            }
            case 4 -> {
                String newCost = (String) obj;
                viewModel.update(new DatabaseQuery(newCost, (byte) 10));
                return Unit.INSTANCE;
            }
            case 5 -> {
                String newPrice = (String) obj;
                viewModel.update(new DatabaseQuery(newPrice, (byte) 12));
                return Unit.INSTANCE;
            }
            case 6 -> {
                String newName = (String) obj;
                viewModel.update(new DatabaseQuery(newName, (byte) 14));
                return Unit.INSTANCE;
            }
            case 7 -> {
                String newBarcode = (String) obj;
                viewModel.update(new DatabaseQuery(newBarcode, (byte) 8));
                return Unit.INSTANCE;
            }
            case 8 -> {
                String newSku = (String) obj;
                viewModel.update(new DatabaseQuery(newSku, (byte) 9));
                return Unit.INSTANCE;
            }
            // Every kind outside 0–8 lands here, so an unknown kind becomes this text event and is
            // not rejected.
            default -> {
                String newCategory = (String) obj;
                viewModel.update(new DatabaseQuery(newCategory, (byte) 6));
                return Unit.INSTANCE;
            }
        }
    }
}
