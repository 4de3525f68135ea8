/*
 * A thin wrapper over the ImageDao taken from the application's session when the repository is
 * created. Each method is a single greenDAO call, so inserts, updates and deletes reach the
 * database as soon as they are called.
 */
package app.ads;

import com.fennolor.learn_to_draw.MyApplication;
import com.fennolor.learn_to_draw.dao.ImageDao;

import java.util.List;

/**
 * The saved artworks (t_image rows); an artwork's svg_id names its template.
 */
public class ArtworkRepository {
    /**
     * Read once, when the repository is constructed, so MyApplication's session must already exist
     * by then.
     */
    private final ImageDao dao = MyApplication.getInstance().getDaoSession().getImageDao();

    /** Null when no artwork has the id. */
    public RecordEntry findById(long id) {
        return dao.load(id);
    }

    /** Returns the new row id. */
    public long insert(RecordEntry artwork) {
        return dao.insert(artwork);
    }

    public void update(RecordEntry artwork) {
        dao.update(artwork);
    }

    public void delete(RecordEntry artwork) {
        dao.delete(artwork);
    }

    /** Every artwork, in a list the caller may change. */
    public List<RecordEntry> getAllWorks() {
        return dao.loadAll();
    }

    /** The template's last saved artwork, or null when it has none. */
    public RecordEntry findBySvgId(long svgId) {
        // Sorting by update time, newest first, and limiting to one row makes unique return the
        // newest match. The limit also keeps unique from throwing when several rows match, and it
        // returns null when none do.
        return dao.queryBuilder().where(ImageDao.Properties.SvgId.eq(svgId))
                .orderDesc(ImageDao.Properties.UpdateTime).limit(1).unique();
    }
}
