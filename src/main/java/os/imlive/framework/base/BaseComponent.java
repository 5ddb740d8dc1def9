/*
 * Declares an abstract class with no members, a base for subclasses.
 */
package os.imlive.framework.base;

public abstract class BaseComponent {
}
