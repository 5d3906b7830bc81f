/*
 * Handles each session event that a flow emits. An Info event stores its message and sets a show
 * flag in two Compose states, and an ErrorMessage event shows its text in a short toast.
 * Unauthorized, SessionExpired, SessionInvalidated and LoginRequired each show a fixed toast and
 * then navigate to the splash route. Any other event type throws NoWhenBranchMatchedException.
 * emit never suspends and always returns Unit.
 */
package com.dorvatec.sattamatka;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import app.bids.ui.MultiCaseLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import session.SessionEvent;

public final class SessionEventCollector implements FlowCollector<Object> {

    public final Context context;
    public final NavController navController;
    public final MutableState messageState;
    public final MutableState showMessageState;

    public SessionEventCollector(Context context, NavController navController, MutableState messageState,
            MutableState showMessageState) {
        this.context = context;
        this.navController = navController;
        this.messageState = messageState;
        this.showMessageState = showMessageState;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SessionEvent.Event event = (SessionEvent.Event) value;
        if (event instanceof SessionEvent.Event.Info) {
            String message = ((SessionEvent.Event.Info) event).message;
            // The message is written before the flag is raised. This code only ever sets the flag
            // to true, so clearing it is left to whatever displays the message.
            this.messageState.setValue(message);
            showMessageState.setValue(Boolean.TRUE);
        } else {
            boolean unauthorized = event instanceof SessionEvent.Event.Unauthorized;
            Context context = this.context;
            if (!unauthorized && !(event instanceof SessionEvent.Event.SessionExpired)
                    && !(event instanceof SessionEvent.Event.SessionInvalidated)
                    && !(event instanceof SessionEvent.Event.LoginRequired)) {
                if (!(event instanceof SessionEvent.Event.ErrorMessage)) {
                    throw new NoWhenBranchMatchedException();
                }
                Toast.makeText(context, ((SessionEvent.Event.ErrorMessage) event).message, Toast.LENGTH_SHORT).show();
            } else {
                // Unauthorized and LoginRequired both fall through to the last choice, so they
                // show the same text.
                Toast.makeText(context,
                        event instanceof SessionEvent.Event.SessionExpired ? "Session expired"
                        : event instanceof SessionEvent.Event.SessionInvalidated ? "Session invalidated"
                        : "Please login again", Toast.LENGTH_SHORT).show();
                // This lambda, built with case 17, is passed as the options builder for the
                // navigation to splash.
                MultiCaseLambda navOptions = new MultiCaseLambda(17);
                this.navController.navigate("splash", (Function1) navOptions);
            }
        }
        return Unit.INSTANCE;
    }
}
