package navigation;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Navigation by route with an options builder; g0.l0_2 implements it with NavController.navigate itself. */
public interface RouteNavigator {
    void navigate(String route, Function1<? super NavOptionsBuilder, Unit> builder);
}
