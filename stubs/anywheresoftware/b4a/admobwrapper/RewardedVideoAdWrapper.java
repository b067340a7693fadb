// Stand-in for the B4A AdMob library's rewarded video: loads at once, shows and rewards at once.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public final class RewardedVideoAdWrapper {
    private BA ba;
    private String eventName;
    private boolean ready;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /**
     * adUnitId is ignored; AdMob requests an ad.
     */
    public void LoadAd(String adUnitId) {
        ready = true;
        ba.raiseEventFromUI(this, eventName + "_receivead");
    }

    public boolean getReady() { return ready; }

    public void Show() {
        if (!ready) return;
        ready = false;
        ba.raiseEventFromUI(this, eventName + "_rewarded", "reward");
        ba.raiseEventFromUI(this, eventName + "_adclosed");
    }
}
