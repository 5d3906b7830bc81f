package a2;

/** Library name of the first commit for kotlin.ResultKt (R = throwOnFailure). */
public final class b_2 {
    private b_2() {
    }

    public static void R(Object result) {
        util.Results.throwOnFailure(result);
    }
}
