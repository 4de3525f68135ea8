/*
 * Static helpers that view a map as a sequence of its entries, or copy it into a list holding one
 * kotlin Pair per entry in the map's iteration order.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.sequences.Sequence;

public abstract class MapUtilsKt extends MapUtilsBase {
    public static Sequence asSequence(Map map) {
        NullChecks.checkNotNull(map, "<this>");
        return IterableSequences.asSequence(map.entrySet());
    }

    public static List toPairList(Map map) {
        Map.Entry entry;
        NullChecks.checkNotNull(map, "<this>");
        // An empty map yields the shared empty list and a single entry yields a one-element list.
        // Only maps with two or more entries allocate an ArrayList, sized to the map.
        if (map.size() == 0) {
            return ListBuilders.emptyList();
        }
        Iterator it = map.entrySet().iterator();
        if (!it.hasNext()) {
            return ListBuilders.emptyList();
        }
        Map.Entry entry2 = (Map.Entry) it.next();
        if (!it.hasNext()) {
            return SingleLists.listOf(new Pair(entry2.getKey(), entry2.getValue()));
        }
        ArrayList arrayList = new ArrayList(map.size());
        arrayList.add(new Pair(entry2.getKey(), entry2.getValue()));
        do {
            entry = (Map.Entry) it.next();
            arrayList.add(new Pair(entry.getKey(), entry.getValue()));
        } while (it.hasNext());
        return arrayList;
    }
}
