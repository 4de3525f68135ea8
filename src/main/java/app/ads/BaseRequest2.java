/*
 * Empty abstract base class carrying no members at all.
 */
package app.ads;

public abstract class BaseRequest2 {
}
