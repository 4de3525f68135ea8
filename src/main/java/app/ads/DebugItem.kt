package app.ads

/** A row of the debug panel: the same thing as Item, the name the debugger's Kotlin side uses. */
typealias DebugItem = Item
