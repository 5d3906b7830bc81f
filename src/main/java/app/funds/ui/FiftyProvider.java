/*
 * A Function1 singleton that reads its argument as a Number, discards it and returns the boxed
 * Integer 50.
 */
package app.funds.ui;

import kotlin.jvm.functions.Function1;

// Ignores its argument and always yields 50.
public final class FiftyProvider implements Function1 {
    public static final FiftyProvider INSTANCE = new FiftyProvider();
    @Override
    public final Object invoke(Object it) {
        ((Number) it).intValue();
        return 50;
    }
}
