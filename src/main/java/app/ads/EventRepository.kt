/*
 * Declares one repository per event-log table, each being the shared BaseDaoService typed to its
 * entity.
 */
package app.ads

/** The event tables, through the DAOs of a DaoMaster session. */
class EventRepository(daoSession: DaoSession) : BaseDaoService<EventRecord>(daoSession)

class ParameterRepository(daoSession: DaoSession) : BaseDaoService<EventParameter>(daoSession)

class MetricRepository(daoSession: DaoSession) : BaseDaoService<MetricRecord>(daoSession)
