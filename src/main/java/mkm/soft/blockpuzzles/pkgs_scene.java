/*
 * Builds and runs a puzzle package menu: a full-screen panel holding a horizontal scroller with
 * one page per package group, each page a vertical list of package panels. _initialize builds the
 * whole view tree once through _buildmenu, which fills the shared _package slots in order and
 * draws the package backgrounds. _update_packageslist then attaches a package record to each panel
 * as its tag and paints it through _animatepackage. Tapping a package either opens the main page's
 * popup or hands the package to lvls_scene in place of the pages, and _handleback undoes that or
 * hides the menu. _pageno tracks the visible page, a timer started on release snaps the scroller
 * to a page, and every click handler shares the main page's _last_click stamp to drop taps under
 * 500 ms apart.
 */
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that a sub can be reached by name through callSub.
 */
public class pkgs_scene extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one method table: the first instance to initialize loads it
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Sets up the runtime context once per instance and then runs the globals sub, which puts
     * fresh wrappers in every field. _initialize calls this first, so no field is usable before
     * then.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // A later call keeps the existing BA but still reruns the globals step below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "mkm.soft.blockpuzzles.pkgs_scene");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event through the BA. Both paths reach _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", pkgs_scene.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _parentview = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hor_scrl = null;
/**
 * Level list that replaces the package pages once an unlocked package is opened; it is initialized
 * on _menupanel in _buildmenu.
 */
public mkm.soft.blockpuzzles.lvls_scene _levels_scene = null;
/**
 * Next free slot in _package. _create_packageslist advances it across all groups during
 * _buildmenu; _update_packageslist resets it to 0 and walks the groups in the same order, so each
 * slot number names the same panel in both passes.
 */
public int _slotindex = 0;
/**
 * One title label per page; the array has three entries, so at most three groups get a title.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _title_lbls = null;
public anywheresoftware.b4a.objects.LabelWrapper _back_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _nxtpg_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _prvpg_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _score_lbl = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _star_bmp = null;
/**
 * Last y coordinate and time of a touch on the scroller, used to measure speed between consecutive
 * move events.
 */
public int _touchy = 0;
public long _touchtime = 0L;
/**
 * Absolute speed from the latest move event; read on release to set the snap timer interval.
 */
public double _flingspeed = 0;
/**
 * One-shot timer that snaps the scroller to a page; each tick turns it off again.
 */
public anywheresoftware.b4a.objects.Timer _scrolltimer = null;
/**
 * Current page, 1 to 3, matching scroll positions 0, 100%x and 200%x.
 */
public int _pageno = 0;
/**
 * Package panels for every group, taken in order; 50 slots in total across all pages.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _package = null;
/**
 * Backgrounds for unlocked packages whose group title is Basic, Premium or Rotated respectively,
 * each with a star badge drawn in by _createbitmaps.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _hex0 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _hex1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _hex2 = null;
/**
 * _lockedimg carries a lock icon and _completedimg a crown; _animatepackage chooses among these
 * and the three hex images.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lockedimg = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _completedimg = null;
public b4a.example.dateutils _dateutils = null;
public mkm.soft.blockpuzzles.main _main = null;
public mkm.soft.blockpuzzles.reminder _reminder = null;
public mkm.soft.blockpuzzles.starter _starter = null;
public mkm.soft.blockpuzzles.utils _utils = null;
public mkm.soft.blockpuzzles.b4xpages _b4xpages = null;
public mkm.soft.blockpuzzles.b4xcollections _b4xcollections = null;
public mkm.soft.blockpuzzles.xuiviewsutils _xuiviewsutils = null;
  /**
   * Only SHOW is dispatched by name, to _show; any other name returns SubNotFound. The sender is
   * stored first so that Sender works inside the called sub.
   */
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
/**
 * Back button handler. It runs as a resumable sub, so the pulse can play during the Sleep before
 * the scene changes.
 */
public void  _back_click() throws Exception{
// The sub runs at once until its first Sleep or its end, then resumes from the saved state.
ResumableSub_Back_Click rsub = new ResumableSub_Back_Click(this);
rsub.resume(ba, null);
}
/**
 * State 1 tests the shared 500 ms guard, state 3 ends early, state 6 stamps the time, pulses and
 * sleeps, and state 7 runs after the Sleep.
 */
public static class ResumableSub_Back_Click extends BA.ResumableSub {
public ResumableSub_Back_Click(mkm.soft.blockpuzzles.pkgs_scene parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.pkgs_scene parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// ignore clicks that follow the previous one within 500 ms
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click)<500) { 
this.state = 3;
}
break;

// Tap came too soon: stop without stamping, so the earlier stamp still governs the next 500 ms.
case 3:
this.state = 6;
return;

case 6:
this.state = -1;
// The time is stamped before the Sleep, so a second tap made during the pulse is also dropped.
parent._b4xpages._mainpage(ba)._last_click = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
parent._utils._pulseview(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), parent._back_btn.getObject()),(int) (7));
// The 200 ms pause lets the pulse be seen before the view is swapped.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,200);
this.state = 7;
return;

// Resumed after the 200 ms Sleep; only here does the scene actually change.
case 7:
this.state = -1;
parent._handleback();
break;

            }
        }
    }
}
/**
 * Back moves one level up: from the level list to the package pages, or from the pages to the home
 * screen. When neither the level list nor the menu is showing, nothing happens.
 */
public String  _handleback() throws Exception{
if (_levels_scene._getscrollvisible()) { 
_levels_scene._setscrollvisible(anywheresoftware.b4a.keywords.Common.False);
// While a package animation is in flight, the last opened package is drawn again with shake on.
// That path ends by shaking the panel and running the unlock reward.
if (_b4xpages._mainpage(ba)._isanimating) { 
_animatepackage((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_b4xpages._mainpage(ba)._panelview))),_b4xpages._mainpage(ba)._currentpackage,anywheresoftware.b4a.keywords.Common.True);
 };
// The scroller and arrow buttons were hidden when the package was opened; they come back with the
// arrows matched to _pageno.
_sethorscrollvisible(anywheresoftware.b4a.keywords.Common.True);
_updatenavbuttons();
 }else 
{ if (_menupanel.getVisible()) { 
// Leaving the menu; the main page takes over by showing home and its popup.
_menupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_b4xpages._mainpage(ba)._showhomeandpopup();
 };};
return "";
}
/**
 * Puts empty wrappers in every view field; none is attached to a view tree until _buildmenu runs.
 */
public String  _class_globals() throws Exception{
_menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
_parentview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_hor_scrl = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_levels_scene = new mkm.soft.blockpuzzles.lvls_scene();
_slotindex = (int) (0);
_title_lbls = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _title_lbls.length;
for (int i0 = 0;i0 < d0;i0++) {
_title_lbls[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_back_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_nxtpg_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_prvpg_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_score_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_star_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_touchy = (int) (0);
_touchtime = 0L;
_flingspeed = 0;
_scrolltimer = new anywheresoftware.b4a.objects.Timer();
_pageno = (int) (0);
// Fixed pool of 50 panels; each package across all groups takes one entry in order.
_package = new anywheresoftware.b4a.objects.PanelWrapper[(int) (50)];
{
int d0 = _package.length;
for (int i0 = 0;i0 < d0;i0++) {
_package[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_hex0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_hex1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_hex2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_lockedimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_completedimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Fills one page's vertical scroll view with a panel per package in the group, taking panels from
 * _package starting at _slotindex. Each panel gets its three tagged labels here but no text or
 * background; _update_packageslist supplies those later.
 */
public String  _create_packageslist(mkm.soft.blockpuzzles.b4xmainpage._packages _pkgs,anywheresoftware.b4a.objects.ScrollViewWrapper _sc,String _ptyp) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper[] pkglbl = null;
int _cnt = 0;
int _ht = 0;
double _maxht = 0;
float _yoffset = 0f;
int _top = 0;
int _x = 0;
int _i = 0;
// Panel height keeps the 500 by 153 proportion of the package images at 75%x wide. On a 1080 px
// wide screen: 810 * 153 / 500 = 247.86, cut to 247.
_ht = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba)*153)/(double)500);
// Space left in the 70%y page after five panels. On a 1920 px high screen: 1344 - 5 * 247 = 109.
_maxht = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),ba)-_ht*5;
// Gap between panels: the leftover shared among six gaps, but never under 1%y. Continuing the
// example: round(109 / 6) = 18 against 1%y of about 19, so the gap is 19.
_yoffset = (float) (anywheresoftware.b4a.keywords.Common.Max((long) (anywheresoftware.b4a.keywords.Common.Round(_maxht/(double)6)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)));
// Inner height holds every panel with a gap above each and one more at the bottom: 5 * (247 + 19)
// + 19 = 1349.
_sc.Initialize(ba,(int) (_pkgs.pkgsNo*(_ht+_yoffset)+_yoffset));
// Inclusive loop bound; a group with zero packages gives -1 and adds no panels.
_cnt = (int) (_pkgs.pkgsNo-1);
_top = (int) (_yoffset);
{
final int step31 = 1;
final int limit31 = _cnt;
_x = (int) (0) ;
for (;_x <= limit31 ;_x = _x + step31 ) {
// The Package event prefix routes taps on every panel to _package_click.
_package[_slotindex].Initialize(ba,"Package");
// Panels sit 2.5%x in and 75%x wide inside the 80%x wide scroll view.
_sc.getPanel().AddView((android.view.View)(_package[_slotindex].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),ba),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),_ht);
// The next panel starts one gap below the bottom of this one.
_top = (int) (_package[_slotindex].getTop()+_package[_slotindex].getHeight()+_yoffset);
pkglbl = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = pkglbl.length;
for (int i0 = 0;i0 < d0;i0++) {
pkglbl[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step33 = 1;
final int limit33 = pkglbl.length-1;
_i = (int) (0) ;
for (;_i <= limit33 ;_i = _i + step33 ) {
pkglbl[_i].Initialize(ba,"");
 }
};
pkglbl[(int) (0)].setTypeface(_b4xpages._mainpage(ba)._gamefont.getObject());
pkglbl[(int) (0)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
pkglbl[(int) (1)].setTypeface(_b4xpages._mainpage(ba)._gamefont.getObject());
pkglbl[(int) (1)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
pkglbl[(int) (2)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
pkglbl[(int) (2)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
pkglbl[(int) (2)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// the tags tell the labels apart when the package is updated
pkglbl[(int) (0)].setTag((Object)(0));
pkglbl[(int) (1)].setTag((Object)(1));
pkglbl[(int) (2)].setTag((Object)(2));
_package[_slotindex].AddView((android.view.View)(pkglbl[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),ba));
_package[_slotindex].AddView((android.view.View)(pkglbl[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),ba));
_package[_slotindex].AddView((android.view.View)(pkglbl[(int) (2)].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (9),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba));
_utils._setviewshadow(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), pkglbl[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int)(anywheresoftware.b4a.keywords.Common.Colors.Blue));
_utils._setviewshadow(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), pkglbl[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int)(anywheresoftware.b4a.keywords.Common.Colors.Red));
_utils._setviewshadow(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), pkglbl[(int) (2)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int)(anywheresoftware.b4a.keywords.Common.Colors.Magenta));
// Advance the shared slot so the next panel, in this group or the next, takes a new entry; the
// total over all groups has to fit in the 50 entries of _package.
_slotindex = (int) (_slotindex+1);
 }
};
return "";
}
/**
 * Builds the whole menu tree once under _parentview: the hidden menu panel, the paged scroller,
 * the score display, one package page per group, two decoration strips, the level scene and three
 * buttons. The menu stays hidden until _show, and package panels stay blank until
 * _update_packageslist.
 */
public String  _buildmenu(final mkm.soft.blockpuzzles.b4xmainpage._puzzletype _pt) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper[] _arrows = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sc = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _i = 0;
int _ht = 0;
// The timer is only initialized the first time; later builds reuse it.
if (anywheresoftware.b4a.keywords.Common.Not(_scrolltimer.IsInitialized())) { 
_scrolltimer.Initialize(ba,"TimerScroll",(long) (200));};
_menupanel.Initialize(ba,"");
_menupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_parentview.AddView((android.view.View)(_menupanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// Inner width gives each group one full screen width, so page n starts at (n - 1) * 100%x.
_hor_scrl.Initialize(ba,(int) (_pt.pkgs.length*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)),"hscMenu");
_menupanel.AddView((android.view.View)(_hor_scrl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (85),ba));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_hor_scrl.getObject());
// Raw touch events on the scroller go to _hscmenu_touch, which sets up the page snap on release.
_r.SetOnTouchListener(ba,"hscMenu_Touch");
// Turns off the scroller's bar through a call by name, passing false as a string together with its
// primitive type.
_r.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
_arrows = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (3)];
{
int d0 = _arrows.length;
for (int i0 = 0;i0 < d0;i0++) {
_arrows[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_arrows[(int) (0)].Initialize(ba,"");
_arrows[(int) (1)].Initialize(ba,"");
_arrows[(int) (2)].Initialize(ba,"");
_arrows[(int) (0)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_arrows[(int) (1)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_arrows[(int) (2)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// star icon next to the score
_menupanel.AddView((android.view.View)(_arrows[(int) (2)].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba));
// _star_bmp has to be loaded before _createbitmaps runs, because that sub draws it onto the three
// package backgrounds.
_star_bmp = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"star2.png",anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba),anywheresoftware.b4a.keywords.Common.True);
_arrows[(int) (2)].setBitmap((android.graphics.Bitmap)(_star_bmp.getObject()));
_score_lbl.Initialize(ba,"");
// The score label starts 2 dip right of the star icon; the icon's left and width are read back
// right after it was added.
_menupanel.AddView((android.view.View)(_score_lbl.getObject()),(int) (_arrows[(int) (2)].getWidth()+_arrows[(int) (2)].getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba));
_score_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_score_lbl.setTypeface(_b4xpages._mainpage(ba)._gamefont.getObject());
_utils._setviewshadow(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _score_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(float) (1),(float) (1),(int)(anywheresoftware.b4a.keywords.Common.Colors.Blue));
_updatescore();
_createbitmaps();
{
final int step44 = 1;
final int limit44 = _pt.pkgs.length-1;
_i = (int) (0) ;
for (;_i <= limit44 ;_i = _i + step44 ) {
_sc = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// Each call takes the next run of _package slots for this group.
_create_packageslist(_pt.pkgs[_i],_sc,_pt.Typ);
// Page i is placed at i * 100%x plus a 10%x margin, 9%y down, 80%x by 70%y. The strips and buttons
// below rely on every page sharing this placement.
_hor_scrl.getPanel().AddView((android.view.View)(_sc.getObject()),(int) (_i*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),ba));
_title_lbls[_i].Initialize(ba,"");
_hor_scrl.getPanel().AddView((android.view.View)(_title_lbls[_i].getObject()),(int) (_i*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),ba));
_title_lbls[_i].setText(BA.ObjectToCharSequence(_pt.pkgs[_i].Title));
_title_lbls[_i].setTypeface(_b4xpages._mainpage(ba)._gamefont.getObject());
_title_lbls[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_title_lbls[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_utils._setfittedtextsize(ba,_title_lbls[_i],(int) (_title_lbls[_i].getWidth()*0.9),(int) (_title_lbls[_i].getHeight()*0.6));
_utils._setviewshadow(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _title_lbls[_i].getObject()),(float) (5),(float) (0),(float) (1),anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }
};
// height of the decoration strips, keeping the background bitmap's aspect ratio
_ht = (int) (anywheresoftware.b4a.keywords.Common.Ceil(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba)*_b4xpages._mainpage(ba)._bgbitmap.getHeight()/(double)_b4xpages._mainpage(ba)._bgbitmap.getWidth()));
// _sc is the last page's scroll view; since all pages share its top and height, the strips line up
// with every page. The top strip ends 1 dip above the list and the bottom one starts at its bottom
// edge.
_menupanel.AddView((android.view.View)(_arrows[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (_sc.getTop()-_ht-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_ht);
_menupanel.AddView((android.view.View)(_arrows[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (_sc.getHeight()+_sc.getTop()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_ht);
_arrows[(int) (0)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_arrows[(int) (1)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_arrows[(int) (0)].setBitmap(_b4xpages._mainpage(ba)._bgbitmap.getObject());
_arrows[(int) (1)].setBitmap(_b4xpages._mainpage(ba)._bgbitmap.getObject());
// The level scene is built on _menupanel alongside the package pages, so both live inside the menu
// and hide with it.
_levels_scene._initialize(ba,_menupanel);
_back_btn.Initialize(ba,"Back");
// The back button sits 1%y below the bottom strip, a 12%x square.
_menupanel.AddView((android.view.View)(_back_btn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (_arrows[(int) (1)].getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
_back_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back_btn.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.True).getObject()));
_nxtpg_btn.Initialize(ba,"NextPage");
_menupanel.AddView((android.view.View)(_nxtpg_btn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (43),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
_nxtpg_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rarrow.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.True).getObject()));
_prvpg_btn.Initialize(ba,"PrevPage");
_menupanel.AddView((android.view.View)(_prvpg_btn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (43),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
_prvpg_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"larrow.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.True).getObject()));
// The menu opens on page 1, so there is no page to the left yet.
_prvpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pageno = (int) (1);
_b4xpages._mainpage(ba)._lock_click = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Maps the scroll position to a page number by testing it with _utils._isclose against the start
 * of each of three pages. A position that matches none of them, as in mid-scroll, leaves _pageno
 * as it was.
 */
public String  _updatepageindex() throws Exception{
if (_utils._isclose(ba,_hor_scrl.getScrollPosition(),(int) (0))) { 
_pageno = (int) (1);
 }else 
{ if (_utils._isclose(ba,_hor_scrl.getScrollPosition(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba))) { 
_pageno = (int) (2);
 }else 
{ if (_utils._isclose(ba,_hor_scrl.getScrollPosition(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (200),ba))) { 
_pageno = (int) (3);
 }}}
;
return "";
}
public boolean  _ismenuvisible() throws Exception{
return _menupanel.getVisible();
}
/**
 * Raised for the scroller through its hscMenu prefix. It recomputes _pageno and then shows only
 * the arrows that lead to another page.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _hscmenu_scrollchanged(final int pos) throws Exception{
ResumableSub_hscMenu_ScrollChanged rsub = new ResumableSub_hscMenu_ScrollChanged(this,pos);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_hscMenu_ScrollChanged extends BA.ResumableSub {
public ResumableSub_hscMenu_ScrollChanged(mkm.soft.blockpuzzles.pkgs_scene parent,int pos) {
this.parent = parent;
this._pos = pos;
}
mkm.soft.blockpuzzles.pkgs_scene parent;
int _pos;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
parent._updatepageindex();
break;

case 1:
this.state = 8;
// Same mapping as _updatenavbuttons: page 1 shows only next, page 3 only previous, page 2 both;
// any other value leaves the buttons as they are.
if (parent._pageno==1) { 
this.state = 3;
}else if(parent._pageno==3) { 
this.state = 5;
}else if(parent._pageno==2) { 
this.state = 7;
}
break;

case 3:
this.state = 8;
parent._nxtpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._prvpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;

case 5:
this.state = 8;
parent._nxtpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._prvpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.True);
break;

case 7:
this.state = 8;
parent._nxtpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._prvpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.True);
break;

case 8:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.Null);
return;
}
}
}
}
/**
 * Tracks finger motion on the scroller: action 0 is down, 2 is move and 1 is up, and other actions
 * are ignored. Returning false leaves the touch to the scroller itself, so this sub only adds the
 * page snap.
 */
public boolean  _hscmenu_touch(Object _sender,int _action,float _x,float _y,Object _motionevent) throws Exception{
long _t = 0L;
int _interval = 0;
switch (_action) {
case 0: {
_touchtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_touchy = (int) (_y);
 break; }
case 1: {
// a faster fling snaps to the page sooner
_interval = (int) (anywheresoftware.b4a.keywords.Common.Max(10,-anywheresoftware.b4a.keywords.Common.Logarithm(1/(double)_flingspeed,2.718281828459045)*50));
// The interval works out to 50 * ln(speed), never below 10 ms. A speed of 7.39 gives 100 ms, while
// any speed up to about 1.22, including 0, gives 10 ms.
_scrolltimer.setInterval(_interval);
_scrolltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
// Speed is the y distance since the last event over the elapsed milliseconds, scaled by 350.
// Example: 20 px in 40 ms gives 20 / 40 * 350 = 175.
_t = anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_touchtime;
_flingspeed = anywheresoftware.b4a.keywords.Common.Abs((_y-_touchy)/(double)_t*350);
// Each move becomes the reference for the next, so the speed reflects only the latest step.
_touchy = (int) (_y);
_touchtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 break; }
}
;
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Entry point, needed before any other call: it creates the fields, remembers the parent view and
 * builds the menu under it. Returns this instance.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent,mkm.soft.blockpuzzles.b4xmainpage._puzzletype _pt) throws Exception{
innerInitialize(_ba);
_parentview = _parent;
_buildmenu(_pt);
return this;
}
/**
 * Prepares the five package backgrounds at panel size, each with an icon drawn into a fixed area:
 * a star on the three hex images, a lock on the locked image and a crown on the completed image.
 * One canvas is reinitialized for each image, and its bitmap replaces the field afterwards.
 */
public String  _createbitmaps() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lock = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _crown = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_lock = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Lock and crown are loaded at 10%x; drawing later scales them into the target square.
_lock = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lock.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.True);
_crown = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_crown = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"crown.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.True);
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Same size as the panels built in _create_packageslist, so the image fills a panel without
// scaling.
_hex0 = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"assets/pkg"+"hex"+"0.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba)*153)/(double)500),anywheresoftware.b4a.keywords.Common.True);
// area on the package image where the badge icon is drawn
_r.Initialize((int) (_hex0.getWidth()*0.626),(int) (_hex0.getHeight()*0.327),(int) (1),(int) (1));
// Initialize sets only the top-left corner; width and height then make the square. For an 810 by
// 247 image: left 507, top 80, side 75.
_r.setWidth((int) (_hex0.getHeight()*0.305));
_r.setHeight((int) (_hex0.getHeight()*0.305));
new flm.b4a.accelerview.ImageUtils();
// Drawing goes onto the bitmap returned by MakeMutable, and the canvas result is stored back in
// _hex0.
_cv.Initialize2(flm.b4a.accelerview.ImageUtils.MakeMutable(_hex0));
_utils._setcanvasdrawfilter(ba,_cv,(int) (2));
// A null source rectangle draws the whole star, scaled into _r.
_cv.DrawBitmap((android.graphics.Bitmap)(_star_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
_hex0 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(_cv.getBitmap());
_hex1 = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"assets/pkg"+"hex"+"1.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba)*153)/(double)500),anywheresoftware.b4a.keywords.Common.True);
_cv.Initialize2(flm.b4a.accelerview.ImageUtils.MakeMutable(_hex1));
_utils._setcanvasdrawfilter(ba,_cv,(int) (2));
_cv.DrawBitmap((android.graphics.Bitmap)(_star_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
_hex1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(_cv.getBitmap());
_hex2 = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"assets/pkg"+"hex"+"2.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba)*153)/(double)500),anywheresoftware.b4a.keywords.Common.True);
_cv.Initialize2(flm.b4a.accelerview.ImageUtils.MakeMutable(_hex2));
_utils._setcanvasdrawfilter(ba,_cv,(int) (2));
_cv.DrawBitmap((android.graphics.Bitmap)(_star_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
_hex2 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(_cv.getBitmap());
_lockedimg = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"assets/pkg"+"hex"+"4.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba)*153)/(double)500),anywheresoftware.b4a.keywords.Common.True);
_cv.Initialize2(flm.b4a.accelerview.ImageUtils.MakeMutable(_lockedimg));
// Lock and crown get a larger square from the same corner, 0.4 of the height: 98 px for a 247 px
// high image. The crown drawn below reuses this size.
_r.setWidth((int) (_hex0.getHeight()*0.4));
_r.setHeight((int) (_hex0.getHeight()*0.4));
_utils._setcanvasdrawfilter(ba,_cv,(int) (2));
_cv.DrawBitmap((android.graphics.Bitmap)(_lock.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
_lockedimg = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(_cv.getBitmap());
_completedimg = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"assets/pkg"+"hex"+"3.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba)*153)/(double)500),anywheresoftware.b4a.keywords.Common.True);
_cv.Initialize2(flm.b4a.accelerview.ImageUtils.MakeMutable(_completedimg));
_utils._setcanvasdrawfilter(ba,_cv,(int) (2));
_cv.DrawBitmap((android.graphics.Bitmap)(_crown.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
_completedimg = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(_cv.getBitmap());
return "";
}
/**
 * Moves one page right after a short pulse. The 500 ms guard is shared with the other handlers.
 */
public void  _nextpage_click() throws Exception{
ResumableSub_NextPage_Click rsub = new ResumableSub_NextPage_Click(this);
rsub.resume(ba, null);
}
/**
 * State 1 tests the shared guard, 6 stamps the time, 7 checks for a page to the right, 9 pulses
 * and sleeps, 11 moves after the Sleep, and 10 ends.
 */
public static class ResumableSub_NextPage_Click extends BA.ResumableSub {
public ResumableSub_NextPage_Click(mkm.soft.blockpuzzles.pkgs_scene parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.pkgs_scene parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click)<500) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// The stamp is taken even when already on page 3, so a tap there still blocks taps for the next
// 500 ms.
parent._b4xpages._mainpage(ba)._last_click = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
break;

case 7:
this.state = 10;
// Page 3 is the last page the arrows can reach.
if (parent._pageno<3) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._utils._pulseview(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), parent._nxtpg_btn.getObject()),(int) (15));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 11;
return;

case 10:
this.state = -1;
break;

case 11:
this.state = 10;
// The page number moves first and the position follows: from page 1 to 2 it scrolls to 100%x, 1080
// px on a 1080 px wide screen. This is the position _updatepageindex maps back to the same page.
parent._pageno = (int) (parent._pageno+1);
parent._hor_scrl.setScrollPosition((int) ((parent._pageno-1)*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));
break;
}
}
}
}
/**
 * Handles a tap on any package panel. After the shared guard and a pulse, a locked package opens
 * the main page's popup, and an unlocked one is opened in the level scene in place of the package
 * pages.
 */
public void  _package_click() throws Exception{
ResumableSub_Package_Click rsub = new ResumableSub_Package_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Package_Click extends BA.ResumableSub {
public ResumableSub_Package_Click(mkm.soft.blockpuzzles.pkgs_scene parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.pkgs_scene parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
mkm.soft.blockpuzzles.b4xmainpage._package _pkg = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click)<500) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The tapped panel is taken from Sender before the Sleep and held in the sub's own field, so it is
// still available when the sub resumes.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
parent._utils._pulseview(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _pnl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),ba));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,200);
this.state = 19;
return;

case 19:
this.state = 7;
// The tag is read after the pulse, so it reflects any update made during the Sleep.
_pkg = (mkm.soft.blockpuzzles.b4xmainpage._package)(_pnl.getTag());
break;

case 7:
this.state = 12;
// A panel with no tag has no package attached yet, as before _update_packageslist has run; the tap
// then ends here.
if (_pkg == null) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
// Both are stored on the main page before the lock check; _handleback reads them to redraw this
// package with a shake.
parent._b4xpages._mainpage(ba)._panelview = _pnl.getObject();
parent._b4xpages._mainpage(ba)._currentpackage = _pkg;
break;

case 13:
this.state = 18;
if (_pkg.Locked) { 
this.state = 15;
}else {
this.state = 17;
}
break;

case 15:
this.state = 18;
parent._b4xpages._mainpage(ba)._openpopup();
break;

case 17:
this.state = 18;
// Unlocked: the level list takes over, and the arrow buttons are hidden together with the
// scroller. _handleback brings them back through _updatenavbuttons.
parent._levels_scene._scrolltocurrent();
parent._levels_scene._applypackage(_pkg);
parent._sethorscrollvisible(anywheresoftware.b4a.keywords.Common.False);
parent._prvpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._nxtpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._levels_scene._setscrollvisible(anywheresoftware.b4a.keywords.Common.True);
break;

case 18:
this.state = -1;
break;
}
}
}
}
/**
 * Mirror of _nextpage_click: the same guard and pulse, moving one page left and stopping at page
 * 1.
 */
public void  _prevpage_click() throws Exception{
ResumableSub_PrevPage_Click rsub = new ResumableSub_PrevPage_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_PrevPage_Click extends BA.ResumableSub {
public ResumableSub_PrevPage_Click(mkm.soft.blockpuzzles.pkgs_scene parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.pkgs_scene parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click)<500) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
break;

case 7:
this.state = 10;
if (parent._pageno>1) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._utils._pulseview(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), parent._prvpg_btn.getObject()),(int) (15));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 11;
return;

case 10:
this.state = -1;
break;

case 11:
this.state = 10;
// Going from page 2 back to page 1 sets the position to 0.
parent._pageno = (int) (parent._pageno-1);
parent._hor_scrl.setScrollPosition((int) ((parent._pageno-1)*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));
break;
}
}
}
}
public String  _sethorscrollvisible(boolean _b) throws Exception{
_hor_scrl.setVisible(_b);
return "";
}
/**
 * Shows the menu with a fresh score and clears the main page's _lock_click. Also reachable by name
 * through callSub as SHOW.
 */
public String  _show() throws Exception{
_updatescore();
_menupanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_b4xpages._mainpage(ba)._lock_click = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Same visibility rule as the scroll-changed handler, applied straight from _pageno without
 * reading the scroll position.
 */
public String  _updatenavbuttons() throws Exception{
if (_pageno==1) { 
_nxtpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.True);
_prvpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_pageno==3) { 
_nxtpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
_prvpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(_pageno==2) { 
_nxtpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.True);
_prvpg_btn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Runs once per release because the timer turns itself off first. The position is then rounded to
 * the nearest page: with 1080 px pages and position 1700, 1700 / 1080 + 0.5 = 2.07, floored to 2,
 * so it snaps to 2160.
 */
public String  _timerscroll_tick() throws Exception{
_scrolltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// snap to the nearest page
_hor_scrl.setScrollPosition((int) (anywheresoftware.b4a.keywords.Common.Floor(_hor_scrl.getScrollPosition()/(double)anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+0.5)*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));
return "";
}
/**
 * Rebuilds package data and visuals. Starting _slotindex at 0 and walking groups in the same order
 * as _create_packageslist pairs every package with the same panel.
 */
public String  _update_packageslist(mkm.soft.blockpuzzles.b4xmainpage._puzzletype _pt) throws Exception{
int _i = 0;
int _j = 0;
mkm.soft.blockpuzzles.b4xmainpage._package _p = null;
anywheresoftware.b4a.objects.collections.Map _pk = null;
_slotindex = (int) (0);
{
final int step3 = 1;
final int limit3 = _pt.pkgs.length-1;
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
{
final int step4 = 1;
final int limit4 = _pt.pkgs[_i].pkgsNo-1;
_j = (int) (0) ;
for (;_j <= limit4 ;_j = _j + step4 ) {
_p = new mkm.soft.blockpuzzles.b4xmainpage._package();
_p.Index = _slotindex;
_p.Name = _pt.pkgs[_i].Names[_j];
_p.Price = (int) (_pt.pkgs[_i].Price[_j]);
_p.Dscr = _pt.pkgs[_i].Dscr[_j];
_p.typ = _pt.pkgs[_i].Title;
_p.pzl = _pt.Typ;
// Each slot owns a block of 100 levels: slot 0 covers 1 to 100, slot 2 covers 201 to 300.
_p.Start_lvl = (int) (_slotindex*100+1);
_p.End_lvl = (int) ((_slotindex+1)*100);
_p.LastCleared = (int) (0);
// The default lock comes from the price: free packages start unlocked and priced ones locked,
// unless saved data below says otherwise.
if (_p.Price>0) { 
_p.Locked = anywheresoftware.b4a.keywords.Common.True;};
_pk = new anywheresoftware.b4a.objects.collections.Map();
// saved progress is kept per puzzle type
switch (BA.switchObjectToInt(_pt.Typ,"Hex","Tri","Sqr")) {
case 0: {
// Saved entries are keyed by the slot index as a string and hold lastcleared and locked. A missing
// entry keeps the defaults set above, and a type other than the three listed skips this step.
if (_b4xpages._mainpage(ba)._hexpackages.HasKey(BA.NumberToString(_slotindex))) { 
_pk = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_b4xpages._mainpage(ba)._hexpackages.GetValue(BA.NumberToString(_slotindex))));
_p.LastCleared = (int) (BA.ObjectToNumber(_pk.Get((Object)("lastcleared"))));
_p.Locked = BA.ObjectToBoolean(_pk.Get((Object)("locked")));
 };
 break; }
case 1: {
// Tri progress is read from the main page's cachestore map under the same keys.
if (_b4xpages._mainpage(ba)._cachestore.HasKey(BA.NumberToString(_slotindex))) { 
_pk = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_b4xpages._mainpage(ba)._cachestore.GetValue(BA.NumberToString(_slotindex))));
_p.LastCleared = (int) (BA.ObjectToNumber(_pk.Get((Object)("lastcleared"))));
_p.Locked = BA.ObjectToBoolean(_pk.Get((Object)("locked")));
 };
 break; }
case 2: {
// Sqr progress is read from the main page's savestore map under the same keys.
if (_b4xpages._mainpage(ba)._savestore.HasKey(BA.NumberToString(_slotindex))) { 
_pk = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_b4xpages._mainpage(ba)._savestore.GetValue(BA.NumberToString(_slotindex))));
_p.LastCleared = (int) (BA.ObjectToNumber(_pk.Get((Object)("lastcleared"))));
_p.Locked = BA.ObjectToBoolean(_pk.Get((Object)("locked")));
 };
 break; }
}
;
// _package_click reads this tag to find the package behind a tapped panel.
_package[_slotindex].setTag((Object)(_p));
// Painted without shake here; only _handleback asks for the shake.
_animatepackage(_package[_slotindex],_p,anywheresoftware.b4a.keywords.Common.False);
_slotindex = (int) (_slotindex+1);
 }
}
;
 }
};
return "";
}
/**
 * Paints a package panel: a background chosen by state, label texts chosen by tag, and optionally
 * a shake with the unlock effect. It clears the main page's _isanimating flag once the labels are
 * done, whether or not it then shakes.
 */
public void  _animatepackage(final anywheresoftware.b4a.objects.PanelWrapper _pnl,final mkm.soft.blockpuzzles.b4xmainpage._package _pkg,final boolean _shake) throws Exception{
ResumableSub_UpdatePackage rsub = new ResumableSub_UpdatePackage(this,_pnl,_pkg,_shake);
rsub.resume(ba, null);
}
/**
 * State 1 picks the background, states 16 to 39 loop over the panel's views, 33 clears
 * _isanimating, and 34 to 40 handle the optional shake.
 */
public static class ResumableSub_UpdatePackage extends BA.ResumableSub {
public ResumableSub_UpdatePackage(mkm.soft.blockpuzzles.pkgs_scene parent,anywheresoftware.b4a.objects.PanelWrapper _pnl,mkm.soft.blockpuzzles.b4xmainpage._package _pkg,boolean _shake) {
this.parent = parent;
this._pnl = _pnl;
this._pkg = _pkg;
this._shake = _shake;
}
mkm.soft.blockpuzzles.pkgs_scene parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl;
mkm.soft.blockpuzzles.b4xmainpage._package _pkg;
boolean _shake;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 16;
// Completion is tested before the lock: a package with all 100 levels cleared shows the crown
// image even if it is still marked locked.
if (_pkg.LastCleared==100) { 
this.state = 3;
}else if(_pkg.Locked) { 
this.state = 5;
}else {
this.state = 7;
}
break;

case 3:
this.state = 16;
_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(parent._completedimg.getObject()));
break;

case 5:
this.state = 16;
_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(parent._lockedimg.getObject()));
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 15;
// Unlocked packages take the background for their group title; a title other than these three
// leaves the current background in place.
switch (BA.switchObjectToInt(_pkg.typ,"Basic","Premium","Rotated")) {
case 0:
this.state = 10;
break;
case 1:
this.state = 12;
break;
case 2:
this.state = 14;
break;
}
break;

case 10:
this.state = 15;
_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(parent._hex0.getObject()));
break;

case 12:
this.state = 15;
_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(parent._hex1.getObject()));
break;

case 14:
this.state = 15;
_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(parent._hex2.getObject()));
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 33;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// Every view inside the panel is treated as a label; a panel built by _create_packageslist holds
// only its three tagged labels.
group1 = _pnl.GetAllViewsRecursive();
index1 = 0;
groupLen1 = group1.getSize();
this.state = 38;
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 32;
// Labels are matched by the tags set in _create_packageslist.
if ((_l.getTag()).equals(0)) { 
this.state = 21;
}else if((_l.getTag()).equals(1)) { 
this.state = 23;
}else if((_l.getTag()).equals(2)) { 
this.state = 25;
}
break;

case 21:
this.state = 32;
_l.setText(BA.ObjectToCharSequence(_pkg.Name));
break;

case 23:
this.state = 32;
_l.setText(BA.ObjectToCharSequence(_pkg.Dscr+" blocks"));
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 31;
// The badge label shows the price while locked and progress once unlocked, for example 37/100.
if (_pkg.Locked) { 
this.state = 28;
}else {
this.state = 30;
}
break;

case 28:
this.state = 31;
_l.setText(BA.ObjectToCharSequence(_pkg.Price));
break;

case 30:
this.state = 31;
_l.setText(BA.ObjectToCharSequence(BA.NumberToString(_pkg.LastCleared)+"/100"));
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 39;
// Text is fitted for every view in the loop, including one whose tag matched none of the three.
parent._utils._setfittedtextsize(ba,_l,(int) (_l.getWidth()*0.9),(int) (_l.getHeight()*0.7));
break;

case 33:
this.state = 34;
// Cleared once all labels are set. _handleback requests the shake only while this flag is still
// on.
parent._b4xpages._mainpage(ba)._isanimating = anywheresoftware.b4a.keywords.Common.False;
break;

case 34:
this.state = 37;
if (_shake) { 
this.state = 36;
}
break;

case 36:
this.state = 37;
// The short pause lets the panel show its new state before it shakes and the reward
// effect runs.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 40;
return;

case 37:
this.state = -1;
break;

case 38:
this.state = 33;
if (index1 < groupLen1) {
this.state = 18;
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(group1.Get(index1)));
}
break;

case 39:
this.state = 38;
index1++;
break;

case 40:
this.state = 37;
// The shake and the unlock sound run only on the shake path, after the 100 ms pause.
parent._utils._shakeview(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _pnl.getObject()));
parent._b4xpages._mainpage(ba)._playeffect("unlock");
break;
    }
}
    }
}
/**
 * Score text is the main page's star count, sized to fit 90% of the label width and 60% of its
 * height.
 */
public String  _updatescore() throws Exception{
_score_lbl.setText(BA.ObjectToCharSequence(_b4xpages._mainpage(ba)._starcount));
_utils._setfittedtextsize(ba,_score_lbl,(int) (_score_lbl.getWidth()*0.9),(int) (_score_lbl.getHeight()*0.6));
return "";
}
}
