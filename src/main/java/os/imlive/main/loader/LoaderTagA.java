/*
 * Abstract class with no members; it declares no behavior.
 */
package os.imlive.main.loader;

public abstract class LoaderTagA {
}
