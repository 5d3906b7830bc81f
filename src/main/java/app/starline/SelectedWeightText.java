package app.starline;

/**
 * Label for one button in a row. It is bold only while the shared selected index equals this
 * button's index.
 */
public final class SelectedWeightText implements kotlin.jvm.functions.Function2 {

    public final String txt;
    public final int idxVal;
    public final androidx.compose.runtime.MutableIntState selectedIndexState;

    public SelectedWeightText(String txt, int idxVal, androidx.compose.runtime.MutableIntState selectedIndexState) {
        this.txt = txt;
        this.idxVal = idxVal;
        this.selectedIndexState = selectedIndexState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $this$ButtonRow = (androidx.compose.runtime.Composer) obj;
        int $changed = ((Number) obj2).intValue();
        if (($changed & 3) == 2 && $this$ButtonRow.getSkipping()) {
            $this$ButtonRow.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1893760710, $changed, -1, "com.dorvatec.sattamatka.ui.screens.starline.StarlineHistoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StarlineHistoryScreen.kt:95)");
            }
            
            // Reading the int state here ties this lambda to it, so a new selection recomposes the
            // label with the right weight.
            androidx.compose.ui.text.font.FontWeight fontWeight = (this.selectedIndexState.getIntValue() == this.idxVal) ? androidx.compose.ui.text.font.FontWeight.Companion.getBold() : androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            // Only the text and weight are set, and every null or 0 argument keeps the Text
            // default.
            app.compose.TextKt.Text__4IGK_g(this.txt, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $this$ButtonRow, 0, 0, 131038);
            
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
