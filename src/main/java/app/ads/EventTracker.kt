/*
 * Records analytics events and metrics in a local database, with all database work run in sequence
 * on one RxJava io worker. initAsync starts a thread that creates the worker and schedules the
 * database opening. logEvent and logMetric schedule inserts on that same worker. The worker and
 * the stores live in the companion, so every EventTracker instance shares them.
 */
package app.ads

import android.app.Application
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EventTracker {
    companion object {
        val instance = EventTracker()
        private var worker: Scheduler.Worker? = null
        private var eventStore: EventRepository? = null
        private var parameterStore: ParameterRepository? = null
        private var metricStore: MetricRepository? = null
        private fun initialize(application: Application) {
            // Tracking stays disabled when RxJava is not on the classpath
            try {
                // Referencing the class forces it to load, so a missing RxJava throws here and is
                // caught.
                Schedulers::class.java
            } catch (e: Throwable) {
                return
            }
            // Until the worker is assigned, logEvent and logMetric drop their calls. Stores are
            // assigned by the worker's first task, so tasks scheduled meanwhile run after it.
            worker = Schedulers.io().createWorker()
            worker?.schedule {
                val eventDatabaseHelper = EventDatabaseHelper(application)
                val database = eventDatabaseHelper.writableDatabase
                val daoMaster = DaoMaster(database)
                val daoSession = daoMaster.newSession()
                this.eventStore = EventRepository(daoSession)
                this.parameterStore = ParameterRepository(daoSession)
                this.metricStore = MetricRepository(daoSession)
            }
        }

        private fun trackEvent(eventName: String, platforms: Int, map: Map<String, Any>?) {
            // The event and its parameters all share this one timestamp.
            val createTime = System.currentTimeMillis()
            val eventRecord = EventRecord(eventName, createTime,
                0x0, platforms)
            // eventId is null while eventStore is unset, and then no parameters are written.
            val eventId = this.eventStore?.insertEntry(eventRecord)
            if (map != null && eventId != null)
                this.parameterStore?.insertAllEntities(map.entries.map {
                    // Int is widened to Long and Float to Double. Any other type is stored as its
                    // toString text, so a list of 1 and 2 becomes "[1, 2]".
                    when (val value = it.value) {
                        is String -> EventParameter(it.key, value, eventId, eventName, createTime, 0x0)
                        is Int -> EventParameter(it.key, value.toLong(), eventId, eventName, createTime, 0x0)
                        is Long -> EventParameter(it.key, value, eventId, eventName, createTime, 0x0)
                        is Float -> EventParameter(it.key, value.toDouble(), eventId, eventName, createTime, 0x0)
                        is Double -> EventParameter(it.key, value, eventId, eventName, createTime, 0x0)
                        is Boolean -> EventParameter(it.key, value, eventId, eventName, createTime, 0x0)
                        else -> EventParameter(it.key, value.toString(), eventId, eventName, createTime, 0x0)
                    }
                })
        }

        private fun trackMetric(metricName: String, metricValue: String?, platforms: Int) {
            val createTime = System.currentTimeMillis()
            val metricRecord = MetricRecord(metricName, metricValue, createTime,
                0x0, platforms)
            this.metricStore?.insertEntry(metricRecord)
        }
    }

    fun initAsync(application: Application) {
        // Runs initialize off the caller's thread, so initAsync returns before the worker exists.
        val initThread = Thread {
            initialize(application)
        }
        initThread.start()
    }

    fun logEvent(eventName: String, map: Map<String, Any>?, platforms: Int) {
        worker?.schedule {
            trackEvent(eventName, platforms, map)
        }
    }

    fun logMetric(metricName: String, metricValue: String?, platforms: Int) {
        worker?.schedule {
            trackMetric(metricName, metricValue, platforms)
        }
    }

    /**
     * greenDAO open helper for the "ew_event" database that the worker's first task opens.
     */
    class EventDatabaseHelper(application: Application) : DaoMaster.OpenHelper(application, "ew_event", null)
}
