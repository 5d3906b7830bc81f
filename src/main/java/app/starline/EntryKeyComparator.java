/*
 * Orders map entries by their Integer keys, ascending. compareValues places a null key before any
 * non-null key.
 */
package app.starline;

public final class EntryKeyComparator implements java.util.Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((java.util.Map.Entry) a).getKey(), (Integer) ((java.util.Map.Entry) b).getKey());
    }
}
