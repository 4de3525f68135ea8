/*
 * Empty abstract base class with nothing beyond Object behaviour.
 */
package app.ads;

public abstract class BaseHolder {}
