/*
 * Pins the resource ids of the generated R classes to fixed values and checks that the raw numbers
 * still reach the right resources. A build that renumbers resources, or gives the res and base
 * packages' R classes a different table, fails here.
 */
package com.fennolor.learn_to_draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generated R keeps the ids the app was built with, and resources resolve through them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void recordedIdsAreKept() {
        assertEquals(0x7f030002, R.array.colors1);
        assertEquals(0x7f05000a, R.bool.tab_fixed_scrollable);
        assertEquals(0x7f060063, R.color.colorAccent);
        assertEquals(0x7f0700dd, R.dimen.dimen_1dp);
        assertEquals(0x7f080121, R.drawable.color_bottom);
        assertEquals(0x7f0b0223, R.id.home_learn);
        assertEquals(0x7f0e001d, R.layout.activity_main);
        assertEquals(0x7f100002, R.menu.menu_main);
        assertEquals(0x7f110001, R.mipmap.ic_launcher);
        assertEquals(0x7f14005a, R.string.app_module_name);
        // the other packages' R classes carry the same table
        assertEquals(R.string.app_module_name, com.fennolor.learn_to_draw.res.R.string.app_module_name);
        assertEquals(R.array.list_name, com.fennolor.learn_to_draw.base.R.array.list_name);
    }

    @Test
    public void resourcesResolveThroughTheIds() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Resources are looked up by the raw numbers rather than by R fields, so these checks hold
        // only while the ids above stay as pinned.
        assertEquals("Learn to draw", res.getString(0x7f14005a));
        assertTrue(res.obtainTypedArray(0x7f030002).length() > 0);
        assertTrue(res.getDimension(0x7f0700dd) > 0);
        assertTrue(BitmapFactory.decodeResource(res, 0x7f080121).getWidth() > 0);
        assertEquals("layout", res.getResourceTypeName(0x7f0e001d));
        // styleable indexes follow the attr ids, as the views read them
        assertEquals(1, R.styleable.PenView_penName);
        assertEquals(R.attr.penName, R.styleable.PenView[1]);
    }
}
