/*
 * Captures one FundsComponents.SelectionList call and reruns it with a composer. The call is made
 * of the list of items, the selected entry and its select callback, bank account and UPI id
 * strings, an error flag, a clipboard manager, an enabled flag and a modifier. Reruns use these
 * stored final values, so a newer selection reaches the screen only through a new instance.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ClipboardManager;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ListSection implements Function2<Object, Object, Object> {
    public final List items;
    public final String selected;
    public final Function1 onSelect;
    public final String bankAccount;
    public final String upiId;
    public final boolean isError;
    public final ClipboardManager clipboard;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;

    public ListSection(
        List items, String selected, Function1 onSelect, String bankAccount,
        String upiId, boolean isError, ClipboardManager clipboard, boolean enabled,
        Modifier modifier, int changedFlags) {
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.bankAccount = bankAccount;
        this.upiId = upiId;
        this.isError = isError;
        this.clipboard = clipboard;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The next step requires the changed value to be a non-null Integer, or the cast or
        // getClass throws. SelectionList still receives the stored flags.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        FundsComponents.SelectionList(this.items, this.selected, this.onSelect, this.bankAccount, this.upiId, this.isError, this.clipboard, this.enabled, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
