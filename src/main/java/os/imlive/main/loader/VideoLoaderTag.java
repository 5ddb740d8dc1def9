/*
 * Abstract class with no members; it defines nothing.
 */
package os.imlive.main.loader;

public abstract class VideoLoaderTag {
}
