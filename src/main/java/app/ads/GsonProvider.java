/*
 * Hands out Gson instances through a ThreadLocal whose get is overridden to build a new Gson on
 * every call, so nothing is kept per thread.
 */
package app.ads;

import com.google.gson.Gson;

public abstract class GsonProvider {
    public static final GsonThreadLocal gsonHolder = new GsonThreadLocal();

    public static Gson getGson() {
        return gsonHolder.get();
    }

    public static class GsonThreadLocal extends ThreadLocal<Gson> {
        public GsonThreadLocal() {
        }

        @Override
        public Gson get() {
            return new Gson();
        }
    }
}
