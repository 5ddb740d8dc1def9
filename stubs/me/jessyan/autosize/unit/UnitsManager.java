// Stand-in for AndroidAutoSize (not served here): only the members this app calls.
package me.jessyan.autosize.unit;

/** Which units AutoSize adapts. */
public class UnitsManager {
    private boolean supportDP = true;
    private boolean supportSP = true;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public boolean isSupportDP() { return supportDP; }

    public boolean isSupportSP() { return supportSP; }
}
