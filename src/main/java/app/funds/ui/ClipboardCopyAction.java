package app.funds.ui;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Copies the stored text to the clipboard; every kind does the same.
public final class ClipboardCopyAction implements Function0 {
    public final int kind;
    public final ClipboardManager clipboard;
    public final String text;

    public ClipboardCopyAction(ClipboardManager clipboardManager, String text, int kind) {
        this.kind = kind;
        this.clipboard = clipboardManager;
        this.text = text;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both style lists are empty, so only the text is given.
                // setText replaces whatever the clipboard held before.
                this.clipboard.setText(new AnnotatedString(this.text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                return Unit.INSTANCE;
            case 1:
                this.clipboard.setText(new AnnotatedString(this.text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                return Unit.INSTANCE;
            default:
                this.clipboard.setText(new AnnotatedString(this.text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                return Unit.INSTANCE;
        }
    }
}
