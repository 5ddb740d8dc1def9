/*
 * An abstract class with no members, so subclasses inherit nothing from it.
 */
package os.imlive.main.ui.msg.fragment;

public abstract class FragmentMarker {
}
