/*
 * Coroutine body that looks up a time slot by id in the current UI state and, when one is found,
 * makes it the selected slot of the view model's bet form. It reads the state once, scans the
 * slots in order, and swaps in a new form with a compare-and-set loop. It then asks the view model
 * to update the multiplier. create and invoke follow the suspend lambda pattern: each invocation
 * builds a fresh instance with the same captured values and runs invokeSuspend on it.
 */
package app.starline;

import java.util.Iterator;

public final class FindSlotSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final androidx.compose.runtime.State stateHolder;
    public final long slotId;
    public final com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel viewModel;

    public FindSlotSuspend(androidx.compose.runtime.State stateHolder, long slotId, com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel vm, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.stateHolder = stateHolder;
        this.slotId = slotId;
        this.viewModel = vm;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each launch gets its own instance and continuation but keeps the captured state holder,
        // slot id and view model.
        return new FindSlotSuspend(stateHolder, slotId, viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FindSlotSuspend) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object slot;
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        kotlin.ResultKt.throwOnFailure(result);
        
        StarlineUiState state = (StarlineUiState) this.stateHolder.getValue();
        // With no slots loaded, selection is skipped and the form is left untouched.
        if (!state.getAllSlots().isEmpty()) {
            Iterator iter = state.getAllSlots().iterator();
            while (true) {
                if (!iter.hasNext()) {
                    // Running out of slots leaves slot null, which later skips the form update.
                    slot = null;
                    break;
                }
                slot = iter.next();
                // Slots are matched on their actual id. If ids repeat, the first matching slot in
                // list order wins.
                if (((com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse) slot).getActualId() == slotId) {
                    break;
                }
            }
            com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse target = (com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse) slot;
            if (target != null) {
                // Select the slot, retrying until the state swap succeeds
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.viewModel.betFormState;
                while (true) {
                    Object oldVal = stateFlow.getValue();
                    StarlineBetFormState form = (StarlineBetFormState) oldVal;
                    // Fields 0, 1 and 5 keep their current values.
                    // The target slot and the cleared values replace the others, which means
                    // picking a slot wipes the old entry.
                    Object newVal = form.copy(form.isPlacing, form.successMessage, null, target, null, form.betType, "", 0.0);
                    // compareAndSet fails when another writer changed the form between the read
                    // and the swap. The loop then re-reads and rebuilds from the newer form, so
                    // that writer's isPlacing, successMessage and betType values are kept.
                    if (stateFlow.compareAndSet(oldVal, newVal)) {
                        break;
                    }
                }
                // Reached only when a slot was found, and only after the new form has been stored.
                this.viewModel.updateMultiplier();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
