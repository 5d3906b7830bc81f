package g0;

import android.content.Context;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function1;

/** Library name of the first commit for the app's NavHostController: m() is navigate(route, builder). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class l0_2 extends NavHostController implements J_2, navigation.RouteNavigator {

    public l0_2(Context context) {
        super(context);
    }

    @Override
    public void o() {
        popBackStack();
    }

    public void m(String route, Function1 builder) {
        navigate(route, builder);
    }
}
