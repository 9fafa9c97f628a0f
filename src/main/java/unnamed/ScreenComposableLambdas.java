/*
 * Seven composable lambda singletons created once when the class loads, each under its own fixed
 * group key with tracking turned off; six wrap ComposableSingletonLambda modes 7 to 12, and one
 * wraps ComposableLambdaDispatcher.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposableLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1469989254, false, new ComposableSingletonLambda((byte) 7));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(523420349, false, new ComposableSingletonLambda((byte) 8));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-627220245, false, new ComposableSingletonLambda((byte) 9));

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-557572371, false, new ComposableSingletonLambda((byte) 10));

    /**
     * Mode 10 here belongs to ComposableLambdaDispatcher, so it picks a branch of that class, not
     * the same body as lambda4.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(356509298, false, new ComposableLambdaDispatcher((byte) 10));

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(34465126, false, new ComposableSingletonLambda((byte) 11));

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(265393436, false, new ComposableSingletonLambda((byte) 12));
}
