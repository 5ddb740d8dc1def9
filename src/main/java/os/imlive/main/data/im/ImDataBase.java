/*
 * Empty abstract base type in the im data package, declaring no members.
 */
package os.imlive.main.data.im;

public abstract class ImDataBase {
}
