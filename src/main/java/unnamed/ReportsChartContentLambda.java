/*
 * Draws one section of a reports screen from a list held in a State, chosen by classId. The
 * sections are payment-method totals (0), per-user totals (1), ranked product totals (2) or a day
 * chart (any other classId). The first three show an empty-state placeholder when the list is
 * empty, then draw one statBar per item. Each bar's fill is the item's total divided by a scale
 * clamped to at least 1. Payments and users scale against the largest total, while products scale
 * against the first item's total and number their rows from 1. Every case begins with the same
 * shouldExecute check and skips its group when refused.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ReportsChartContentLambda implements Function2<Composer, Integer, Unit> {
    // Selects the report section: payments, sellers, top products or the day chart
    public final byte classId;
    /**
     * The list's element type depends on classId: PaymentTotal, UserTotal or ProductTotal for the
     * first three sections, and whatever dayChart accepts for the rest.
     */
    public final State $items;

    public ReportsChartContentLambda(State state, byte b) {
        this.classId = b;
        this.$items = state;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // The unboxed changed flags. Their low two bits, together with bit 0, feed shouldExecute;
        // a refusal calls skipToGroupEnd and returns Unit without drawing.
        int intValue = num;
        switch (this.classId) {
            case 0: {
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-416080410, intValue, -1, "com.example.posinvent.ui.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:156)");
                }
                // The two branches use different replace-group keys. For an empty list the loops
                // below still run but draw nothing.
                if (((List) this.$items.getValue()).isEmpty()) {
                    composer.startReplaceGroup(-421313875);
                    PosComposables.ReportsEmptyState(composer, 0);
                } else {
                    composer.startReplaceGroup(-183181156);
                }
                composer.endReplaceGroup();
                // Finds the largest totalCents by hand; for an empty list lValueOf stays null.
                Iterator it = ((List) this.$items.getValue()).iterator();
                Long lValueOf = null;
                if (it.hasNext()) {
                    lValueOf = ((PaymentTotal) it.next()).totalCents;
                    while (it.hasNext()) {
                        Long lValueOf2 = ((PaymentTotal) it.next()).totalCents;
                        if (lValueOf.compareTo(lValueOf2) < 0) {
                            lValueOf = lValueOf2;
                        }
                    }
                }
                // Bar scale is the maximum, clamped to at least 1, so no division by zero occurs.
                // For example, totals 500 and 2000 give fills 0.25 and 1.0. A maximum of 0 or
                // below becomes 1.
                long jCoerceAtLeast = lValueOf != null ? RangesKt.coerceAtLeast(lValueOf.longValue(), 1L) : 1L;
                for (PaymentTotal paymentTotal : (List<PaymentTotal>) this.$items.getValue()) {
                    String str = paymentTotal.paymentMethod;
                    long j = paymentTotal.totalCents;
                    // Switches on hashCode first and confirms with equals, so a string that merely
                    // collides is not relabelled. TRANSFER, CASH and CARD get localized labels;
                    // any other method is shown as stored.
                    int iHashCode = str.hashCode();
                    if (iHashCode != 2061072) {
                        if (iHashCode != 2061107) {
                            if (iHashCode == 2063509483 && str.equals("TRANSFER")) {
                                str = PosComposables.localize("Transferencia");
                            }
                        } else if (str.equals("CASH")) {
                            str = PosComposables.localize("Efectivo");
                        }
                    } else if (str.equals("CARD")) {
                        str = PosComposables.localize("Tarjeta");
                    }
                    // The subtitle joins count, a middle dot and the formatted amount. The float
                    // division keeps the fill fractional.
                    PosComposables.statBar(str, paymentTotal.count + " · " + MoneyFormat.INSTANCE.formatMoney(j), (float) j / jCoerceAtLeast, AppColors.colorError(), composer, 0);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            }
            case 1: {
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1722759463, intValue, -1, "com.example.posinvent.ui.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:165)");
                }
                if (((List) this.$items.getValue()).isEmpty()) {
                    composer.startReplaceGroup(2009436526);
                    PosComposables.ReportsEmptyState(composer, 0);
                } else {
                    composer.startReplaceGroup(-2139815141);
                }
                composer.endReplaceGroup();
                Iterator it2 = ((List) this.$items.getValue()).iterator();
                Long lValueOf3 = null;
                if (it2.hasNext()) {
                    lValueOf3 = ((UserTotal) it2.next()).totalCents;
                    while (it2.hasNext()) {
                        Long lValueOf4 = ((UserTotal) it2.next()).totalCents;
                        if (lValueOf3.compareTo(lValueOf4) < 0) {
                            lValueOf3 = lValueOf4;
                        }
                    }
                }
                // Same clamped-maximum scale as payments. For example, user totals 300 and 1200
                // draw at 0.25 and 1.0.
                long jCoerceAtLeast2 = lValueOf3 != null ? RangesKt.coerceAtLeast(lValueOf3.longValue(), 1L) : 1L;
                for (UserTotal userTotal : (List<UserTotal>) this.$items.getValue()) {
                    String str2 = userTotal.userName;
                    long j2 = userTotal.totalCents;
                    // User names are shown as stored, without localization.
                    PosComposables.statBar(str2, userTotal.count + " · " + MoneyFormat.INSTANCE.formatMoney(j2), (float) j2 / jCoerceAtLeast2, AppColors.colorSuccessSoft(), composer, 0);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            }
            case 2: {
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1740047013, intValue, -1, "com.example.posinvent.ui.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:145)");
                }
                if (((List) this.$items.getValue()).isEmpty()) {
                    composer.startReplaceGroup(1442902796);
                    PosComposables.ReportsEmptyState(composer, 0);
                } else {
                    composer.startReplaceGroup(1773505405);
                }
                composer.endReplaceGroup();
                // i counts rows. throwIndexOverflow guards against an int wrap, and labels use i +
                // 1, so the first row reads "1. " plus the product name.
                int i = 0;
                for (Object next : (List) this.$items.getValue()) {
                    int i2 = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    Object[] objArr = new Object[2];
                    ProductTotal productTotal = (ProductTotal) next;
                    String str3 = productTotal.productName;
                    long j3 = productTotal.totalCents;
                    String str4 = i2 + ". " + str3;
                    LinkedHashMap formatters = MoneyFormat.INSTANCE.getCurrencySymbols();
                    objArr[0] = MoneyFormat.INSTANCE.formatQuantity(productTotal.quantity);
                    objArr[1] = MoneyFormat.INSTANCE.formatMoney(j3);
                    // Scale is the first item's totalCents, clamped to at least 1. With a first
                    // total of 4000, a row of 1000 draws at 0.25. first is called only inside the
                    // loop, so an empty list never reaches it.
                    PosComposables.statBar(str4, PosComposables.localizeFormat("%s u · %s", objArr), (float) j3 / RangesKt.coerceAtLeast(((ProductTotal) CollectionsKt.first((List) this.$items.getValue())).totalCents, 1L), AppColors.colorPrimaryContainer(), composer, 0);
                    i = i2;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            }
            default: {
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-398792860, intValue, -1, "com.example.posinvent.ui.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:142)");
                }
                // This case has no empty-state check; the whole list goes straight to dayChart.
                PosComposables.dayChart((List) this.$items.getValue(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
