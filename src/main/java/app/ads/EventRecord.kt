package app.ads

/** One logged event (t_event); platforms is the sum of the platform values that took it. */
class EventRecord(var name: String, var createTime: Long, var status: Int, var platforms: Int, var id: Long? = null)

/** One parameter of a logged event (t_event_param); value is a String, Long, Double or Boolean. */
class EventParameter(
    var key: String,
    var value: Any,
    var eventId: Long,
    var eventName: String,
    var createTime: Long,
    var status: Int,
    var id: Long? = null
)

/** One user property or metric (t_metric). */
class MetricRecord(var name: String, var value: String?, var createTime: Long, var status: Int, var platforms: Int, var id: Long? = null)
