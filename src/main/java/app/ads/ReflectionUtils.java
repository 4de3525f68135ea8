/*
 * Reads attribution and advertising identifiers from third-party SDKs by looking up their classes
 * and methods by name. invokeStaticMethod and invokeInstanceMethod both funnel into invokeMethod,
 * which finds a public method by name and parameter types and invokes it. setAdjustAdId chooses
 * between two Adjust APIs: when the listener interface exists it registers a proxy callback that
 * stores the id, otherwise it reads the id synchronously. Adjust results land in
 * AttributionIds.adjustId; the AppsFlyer and Google getters return their values, falling back to
 * an empty string or null on failure.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnAdidReadListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class ReflectionUtils {
    /**
     * Class.forName also initialises the class when found; only ClassNotFoundException maps to
     * false, so linkage or initialiser errors propagate to the caller.
     */
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static Object getGoogleAdvertisingInfo(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        return invokeStaticMethod("com.google.android.gms.ads.identifier.AdvertisingIdClient", "getAdvertisingIdInfo", new Class[]{Context.class}, context);
    }

    public static Object getAppsFlyerInstance() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        // A null parameterTypes makes getMethod look up the no-argument overload, and the omitted
        // varargs arrive as an empty array.
        return invokeStaticMethod("com.appsflyer.AppsFlyerLib", "getInstance", null);
    }

    public static String getAdjustAdid() {
        try {
            String adid = (String) invokeStaticMethod("com.adjust.sdk.Adjust", "getAdid", null);
            SdkLog.info("Reflection", "v4获取 adjustid:" + adid);
            return adid;
        } catch (Exception e) {
            SdkLog.error("Reflection", String.valueOf(e.getLocalizedMessage()));
            // An empty string, not null, signals failure on this synchronous path.
            return "";
        }
    }

    public static boolean hasAdjustAdidListener() {
        return classExists("com.adjust.sdk.OnAdidReadListener");
    }

    public static void registerAdjustAdidListener() {
        try {
            // Looks up the getAdid overload that takes a listener; if it is absent, the exception
            // is caught below and only a stack trace is printed.
            Method m = Adjust.class.getMethod("getAdid", OnAdidReadListener.class);
            Object listener = Proxy.newProxyInstance(
                    OnAdidReadListener.class.getClassLoader(),
                    new Class[]{OnAdidReadListener.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            if (method.getName().equals("onAdidRead") && args.length == 1 && args[0] instanceof String) {
                                String adid = (String) args[0];
                                SdkLog.info("Reflection", "v5获取 adjustid:" + adid);
                                // The stored id changes only inside this callback, whenever the
                                // SDK calls it, not when registerAdjustAdidListener returns.
                                AttributionIds.adjustId = adid;
                            }
                            return null; // 忽略其它接口方法（toString 等）
                        }
                    }
            );
            // getAdid is static, so the receiver is null.
            m.invoke(null, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getAppsFlyerUid(Context context) {
        try {
            return (String) invokeInstanceMethod(getAppsFlyerInstance(), "getAppsFlyerUID", new Class[]{Context.class}, context);
        } catch (Exception e) {
            SdkLog.error("Reflection", String.valueOf(e.getLocalizedMessage()));
            return "";
        }
    }

    public static String getGoogleAdId(Context context) {
        // Main-thread calls fail before any lookup, and this exception is thrown outside the try,
        // so it is not turned into null.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Google Play Services info can't be accessed from the main thread");
        }

        try {
            // Any Throwable, such as a missing Play Services class or an error from
            // getAdvertisingIdInfo, yields null rather than an empty string.
            return (String) invokeInstanceMethod(getGoogleAdvertisingInfo(context), "getId", null);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeStaticMethod(String className, String methodName, Class[] parameterTypes, Object... args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(Class.forName(className), methodName, null, parameterTypes, args);
    }

    public static Object invokeInstanceMethod(Object object, String methodName, Class[] parameterTypes, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Uses the runtime class of object, so the method must be public there or inherited; a
        // null object throws NullPointerException.
        return invokeMethod(object.getClass(), methodName, object, parameterTypes, args);
    }

    public static Object invokeMethod(Class cls, String methodName, Object o, Class[] parameterTypes, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = cls.getMethod(methodName, parameterTypes);
        if (method == null) {
            return null;
        }
        // An exception thrown by the target method comes back wrapped in
        // InvocationTargetException.
        return method.invoke(o, args);
    }

    public static void setAdjustAdId() {
        // Without the Adjust class neither path can run, so the stored id is left unchanged.
        if (!classExists("com.adjust.sdk.Adjust")) {
            return;
        }

        if (hasAdjustAdidListener()) {
            SdkLog.info("Reflection", "v5 setAdjustAdID");
            registerAdjustAdidListener();
        } else {
            SdkLog.info("Reflection", "v4 setAdjustAdID");
            AttributionIds.adjustId = getAdjustAdid();
        }
    }
}
