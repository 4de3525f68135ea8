/*
 * Wraps the SvgDao from the application's DAO session to insert SvgEntity rows, look them up by
 * id, list them by category and write changes back.
 */
package app.ads;

import com.fennolor.learn_to_draw.MyApplication;
import com.fennolor.learn_to_draw.dao.SvgDao;

import java.util.List;

/**
 * The templates (t_svg rows) of the categories.
 */
public class TemplateRepository {
    /**
     * Fetched once when the repository is constructed, so the application instance and its DAO
     * session must already exist at that point.
     */
    private final SvgDao dao = MyApplication.getInstance().getDaoSession().getSvgDao();

    /** Returns the new row id. */
    public long insert(SvgEntity template) {
        return dao.insert(template);
    }

    /** Null when no template has the id. */
    public SvgEntity findById(long id) {
        return dao.load(id);
    }

    /** The category's templates in a list the caller may change. */
    public List<SvgEntity> getByGroup(long categoryId) {
        // Filters on the CategoryId column; an unknown category gives an empty list.
        return dao.queryBuilder().where(SvgDao.Properties.CategoryId.eq(categoryId)).list();
    }

    public void update(SvgEntity template) {
        dao.update(template);
    }
}
