// Stand-in for the B4XPages library module compiled into the game's package: it creates the one
// main page on the activity's root and gives it to every caller.
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.BA;

public class b4xpages {
private static b4xmainpage mainPage;
public static b4xmainpage _mainpage(BA _ba) {
return mainPage;
}
/**
 * Creates the main page, gives it a root panel that fills the activity and raises its
 * B4XPage_Created.
 */
public static String _initialize(BA _ba, anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception {
mainPage = new b4xmainpage();
mainPage._initialize(_ba);
anywheresoftware.b4a.objects.PanelWrapper _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(_ba, "");
_activity.AddView((android.view.View) _pnl.getObject(), 0, 0, anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, _ba), anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, _ba));
mainPage._b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnl.getObject()));
return "";
}
}
