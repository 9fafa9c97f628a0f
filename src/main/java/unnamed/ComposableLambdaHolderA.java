/*
 * Holds three composable lambdas as static singletons, created once when the class is initialized.
 * Each one dispatches to ComposableLambdaDispatcher with its own mode, 5 to 7.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderA {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;

    static {
        // Because the fields are static and final, every caller shares these same instances.
        firstLambda = ComposableLambdaKt.composableLambdaInstance(-32846936, false, new ComposableLambdaDispatcher(((byte)5)));
        secondLambda = ComposableLambdaKt.composableLambdaInstance(1926044930, false, new ComposableLambdaDispatcher(((byte)6)));
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(1454047521, false, new ComposableLambdaDispatcher(((byte)7)));
    }
}
