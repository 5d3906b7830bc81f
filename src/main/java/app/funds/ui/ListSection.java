package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ClipboardManager;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda that replays SelectionList with the captured items, selection callback, clipboard
 * and modifier.
 */
public final class ListSection implements Function2<Object, Object, Object> {
    public final List items;
    public final String titleText;
    public final Function1 onSelect;
    public final String label;
    public final String memberCode;
    public final boolean isError;
    public final ClipboardManager clipboard;
    public final boolean isSelected;
    public final Modifier modifier;
    public final int changedFlags;

    public ListSection(
        List items, String titleText, Function1 onSelect, String label,
        String memberCode, boolean isError, ClipboardManager clipboard, boolean isSelected,
        Modifier modifier, int changedFlags) {
        this.items = items;
        this.titleText = titleText;
        this.onSelect = onSelect;
        this.label = label;
        this.memberCode = memberCode;
        this.isError = isError;
        this.clipboard = clipboard;
        this.isSelected = isSelected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 forces the replayed call to recompose.
        FundsComponents.SelectionList(this.items, this.titleText, this.onSelect, this.label, this.memberCode, this.isError, this.clipboard, this.isSelected, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
