package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeliverValueAction implements Function0 {
    public final byte classId;


    public final Object AlertDialog;

    public final Object UserDao;


        public DeliverValueAction(Object obj, Object obj2, byte b) {
                this.classId = b;
        this.AlertDialog = obj;
        this.UserDao = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((Function1) this.AlertDialog).invoke(((ListOption) this.UserDao).value);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.AlertDialog).invoke(((MenuEntry) this.UserDao).value);
                return Unit.INSTANCE;
            default:
                ((MutableState) this.UserDao).setValue((UserEntity) this.AlertDialog);
                return Unit.INSTANCE;
        }
    }
}
