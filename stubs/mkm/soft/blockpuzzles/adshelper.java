// Stand-in for the ads consent helper module: needs no consent unless a test says so; shows no form.
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.BA;

public class adshelper {
    private boolean needsConsent;
    public int formsShown;

    public String _initialize(BA ba) {
        return "";
    }

    /** For tests only. */
    public void setNeedsConsent(boolean needs) { needsConsent = needs; }

    public boolean NeedsConsent() { return needsConsent; }

    public String _show_privacy_options_form() {
        formsShown++;
        return "";
    }
}
