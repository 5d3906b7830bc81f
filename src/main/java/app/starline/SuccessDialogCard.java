/*
 * Composable content for a success dialog: a white card with rounded corners whose size follows an
 * animation value. Its body is a SuccessIconHeader built from the bet amount, the multiplier and
 * two click actions, and the card itself holds no other logic. Reading the animatable's value
 * during composition ties the scale to that animation, so each new value recomposes the card at
 * the new size.
 */
package app.starline;

public final class SuccessDialogCard 
        implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.animation.core.Animatable scaleAnimatable;
    public final double amount;
    public final double multiplier;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;

    public SuccessDialogCard(
        androidx.compose.animation.core.Animatable scaleAnimatable, 
        double amount, 
        double multiplier, 
        kotlin.jvm.functions.Function0 onDismiss, 
        kotlin.jvm.functions.Function0 onConfirm
    ) {
        this.scaleAnimatable = scaleAnimatable;
        this.amount = amount;
        this.multiplier = multiplier;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // When the low two bits of $changed equal 2 and skipping is allowed, the earlier card is
        // kept as it is.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(103678230, $changed, -1, "com.dorvatec.sattamatka.ui.screens.starline.StarlineBetSuccessDialog.<anonymous> (StarlineBetScreen.kt:833)");
            }

            // Corners are rounded by 24 dp.
            androidx.compose.foundation.shape.RoundedCornerShape shape = app.compose.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(app.compose.Dp.constructor_impl(24));
            app.compose.CardDefaults cardDefaults = app.compose.CardDefaults.INSTANCE;
            long containerColor = app.compose.Color.getWhite_0d7_KjU();
            // The same stability value is shifted left by 12 for the colours call and by a further
            // 6 for the elevation call.
            int $dirty = app.compose.CardDefaults.$stable << 12;
            // Only the container colour is set, to white. The remaining colour arguments are
            // passed as zero.
            androidx.compose.material3.CardColors colors = cardDefaults.cardColors_ro_MJ88(containerColor, 0L, 0L, 0L, composer, 0 | 6 | $dirty, 14);
            // The first elevation value is 8 dp, and the other elevation values are passed as
            // zero.
            androidx.compose.material3.CardElevation elevation = cardDefaults.cardElevation_aqJV_2Y(app.compose.Dp.constructor_impl(8), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, 0 | 6 | ($dirty << 6), 62);
            
            // The card spans 90% of the available width and is then scaled by the animation's
            // current value. For example, 0.5 draws it at half that size around its centre.
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.draw.ScaleKt.scale(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 0.9f), ((Number) this.scaleAnimatable.getValue()).floatValue());
            
            // Fields are copied to locals so the header receives the values captured in this
            // composition.
            kotlin.jvm.functions.Function0 dismissAction = this.onDismiss;
            kotlin.jvm.functions.Function0 confirmAction = this.onConfirm;
            double betAmount = this.amount;
            double returnMultiplier = this.multiplier;

            // rememberComposableLambda keeps one lambda instance under this key across
            // recompositions and updates it with the newly built header.
            kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-748062200, true, new SuccessIconHeader(betAmount, returnMultiplier, dismissAction, confirmAction), composer, 54);
            
            // The header lambda becomes the card's body, and the null argument leaves out a
            // border.
            androidx.compose.material3.CardKt.Card(modifier, shape, colors, elevation, null, content, composer, 196608, 16);

            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                 androidx.compose.runtime.ComposerKt.traceEventEnd();
             }
        }
        return kotlin.Unit.INSTANCE;
    }
}
