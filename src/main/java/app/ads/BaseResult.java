/*
 * Empty abstract base class declaring nothing of its own.
 */
package app.ads;

public abstract class BaseResult {}
