/*
 * Captures one MethodCard call and reruns FundsComponents.MethodCard with it when Compose invokes
 * it with a composer. The captured call covers the deposit method, its selection state, three
 * boolean display flags and a clipboard manager. Nothing is recomputed on a rerun: every value,
 * including selected, is the one stored at construction.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.ClipboardManager;

import com.dorvatec.sattamatka.domain.model.DepositMethod;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda for MethodCard. A replay uses the clipboard manager and click callback captured
 * when the lambda was built, not any newer ones.
 */
public final class DepositMethodCard implements Function2<Object, Object, Object> {

    public final DepositMethod method;
    public final boolean selected;
    public final Function0 onClick;
    public final ClipboardManager clipboard;
    /**
     * isInstalled, isInstant and isBank are passed in that order after the clipboard. MethodCard
     * takes them by position, so reordering the constructor arguments swaps their meanings without
     * any type error.
     */
    public final boolean isInstalled;
    public final boolean isInstant;
    public final boolean isBank;
    /**
     * Flags stored from the first call. invoke ORs in 1 and runs them through updateChangedFlags
     * instead of using the changed value it receives.
     */
    public final int changedFlags;

    public DepositMethodCard(DepositMethod method, boolean selected, Function0 onClick,
                      ClipboardManager clipboard, boolean isInstalled, boolean isInstant,
                      boolean isBank, int changedFlags) {
        this.method = method;
        this.selected = selected;
        this.onClick = onClick;
        this.clipboard = clipboard;
        this.isInstalled = isInstalled;
        this.isInstant = isInstant;
        this.isBank = isBank;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        FundsComponents.MethodCard(method, selected, onClick, clipboard, isInstalled, isInstant, isBank, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
