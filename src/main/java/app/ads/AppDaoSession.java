/*
 * Each DAO is built from a cloned config with the identity scope applied, and all seven are
 * registered with the session under their entity classes. Lookups by entity class therefore find
 * the right DAO. Four of them are also kept in fields with getters.
 */
package app.ads;

import com.fennolor.learn_to_draw.dao.CategoryEntityDao;
import com.fennolor.learn_to_draw.dao.ColorItemDao;
import com.fennolor.learn_to_draw.dao.ImageDao;
import com.fennolor.learn_to_draw.dao.SvgDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session DaoMaster.newSession() gives: one DAO per table.
 */
public class AppDaoSession extends DaoSession {
    private final SvgDao svgDao;
    private final ImageDao imageDao;
    private final CategoryEntityDao categoryEntityDao;
    private final ColorItemDao colorItemDao;

    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session gets only the database; each DAO's config is built below.
        super(db);
        // Only these four table DAOs are kept in fields. The event and metric DAOs further down
        // exist only in the session's registry.
        svgDao = new SvgDao(config(daoConfigMap, SvgDao.class, type), this);
        imageDao = new ImageDao(config(daoConfigMap, ImageDao.class, type), this);
        categoryEntityDao = new CategoryEntityDao(config(daoConfigMap, CategoryEntityDao.class, type), this);
        colorItemDao = new ColorItemDao(config(daoConfigMap, ColorItemDao.class, type), this);
        registerDao(SvgEntity.class, svgDao);
        // RecordEntry is served by ImageDao, the same DAO ArtworkRepository reads saved artworks
        // through.
        registerDao(RecordEntry.class, imageDao);
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(ColorItem.class, colorItemDao);
        registerDao(EventRecord.class, new EventRecordDao(config(daoConfigMap, EventRecordDao.class, type), this));
        registerDao(EventParameter.class, new EventParameterDao(config(daoConfigMap, EventParameterDao.class, type), this));
        registerDao(MetricRecord.class, new MetricRecordDao(config(daoConfigMap, MetricRecordDao.class, type), this));
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // Cloning leaves the shared map's config untouched, so each session gets its own identity
        // scope. A DAO class missing from the map makes get return null and the clone call throw
        // NullPointerException.
        DaoConfig config = map.get(dao).clone();
        // The type decides whether loaded entities are cached for this session (SESSION) or not
        // cached at all (NONE).
        config.initIdentityScope(type);
        return config;
    }

    public SvgDao getSvgDao() {
        return svgDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }

    public CategoryEntityDao getCategoryEntityDao() {
        return categoryEntityDao;
    }

    public ColorItemDao getColorItemDao() {
        return colorItemDao;
    }
}
