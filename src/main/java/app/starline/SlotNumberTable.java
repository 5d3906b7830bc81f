package app.starline;

import java.util.List;
import java.util.Map;

public final class SlotNumberTable {
    public static final SlotNumberTable INSTANCE = new SlotNumberTable();

    // Digit -> number shown for that slot
    public static final Object slotNumberMap = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair((Integer) 1, "777"), new kotlin.Pair((Integer) 2, "444"), new kotlin.Pair((Integer) 3, "111"), new kotlin.Pair((Integer) 4, "888"), new kotlin.Pair((Integer) 5, "555"), new kotlin.Pair((Integer) 6, "222"), new kotlin.Pair((Integer) 7, "999"), new kotlin.Pair((Integer) 8, "666"), new kotlin.Pair((Integer) 9, "333"), new kotlin.Pair((Integer) 0, "000")});

    /**
     * The list follows the order in which values() yields them, not the digit order. It holds ten
     * entries, one for each digit from 0 to 9.
     */
    public static final List slotNumberValues = kotlin.collections.CollectionsKt.toList((Iterable) ((Map) slotNumberMap).values());

    private SlotNumberTable() {
    }

}
