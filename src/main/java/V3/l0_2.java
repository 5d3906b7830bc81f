package V3;

/** Library name of the first commit for kotlin.Unit.INSTANCE. */
public final class l0_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private l0_2() {
    }
}
