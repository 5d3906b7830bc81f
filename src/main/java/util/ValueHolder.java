package util;

/** A mutable box for one value: the application handed to the component holder, or a map being built. */
public final class ValueHolder {
    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
