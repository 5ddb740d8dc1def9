/*
 * Abstract class with no members, declaring nothing for subclasses to inherit.
 */
package os.imlive.main;

public abstract class EmptyAbstractBase {
}
