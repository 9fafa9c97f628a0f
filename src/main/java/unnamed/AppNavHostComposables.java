/*
 * Holds eleven composable lambdas as static singletons created once at class initialization. Each
 * pairs a fixed integer key with a ComposableLambdaDispatcher or a ComposableSingletonLambda
 * carrying a byte tag, all with tracking off. Callers read the fields directly, and the abstract
 * class has no instances of its own.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppNavHostComposables {
    /**
     * A tag counts only together with its wrapper class: 13 and 14 appear under both classes here.
     * Across AppComposables, AppNavHostComposables and SharedComposables, no tag repeats within
     * the same class.
     */
    public static final ComposableLambda appNavHostLambdaA = ComposableLambdaKt.composableLambdaInstance(447228392, false, new ComposableLambdaDispatcher((byte) 11));
    public static final ComposableLambda appNavHostLambdaB = ComposableLambdaKt.composableLambdaInstance(-970726369, false, new ComposableLambdaDispatcher((byte) 14));
    public static final ComposableLambda appNavHostLambdaC = ComposableLambdaKt.composableLambdaInstance(-1324008429, false, new ComposableSingletonLambda((byte) 13));
    public static final ComposableLambda appNavHostLambdaD = ComposableLambdaKt.composableLambdaInstance(2130029105, false, new ComposableSingletonLambda((byte) 14));
    public static final ComposableLambda appNavHostLambdaE = ComposableLambdaKt.composableLambdaInstance(-47474771, false, new ComposableSingletonLambda((byte) 15));
    public static final ComposableLambda appNavHostLambdaF = ComposableLambdaKt.composableLambdaInstance(-1577496196, false, new ComposableSingletonLambda((byte) 16));
    public static final ComposableLambda appNavHostLambdaG = ComposableLambdaKt.composableLambdaInstance(527208129, false, new ComposableLambdaDispatcher((byte) 15));
    public static final ComposableLambda appNavHostLambdaH = ComposableLambdaKt.composableLambdaInstance(-1801539999, false, new ComposableSingletonLambda((byte) 17));
    public static final ComposableLambda appNavHostLambdaI = ComposableLambdaKt.composableLambdaInstance(-1851629520, false, new ComposableSingletonLambda((byte) 18));
    public static final ComposableLambda appNavHostLambdaJ = ComposableLambdaKt.composableLambdaInstance(-791375124, false, new ComposableLambdaDispatcher((byte) 12));
    public static final ComposableLambda appNavHostLambdaK = ComposableLambdaKt.composableLambdaInstance(-827238301, false, new ComposableLambdaDispatcher((byte) 13));
}
