/*
 * Keeps the ten triple pannas, three equal digits each, keyed by ank. The ank is the digit sum mod
 * 10: "777" sums to 21, ank 1, and "444" sums to 12, ank 2. The bet screen shows the triplePannas
 * list as its TRIPLE_PANNA grid.
 */
package app.starline;

import java.util.List;
import java.util.Map;

public final class TriplePannaTable {
    /**
     * Kotlin-style singleton handle; all the data sits in static fields.
     */
    public static final TriplePannaTable INSTANCE = new TriplePannaTable();

    // Ank -> the triple panna with that ank
    public static final Object triplePannaByAnk = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(1, "777"), new kotlin.Pair(2, "444"), new kotlin.Pair(3, "111"), new kotlin.Pair(4, "888"), new kotlin.Pair(5, "555"), new kotlin.Pair(6, "222"), new kotlin.Pair(7, "999"), new kotlin.Pair(8, "666"), new kotlin.Pair(9, "333"), new kotlin.Pair(0, "000")});

    /**
     * The list follows the order in which values() yields them, not the digit order. It holds ten
     * entries, one for each digit from 0 to 9.
     */
    public static final List triplePannas = kotlin.collections.CollectionsKt.toList(((Map) triplePannaByAnk).values());

    private TriplePannaTable() {
    }

}
