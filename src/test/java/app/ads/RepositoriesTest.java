/*
 * Checks two stores on the app's database. The artwork repository's template lookup returns the
 * record with the highest update time, and it follows updates and deletes. Saving a palette in the
 * colour store replaces that palette, and single colours can be changed by item id.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The store rules the screens rest on, on the app's database. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    @Test
    public void artworksOfATemplate() {
        ArtworkRepository works = new ArtworkRepository();
        assertNull(works.findBySvgId(5));
        long first = works.insert(new RecordEntry(null, 5, "b1", "a1", "1.png", "c1", 100));
        long second = works.insert(new RecordEntry(null, 5, "b2", "a2", "2.png", "c2", 200));
        works.insert(new RecordEntry(null, 6, "b3", "a3", "3.png", "c3", 300));
        // Template 5 has update times 100 and 200, so the 200 record wins, and the template-6
        // record is never a candidate.
        assertEquals(second, (long) works.findBySvgId(5).getId());

        RecordEntry older = works.findById(first);
        // Raising the first record to 400 puts it ahead of 200, so the lookup switches to it.
        older.setUpdateTime(400);
        works.update(older);
        assertEquals(first, (long) works.findBySvgId(5).getId());

        works.delete(works.findById(first));
        assertNull(works.findById(first));
        assertEquals(2, works.getAllWorks().size());
        assertEquals(second, (long) works.findBySvgId(5).getId());
    }

    @Test
    public void paletteReplaceAndUpdate() {
        ColorDao store = new ColorDao();
        store.saveColors(new int[]{1, 2, 3}, 0);
        store.saveColors(new int[]{9}, 1);
        // Saving palette 0 again replaces its colours instead of appending, so it reads back as 4,
        // 5, and palette 1 is untouched.
        store.saveColors(new int[]{4, 5}, 0);
        List<ColorItem> drawing = store.getColorList(0);
        store.updateColor(0, drawing.get(1).getId(), 7);
        assertArrayEquals(new int[]{4, 7}, colors(store.getColorList(0)));
        // A new ColorDao still sees palette 1, so the colours live in the database, not in the
        // object.
        assertArrayEquals(new int[]{9}, colors(new ColorDao().getColorList(1)));
    }

    private static int[] colors(List<ColorItem> items) {
        int[] colors = new int[items.size()];
        for (int i = 0; i < colors.length; i++) colors[i] = items.get(i).getColor();
        return colors;
    }
}
