/*
 * Empty abstract class with no members, adding no behavior to subclasses.
 */
package os.imlive.main.util;

public abstract class UtilBase {
}
