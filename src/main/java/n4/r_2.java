package n4;

/** Library name of the first commit for kotlin.jvm.functions.Function4. */
public interface r_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
