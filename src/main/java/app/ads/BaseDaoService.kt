/*
 * Looks up a greenDAO DAO for the subclass's entity type and offers single insert-or-replace and
 * transactional batch inserts.
 */
package app.ads

import java.lang.reflect.ParameterizedType
import org.greenrobot.greendao.AbstractDao

/**
 * 数据服务基类。
 * 持有当前实体类型的 DAO，并提供基础插入能力。
 */
abstract class BaseDaoService<T>(daoSession: DaoSession) {
    /**
     * Read from the runtime subclass's generic supertype, so a direct subclass such as Foo :
     * BaseDaoService<Bar> is required; any other shape makes a cast throw.
     */
    private val entityClass: Class<*>
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>

    @Suppress("unchecked_cast")
    protected val dao: AbstractDao<Any, Any> =
        daoSession.getDao(entityClass) as AbstractDao<Any, Any>

    /** 插入或替换单条数据。 */
    fun insertEntry(entry: Any) = dao.insertOrReplace(entry)

    /** 批量插入。 */
    fun insertAllEntities(entities: Iterable<Any>) = dao.insertInTx(entities)
}
