/*
 * Holds shared ComposableLambda singletons that are built once when the class initialises, so
 * every caller reuses the same instance instead of allocating a new lambda per composition. Each
 * one wraps a block from ComposableSingletonLambda, LambdaFactoryN or ComposableLambdaDispatcher,
 * chosen by the byte passed to that class's constructor. The int is the key Compose uses to
 * identify the lambda's group, so keys must stay distinct and unchanged. The false argument marks
 * the instance as untracked, which fits blocks that never change after creation.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {
    /**
     * Three of these singletons use ComposableSingletonLambda: saveLabel with selector 27,
     * composableLambda1 with 29 and cancelLabel with 28.
     */
    public static final ComposableLambda saveLabel = ComposableLambdaKt.composableLambdaInstance(-122663303, false, new ComposableSingletonLambda((byte) 27));
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1729341081, false, new ComposableSingletonLambda((byte) 29));
    /**
     * Each LambdaFactoryN selector from 0 to 14 appears exactly once across fifteen fields, but
     * not in field order; for example, composableLambda21 and composableLambda22 take 0 and 1.
     */
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-1228743822, false, new LambdaFactoryN((byte) 2));
    public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(950315722, false, new LambdaFactoryN((byte) 3));
    public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(-2114004867, false, new LambdaFactoryN((byte) 4));
    public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(-433172141, false, new LambdaFactoryN((byte) 5));
    /**
     * ComposableLambdaDispatcher supplies five of the singletons, with selectors 21 to 25;
     * composableLambda20 takes 21.
     */
    public static final ComposableLambda doneLabel = ComposableLambdaKt.composableLambdaInstance(-982113047, false, new ComposableLambdaDispatcher((byte) 22));
    public static final ComposableLambda createLabel = ComposableLambdaKt.composableLambdaInstance(981432451, false, new ComposableLambdaDispatcher((byte) 23));
    public static final ComposableLambda renameLabel = ComposableLambdaKt.composableLambdaInstance(547468770, false, new ComposableLambdaDispatcher((byte) 24));
    /**
     * Field numbers and selectors do not match: composableLambda9 wraps selector 7 while
     * composableLambda10 wraps 6, so trace a field by its selector, not by its name.
     */
    public static final ComposableLambda composableLambda9 = ComposableLambdaKt.composableLambdaInstance(-1415511424, false, new LambdaFactoryN((byte) 7));
    public static final ComposableLambda composableLambda10 = ComposableLambdaKt.composableLambdaInstance(-243240625, false, new LambdaFactoryN((byte) 6));
    public static final ComposableLambda deleteLabel = ComposableLambdaKt.composableLambdaInstance(86480276, false, new ComposableLambdaDispatcher((byte) 25));
    public static final ComposableLambda composableLambda12 = ComposableLambdaKt.composableLambdaInstance(131985647, false, new LambdaFactoryN((byte) 8));
    public static final ComposableLambda composableLambda13 = ComposableLambdaKt.composableLambdaInstance(1045592768, false, new LambdaFactoryN((byte) 9));
    public static final ComposableLambda composableLambda14 = ComposableLambdaKt.composableLambdaInstance(1904128283, false, new LambdaFactoryN((byte) 10));
    public static final ComposableLambda composableLambda15 = ComposableLambdaKt.composableLambdaInstance(-294488736, false, new LambdaFactoryN((byte) 11));
    public static final ComposableLambda composableLambda16 = ComposableLambdaKt.composableLambdaInstance(-1478636223, false, new LambdaFactoryN((byte) 12));
    public static final ComposableLambda composableLambda17 = ComposableLambdaKt.composableLambdaInstance(-781910486, false, new LambdaFactoryN((byte) 13));
    public static final ComposableLambda composableLambda18 = ComposableLambdaKt.composableLambdaInstance(1895358839, false, new LambdaFactoryN((byte) 14));
    public static final ComposableLambda cancelLabel = ComposableLambdaKt.composableLambdaInstance(1172888134, false, new ComposableSingletonLambda((byte) 28));
    public static final ComposableLambda composableLambda20 = ComposableLambdaKt.composableLambdaInstance(73149579, false, new ComposableLambdaDispatcher((byte) 21));
    public static final ComposableLambda composableLambda21 = ComposableLambdaKt.composableLambdaInstance(-1942598304, false, new LambdaFactoryN((byte) 0));
    public static final ComposableLambda composableLambda22 = ComposableLambdaKt.composableLambdaInstance(-452243857, false, new LambdaFactoryN((byte) 1));
}
