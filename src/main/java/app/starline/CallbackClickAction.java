/*
 * Click handler that passes its stored text to a one-argument callback and then hides a piece of
 * UI by setting a boolean state to false.
 */
package app.starline;

public final class CallbackClickAction implements kotlin.jvm.functions.Function0 {

    public final int type;
    public final kotlin.jvm.functions.Function1 callback;
    public final String text;
    public final androidx.compose.runtime.MutableState visibleState;

    public CallbackClickAction(kotlin.jvm.functions.Function1 callback, String text, androidx.compose.runtime.MutableState visibleState, int type) {
        this.type = type;
        this.callback = callback;
        this.text = text;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // The type value only picks a branch. Each branch calls the callback before clearing
        // visibility. Case 0 clears it through the setVisible helper, and the other branches write
        // false straight into the state.
        switch (this.type) {
            case 0:
                this.callback.invoke(this.text);
                StarlineScreenKt.setVisible(this.visibleState, false);
                break;
            case 1:
                this.callback.invoke(this.text);
                this.visibleState.setValue(false);
                break;
            default:
                this.callback.invoke(this.text);
                this.visibleState.setValue(false);
                break;
        }
        // Unit is returned because Function0 must produce an Object result.
        return kotlin.Unit.INSTANCE;
    }
}
