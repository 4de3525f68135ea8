package app.ads

/** Turns the text typed into a debug row into the row's value. */
interface Callback : (String?) -> Any?
