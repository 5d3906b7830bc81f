package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.ClipboardManager;

import com.dorvatec.sattamatka.domain.model.DepositMethod;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda for MethodCard. A replay uses the clipboard manager and copy callback captured
 * when the lambda was built, not any newer ones.
 */
public final class DepositMethodCard implements Function2<Object, Object, Object> {

    public final DepositMethod method;
    public final boolean enabled;
    public final Function0 onCopy;
    public final ClipboardManager clipboard;
    public final boolean showAccount;
    public final boolean showQr;
    public final boolean showNote;
    public final int changedFlags;

    public DepositMethodCard(DepositMethod method, boolean enabled, Function0 onCopy,
                      ClipboardManager clipboard, boolean showAccount, boolean showQr,
                      boolean showNote, int changedFlags) {
        this.method = method;
        this.enabled = enabled;
        this.onCopy = onCopy;
        this.clipboard = clipboard;
        this.showAccount = showAccount;
        this.showQr = showQr;
        this.showNote = showNote;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is added to the caller's flags to force recomposition. The flag passed to invoke
        // is only unboxed and is never used.
        FundsComponents.MethodCard(method, enabled, onCopy, clipboard, showAccount, showQr, showNote, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
