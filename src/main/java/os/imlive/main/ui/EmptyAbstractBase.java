/*
 * Declares an abstract class with no members, so it adds no behavior.
 */
package os.imlive.main.ui;

public abstract class EmptyAbstractBase {
}
