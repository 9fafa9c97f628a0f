/*
 * Keeps composable lambdas as static final singletons, created once when the class loads, so each
 * field always refers to the same instance. Each lambda is made by composableLambdaInstance from a
 * fixed integer key, a tracking flag of false, and a body object whose kind byte picks what it
 * draws. Two body classes share the work: ComposableLambdaDispatcher with kinds 0 to 3 and
 * ComposableSingletonLambda with kinds 0 to 4.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(1271681198, false, new ComposableLambdaDispatcher((byte) 0));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1358614043, false, new ComposableLambdaDispatcher((byte) 1));
    /**
     * This and the next four fields use ComposableSingletonLambda kinds 0 to 4 in order, so
     * changing a kind here changes which body that field draws.
     */
    public static final ComposableLambda noSalesLambda = ComposableLambdaKt.composableLambdaInstance(-1690021917, false, new ComposableSingletonLambda((byte) 0));
    public static final ComposableLambda noOpenSessionLambda = ComposableLambdaKt.composableLambdaInstance(1410686521, false, new ComposableSingletonLambda((byte) 1));
    public static final ComposableLambda previousSessionsLambda = ComposableLambdaKt.composableLambdaInstance(1397905665, false, new ComposableSingletonLambda((byte) 2));
    public static final ComposableLambda closeRegisterLabel = ComposableLambdaKt.composableLambdaInstance(-1752992246, false, new ComposableSingletonLambda((byte) 3));
    public static final ComposableLambda cancelLabel = ComposableLambdaKt.composableLambdaInstance(1881690521, false, new ComposableSingletonLambda((byte) 4));
    public static final ComposableLambda sectionLambda = ComposableLambdaKt.composableLambdaInstance(-1262457315, false, new ComposableLambdaDispatcher((byte) 2));
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-560522722, false, new ComposableLambdaDispatcher((byte) 3));
}
