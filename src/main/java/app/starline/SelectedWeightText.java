/*
 * Composable content that draws a label in bold when a shared selected-index state equals this
 * item's index, and in normal weight otherwise. The int state is read during composition, so a
 * change of selection recomposes the label with the new weight.
 */
package app.starline;

public final class SelectedWeightText implements kotlin.jvm.functions.Function2 {

    public final String label;
    public final int index;
    public final androidx.compose.runtime.MutableIntState selectedIndexState;

    public SelectedWeightText(String label, int index, androidx.compose.runtime.MutableIntState selectedIndexState) {
        this.label = label;
        this.index = index;
        this.selectedIndexState = selectedIndexState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // When the low two bits of $changed equal 2 and the composer allows skipping, the previous
        // output is kept and the body does not run.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing hooks run only while a trace is in progress, and start and end are paired
            // around the body.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1893760710, $changed, -1, "com.dorvatec.sattamatka.ui.screens.starline.StarlineHistoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StarlineHistoryScreen.kt:95)");
            }
            
            androidx.compose.ui.text.font.FontWeight fontWeight = (this.selectedIndexState.getIntValue() == this.index) ? androidx.compose.ui.text.font.FontWeight.Companion.getBold() : androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            // Only the label and the computed weight are set. The other arguments are passed as
            // null or zero.
            app.compose.TextKt.Text__4IGK_g(this.label, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131038);
            
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
