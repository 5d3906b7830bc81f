/*
 * Orders time slots ascending by slot time. compareValues places a null slot time before any
 * non-null value.
 */
package app.starline;

public final class SlotTimeComparator implements java.util.Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse) a).getSlotTime(), ((com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse) b).getSlotTime());
    }
}
