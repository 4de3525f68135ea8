/*
 * Keeps a process-wide map from each entry's key to the list of entries registered under that key.
 * Both methods are static synchronized, so they lock on the class and do not run at the same time
 * as each other.
 */
package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ListenerRegistry {
    public static final Map registry = new HashMap();

    public static synchronized void register(ListenerEntry entry) {
        String key = entry.key();
        List list = null;
        // The existing list is reused when the key is mapped to a non-null list; otherwise a new
        // list is started.
        if (registry.containsKey(key)) {
            List it = (List)registry.get(key);
            if (it != null) {
                list = it;
            }
        }

        if (list == null) {
            list = new ArrayList();
        }

        // The same entry registered twice is stored twice, because the list does not check for
        // duplicates.
        list.add(entry);
        registry.put(key, list);
    }

    public static synchronized void unregister(ListenerEntry entry) {
        String key = entry.key();
        if (registry.containsKey(key)) {
            List it = (List)registry.get(key);
            if (it != null) {
                // Removes one matching occurrence. A list left empty stays in the map under its
                // key.
                it.remove(entry);
            }

        }
    }
}
