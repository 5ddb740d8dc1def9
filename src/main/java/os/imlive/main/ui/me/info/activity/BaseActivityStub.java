/*
 * Declares an empty abstract type with no members or behaviour.
 */
package os.imlive.main.ui.me.info.activity;

public abstract class BaseActivityStub {}
