/*
 * Provides helpers for composable layout code: steps that fold a long or a string into a running
 * hash, and calls that push a measure policy, composition locals and a composite key hash into a
 * UI node being built.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public abstract class UiNodeHelpers {
    // one step of a combined hash code
    public static int mixLongHash(long value, int hash, int multiplier) {
        // Example: value 5, hash 0 and multiplier 31 give (5 + 0) * 31 = 155, and larger results
        // wrap as int arithmetic.
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int mixStringHash(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    /**
     * Sets the measure policy through composer and the locals through composer2, then returns the
     * key-hash setter for the caller to apply, for example with applyCompositeKeyHash.
     */
    public static Function2 initNodeUpdaters(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        ComposeBridge.updaterSet(composer, measurePolicy, companion.getSetMeasurePolicy());
        ComposeBridge.updaterSet(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    public static void applyCompositeKeyHash(int i, Composer composer, int i2, Function2 function2) { applyRemembered(i, composer, i2, function2); }

    public static void applyRemembered(int i, Composer composer, int i2, Function2 function2) {
        // Stores i as the remembered value, then applies i2 to the node through function2.
        composer.updateRememberedValue(Integer.valueOf(i));
        composer.apply(Integer.valueOf(i2), function2);
    }
}
