/*
 * Android activity that builds a BA context from a sub table loaded by reflection, sets the utils
 * module's process globals once, and then hands the rest of its lifecycle to the page that
 * b4xpages returns as the main page. Each callback looks that page up again through b4xpages
 * instead of keeping it. When the page has a banner, the callback forwards to it, then calls the
 * page's foreground, background or close-request handler. The billing client made in
 * _activity_create reports back to _billing_purchasesupdated, which credits hints or removes ads
 * on that same page.
 */
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The launcher activity: it creates the BA and the root, has b4xpages create the main page, and
 * passes resume, pause and the back key to it. Purchases from the store go through BuyItem.
 */
public class main extends android.app.Activity {
/**
 * Set on every onCreate, so it holds the newest instance.
 */
public static main mostCurrent;
private static boolean processGlobalsRun = false;
private static HashMap<String, Method> htSubs;
public BA activityBA;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.BillingClientWrapper _billing = null;
public b4a.example.dateutils _dateutils = null;
public mkm.soft.blockpuzzles.reminder _reminder = null;
public mkm.soft.blockpuzzles.starter _starter = null;
public mkm.soft.blockpuzzles.utils _utils = null;
public mkm.soft.blockpuzzles.b4xpages _b4xpages = null;
public static Class<?> getObject() {
return main.class;
}
@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
BA.applicationContext = getApplicationContext();
activityBA = new BA(this, this, htSubs, "mkm.soft.blockpuzzles.main");
// The first BA is built while htSubs is still null, so the table is loaded from that BA here and
// kept for every later instance.
if (htSubs == null) {
activityBA.loadHtSubs(this.getClass());
htSubs = activityBA.htSubs;
}
try {
// the process globals of each code module are set once per process, before the first page
if (!processGlobalsRun) {
processGlobalsRun = true;
utils._process_globals();
}
// savedInstanceState is null only on a fresh start, so this passes true then and false when the
// activity is recreated.
_activity_create(savedInstanceState == null);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
public String  _activity_create(boolean _firsttime) throws Exception{
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_activity.Initialize(activityBA,"activity");
_billing = new anywheresoftware.b4a.objects.BillingClientWrapper();
_billing.Initialize(activityBA,"billing");
b4xpages._initialize(activityBA,_activity);
return "";
}
@Override
protected void onResume() {
super.onResume();
try {
if (b4xpages._mainpage(activityBA)._banner!=null) {
b4xpages._mainpage(activityBA)._banner.resume();}
b4xpages._mainpage(activityBA)._b4xpage_foreground();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
protected void onPause() {
super.onPause();
try {
if (b4xpages._mainpage(activityBA)._banner!=null) {
b4xpages._mainpage(activityBA)._banner.pause();}
b4xpages._mainpage(activityBA)._b4xpage_background();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
protected void onDestroy() {
super.onDestroy();
if (b4xpages._mainpage(activityBA)._banner!=null) {
b4xpages._mainpage(activityBA)._banner.destroy();}
}
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
// The back key is always consumed; the activity finishes only when the page's close request
// returns true, and otherwise nothing else happens.
if (keyCode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
try {
if (b4xpages._mainpage(activityBA)._b4xpage_closerequest()) {
finish();}
} catch (Exception e) {
throw new RuntimeException(e);
}
return true;
}
return super.onKeyDown(keyCode, event);
}
// Called as "BuyItem" by the store popup: starts the purchase of that product.
public String  _buyitem(String _id) throws Exception{
_billing.LaunchBillingFlow(_id);
return "";
}
// A purchase reported paid is granted: hints are added, remove_ads removes the banner for good.
public String  _billing_purchasesupdated(anywheresoftware.b4a.objects.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
b4xmainpage _mp = b4xpages._mainpage(activityBA);
// A failed result skips the whole list, so no purchase in it is credited.
if (__c.Not(_result.getIsSuccessful())) {
if (true) return "";};
for (int _i = 0;_i <= _purchases.getSize()-1;_i++) {
anywheresoftware.b4a.objects.PurchaseWrapper _p = (anywheresoftware.b4a.objects.PurchaseWrapper)(_purchases.Get(_i));
// Purchases in any other state, such as pending, are not credited.
if (_p.getPurchaseState()!=_p.STATE_PURCHASED) {
continue;};
// switchObjectToInt gives the index of the matching id, so hints_55 gives 1 and adds 55; an id
// that matches none of the four changes nothing.
switch (BA.switchObjectToInt(_p.getProductId(),"hints_15","hints_55","hints_120","remove_ads")) {
case 0: {
_mp._hintscount = (int) (_mp._hintscount+15);
 break; }
case 1: {
_mp._hintscount = (int) (_mp._hintscount+55);
 break; }
case 2: {
_mp._hintscount = (int) (_mp._hintscount+120);
 break; }
case 3: {
_mp._removeads();
 break; }
}
// The total is stored after every purchased item, remove_ads included; buying hints_15 with 10
// hints stores 25 under hints.
_mp._store._put("hints",(Object)(_mp._hintscount));
}
return "";
}
}
