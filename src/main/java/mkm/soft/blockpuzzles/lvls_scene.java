/*
 * Builds and maintains a level-select screen for one puzzle package: a title label over a
 * scrolling grid of 100 level buttons, four per row. _initialize must run first. It sets up the BA
 * context, creates the views inside the supplied panel and scales three icon bitmaps to the cell
 * size. _applypackage and _markclearedlevels then restyle cells as locked, ready or cleared, using
 * each label's tag as the current state so that unchanged cells are skipped. Clicks on cells go to
 * _level_click, which debounces them, pulses the cell and, for unlocked levels, hands the chosen
 * index to the main page to start that level.
 */
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class lvls_scene extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Map of sub names to methods, loaded by reflection on the first instance and shared by all later
 * instances through the static field.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _packg = null;
public main _main = null;
public reminder _reminder = null;
public starter _starter = null;
public utils _utils = null;
public b4xpages _b4xpages = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_locked = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_cleared = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_ready = null;
/**
 * One panel per level, indexed 0 to 99; each panel's tag holds its own index, which the click
 * handler reads back.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _lvl_pnl = null;
/**
 * Number labels matching _lvl_pnl; each label's tag holds the cell state string "locked", "ready"
 * or "cleared", and drives the skip checks in the restyling methods.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lvl_lbl = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _lvls_scroller = null;
public anywheresoftware.b4a.objects.LabelWrapper _title_lbl = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
public b4a.example.dateutils _dateutils = null;

/**
 * Creates the BA context once per instance and fills htSubs only on the first instance. It then
 * runs _class_globals, through reflection in shell mode and through the event path otherwise, so
 * that every field gets a fresh wrapper.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "mkm.soft.blockpuzzles.lvls_scene");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", mkm.soft.blockpuzzles.lvls_scene.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String _class_globals() throws Exception{
_packg = new anywheresoftware.b4a.objects.PanelWrapper();
_bmp_locked = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_cleared = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_ready = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Both arrays hold exactly 100 entries, the fixed level count that every loop here assumes with
// its bound of 99.
_lvl_pnl = new anywheresoftware.b4a.objects.PanelWrapper[(int) (100)];
{
int d0 = _lvl_pnl.length;
for (int i0 = 0;i0 < d0;i0++) {
_lvl_pnl[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_lvl_lbl = new anywheresoftware.b4a.objects.LabelWrapper[(int) (100)];
{
int d0 = _lvl_lbl.length;
for (int i0 = 0;i0 < d0;i0++) {
_lvl_lbl[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lvls_scroller = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_title_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Must be called before any other method. The title is placed at 10%x,1%y (80%x by 6%y) and the
 * scroller below it at 10%x,9%y (80%x by 70%y).
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _main_panel) throws Exception{
int _cell = 0;
int _pad = 0;
float _vpad = 0f;
int _i = 0;
innerInitialize(_ba);
_packg = _main_panel;
_title_lbl.Initialize(ba,"");
_packg.AddView((android.view.View)(_title_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),ba));
_title_lbl.setTypeface((android.graphics.Typeface)(_b4xpages._mainpage(ba)._gamefont.getObject()));
_title_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_title_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_utils._setviewshadow(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_title_lbl.getObject())),(float) (5),(float) (0),(float) (1),anywheresoftware.b4a.keywords.Common.Colors.Blue);
// five cells fit across the scroller width; the horizontal gap is a fifth of a cell
_cell = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba))/(double)5);
// On a 1080-pixel-wide screen, 80%x is 864, so the cell is 172 and the gap 34; a row then spans 34
// + 4*(172+34) = 858 pixels.
_pad = (int) (_cell/(double)5);
_bmp_locked = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lvlicon2.png",_cell,_cell,anywheresoftware.b4a.keywords.Common.True);
_bmp_ready = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lvlicon1.png",_cell,_cell,anywheresoftware.b4a.keywords.Common.True);
_bmp_cleared = _utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lvlicon0.png",_cell,_cell,anywheresoftware.b4a.keywords.Common.True);
// vertical gap so that six rows fill the visible height
_vpad = (float) (anywheresoftware.b4a.keywords.Common.Round((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),ba)-6*_cell)/(double)7));
// Inner height is 25 rows of cell plus gap, plus one final gap. With a 1920-pixel height, vpad =
// Round((1344-1032)/7) = 45, and the height is 100*217/4+45 = 5470.
_lvls_scroller.Initialize(ba,(int) (100*(_cell+_vpad)/(double)4+_vpad));
_main_panel.AddView((android.view.View)(_lvls_scroller.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),ba));
// The scroller stays hidden until _show or _setscrollvisible turns it on.
_lvls_scroller.setVisible(anywheresoftware.b4a.keywords.Common.False);
{
final int step24 = 1;
final int limit24 = (int) (99);
_i = (int) (0) ;
for (;_i <= limit24 ;_i = _i + step24 ) {
// The event name "Level" routes every cell's clicks to _level_click.
_lvl_pnl[_i].Initialize(ba,"Level");
// The column is i mod 4 and the row is i div 4, so index 5 lands in column 1 of row 1.
_lvls_scroller.getPanel().AddView((android.view.View)(_lvl_pnl[_i].getObject()),(int) (_pad+_i%4*(_cell+_pad)),(int) (_vpad+anywheresoftware.b4a.keywords.Common.Floor(_i/(double)4)*(_cell+_vpad)),_cell,_cell);
_lvl_pnl[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_bmp_locked.getObject()));
_lvl_lbl[_i].Initialize(ba,"");
_lvl_lbl[_i].setText(BA.ObjectToCharSequence(_i+1));
_lvl_lbl[_i].setTypeface((android.graphics.Typeface)(_b4xpages._mainpage(ba)._gamefont.getObject()));
_lvl_lbl[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lvl_lbl[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The number occupies the middle half of the cell, from a quarter to three quarters of its height.
_lvl_pnl[_i].AddView((android.view.View)(_lvl_lbl[_i].getObject()),(int) (0),(int) (_cell/(double)4),_cell,(int) (_cell/(double)2));
_utils._setviewshadow(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lvl_lbl[_i].getObject())),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(float) (1),(float) (1),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Every cell starts locked with its number hidden; only the restyling methods show it.
_lvl_lbl[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
_utils._setfittedtextsize(ba,_lvl_lbl[_i],(int) (_lvl_lbl[_i].getWidth()*0.9),(int) (_lvl_lbl[_i].getHeight()*0.6));
_lvl_pnl[_i].setTag((Object)(_i));
_lvl_lbl[_i].setTag((Object)("locked"));
 }
};
return "";
}
/**
 * Cells below LastCleared become cleared, the cell at LastCleared becomes ready, and those above
 * become locked with hidden numbers; a cell whose tag already names its target state is skipped.
 * With LastCleared 3, indexes 0 to 2 are cleared, 3 is ready and 4 onward are locked.
 */
public String  _applypackage(b4xmainpage._package _pckg) throws Exception{
int _i = 0;
_title_lbl.setText(BA.ObjectToCharSequence(_pckg.Name));
_utils._setfittedtextsize(ba,_title_lbl,(int) (_title_lbl.getWidth()*0.9),(int) (_title_lbl.getHeight()*0.6));
{
final int step4 = 1;
final int limit4 = (int) (99);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
if (_i<_pckg.LastCleared) { 
if ((_lvl_lbl[_i].getTag()).equals((Object)("cleared"))) { 
if (true) continue;};
_lvl_pnl[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_bmp_cleared.getObject()));
_lvl_lbl[_i].setTag((Object)("cleared"));
_lvl_lbl[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(_i==_pckg.LastCleared) { 
if ((_lvl_lbl[_i].getTag()).equals((Object)("ready"))) { 
if (true) continue;};
_lvl_pnl[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_bmp_ready.getObject()));
_lvl_lbl[_i].setTag((Object)("ready"));
_lvl_lbl[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(_i>_pckg.LastCleared) { 
if ((_lvl_lbl[_i].getTag()).equals((Object)("locked"))) { 
if (true) continue;};
_lvl_pnl[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_bmp_locked.getObject()));
_lvl_lbl[_i].setTag((Object)("locked"));
_lvl_lbl[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
return "";
}
/**
 * Marks indexes from the main page's bgoffset up to clearedcount-1 as cleared and leaves the
 * package's LastCleared untouched; for example, bgoffset 4 and clearedcount 7 clear indexes 4, 5
 * and 6.
 */
public String  _markclearedlevels() throws Exception{
int _last = 0;
int _i = 0;
_last = (int) (b4xpages._mainpage(ba)._clearedcount-1);
// After this loop _i is last+1, or bgoffset if bgoffset exceeds last. The check below uses that
// index, and its bound of 100 keeps clearedcount 100 from indexing past the array.
for (_i = b4xpages._mainpage(ba)._bgoffset;_i <= _last;_i++) {
if (!(_lvl_lbl[_i].getTag()).equals((Object)("cleared"))) { 
_lvl_pnl[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_bmp_cleared.getObject()));
_lvl_lbl[_i].setTag((Object)("cleared"));
_lvl_lbl[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
}
// the level right after the cleared range becomes playable
if (_i<100 && (_lvl_lbl[_i].getTag()).equals((Object)("locked"))) { 
_lvl_pnl[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_bmp_ready.getObject()));
_lvl_lbl[_i].setTag((Object)("ready"));
_lvl_lbl[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
return "";
}
public String  _setscrollvisible(boolean _visible) throws Exception{
_lvls_scroller.setVisible(_visible);
_title_lbl.setVisible(_visible);
return "";
}
/**
 * Reports only the scroller's visibility, although _setscrollvisible changes the title too.
 */
public boolean  _getscrollvisible() throws Exception{
return _lvls_scroller.getVisible();
}
/**
 * Shows the container panel as well as the title and scroller, since starting a level hides the
 * container.
 */
public String  _show() throws Exception{
_packg.setVisible(anywheresoftware.b4a.keywords.Common.True);
_setscrollvisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Handler for cell clicks; it runs as a resumable sub so it can pause with Sleep and continue
 * later.
 */
public void  _level_click() throws Exception{
ResumableSub_Level_Click rsub = new ResumableSub_Level_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Level_Click extends BA.ResumableSub {
public ResumableSub_Level_Click(mkm.soft.blockpuzzles.lvls_scene parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.lvls_scene parent;
anywheresoftware.b4a.objects.PanelWrapper _lvl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The state field picks where each resume call re-enters; -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;
case 1:
this.state = 6;
// ignore clicks that follow the previous one within half a second
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// A rejected click ends here without updating last_click, so the half-second window counts from
// the last accepted click.
if (true) return ;
if (true) break;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
_lvl = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the clicked cell panel, whose tag is its level index.
_lvl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.__c.Sender(ba)));
parent._utils._pulseview(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lvl.getObject())),15);
// Sleep stores this sub and returns; the resume after 200 ms enters state 11 and then state 7.
parent.__c.Sleep(ba,this,200);
this.state = 11;
return;
case 11:
this.state = 7;
;
if (true) break;

case 7:
this.state = 10;
// Only indexes up to LastCleared are playable; a locked cell just pulses and nothing else happens.
if (BA.ObjectToNumber(_lvl.getTag())<=parent._b4xpages._mainpage(ba)._currentpackage.LastCleared) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// clearedcount and bgoffset both become the chosen index, and _markclearedlevels reads them as its
// range.
parent._b4xpages._mainpage(ba)._clearedcount = (int) (BA.ObjectToNumber(_lvl.getTag()));
parent._b4xpages._mainpage(ba)._bgoffset = (int) (BA.ObjectToNumber(_lvl.getTag()));
parent._packg.setVisible(parent.__c.False);
parent._b4xpages._mainpage(ba)._allowrotate = parent.__c.False;
parent._b4xpages._mainpage(ba)._boltedunlocked = parent.__c.False;
parent._b4xpages._mainpage(ba)._new_level();
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Waits 100 ms before scrolling, then positions the grid so that the row holding the ready cell
 * becomes the sixth visible row.
 */
public void  _scrolltocurrent() throws Exception{
ResumableSub_ScrollToCurrnt rsub = new ResumableSub_ScrollToCurrnt(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ScrollToCurrnt extends BA.ResumableSub {
public ResumableSub_ScrollToCurrnt(mkm.soft.blockpuzzles.lvls_scene parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.lvls_scene parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
this.state = 1;
parent.__c.Sleep(ba,this,100);
this.state = 2;
return;
case 2:
this.state = 1;
;
// 100 levels in rows of four give 25 rows; keep the current row in view
parent._lvls_scroller.setScrollPosition((int) (((parent.__c.Ceil((parent._b4xpages._mainpage(ba)._currentpackage.LastCleared+1)/(double)4)-6)*parent._lvls_scroller.getPanel().getHeight())/(double)25));
if (true) break;

case 1:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Name-based dispatch supports only SHOW; any other name returns SubNotFound after the sender is
 * stored.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW")) {
return _show();
}
return BA.SubDelegator.SubNotFound;
}
}
