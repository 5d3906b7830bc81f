package flow;

import kotlinx.coroutines.flow.FlowCollector;

/** A flow collector written in Java: emit(value, continuation). */
public interface ValueCollector extends FlowCollector<Object> {
}
