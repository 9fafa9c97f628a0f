package unnamed;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that turns one input value into a view-model event. kind decides both the type the
 * argument is cast to and the code stored in the event. Every branch returns Unit.
 */
public final class StringEventForwarder implements Function1 {

    // Selects which event the received value is wrapped in before it is passed on
    public final byte kind;

    public final LoginViewModel2 viewModel;

    public StringEventForwarder(LoginViewModel2 loginViewModel2, byte b) {
        this.kind = b;
        this.viewModel = loginViewModel2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0 -> {
                String newName = (String) obj;
                viewModel.update(new DatabaseQuery(newName, (byte) 13));
                return Unit.INSTANCE;
            }
            case 1 -> {
                String newPlace = (String) obj;
                viewModel.update(new DatabaseQuery(newPlace, (byte) 11));
                return Unit.INSTANCE;
            }
            case 2 -> {
                String newRegisterCode = (String) obj;
                viewModel.update(new DatabaseQuery(newRegisterCode, (byte) 7));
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
                String newPasswordChange = (String) obj;
                viewModel.update(new DatabaseQuery(newPasswordChange, (byte) 10));
                return Unit.INSTANCE;
            }
            case 5 -> {
                String newUserName = (String) obj;
                viewModel.update(new DatabaseQuery(newUserName, (byte) 12));
                return Unit.INSTANCE;
            }
            case 6 -> {
                String newPasswordChange2 = (String) obj;
                viewModel.update(new DatabaseQuery(newPasswordChange2, (byte) 14));
                return Unit.INSTANCE;
            }
            case 7 -> {
                String newOpeningCashChanged = (String) obj;
                viewModel.update(new DatabaseQuery(newOpeningCashChanged, (byte) 8));
                return Unit.INSTANCE;
            }
            case 8 -> {
                String newRegisterName = (String) obj;
                viewModel.update(new DatabaseQuery(newRegisterName, (byte) 9));
                return Unit.INSTANCE;
            }
            // Every kind outside 0–8 lands here, so an unknown kind becomes this text event and is
            // not rejected.
            default -> {
                String newCashInChange = (String) obj;
                viewModel.update(new DatabaseQuery(newCashInChange, (byte) 6));
                return Unit.INSTANCE;
            }
        }
    }
}
