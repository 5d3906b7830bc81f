/*
 * Compose content lambda that draws a password visibility icon from a shared Boolean flag: true
 * shows the "visibility off" icon with "Hide password", false shows the "visibility" icon with
 * "Show password".
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import app.compose.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class PasswordVisibilityIcon implements Function2<Object, Object, Object> {
	public final MutableState passwordVisible;

	public PasswordVisibilityIcon(MutableState state) {
		this.passwordVisible = state;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer $composer = (Composer) composerArg;
		int $changed = ((Number) changedArg).intValue();
		// When the low two bits of $changed equal 2 and the composer is skipping, the previous
		// output is reused and the group is skipped; otherwise the icon is composed again.
		if (($changed & 3) != 2 || !$composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-759380344, $changed, -1,
						"com.example.sattamatka.ui.screens.auth.ChangePasswordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChangePasswordScreen.kt:85)");
			}
			// Reading the value during composition subscribes this lambda, so a later change to
			// the flag recomposes the icon.
			State visible = this.passwordVisible;
			IconKt.Icon_ww6aTOc(((Boolean) visible.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault()) : VisibilityKt.getVisibility(Icons.INSTANCE.getDefault()), ((Boolean) visible.getValue()).booleanValue() ? "Hide password" : "Show password", null, 0L, $composer, 0, 12);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
