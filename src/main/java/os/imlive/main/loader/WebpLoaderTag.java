/*
 * Empty abstract class; it has no fields or methods.
 */
package os.imlive.main.loader;

public abstract class WebpLoaderTag {
}
