/*
 * An enum with exactly two values, BEGIN and END.
 */
package os.imlive.main.ui.live.fragment;

public enum  CrossFightState{
    BEGIN, END
}
