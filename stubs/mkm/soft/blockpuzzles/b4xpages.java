// Stand-in for the B4XPages library module: one main page on a panel that fills the activity.
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.BA;

/**
 * Keeps a single main page with no page stack, unlike B4XPages, which can add and show several
 * pages.
 */
public class b4xpages {
private static b4xmainpage mainPage;
public static b4xmainpage _mainpage(BA _ba) {
return mainPage;
}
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
