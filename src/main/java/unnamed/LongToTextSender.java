/*
 * Click handler that formats a captured cent amount as plain text and passes it to the sales view
 * model as the received amount.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LongToTextSender implements Function0 {
    public final SalesViewModel sink;
    public final long value;

    public LongToTextSender(SalesViewModel sink, long value) {
        this.sink = sink;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        String text = MoneyFormat.INSTANCE.centsToPlainString(value);
        // An empty formatting result is sent as "0".
        if(text.length() == 0) {
            text = "0";
        }

        sink.setReceived(text);
        return Unit.INSTANCE;
    }
}
