/*
 * Declares an abstract class whose body is empty, with no members.
 */
package app.ads;

public abstract class ControllerBase {
}
