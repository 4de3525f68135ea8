/*
 * Drives the app through its launcher start with AppStart and checks what the first run leaves
 * behind. It expects categories titled from the list_name array, five templates, the colouring
 * palette from colors2, and the two startup flags in PrefsHelper2. A second launch must find the
 * same counts, so seeding runs only once. The splash test sets isFirstShowCmp, starts the
 * providers by hand and watches the clock until MainActivity is started. The last test feeds the
 * seed XML reader one element to check its Date conversion.
 */
package com.fennolor.learn_to_draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.fennolor.learn_to_draw.activity.CartoonStartActivity;
import com.fennolor.learn_to_draw.activity.MainActivity;

import org.dom4j.DocumentHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;
import java.util.List;

import app.ads.CategoryDao;
import app.ads.CategoryEntity;
import app.ads.ColorDao;
import app.ads.PrefsHelper2;
import app.ads.TemplateRepository;
import app.ads.XmlBeanParser;

/** The app starts from the launcher, seeds its data once and reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private int templates() {
        int n = 0;
        // Counts templates over every category, asking the repository once per category id, so the
        // total covers all groups and would grow if seeding ran twice.
        for (CategoryEntity c : new CategoryDao().getAll()) n += new TemplateRepository().getByGroup(c.getId()).size();
        return n;
    }

    @Test
    public void firstAndLaterRunReachHome() throws Exception {
        MainActivity first = AppStart.launch("first-run").get();
        List<CategoryEntity> categories = new CategoryDao().getAll();
        assertEquals(app.getResources().getStringArray(R.array.list_name)[0], categories.get(0).getTitle());
        assertEquals(5, templates());
        assertEquals(app.getResources().getIntArray(R.array.colors2).length, new ColorDao().getColorList(1).size());
        // The default of true means this passes only if initDB was actually stored as false.
        assertFalse(PrefsHelper2.getBoolean(app, "initDB", true));
        // The opposite default here means isFirstShowCmp was written as true during start.
        assertTrue(PrefsHelper2.getBoolean(app, "isFirstShowCmp", false));

        first.finish();
        AppStart.launch("later-run");
        // The later launch must add no categories or templates, so both counts match the first
        // run's.
        assertEquals(categories.size(), new CategoryDao().getAll().size());
        assertEquals(5, templates());
    }

    @Test
    public void homeOpensOnlyOnceSeedingAndTheSplashAnimationAreBothDone() {
        PrefsHelper2.putBoolean(app, "isFirstShowCmp", true);
        AppStart.startProviders();
        Robolectric.buildActivity(CartoonStartActivity.class).setup();
        // At 300 ms the splash has not started anything yet; after 2000 ms more, MainActivity is
        // the next started activity.
        AppStart.idle(300);
        assertNull(shadowOf(app).getNextStartedActivity());
        AppStart.idle(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    public static class Dated {
        /**
         * The reader must put the text of the day element into this field.
         */
        public Date day;
    }

    /** The seed XML's reader fills a Date field from its element's text. */
    @Test
    public void seedReaderFillsADateField() throws Exception {
        // The root element and the target class go to the reader, and its result is cast back to
        // the bean.
        Dated dated = (Dated) XmlBeanParser.parseElement(DocumentHelper.parseText(
                "<item><day>Sat, 12 Aug 1995 13:30:00 GMT</day></item>").getRootElement(), Dated.class);
        assertEquals(new Date(808234200000L), dated.day);
    }
}
