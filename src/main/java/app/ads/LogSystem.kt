/*
 * Pairs a log's name and title with the DebugMessage row that shows it.
 */
package app.ads

/** A named log of an SDK part, with its row in the debug panel. */
class LogSystem(val name: String, val title: String) {
    val item: Item = DebugMessage(title, name)
}
