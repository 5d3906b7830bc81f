package n4;

/** Library name of the first commit for kotlin.jvm.functions.Function2. */
public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
