/*
 * Holds nine composable lambdas as static singletons, each created once when the class is
 * initialized and shared by every reader of the field. Each wraps a ComposableLambdaDispatcher or
 * a ComposableSingletonLambda built with a byte tag, under a fixed integer key with tracking off.
 * The abstract class has no instance members, so it is used only through these fields.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppComposables {
    /**
     * Dispatcher tags 17 and 18 here sit beside ComposableSingletonLambda tags 19 to 25, so within
     * each wrapper class every lambda gets its own tag.
     */
    public static final ComposableLambda appComposableA = ComposableLambdaKt.composableLambdaInstance(1283597092, false, new ComposableLambdaDispatcher((byte) 17));
    public static final ComposableLambda appComposableB = ComposableLambdaKt.composableLambdaInstance(1623907762, false, new ComposableSingletonLambda((byte) 19));
    public static final ComposableLambda appComposableC = ComposableLambdaKt.composableLambdaInstance(1599367131, false, new ComposableSingletonLambda((byte) 20));
    public static final ComposableLambda appComposableD = ComposableLambdaKt.composableLambdaInstance(-1967924763, false, new ComposableSingletonLambda((byte) 21));
    public static final ComposableLambda appComposableE = ComposableLambdaKt.composableLambdaInstance(32968757, false, new ComposableSingletonLambda((byte) 22));
    public static final ComposableLambda appComposableF = ComposableLambdaKt.composableLambdaInstance(1211307543, false, new ComposableSingletonLambda((byte) 23));
    public static final ComposableLambda appComposableG = ComposableLambdaKt.composableLambdaInstance(-1020480300, false, new ComposableSingletonLambda((byte) 24));
    public static final ComposableLambda appComposableH = ComposableLambdaKt.composableLambdaInstance(1391001765, false, new ComposableSingletonLambda((byte) 25));
    public static final ComposableLambda appComposableI = ComposableLambdaKt.composableLambdaInstance(-1246526144, false, new ComposableLambdaDispatcher((byte) 18));
}
