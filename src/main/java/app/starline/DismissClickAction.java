/*
 * Click handler that closes a dialog by setting its visibility state to false and then resets the
 * view model's bet form. Both branches of the switch run the same two steps.
 */
package app.starline;

public final class DismissClickAction implements kotlin.jvm.functions.Function0 {

    public final int type;
    public final com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel viewModel;
    public final androidx.compose.runtime.MutableState visibleState;

    public DismissClickAction(com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel viewModel, androidx.compose.runtime.MutableState visibleState, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Visibility is cleared first, so the form is reset only after the hide request
                // has been written.
                this.visibleState.setValue(false);
                this.viewModel.resetBetForm();
                return kotlin.Unit.INSTANCE;
            default:
                this.visibleState.setValue(false);
                this.viewModel.resetBetForm();
                return kotlin.Unit.INSTANCE;
        }
    }
}
