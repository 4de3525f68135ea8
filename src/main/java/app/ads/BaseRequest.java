/*
 * Empty abstract class with no fields or methods to inherit.
 */
package app.ads;

public abstract class BaseRequest {
}
