/*
 * A thin wrapper over the greenDAO category table, reached through the application's DAO session.
 */
package app.ads;

import com.fennolor.learn_to_draw.MyApplication;
import com.fennolor.learn_to_draw.dao.CategoryEntityDao;

import java.util.List;

/**
 * The template categories, in the order they were inserted.
 */
public class CategoryDao {
    /**
     * The DAO is resolved at construction, so MyApplication's instance and DAO session must
     * already exist when a CategoryDao is created.
     */
    private final CategoryEntityDao dao = MyApplication.getInstance().getDaoSession().getCategoryEntityDao();

    /** Returns the new row id. */
    public long insert(CategoryEntity category) {
        return dao.insert(category);
    }

    public List<CategoryEntity> getAll() {
        return dao.loadAll();
    }
}
