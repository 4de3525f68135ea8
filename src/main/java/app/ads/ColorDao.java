/*
 * Stores palette colours in the greenDAO colour table, one row per colour, with rows grouped by a
 * mode slot.
 */
package app.ads;

import com.fennolor.learn_to_draw.MyApplication;
import com.fennolor.learn_to_draw.dao.ColorItemDao;

import java.util.List;

/**
 * The two palettes: slot (mode) 0 holds the drawing colours, slot 1 the colouring colours.
 */
public class ColorDao {
    private final ColorItemDao dao = MyApplication.getInstance().getDaoSession().getColorItemDao();

    /** Replaces the palette of the slot with the colours, in their order. */
    public void saveColors(int[] colors, int slot) {
        // Deleting the slot first makes the save a full replace. saveColors({red, blue}, 1) leaves
        // exactly two rows in slot 1 and leaves slot 0 untouched; an empty array simply clears the
        // slot.
        dao.queryBuilder().where(ColorItemDao.Properties.Mode.eq(slot)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (int color : colors) {
            dao.insert(new ColorItem(null, slot, color));
        }
    }

    /** The palette's colours in their saved order. */
    public List<ColorItem> getColorList(int mode) {
        return dao.queryBuilder().where(ColorItemDao.Properties.Mode.eq(mode)).list();
    }

    /** Sets the colour of the palette entry with the id. */
    public void updateColor(int mode, long id, int color) {
        // Writes all three fields by id, so the row's mode is overwritten with the value passed
        // in.
        dao.update(new ColorItem(id, mode, color));
    }
}
