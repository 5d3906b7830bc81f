/*
 * A restart block for two card composables that take the same five values. Kind 0 recomposes
 * WithdrawScreenKt.withdrawMethodCard, and any other kind recomposes SelectionCards.selectionCard.
 * Both pass title, subtitle, detail, selected flag and action in that order. Then come the
 * composer and a mask made by setting bit 0 of changed and running it through updateChangedFlags.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import components.SelectionCards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableTextComposable implements Function2 {
    /**
     * Only 0 is tested. Every other value selects the selection card.
     */
    public final int kind;

    public final String title;
    public final String subtitle;
    public final String detail;
    public final boolean isSelected;
    public final Function0 action;
    public final int changed;

    public SwitchableTextComposable(String title, String subtitle, String detail, boolean isSelected, Function0 action, int changed, int kind) {
        this.kind = kind;

        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.isSelected = isSelected;
        this.action = action;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // For example, changed 8 becomes 9 before updateChangedFlags. The incoming
                // changedArg is only cast and never read.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String cardTitle = this.title;
                String cardSubtitle = this.subtitle;
                boolean cardSelected = this.isSelected;
                Function0 cardAction = this.action;
                String cardDetail = this.detail;
                // detail is passed third, after subtitle, though it is read last above; keep this
                // order when editing.
                WithdrawScreenKt.withdrawMethodCard(cardTitle, cardSubtitle, cardDetail, cardSelected, cardAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer selectionComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // This is the same derivation as kind 0, so both cards restart with identical
                // flags.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String selectionTitle = this.title;
                String selectionSubtitle = this.subtitle;
                boolean selectionSelected = this.isSelected;
                Function0 selectionAction = this.action;
                String selectionDetail = this.detail;
                // As in kind 0, detail goes third, after subtitle, even though it is read last.
                SelectionCards.selectionCard(selectionTitle, selectionSubtitle, selectionDetail, selectionSelected, selectionAction, selectionComposer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
