package com.fennolor.learn_to_draw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.res.TypedArray;

import com.fennolor.learn_to_draw.bean.Group;
import com.fennolor.learn_to_draw.bean.Svg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ads.CategoryDao;
import app.ads.CategoryEntity;
import app.ads.ColorDao;
import app.ads.ColorItem;
import app.ads.PrefsHelper2;
import app.ads.SvgEntity;
import app.ads.TemplateRepository;
import app.ads.XmlBeanParser;

/** J1: the first run seeds categories, templates and both palettes once (CartoonStartActivity's worker). */
@RunWith(RobolectricTestRunner.class)
public class FirstRunSeedingTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The splash worker's seeding, through the same classes in the same order. */
    private void seed() {
        if (PrefsHelper2.getBoolean(ctx, "initDB", true)) {
            CategoryDao categoryStore = new CategoryDao();
            TemplateRepository svgStore = new TemplateRepository();
            List<Group> groups = XmlBeanParser.parse(ctx, com.fennolor.learn_to_draw.res.R.raw.resourse, Group.class);
            for (Group group : groups) {
                long categoryId = categoryStore.insert(group.getCategory());
                for (Svg svg : group.getSvgs()) {
                    SvgEntity template = svg.getSvg();
                    template.setCategoryId(categoryId);
                    svgStore.insert(template);
                }
            }
            ColorDao colorStore = new ColorDao();
            colorStore.saveColors(colors(R.array.colors1), 0);
            colorStore.saveColors(colors(R.array.colors2), 1);
            PrefsHelper2.putBoolean(ctx, "initDB", false);
        }
    }

    private int[] colors(int id) {
        TypedArray ta = ctx.getResources().obtainTypedArray(id);
        int[] colors = new int[ta.length()];
        for (int i = 0; i < colors.length; i++) colors[i] = ta.getColor(i, 0);
        ta.recycle();
        return colors;
    }

    private static int[] palette(int mode) {
        List<ColorItem> items = new ColorDao().getColorList(mode);
        int[] colors = new int[items.size()];
        for (int i = 0; i < colors.length; i++) colors[i] = items.get(i).getColor();
        return colors;
    }

    @Test
    public void firstRunSeedsOnce() throws Exception {
        seed();
        seed();

        List<CategoryEntity> categories = new CategoryDao().getAll();
        String[] titles = ctx.getResources().getStringArray(R.array.list_name);
        assertEquals(titles.length, categories.size());
        int[] templates = {3, 2};
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(titles[i], categories.get(i).getTitle());
            List<SvgEntity> list = new TemplateRepository().getByGroup(categories.get(i).getId());
            assertEquals(templates[i], list.size());
            for (SvgEntity t : list) {
                assertEquals((long) categories.get(i).getId(), t.getCategoryId());
                ctx.getAssets().open(t.getPath()).close();
            }
        }
        assertArrayEquals(colors(R.array.colors1), palette(0));
        assertArrayEquals(colors(R.array.colors2), palette(1));
        assertFalse(PrefsHelper2.getBoolean(ctx, "initDB", true));
    }
}
