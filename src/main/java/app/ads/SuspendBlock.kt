package app.ads

/**
 * A suspending one-argument function; on the JVM a kotlin.jvm.functions.Function2 taking the
 * argument and the continuation, which is how the Java callers invoke it.
 */
interface SuspendBlock : suspend (Any?) -> Any?
