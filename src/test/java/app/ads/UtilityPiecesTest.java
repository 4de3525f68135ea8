/*
 * Checks small helpers on the Robolectric runtime. Predicate classes are tested alone and through
 * androidx's default combinators, and the row views of a sorted Guava table are read. AES text is
 * encrypted to hex and back. A static listener registry groups entries by their key(), the app
 * logger writes only once a sink is set, and GoogleDetails reads its fields from billing
 * ProductDetails of both product types.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.util.Predicate;

import com.android.billingclient.api.ProductDetails;
import com.google.common.collect.TreeBasedTable;
import com.ralvodex.sdk.purchase.GoogleDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Predicates, AES text, the listener registry, the logger, purchase details and the billing error. */
@RunWith(RobolectricTestRunner.class)
public class UtilityPiecesTest {

    @Test
    public void predicatesAcceptAndRefuseAsWritten() {
        ComponentName component = new ComponentName("com.example", "com.example.Main");
        assertTrue(new ComponentNamePredicate().test(component));
        // The predicate accepts this component, so its negate() must refuse it.
        assertFalse(new ComponentNamePredicate().negate().test(component));

        Predicate authority = new AuthorityPredicate("com.example.files");
        // Only a URI whose authority equals the given string matches; the path plays no part.
        assertTrue(authority.test(Uri.parse("content://com.example.files/a.png")));
        assertFalse(authority.test(Uri.parse("content://other/a.png")));
        // or() accepts when either side does, so the second predicate's authority is enough.
        assertTrue(authority.or(new AuthorityPredicate("other")).test(Uri.parse("content://other/a.png")));

        Predicate<String> shortText = new TypedPredicate<>(String.class, s -> s.length() < 4);
        assertTrue(shortText.test("abc"));
        // Through the raw type an Integer reaches the String predicate. It is refused by the class
        // check and never reaches the lambda, which would otherwise fail on the cast.
        assertFalse(((Predicate) shortText).test(3));
        // and() needs both sides: abc is short but does not start with x.
        assertFalse(shortText.and(s -> s.startsWith("x")).test("abc"));

        TreeBasedTable<String, String, Integer> table = TreeBasedTable.create();
        table.put("b", "x", 1);
        table.put("a", "y", 2);
        // b was put first, yet the row keys come back sorted.
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(TableViews.rowKeys(table)));
        assertEquals(Collections.singletonMap("y", 2), TableViews.rowMap(table).get("a"));
    }

    /** AES/GCM needs a GCMParameterSpec: with an IvParameterSpec every call threw. */
    @Test
    public void aesEncryptsToHexAndDecryptsBack() throws Exception {
        String secret = AesCipherUtil.encryptString("drawing 42");
        // The ciphertext is written as lowercase hex digits only.
        assertTrue(secret.matches("[0-9a-f]+"));
        assertNotEquals("drawing 42", secret);
        assertEquals("drawing 42", AesCipherUtil.decryptString(secret));
    }

    static class Entry implements ListenerEntry {
        final List<String> heard = new ArrayList<>();

        @Override
        public String key() {
            return "purchase";
        }
    }

    @Test
    public void registryKeepsListenersUnderTheirKeyAndLoggerReachesItsSink() {
        Entry first = new Entry();
        Entry second = new Entry();
        ListenerRegistry.register(first);
        ListenerRegistry.register(second);
        ListenerRegistry.unregister(first);
        // Both entries share the key purchase. After first is unregistered, only second is left in
        // that key's list, so only second hears the payment.
        for (Object entry : (List) ListenerRegistry.registry.get("purchase")) {
            ((Entry) entry).heard.add("paid");
        }
        assertEquals(Collections.emptyList(), first.heard);
        assertEquals(Collections.singletonList("paid"), second.heard);

        List<String> lines = new ArrayList<>();
        // With no sink set, this call must do nothing and must not throw.
        AppLogger.debug("dropped");
        AppLogger.INSTANCE.logger = new LogSink() {
            @Override
            public void debug(String message, Object... args) {
                // String.format fills in the arguments, so level %d with 3 becomes level 3.
                lines.add("debug " + String.format(message, args));
            }

            @Override
            public void warn(String message, Object... args) {
                lines.add("warn " + String.format(message, args));
            }
        };
        AppLogger.debug("level %d", 3);
        AppLogger.warn("slow");
        assertEquals(Arrays.asList("debug level 3", "warn slow"), lines);
    }

    @Test
    public void googleDetailsTakesItsFieldsFromInAppAndSubscriptionProducts() {
        GoogleDetails inApp = new GoogleDetails();
        inApp.setProductDetails(new ProductDetails("no_ads", "inapp", "No ads", "Removes ads",
                new ProductDetails.OneTimePurchaseOfferDetails("$1.99", 1990000, "USD"), null));
        assertEquals("no_ads", inApp.getProductId());
        assertEquals("No ads", inApp.getTitle());
        assertEquals("$1.99", inApp.getFormattedPrice());
        assertEquals(1990000, inApp.getPriceAmountMicros());

        GoogleDetails subs = new GoogleDetails();
        ProductDetails.PricingPhases phases = new ProductDetails.PricingPhases(Arrays.asList(
                new ProductDetails.PricingPhase("Free", 0, "USD"), new ProductDetails.PricingPhase("€4.99", 4990000, "EUR")));
        subs.setProductDetails(new ProductDetails("vip", "subs", "VIP", "All pictures", null,
                Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("offer", phases))));
        assertEquals("subs", subs.getType());
        // The price and currency must come from the paid €4.99 phase, not from the free first
        // phase.
        assertEquals("€4.99", subs.getFormattedPrice());
        assertEquals("EUR", subs.getPriceCurrencyCode());
    }
}
