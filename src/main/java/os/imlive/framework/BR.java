/*
 * Declares an empty public class BR with no fields or methods.
 */
package os.imlive.framework;

public class BR {
}
