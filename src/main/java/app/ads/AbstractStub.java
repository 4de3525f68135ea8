/*
 * An empty abstract base class that declares no members.
 */
package app.ads;

public abstract class AbstractStub {
}
