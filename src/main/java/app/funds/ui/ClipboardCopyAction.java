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
                // The mask 6 sets bits 1 and 2, so both null style arguments fall back to their
                // defaults and only the text is given.
                AnnotatedString annotatedString = new AnnotatedString(this.text, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                // setText replaces whatever the clipboard held before.
                this.clipboard.setText(annotatedString);
                return Unit.INSTANCE;
            case 1:
                AnnotatedString annotatedString_2 = new AnnotatedString(this.text, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                this.clipboard.setText(annotatedString_2);
                return Unit.INSTANCE;
            default:
                AnnotatedString annotatedString_3 = new AnnotatedString(this.text, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                this.clipboard.setText(annotatedString_3);
                return Unit.INSTANCE;
        }
    }
}
