package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import components.SelectionCards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block shared by two cards. Kind 0 draws the withdraw method card and any other kind the
 * selection card, both with the same arguments in the same order.
 */
public final class SwitchableTextComposable implements Function2 {
    public final int kind;

    public final String title;
    public final String fieldA;
    public final String fieldB;
    public final boolean isEnabled;
    public final Function0 action;
    public final int changed;

    public SwitchableTextComposable(String title, String fieldA, String fieldB, boolean isEnabled, Function0 action, int changed, int kind) {
        this.kind = kind;

        this.title = title;
        this.fieldA = fieldA;
        this.fieldB = fieldB;
        this.isEnabled = isEnabled;
        this.action = action;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The low bit forces the card to redraw instead of skipping; the incoming changed
                // value is only checked for its cast.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String cardTitle = this.title;
                String cardFieldA = this.fieldA;
                boolean cardEnabled = this.isEnabled;
                Function0 cardAction = this.action;
                String cardFieldB = this.fieldB;
                // fieldB is passed third, after fieldA, though it is read last above; keep this
                // order when editing.
                WithdrawScreenKt.withdrawMethodCard(cardTitle, cardFieldA, cardFieldB, cardEnabled, cardAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer selectionComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String selectionTitle = this.title;
                String selectionFieldA = this.fieldA;
                boolean selectionEnabled = this.isEnabled;
                Function0 selectionAction = this.action;
                String selectionFieldB = this.fieldB;
                SelectionCards.selectionCard(selectionTitle, selectionFieldA, selectionFieldB, selectionEnabled, selectionAction, selectionComposer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
