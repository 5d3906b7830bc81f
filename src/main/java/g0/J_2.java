package g0;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

/**
 * Library name of the first commit for the nav controller: o() is popBackStack, and the static n()
 * stands for NavController.navigate$default(controller, route, options, mask), which javac cannot
 * call; mask bit 2 means "no options given".
 */
public interface J_2 {
    void o();

    static void n(J_2 controller, String route, Object options, int mask) {
        NavOptions navOptions = (mask & 2) == 0 && options instanceof NavOptions ? (NavOptions) options : null;
        ((NavController) controller).navigate(route, navOptions);
    }
}
