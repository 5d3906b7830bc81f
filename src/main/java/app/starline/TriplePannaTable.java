package app.starline;

import java.util.List;
import java.util.Map;

public final class TriplePannaTable {
    public static final TriplePannaTable INSTANCE = new TriplePannaTable();

    // Ank -> the triple panna with that ank
    public static final Object triplePannaByAnk = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair((Integer) 1, "777"), new kotlin.Pair((Integer) 2, "444"), new kotlin.Pair((Integer) 3, "111"), new kotlin.Pair((Integer) 4, "888"), new kotlin.Pair((Integer) 5, "555"), new kotlin.Pair((Integer) 6, "222"), new kotlin.Pair((Integer) 7, "999"), new kotlin.Pair((Integer) 8, "666"), new kotlin.Pair((Integer) 9, "333"), new kotlin.Pair((Integer) 0, "000")});

    /**
     * The list follows the order in which values() yields them, not the digit order. It holds ten
     * entries, one for each digit from 0 to 9.
     */
    public static final List triplePannas = kotlin.collections.CollectionsKt.toList((Iterable) ((Map) triplePannaByAnk).values());

    private TriplePannaTable() {
    }

}
