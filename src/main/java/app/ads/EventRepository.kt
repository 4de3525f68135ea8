package app.ads

/** The event tables, through the DAOs of a DaoMaster session. */
class EventRepository(daoSession: DaoSession) : BaseDaoService<EventRecord>(daoSession)

class AttributeRepository(daoSession: DaoSession) : BaseDaoService<EventParameter>(daoSession)

class SessionRepository(daoSession: DaoSession) : BaseDaoService<MetricRecord>(daoSession)
