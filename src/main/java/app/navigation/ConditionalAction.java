package app.navigation;

import androidx.compose.ui.focus.FocusRequester;

import g0.J_2;
import g0.l0_2;

import n4.a_2;

/**
 * kind picks the branch, and target must be of the type that branch casts to. Any other kind falls
 * to the default, which needs an a_2.
 */
public final class ConditionalAction implements a_2 {

    public final int kind;
    public final boolean enabled;
    public final Object target;

    public ConditionalAction(int i, boolean z, Object obj) {
        this.kind = i;
        this.enabled = z;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                J_2 navController = (l0_2) target;
                if (enabled) {
                    navController.o();
                    return V3.l0_2.a;
                }
                J_2.n(navController, "notification", null, 6);
                return V3.l0_2.a;
            case 1:
                FocusRequester focusRequester = (FocusRequester) target;
                if (enabled) {
                    // Exceptions from requestFocus are discarded, so invoke still returns
                    // V3.l0_2.a.
                    try {
                        focusRequester.requestFocus();
                    } catch (Exception unused) {
                    }
                }
                return V3.l0_2.a;
            default:
                if (enabled) {
                    ((a_2) target).invoke();
                }
                return V3.l0_2.a;
        }
    }
}
