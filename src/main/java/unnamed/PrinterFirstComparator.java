/*
 * Sorts paired Bluetooth printers so that names resembling receipt or thermal printers come before
 * other devices; a second mode wraps another PrinterFirstComparator and settles its ties
 * alphabetically by lowercase name.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

/**
 * Comparator over PairedPrinter. What target must hold depends on mode.
 */
public final class PrinterFirstComparator implements Comparator {

    // 0 – orders names matching printer / POS / thermal-printer patterns first
    // other – applies the wrapped comparator, then breaks ties by lowercase name
    public final byte mode;

    /**
     * A BluetoothPrinter in mode 0, where it is only null-checked, or the wrapped
     * PrinterFirstComparator in any other mode.
     */
    public final Object target;

    public PrinterFirstComparator(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0 -> {
                PairedPrinter printerNameAddress = (PairedPrinter) obj2;
                BluetoothPrinter printer = (BluetoothPrinter) target;

                String printerName = printerNameAddress.name;
                printer.getClass();

                // Case-insensitive and matched anywhere in the name, so any name containing pos,
                // print or one of the model prefixes counts.
                Regex regex = new Regex("print|pos|mtp|rpp|pt-|xp-|gp-|zj|bt-?58|bt-?80|58mm|80mm|thermal|tm-", RegexOption.IGNORE_CASE);

                Boolean bool = regex.containsMatchIn(printerName);

                PairedPrinter printerNameAddress3 = (PairedPrinter) obj;

                // Arguments are swapped so a match sorts first: first name matching and second not
                // gives compareValues(false, true), a negative result.
                return ComparisonsKt.compareValues(bool, regex.containsMatchIn(printerNameAddress3.name));
            }

            default -> {
                int modifiedResult = ((PrinterFirstComparator) target).compare(obj, obj2);

                if (modifiedResult == 0) {
                    PairedPrinter printerNameAddress4 = (PairedPrinter) obj;
                    // Locale.ROOT keeps lowercasing the same whatever the device locale is.
                    Locale ROOT = Locale.ROOT;

                    String firstName = printerNameAddress4.name;
                    String xo = firstName.toLowerCase(ROOT);

                    PairedPrinter xp = (PairedPrinter) obj2;

                    String secondName = xp.name;

                    String posOrProduct = secondName.toLowerCase(ROOT);

                    modifiedResult = ComparisonsKt.compareValues(xo, posOrProduct);
                }

                return modifiedResult;
            }
        }
    }
}
