// Stand-in for the B4A Firebase Analytics wrapper: records the names of the events it is sent.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.Map;

public final class FirebaseAnalyticsWrapper {
    public static final java.util.List<String> sent = new java.util.ArrayList<>();
    private boolean initialized;

    public void Initialize() { initialized = true; }
    public boolean IsInitialized() { return initialized; }
    /**
     * The params are dropped here, unlike the real wrapper, which sends them with the event.
     */
    public void SendEvent(String name, Map params) { sent.add(name); }
}
