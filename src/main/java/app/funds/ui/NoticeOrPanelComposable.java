/*
 * A restart block for two composables, chosen by which constructor was used. The notice
 * constructor sets kind 1 and stores a Notice. The count-first constructor sets kind 0 and stores
 * a Function0 action. count is the panel count for kind 0 and the notice index for kind 1.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvatec.sattamatka.domain.model.Notice;
import com.dorvatec.sattamatka.ui.screens.notice.NoticeComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeOrPanelComposable implements Function2 {
    // 0 renders the action panel, 1 renders a notice.
    public final int kind;
    /**
     * This is typed Object because it holds a Notice for kind 1 and a Function0 for kind 0. invoke
     * casts it back by kind.
     */
    public final Object payload;

    public final int count;
    public final boolean enabled;
    public final int flags;

    public NoticeOrPanelComposable(Notice notice, int count, boolean enabled, int flags) {
        this.kind = 1;
        this.payload = notice;

        this.count = count;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * The argument order differs from the notice constructor: count and flags come before action
     * and enabled.
     */
    public NoticeOrPanelComposable(int count, int flags, Function0 action, boolean enabled) {
        this.kind = 0;

        this.count = count;
        this.enabled = enabled;

        this.payload = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            // Kind 0 never reads changedArg, unlike kind 1, which casts it to Integer.
            case 0:
                int panelCount = this.count;
                boolean panelEnabled = this.enabled;
                Function0 action = (Function0) this.payload;
                // Both kinds set bit 0 of flags before updateChangedFlags. For example, flags 2
                // becomes 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ScreenContent.actionPanel(panelCount, panelEnabled, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                Notice notice = (Notice) this.payload;
                int index = this.count;
                boolean noticeEnabled = this.enabled;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The notice is drawn by NoticeComposables.noticeItem, with count passed as its
                // index.
                NoticeComposables.noticeItem(notice, index, noticeEnabled, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
