package app.navigation;

import androidx.compose.ui.focus.FocusRequester;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * kind picks the branch, and target must be of the type that branch casts to. Any other kind falls
 * to the default, which needs a Function0.
 */
public final class ConditionalAction implements Function0<Object> {

    public final int kind;
    public final boolean enabled;
    public final Object target;

    public ConditionalAction(int kind, boolean enabled, Object target) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                NavHostController navController = (NavHostController) target;
                if (enabled) {
                    navController.popBackStack();
                    return Unit.INSTANCE;
                }
                navController.navigate("notification");
                return Unit.INSTANCE;
            case 1:
                FocusRequester focusRequester = (FocusRequester) target;
                if (enabled) {
                    // Exceptions from requestFocus are discarded, so invoke still returns
                    // Unit.INSTANCE.
                    try {
                        focusRequester.requestFocus();
                    } catch (Exception unused) {
                    }
                }
                return Unit.INSTANCE;
            default:
                if (enabled) {
                    ((Function0) target).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
