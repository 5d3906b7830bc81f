/*
 * A restart block that recomposes ScreenContent.iconHeader with a stored label, two colors packed
 * as longs and an image vector. It forwards two masks: the changed flags, adjusted through
 * updateChangedFlags, and the defaults mask unchanged.
 */
package app.funds.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconTextComposable implements Function2 {
    public final String text;
    public final long topColor;
    public final long bottomColor;
    public final ImageVector image;
    public final int changed;
    public final int defaultFlags;

    public IconTextComposable(String text, long topColor, long bottomColor, ImageVector image, int changed, int defaultFlags) {
        this.text = text;
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.image = image;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the stored changed mask. For example, changed 4 becomes 5 before
        // updateChangedFlags.
        int flags = this.changed | 1;
        String label = this.text;
        ImageVector imageVector = this.image;
        // defaultFlags is passed as the defaults mask, not as changed flags, so it skips
        // updateChangedFlags.
        int defaults = this.defaultFlags;
        // topColor and bottomColor are passed as raw longs in that order, read straight from the
        // fields.
        ScreenContent.iconHeader(label, this.topColor, this.bottomColor, imageVector, composer, RecomposeScopeImplKt.updateChangedFlags(flags), defaults);
        return Unit.INSTANCE;
    }
}
