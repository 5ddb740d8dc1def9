/*
 * Declares an empty abstract class that has no members or behaviour.
 */
package os.imlive.main.pusher.agora;

public abstract class AbstractMarkerM {
}
