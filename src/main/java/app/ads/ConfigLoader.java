package app.ads;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Brackets the building of the source proxies: each RemoteProxy built after prepare is collected,
 * and finish, once every source has its proxy, hooks them all to their platforms' loads.
 */
public abstract class ConfigLoader {
    private static final List<RemoteProxy> proxies = new ArrayList<>();

    public static synchronized void prepare(Application application) {
        proxies.clear();
    }

    static synchronized void add(RemoteProxy proxy) {
        proxies.add(proxy);
    }

    public static synchronized void finish(Application application) {
        for (RemoteProxy proxy : proxies) proxy.listen();
        proxies.clear();
    }
}
