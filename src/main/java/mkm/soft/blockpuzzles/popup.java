/*
 * Builds and shows the game's modal popups (pause, settings, yes/no, rate, store, free features,
 * the hint reward and two star-unlock offers) on one dimmed overlay that covers the parent view.
 * Every show method follows the same path: clear the reusable body panel, place it at a random
 * off-screen point from _getorigin, redraw its background for the new size, add the shared buttons
 * and labels, then animate it to the screen centre and shake it; most also play a sound. Button
 * clicks start small resumable state machines that share the main page's last-click time as a 500
 * ms debounce, pulse the pressed view, sleep 100 ms and then act on main-page state. _initialize
 * must run before any show method, because it creates the panels, loads the art and builds the
 * tinted bitmaps that _initbuttons applies. _hide_panel undoes a show by hiding the overlay and
 * emptying the body.
 */
package mkm.soft.blockpuzzles;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import brarotra.imgutls.hue;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Full screen overlay that builds each popup inside one reusable body panel drawn from header and
 * footer art.
 * Popup layer for the game: owns the overlay panel plus every button and label a popup can show,
 * and routes their click events back to the main page's settings and flows.
 */
public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances: the first instance to initialize fills it through
     * loadHtSubs, and each later instance hands the filled table to its new runtime object, so the
     * sub table is built only once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Only the first call sets up ba and the shared sub table, but every call then runs
     * _class_globals, which assigns a fresh wrapper to each view and bitmap field. A second call
     * would therefore replace views that _initialize and _initbuttons had already built.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "mkm.soft.blockpuzzles.popup");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection, otherwise it is raised as an event
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", popup.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Full-screen panel, 100%x by 100%y of the parent, that dims the page and swallows touches. It is
 * the only view this class adds to the parent; the body panel lives inside it, and its visibility
 * is what _isshowing() reports.
 */
public anywheresoftware.b4a.objects.PanelWrapper _overlay_pnl = null;
/**
 * The one dialog panel reused by every popup. Each show method strips its children, lays it out
 * again and redraws its background, so only one popup's content is on screen at a time.
 */
public anywheresoftware.b4a.objects.PanelWrapper _body_pnl = null;
/**
 * Header and footer art. _draw_backgrnd replaces both fields with copies resized to the current
 * body width, so after a call their size matches the last popup drawn, and the next call resizes
 * that result again.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _head_bmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btm_bmp = null;
/**
 * Shared controls, each created once in _initbuttons with its event prefix. The show methods
 * attach them to the body panel and _hide_panel detaches them again by clearing the body.
 */
public anywheresoftware.b4a.objects.LabelWrapper _exit_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _sfx_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _music_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _yes_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _no_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _rate_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _later_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _noti_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _privacy_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _levels_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _resume_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _unlocknow_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _unlocknow_btn2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _watchnow_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _ok_btn = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _check_img = null;
public anywheresoftware.b4a.objects.LabelWrapper _msg_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _title_lbl = null;
/**
 * Set true at the end of each show method and false by _hide_panel. The _isshowing() method does
 * not read this field; it reads the overlay's visibility.
 */
public boolean _isshowing = false;
/**
 * Button backgrounds: _bitmaplevels is the button4 template, _bitmapon and _bitmapoff are
 * hue-shifted copies of it built in _initialize, and _bitmaplocked is the addstars art shown on an
 * unlock button when the player lacks stars.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapoff = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmaplevels = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmaplocked = null;
/**
 * Set true by _showhint and cleared by the ok handler and _class_globals; no other show method and
 * not _hide_panel touch it.
 */
public boolean _active = false;
public b4a.example.dateutils _dateutils = null;
public mkm.soft.blockpuzzles.main _main = null;
public mkm.soft.blockpuzzles.reminder _reminder = null;
public mkm.soft.blockpuzzles.starter _starter = null;
public mkm.soft.blockpuzzles.utils _utils = null;
public mkm.soft.blockpuzzles.b4xpages _b4xpages = null;
public mkm.soft.blockpuzzles.b4xcollections _b4xcollections = null;
public mkm.soft.blockpuzzles.xuiviewsutils _xuiviewsutils = null;


/**
 * The label is 42%x wide and 10%x tall, with its left edge at half the body width minus 21%x; for
 * a 648 px body and 21%x of 151 px that is x 173. The text is then fitted to 90% of the width and
 * 60% of the height. The body width is read here, so each caller lays out the body panel with
 * SetLayout first, and each caller has cleared the body before re-adding this shared label.
 */
public String  _settitle(String _titletext) throws Exception{
// Centered title label at the top of the body panel
_body_pnl.AddView((android.view.View)(_title_lbl.getObject()),(int) (_body_pnl.getWidth()/(double)2-(double)(__c.PerXToCurrent((float) (21),ba))),0,__c.PerXToCurrent((float) (42),ba),__c.PerXToCurrent((float) (10),ba));
_title_lbl.setText(BA.ObjectToCharSequence(_titletext));
utils._setfittedtextsize(ba,_title_lbl,(int) (_title_lbl.getWidth()*0.9),(int) (_title_lbl.getHeight()*0.6));
return "";
}
/**
 * Store row handlers. Each buyN event comes from the label built with prefix "buy"+N in
 * _showstore, and each click gets its own state machine; N 0 to 3 lead to BuyItem with hints_15,
 * hints_55, hints_120 and remove_ads.
 */
public void  _buy0_click() throws Exception{
ResumableSub_buy0_Click rsub = new ResumableSub_buy0_Click(this);
rsub.resume(ba, null);
}
public void  _buy1_click() throws Exception{
ResumableSub_buy1_Click rsub = new ResumableSub_buy1_Click(this);
rsub.resume(ba, null);
}
public void  _buy2_click() throws Exception{
ResumableSub_buy2_Click rsub = new ResumableSub_buy2_Click(this);
rsub.resume(ba, null);
}
public void  _buy3_click() throws Exception{
ResumableSub_buy3_Click rsub = new ResumableSub_buy3_Click(this);
rsub.resume(ba, null);
}
// Shows the dialog offering to unlock 'Bolted' mode for 300 stars
public String  _showunlockbolted() throws Exception{
// The body is emptied before anything is added, which detaches the shared buttons left from the
// previous popup so they can be placed again below.
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(__c.True);
// The panel is first placed at the random off-screen point and only later moved to x 5%x,
// vertically centred, by SetLayoutAnimated, which gives the slide-in.
mkm.soft.blockpuzzles.b4xmainpage._point _origin = _getorigin();
// Kept in a local because the unlock button's top and the final centred position are both computed
// from it; on a 1280 px tall screen it is 640 px.
int _height = __c.PerYToCurrent((float) (50),ba);
_body_pnl.SetLayout(_origin.x,_origin.y,__c.PerXToCurrent((float) (90),ba),_height);
_draw_backgrnd();
_body_pnl.AddView((android.view.View)(_exit_btn.getObject()),(int) (_body_pnl.getWidth()-_exit_btn.getWidth()-__c.PerXToCurrent((float) (2),ba)),__c.PerYToCurrent((float) (3),ba),_exit_btn.getWidth(),_exit_btn.getHeight());
_settitle("Unlock Bolted");
// The price row is built from fresh labels on each call: a star icon 5%y square at 50%x and a gold
// "300" label spanning 30%x to 50%x, both at 14%y. The star bitmap is loaded at 7%x square and
// stretched to the label.
anywheresoftware.b4a.objects.LabelWrapper _scorevalue_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _stars_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_scorevalue_lbl.Initialize(ba,"");
_stars_lbl.Initialize(ba,"");
_body_pnl.AddView((android.view.View)(_stars_lbl.getObject()),__c.PerXToCurrent((float) (50),ba),__c.PerYToCurrent((float) (14),ba),__c.PerYToCurrent((float) (5),ba),__c.PerYToCurrent((float) (5),ba));
_body_pnl.AddView((android.view.View)(_scorevalue_lbl.getObject()),__c.PerXToCurrent((float) (30),ba),__c.PerYToCurrent((float) (14),ba),__c.PerXToCurrent((float) (20),ba),__c.PerYToCurrent((float) (5),ba));
_scorevalue_lbl.setGravity(__c.Gravity.CENTER);
_scorevalue_lbl.setTypeface(b4xpages._mainpage(ba)._gamefont.getObject());
_scorevalue_lbl.setTextColor(__c.Colors.RGB((int) (228),(int) (163),(int) (23)));
_scorevalue_lbl.setText(BA.ObjectToCharSequence("300"));
utils._setviewshadow(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scorevalue_lbl.getObject()))),__c.DipToCurrent((int) (2)),0f,0f,__c.Colors.Black);
_stars_lbl.SetBackgroundImageNew((android.graphics.Bitmap)(utils._loadscaledbitmap(ba,__c.File.getDirAssets(),"star2.png",__c.PerXToCurrent((float) (7),ba),__c.PerXToCurrent((float) (7),ba),__c.True).getObject()));
// The Bolted button is positioned with _unlocknow_btn's size; both buttons are 40%x wide with the
// 200:87 ratio, so on a 720 px wide screen each is 288 by 125 px. Its top is the panel height
// minus its height minus 3%y: 640 − 125 − 38 = 477 on a 720 by 1280 screen.
_body_pnl.AddView((android.view.View)(_unlocknow_btn2.getObject()),(int) (_body_pnl.getWidth()/(double)2-(double)_unlocknow_btn.getWidth()/2),(int) (_height-_unlocknow_btn.getHeight()-__c.PerYToCurrent((float) (3),ba)),_unlocknow_btn.getWidth(),_unlocknow_btn.getHeight());
// The message starts 1%y below the price label and its 20%y height is only provisional; the next
// line cuts it to end 1%y above the button. On a 720 by 1280 screen the top is 179 + 64 + 12 = 255
// and the height becomes 477 − 12 − 255 = 210 px.
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),__c.PerXToCurrent((float) (7),ba),(int) (_scorevalue_lbl.getTop()+_scorevalue_lbl.getHeight()+__c.PerYToCurrent((float) (1),ba)),(int) (_body_pnl.getWidth()-__c.PerXToCurrent((float) (15),ba)),__c.PerYToCurrent((float) (20),ba));
_msg_lbl.setHeight(_unlocknow_btn2.getTop()-__c.PerYToCurrent((float) (1),ba)-_msg_lbl.getTop());
_msg_lbl.setTextColor(__c.Colors.White);
// Stars still missing to afford the unlock
int _remain = (int) (300-b4xpages._mainpage(ba)._starcount);
// Zero or less means the player has enough stars. With 120 stars _remain is 180, so the locked art
// and "You need 180 stars more" are shown and the button has no text; with 300 or more the button
// gets _bitmapon and "Unlock Now!". The button stays clickable in both cases, and its click
// handler calls tryUnlockBolted either way.
if (_remain<=0) { 
_msg_lbl.setText(BA.ObjectToCharSequence("Unlock 'Bolted' mode for "+BA.NumberToString((int) (300))+" stars?"));
_unlocknow_btn2.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmapon.getObject()));
_unlocknow_btn2.setText(BA.ObjectToCharSequence("Unlock Now!"));
 }else {
_msg_lbl.setText(BA.ObjectToCharSequence("You need "+BA.NumberToString(_remain)+" stars more to unlock 'Bolted' mode!"));
_unlocknow_btn2.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmaplocked.getObject()));
_unlocknow_btn2.setText(BA.ObjectToCharSequence(""));
 };
// In this dialog the button text is scaled in both branches.
utils._setfittedtextsize(ba,_unlocknow_btn2,(int) (_unlocknow_btn2.getWidth()*0.7),(int) (_unlocknow_btn2.getHeight()*0.6));
utils._setfittedtextsize(ba,_scorevalue_lbl,(int) (_scorevalue_lbl.getWidth()*0.9),(int) (_scorevalue_lbl.getHeight()*0.6));
// Fitted after the height was trimmed on the earlier line, so the wrapped text uses the final box
// between the price row and the button.
utils._fittexttolabel(ba,_msg_lbl);
// The fade-in runs for 500 ms while SetLayoutAnimated moves the panel in 100 ms from the
// off-screen origin to its centred place, top = 50%y − height/2, which is 640 − 320 = 320 px for a
// 640 px panel on a 1280 px screen.
_body_pnl.SetVisibleAnimated((int) (500),__c.True);
_body_pnl.SetLayoutAnimated((int) (100),__c.PerXToCurrent((float) (5),ba),(int) (__c.PerYToCurrent((float) (50),ba)-_height/(double)2),__c.PerXToCurrent((float) (90),ba),_height);
// The shake starts at once from the panel's current left edge and runs on its own, so the sound
// plays and _isshowing is set without waiting for it to finish.
_shakepanel(_body_pnl);
b4xpages._mainpage(ba)._playeffect("unlock");
_isshowing = __c.True;
return "";
}
// Shows the dialog offering to unlock the selected package for its price in stars
public String  _showunlockpackage() throws Exception{
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(__c.True);
mkm.soft.blockpuzzles.b4xmainpage._point _origin = _getorigin();
int _height = __c.PerYToCurrent((float) (50),ba);
_body_pnl.SetLayout(_origin.x,_origin.y,__c.PerXToCurrent((float) (90),ba),_height);
_draw_backgrnd();
_body_pnl.AddView((android.view.View)(_exit_btn.getObject()),(int) (_body_pnl.getWidth()-_exit_btn.getWidth()-__c.PerXToCurrent((float) (2),ba)),__c.PerYToCurrent((float) (3),ba),_exit_btn.getWidth(),_exit_btn.getHeight());
// The title and the price both come from the main page's current package, read at the moment the
// dialog is shown, so the caller sets the package before calling this.
_settitle(b4xpages._mainpage(ba)._currentpackage.Name);
anywheresoftware.b4a.objects.LabelWrapper _scorevalue_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _stars_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_scorevalue_lbl.Initialize(ba,"");
_stars_lbl.Initialize(ba,"");
// The same price row as the Bolted dialog but narrower: the price spans 32.5%x to 47.5%x and the
// star sits at 47.5%x, with its bitmap loaded at 5%y square to match the label exactly.
_body_pnl.AddView((android.view.View)(_stars_lbl.getObject()),__c.PerXToCurrent((float) (47.5),ba),__c.PerYToCurrent((float) (14),ba),__c.PerYToCurrent((float) (5),ba),__c.PerYToCurrent((float) (5),ba));
_body_pnl.AddView((android.view.View)(_scorevalue_lbl.getObject()),__c.PerXToCurrent((float) (32.5),ba),__c.PerYToCurrent((float) (14),ba),__c.PerXToCurrent((float) (15),ba),__c.PerYToCurrent((float) (5),ba));
_scorevalue_lbl.setGravity(__c.Gravity.CENTER);
_scorevalue_lbl.setTypeface(b4xpages._mainpage(ba)._gamefont.getObject());
_scorevalue_lbl.setTextColor(__c.Colors.RGB((int) (228),(int) (163),(int) (23)));
_scorevalue_lbl.setText(BA.ObjectToCharSequence(Integer.valueOf(b4xpages._mainpage(ba)._currentpackage.Price)));
utils._setviewshadow(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scorevalue_lbl.getObject()))),__c.DipToCurrent((int) (2)),0f,0f,__c.Colors.Black);
_stars_lbl.SetBackgroundImageNew((android.graphics.Bitmap)(utils._loadscaledbitmap(ba,__c.File.getDirAssets(),"star2.png",__c.PerYToCurrent((float) (5),ba),__c.PerYToCurrent((float) (5),ba),__c.True).getObject()));
// Uses _unlocknow_btn, whose click runs unlockWithStars, rather than the Bolted button, placed 3%y
// above the bottom and centred.
_body_pnl.AddView((android.view.View)(_unlocknow_btn.getObject()),(int) (_body_pnl.getWidth()/(double)2-(double)_unlocknow_btn.getWidth()/2),(int) (_height-_unlocknow_btn.getHeight()-__c.PerYToCurrent((float) (3),ba)),_unlocknow_btn.getWidth(),_unlocknow_btn.getHeight());
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),__c.PerXToCurrent((float) (7),ba),(int) (_scorevalue_lbl.getTop()+_scorevalue_lbl.getHeight()+__c.PerYToCurrent((float) (1),ba)),(int) (_body_pnl.getWidth()-__c.PerXToCurrent((float) (15),ba)),__c.PerYToCurrent((float) (20),ba));
_msg_lbl.setHeight(_unlocknow_btn.getTop()-__c.PerYToCurrent((float) (1),ba)-_msg_lbl.getTop());
_msg_lbl.setTextColor(__c.Colors.White);
// Stars still missing to afford the package
int _remain = (int) (b4xpages._mainpage(ba)._currentpackage.Price-b4xpages._mainpage(ba)._starcount);
// A price of 250 with 400 stars gives −150, so the offer text, _bitmapon and "Unlock Now!" are
// shown; with 100 stars it gives 150 and the locked art with "You need 150 stars more". Here the
// button text is fitted only in the offer branch; the locked branch leaves it empty.
if (_remain<=0) { 
_msg_lbl.setText(BA.ObjectToCharSequence("Unlock this package for "+BA.NumberToString(b4xpages._mainpage(ba)._currentpackage.Price)+" stars?"));
_unlocknow_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmapon.getObject()));
_unlocknow_btn.setText(BA.ObjectToCharSequence("Unlock Now!"));
utils._setfittedtextsize(ba,_unlocknow_btn,(int) (_unlocknow_btn.getWidth()*0.7),(int) (_unlocknow_btn.getHeight()*0.6));
 }else {
_msg_lbl.setText(BA.ObjectToCharSequence("You need "+BA.NumberToString(_remain)+" stars more to unlock this package!"));
_unlocknow_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmaplocked.getObject()));
_unlocknow_btn.setText(BA.ObjectToCharSequence(""));
 };
utils._setfittedtextsize(ba,_scorevalue_lbl,(int) (_scorevalue_lbl.getWidth()*0.9),(int) (_scorevalue_lbl.getHeight()*0.6));
utils._fittexttolabel(ba,_msg_lbl);
_body_pnl.SetVisibleAnimated((int) (500),__c.True);
_body_pnl.SetLayoutAnimated((int) (100),__c.PerXToCurrent((float) (5),ba),(int) (__c.PerYToCurrent((float) (50),ba)-_height/(double)2),__c.PerXToCurrent((float) (90),ba),_height);
_shakepanel(_body_pnl);
b4xpages._mainpage(ba)._playeffect("unlock");
_isshowing = __c.True;
return "";
}
/**
 * Gives each view and bitmap field a fresh, uninitialized wrapper and resets both flags. The views
 * only become usable after _initialize and _initbuttons call Initialize on them, so no show method
 * works between this and those calls.
 */
public String _class_globals() throws Exception{
_overlay_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_body_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_head_bmp = new CanvasWrapper.BitmapWrapper();
_btm_bmp = new CanvasWrapper.BitmapWrapper();
_exit_btn = new LabelWrapper();
_sfx_btn = new LabelWrapper();
_music_btn = new LabelWrapper();
_yes_btn = new LabelWrapper();
_no_btn = new LabelWrapper();
_rate_btn = new LabelWrapper();
_later_btn = new LabelWrapper();
_noti_btn = new LabelWrapper();
_privacy_btn = new LabelWrapper();
_levels_btn = new LabelWrapper();
_resume_btn = new LabelWrapper();
_unlocknow_btn = new LabelWrapper();
_unlocknow_btn2 = new LabelWrapper();
_watchnow_btn = new LabelWrapper();
_ok_btn = new LabelWrapper();
_check_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_msg_lbl = new LabelWrapper();
_title_lbl = new LabelWrapper();
_isshowing = false;
_bitmapoff = new CanvasWrapper.BitmapWrapper();
_bitmapon = new CanvasWrapper.BitmapWrapper();
_bitmaplevels = new CanvasWrapper.BitmapWrapper();
_bitmaplocked = new CanvasWrapper.BitmapWrapper();
_active = false;
return "";
}
/**
 * Composes one background bitmap for the body panel's current size from three pieces: the header
 * scaled to full width at the top, the footer scaled to full width at the bottom, and the footer's
 * top rows stretched over the gap. The panel must already have its final width and height, which
 * is why each show method calls this after SetLayout.
 */
public String  _draw_backgrnd() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _cvs = null;
CanvasWrapper.RectWrapper _headrct = null;
CanvasWrapper.RectWrapper _btmrct = null;
CanvasWrapper.RectWrapper _midrct = null;
CanvasWrapper.RectWrapper _srct = null;
// Resizes the stored art to the body width while keeping the 594:227 and 594:134 ratios of the
// source images; a 648 px wide body gives a header of about 247 px and a footer of about 146 px.
_head_bmp = _head_bmp.Resize((float) (_body_pnl.getWidth()),(float) ((227*_body_pnl.getWidth())/(double)594),anywheresoftware.b4a.keywords.Common.True);
_btm_bmp = _btm_bmp.Resize((float) (_body_pnl.getWidth()),(float) ((134*_body_pnl.getWidth())/(double)594),anywheresoftware.b4a.keywords.Common.True);
_bmp = new CanvasWrapper.BitmapWrapper();
// The canvas bitmap is the panel size multiplied by the main page's scale, so the art is composed
// at that resolution and stretched back onto the panel by the FILL gravity set at the end.
_bmp.InitializeMutable((int) (_body_pnl.getWidth()*b4xpages._mainpage(ba)._scale),(int) (_body_pnl.getHeight()*b4xpages._mainpage(ba)._scale));
_cvs = new CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// Cleared to transparent, so any part of the mutable bitmap not covered by the three pieces stays
// see-through.
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_headrct = new CanvasWrapper.RectWrapper();
_btmrct = new CanvasWrapper.RectWrapper();
_midrct = new CanvasWrapper.RectWrapper();
// header at the top, scaled to the full width
_headrct.Initialize((int) (0),(int) (0),_bmp.getWidth(),(int) ((_bmp.getWidth()*_head_bmp.getHeight())/(double)_head_bmp.getWidth()));
_cvs.DrawBitmap((android.graphics.Bitmap)(_head_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_headrct.getObject()));
// footer at the bottom, scaled to the full width
_btmrct.Initialize((int) (0),_bmp.getHeight()-(int) ((_bmp.getWidth()*_btm_bmp.getHeight())/(double)_btm_bmp.getWidth()),_bmp.getWidth(),_bmp.getHeight());
_cvs.DrawBitmap((android.graphics.Bitmap)(_btm_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_btmrct.getObject()));
// the gap between them is filled by stretching the top rows of the footer
_midrct.Initialize((int) (0),_headrct.getBottom(),_bmp.getWidth(),_btmrct.getTop());
_srct = new CanvasWrapper.RectWrapper();
// The source rect is the footer's first 3 pixel rows across its full width. On a 648 by 640 panel
// at scale 1 the header covers rows 0 to 247, the footer 494 to 640, and those 3 rows are
// stretched over 247 to 494.
_srct.Initialize((int) (0),(int) (0),_btm_bmp.getWidth(),(int) (3));
_cvs.DrawBitmap((android.graphics.Bitmap)(_btm_bmp.getObject()),(android.graphics.Rect)(_srct.getObject()),(android.graphics.Rect)(_midrct.getObject()));
// The composed bitmap becomes the body's background, and FILL gravity stretches it over the
// panel's bounds whatever the scale factor was.
_body_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject())).setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
/**
 * Hides the overlay and removes the body's children, which detaches the shared buttons and labels
 * so the next show method can add them again. The body panel itself stays inside the overlay with
 * its last layout.
 */
public String  _hide_panel() throws Exception{
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_isshowing = anywheresoftware.b4a.keywords.Common.False;
_body_pnl.RemoveAllViews();
return "";
}
/**
 * Click of the close icon, whose prefix "ExitPopUp" was set in _initbuttons; it runs the same
 * debounce and pulse as the other buttons, then hides the popup.
 */
public void  _exitpopup_click() throws Exception{
ResumableSub_ExitPopUp_Click rsub = new ResumableSub_ExitPopUp_Click(this);
rsub.resume(ba, null);
}
// Picks a random point outside the screen from which the popup slides in.
public b4xmainpage._point  _getorigin() throws Exception{
int _rnd = 0;
b4xmainpage._point _pnt = null;
// Rnd's upper bound is exclusive, so _rnd is 0 to 3 and the four cases cover every value. Case 0
// starts one screen width to the left at 25%y, 1 one screen height above at 10%x, 2 just past the
// right edge at 25%y, and 3 just below the bottom at 10%x. On a 720 by 1280 screen case 0 gives
// (−720, 320).
_rnd = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (4));
_pnt = new b4xmainpage._point();
switch (_rnd) {
case 0:
_pnt.x = -anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba);
_pnt.y = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),ba);
 break;
case 1:
_pnt.x = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba);
_pnt.y = -anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba);
 break;
case 2:
_pnt.x = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (110),ba);
_pnt.y = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),ba);
 break;
case 3:
_pnt.x = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba);
_pnt.y = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (110),ba);
 break;
}
return _pnt;
}
/**
 * Shows the reward after a hint is earned: a check image, "You got N hint!" and, when the game is
 * not done, a line with the moves used, plus an ok button whose handler prepares the next level.
 * _pwidth holds the percentage 90, not pixels; it is turned into pixels by PerXToCurrent when
 * laying out.
 */
public String  _showhint(int _numofhints,boolean _isgamedone) throws Exception{
LabelWrapper _mvs_lbl = null;
b4xmainpage._point _animpnt = null;
int _pwidth = 0;
int _pheight = 0;
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mvs_lbl = new LabelWrapper();
_animpnt = _getorigin();
_pwidth = (int) (90);
_pheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),ba);
// A finished game shows no moves line, so the panel is 10%y shorter: 50%y instead of 60%y, which
// is 640 instead of 768 px on a 1280 px screen.
if (_isgamedone) { 
_pheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba);};
_body_pnl.SetLayout((int) (_animpnt.x),(int) (_animpnt.y),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_pwidth),ba),_pheight);
_draw_backgrnd();
_body_pnl.AddView((android.view.View)(_exit_btn.getObject()),(int) (_body_pnl.getWidth()-_exit_btn.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba),_exit_btn.getWidth(),_exit_btn.getHeight());
_settitle("Congrats");
// The check image is 20%x square and centred, its top at 12%y; the message starts 1%y below it and
// is 15%x narrower than the body, with 7%x on the left and 8%x on the right.
_body_pnl.AddView((android.view.View)(_check_img.getObject()),(int) (_body_pnl.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba));
_check_img.setBitmap(utils._loadscaledbitmap(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"circle_btn7.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.True).getObject());
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba),(int) (_check_img.getHeight()+_check_img.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_body_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7+8),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba));
_msg_lbl.setTypeface(b4xpages._mainpage(ba)._tf2.getObject());
// An opaque ARGB colour set directly, replacing the white from _initbuttons; each other dialog
// that shows _msg_lbl sets the colour again itself.
_msg_lbl.setTextColor((int) (0xffffb600));
_msg_lbl.setText(BA.ObjectToCharSequence("You got "+BA.NumberToString(_numofhints)+" hint!"));
if (anywheresoftware.b4a.keywords.Common.Not(_isgamedone)) { 
_mvs_lbl.Initialize(ba,"");
_mvs_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_mvs_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_mvs_lbl.setText(BA.ObjectToCharSequence("You finished this level using "+BA.NumberToString(b4xpages._mainpage(ba)._movescount)+" moves!"));
// The moves line is a fresh label on each call, placed 1%y below the message with the same margins
// and 10%y height, and fitted to its own box.
_body_pnl.AddView((android.view.View)(_mvs_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba),(int) (_msg_lbl.getHeight()+_msg_lbl.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_body_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7+8),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba));
utils._fittexttolabel(ba,_mvs_lbl);
 };
// The ok button is centred and sits 5%y above the bottom of _pheight, the height chosen above, so
// it follows the shorter panel when the game is done.
_body_pnl.AddView((android.view.View)(_ok_btn.getObject()),(int) (_body_pnl.getWidth()/(double)2-_ok_btn.getWidth()/(double)2),(int) (_pheight-_ok_btn.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)),_ok_btn.getWidth(),_ok_btn.getHeight());
utils._setfittedtextsize(ba,_msg_lbl,(int) (0.9*_msg_lbl.getWidth()),(int) (0.6*_msg_lbl.getHeight()));
utils._setfittedtextsize(ba,_ok_btn,(int) (0.7*_ok_btn.getWidth()),(int) (0.6*_ok_btn.getHeight()));
_body_pnl.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_body_pnl.SetLayoutAnimated((int) (100),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_pheight/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),_pheight);
_shakepanel(_body_pnl);
// Logs a custom event instead of playing the unlock sound, then sets _active, which the ok handler
// clears when the player moves on.
b4xpages._mainpage(ba)._logcustomevent("gothint");
_active = anywheresoftware.b4a.keywords.Common.True;
_isshowing = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Sets up the popup layer under the given parent and must run once before any show method. Order
 * matters: innerInitialize creates the wrappers, the button template loads before the hue copies
 * are made from it, and _initbuttons runs near the end because it reads _bitmapon, _bitmapoff,
 * _bitmaplevels and _bitmaplocked.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,B4XViewWrapper _parent) throws Exception{
Reflection _reflector = null;
hue _h = null;
innerInitialize(ba);
_overlay_pnl.Initialize(this.ba,"");
_bitmaplevels = utils._loadscaledbitmap(this.ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button4.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),this.ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),this.ba),anywheresoftware.b4a.keywords.Common.True);
// The locked art keeps the addstars image's 200:87 ratio at 50%x wide, about 360 by 156 px on a
// 720 px wide screen.
_bitmaplocked = utils._loadscaledbitmap(this.ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"addstars.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),this.ba),(int) ((87*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),this.ba))/(double)200),anywheresoftware.b4a.keywords.Common.True);
_reflector = new Reflection();
// Every touch on the overlay goes to container_Touch, which returns true, so taps on the dim area
// are consumed and never reach the page underneath.
_reflector.Target = (Object)(_overlay_pnl.getObject());
_reflector.SetOnTouchListener(this.ba,"container_Touch");
_body_pnl.Initialize(this.ba,"");
// The overlay covers the whole parent from its top-left corner, 100%x by 100%y, and is hidden on
// the following lines until a show method is called.
_parent.AddView((android.view.View)(_overlay_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),this.ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),this.ba));
// Alpha 210 of 255 makes the tint about 82% opaque, so the page stays faintly visible behind the
// dialog.
_overlay_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(210,(int) (35),(int) (0),(int) (65)));
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Header and footer are first loaded at the 90%x width most dialogs use, keeping the 594:227 and
// 594:134 ratios; _draw_backgrnd resizes them again for each panel.
_head_bmp = utils._loadscaledbitmap(this.ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_head.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),this.ba),(int) ((227*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),this.ba))/(double)594),anywheresoftware.b4a.keywords.Common.True);
_btm_bmp = utils._loadscaledbitmap(this.ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_btm.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),this.ba),(int) ((134*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),this.ba))/(double)594),anywheresoftware.b4a.keywords.Common.True);
// tinted copies of the button template are created once up front
_h = new hue();
// Both tinted bitmaps come from _bitmaplevels with different ChangeHue arguments, so replacing the
// template file changes the levels, on and off button looks together.
_bitmapoff = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_h.ChangeHue((android.graphics.Bitmap)(_bitmaplevels.getObject()),(int) (0),-1.0,0.0))));
_bitmapon = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_h.ChangeHue((android.graphics.Bitmap)(_bitmaplevels.getObject()),(int) (240),-0.2,0.0))));
// The body is added to the overlay only once, with a placeholder size of 80%x by 1 dip; each show
// method gives it its real layout with SetLayout.
_overlay_pnl.AddView((android.view.View)(_body_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),this.ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_initbuttons();
// _check_img is reused by the hint, store and free-features dialogs, each of which sets its own
// bitmap after adding it.
_check_img.Initialize(this.ba,"");
_check_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}

    // Creates and styles every button and label that the popup can show.
    public String _initbuttons() throws Exception {
        _exit_btn.Initialize(this.ba, "ExitPopUp");
        _exit_btn.setWidth(Common.PerXToCurrent(8.0F, this.ba));
        _exit_btn.setHeight(Common.PerXToCurrent(8.0F, this.ba));
        // The bitmap is loaded at 8% of height, not width, so it is scaled to fit the square view;
        // _loadscaledbitmap's final true argument is passed as is.
        _exit_btn.SetBackgroundImageNew(utils._loadscaledbitmap(this.ba, File.getDirAssets(), "menu_exit.png",
                Common.PerXToCurrent(8.0F, this.ba), Common.PerYToCurrent(8.0F, this.ba), true).getObject());
        _sfx_btn.Initialize(this.ba, "SfxOnOff");
        // Settings-style buttons are 35%x wide and 17%x tall; the pause and settings dialogs
        // override the height with the smaller of 17%x and 10%y when they add them.
        _sfx_btn.setWidth(Common.PerXToCurrent(35.0F, this.ba));
        _sfx_btn.setHeight(Common.PerXToCurrent(17.0F, this.ba));
        _sfx_btn.setTextColor(Colors.White);
        _sfx_btn.setGravity(Gravity.CENTER);
        _sfx_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        // Read once at setup; later changes to the sfx flag reach this label only through
        // _sfxonoff_click, which rewrites its text and background.
        if (b4xpages._mainpage(this.ba)._sfx_on) {
            _sfx_btn.setText(BA.ObjectToCharSequence("Sfx ON"));
            _sfx_btn.SetBackgroundImageNew(_bitmapon.getObject());
        } else {
            _sfx_btn.setText(BA.ObjectToCharSequence("Sfx OFF"));
            _sfx_btn.SetBackgroundImageNew(_bitmapoff.getObject());
        }
        _music_btn.Initialize(this.ba, "musicOnOff");
        _music_btn.setWidth(Common.PerXToCurrent(35.0F, this.ba));
        _music_btn.setHeight(Common.PerXToCurrent(17.0F, this.ba));
        _music_btn.setTextColor(Colors.White);
        _music_btn.setGravity(Gravity.CENTER);
        _music_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        if (b4xpages._mainpage(this.ba)._bgm_on) {
            _music_btn.setText(BA.ObjectToCharSequence("Music ON"));
            _music_btn.SetBackgroundImageNew(_bitmapon.getObject());
        } else {
            _music_btn.setText(BA.ObjectToCharSequence("Music OFF"));
            _music_btn.SetBackgroundImageNew(_bitmapoff.getObject());
        }
        _yes_btn.Initialize(this.ba, "yes");
        // The dialog choice buttons, yes, no, rate and later, share 25%x by 7%y; showRate places
        // later and rate using the yes and no sizes, which are the same.
        _yes_btn.setWidth(Common.PerXToCurrent(25.0F, this.ba));
        _yes_btn.setHeight(Common.PerYToCurrent(7.0F, this.ba));
        _yes_btn.SetBackgroundImageNew(_bitmapon.getObject());
        _yes_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _yes_btn.setText(BA.ObjectToCharSequence("Yes"));
        _yes_btn.setTextColor(Colors.White);
        _yes_btn.setGravity(Gravity.CENTER);
        _no_btn.Initialize(this.ba, "no");
        _no_btn.setWidth(Common.PerXToCurrent(25.0F, this.ba));
        _no_btn.setHeight(Common.PerYToCurrent(7.0F, this.ba));
        _no_btn.SetBackgroundImageNew(_bitmapoff.getObject());
        _no_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _no_btn.setText(BA.ObjectToCharSequence("No"));
        _no_btn.setTextColor(Colors.White);
        _no_btn.setGravity(Gravity.CENTER);
        _rate_btn.Initialize(this.ba, "rate");
        _rate_btn.setWidth(Common.PerXToCurrent(25.0F, this.ba));
        _rate_btn.setHeight(Common.PerYToCurrent(7.0F, this.ba));
        _rate_btn.SetBackgroundImageNew(_bitmapon.getObject());
        _rate_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _rate_btn.setText(BA.ObjectToCharSequence("Rate"));
        _rate_btn.setTextColor(Colors.White);
        _rate_btn.setGravity(Gravity.CENTER);
        _later_btn.Initialize(this.ba, "later");
        _later_btn.setWidth(Common.PerXToCurrent(25.0F, this.ba));
        _later_btn.setHeight(Common.PerYToCurrent(7.0F, this.ba));
        _later_btn.SetBackgroundImageNew(_bitmapoff.getObject());
        _later_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _later_btn.setText(BA.ObjectToCharSequence("Later"));
        _later_btn.setTextColor(Colors.White);
        _later_btn.setGravity(Gravity.CENTER);
        // Ok is a little wider, 30%x by 7%y, and starts with the off art.
        _ok_btn.Initialize(this.ba, "ok");
        _ok_btn.setWidth(Common.PerXToCurrent(30.0F, this.ba));
        _ok_btn.setHeight(Common.PerYToCurrent(7.0F, this.ba));
        _ok_btn.SetBackgroundImageNew(_bitmapoff.getObject());
        _ok_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _ok_btn.setText(BA.ObjectToCharSequence("Ok"));
        _ok_btn.setTextColor(Colors.White);
        _ok_btn.setGravity(Gravity.CENTER);
        _privacy_btn.Initialize(this.ba, "privacy");
        _privacy_btn.setWidth(Common.PerXToCurrent(35.0F, this.ba));
        _privacy_btn.setHeight(Common.PerXToCurrent(17.0F, this.ba));
        _privacy_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _privacy_btn.setText(BA.ObjectToCharSequence("Privacy"));
        _privacy_btn.setTextColor(Colors.White);
        _privacy_btn.setGravity(Gravity.CENTER);
        _privacy_btn.SetBackgroundImageNew(_bitmapon.getObject());
        _noti_btn.Initialize(this.ba, "Noti");
        _noti_btn.setWidth(Common.PerXToCurrent(35.0F, this.ba));
        _noti_btn.setHeight(Common.PerXToCurrent(17.0F, this.ba));
        _noti_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _noti_btn.setTextColor(Colors.White);
        _noti_btn.setGravity(Gravity.CENTER);
        // The Noti label follows the same pattern as sfx and music, using the main page's
        // notification flag at setup time.
        if (b4xpages._mainpage(this.ba)._noti_on) {
            _noti_btn.setText(BA.ObjectToCharSequence("Noti ON"));
            _noti_btn.SetBackgroundImageNew(_bitmapon.getObject());
        } else {
            _noti_btn.setText(BA.ObjectToCharSequence("Noti OFF"));
            _noti_btn.SetBackgroundImageNew(_bitmapoff.getObject());
        }
        _levels_btn.Initialize(this.ba, "levels");
        _levels_btn.setWidth(Common.PerXToCurrent(35.0F, this.ba));
        _levels_btn.setHeight(Common.PerXToCurrent(17.0F, this.ba));
        _levels_btn.SetBackgroundImageNew(_bitmaplevels.getObject());
        _levels_btn.setText(BA.ObjectToCharSequence("Levels"));
        _levels_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _levels_btn.setGravity(Gravity.CENTER);
        _resume_btn.Initialize(this.ba, "resume");
        _resume_btn.setWidth(Common.PerXToCurrent(35.0F, this.ba));
        _resume_btn.setHeight(Common.PerXToCurrent(17.0F, this.ba));
        _resume_btn.SetBackgroundImageNew(_bitmapoff.getObject());
        _resume_btn.setText(BA.ObjectToCharSequence("Resume"));
        _resume_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _resume_btn.setGravity(Gravity.CENTER);
        _unlocknow_btn.Initialize(this.ba, "unlocknow");
        _unlocknow_btn.setWidth(Common.PerXToCurrent(40.0F, this.ba));
        // keeps the 200:87 aspect ratio of the button image
        _unlocknow_btn.setHeight((int) (Common.PerXToCurrent(40.0F, this.ba) * 87 / 200.0));
        _unlocknow_btn.SetBackgroundImageNew(_bitmapon.getObject());
        _unlocknow_btn.setTextColor(Colors.White);
        _unlocknow_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _unlocknow_btn.setGravity(Gravity.CENTER);
        // The shadow arguments here match those used on _unlocknow_btn2, _watchnow_btn and
        // _title_lbl.
        utils._setviewshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _unlocknow_btn.getObject()), 5.0F, 0.0F, 1.0F, Colors.Blue);
        // Separate button for the Bolted offer, with prefix unlocknowbltd so its click runs
        // tryUnlockBolted; it starts with the locked art, while _unlocknow_btn starts with
        // _bitmapon.
        _unlocknow_btn2.Initialize(this.ba, "unlocknowbltd");
        _unlocknow_btn2.setWidth(Common.PerXToCurrent(40.0F, this.ba));
        _unlocknow_btn2.setHeight((int) (Common.PerXToCurrent(40.0F, this.ba) * 87 / 200.0));
        _unlocknow_btn2.SetBackgroundImageNew(_bitmaplocked.getObject());
        _unlocknow_btn2.setTextColor(Colors.White);
        _unlocknow_btn2.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _unlocknow_btn2.setGravity(Gravity.CENTER);
        utils._setviewshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _unlocknow_btn2.getObject()), 5.0F, 0.0F, 1.0F, Colors.Blue);
        // Prefix watchvideo routes its click to _watchvideo_click, which loads a video ad and
        // closes the popup; it is 60%x wide by 7%y.
        _watchnow_btn.Initialize(this.ba, "watchvideo");
        _watchnow_btn.setWidth(Common.PerXToCurrent(60.0F, this.ba));
        _watchnow_btn.setHeight(Common.PerYToCurrent(7.0F, this.ba));
        _watchnow_btn.SetBackgroundImageNew(_bitmapon.getObject());
        _watchnow_btn.setText(BA.ObjectToCharSequence("Watch Now"));
        _watchnow_btn.setTextColor(Colors.White);
        _watchnow_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _watchnow_btn.setGravity(Gravity.CENTER);
        utils._setviewshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _watchnow_btn.getObject()), 5.0F, 0.0F, 1.0F, Colors.Blue);
        // _msg_lbl and _title_lbl are shared by all dialogs; their text, fitted size and, for the
        // message, colour are set each time a dialog is shown.
        _msg_lbl.Initialize(this.ba, "");
        _msg_lbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _msg_lbl.setGravity(Gravity.CENTER);
        _msg_lbl.setTextColor(Colors.White);
        utils._setviewshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _msg_lbl.getObject()), Common.DipToCurrent(2), 1.0F, 1.0F, Colors.Blue);
        _title_lbl.Initialize(this.ba, "");
        _title_lbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _title_lbl.setTextColor(Colors.White);
        _title_lbl.setGravity(Gravity.CENTER);
        utils._setviewshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _title_lbl.getObject()), 5.0F, 0.0F, 1.0F, Colors.Blue);
        return "";
    }

    /**
     * Reads the overlay's visibility rather than the _isshowing field; each show method sets both,
     * and _hide_panel clears both.
     */
    public boolean _isshowing() throws Exception {
        return _overlay_pnl.getVisible();
    }

    /**
     * Each event method like this one only creates a new state machine and runs it to its first
     * pause. A fresh instance per click means overlapping clicks run independently, kept apart
     * only by the shared 500 ms debounce.
     */
    public void _later_click() throws Exception {
        new ResumableSub_later_Click(this).resume(ba, null);
    }

    public void _levels_click() throws Exception {
        new ResumableSub_levels_Click(this).resume(ba, null);
    }

    public void _musiconoff_click() throws Exception {
        new ResumableSub_musicOnOff_Click(this).resume(ba, null);
    }

    public void _no_click() throws Exception {
        new ResumableSub_no_Click(this).resume(ba, null);
    }

    public void _noti_click() throws Exception {
        new ResumableSub_Noti_Click(this).resume(ba, null);
    }
    public void _ok_click() throws Exception{
ResumableSub_ok_Click rsub = new ResumableSub_ok_Click(this);
rsub.resume(ba, null);
}
public void _privacy_click() throws Exception{
ResumableSub_privacy_Click rsub = new ResumableSub_privacy_Click(this);
rsub.resume(ba, null);
}
public void _rate_click() throws Exception{
ResumableSub_rate_Click rsub = new ResumableSub_rate_Click(this);
rsub.resume(ba, null);
}
/**
 * Returns a wrapper that callers can Wait For; it completes with true after the yes button is
 * clicked; the popup is then closed.
 */
public Common.ResumableSubWrapper  waitForYes() throws Exception{
// The state machine registers its wait and returns at once, so this method returns before the user
// clicks; the wrapper completes later, when yes_click is raised.
ResumableSub_result rsub = new ResumableSub_result(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void _resume_click() throws Exception{
ResumableSub_resume_Click rsub = new ResumableSub_resume_Click(this);
rsub.resume(ba, null);
}
public void _sfxonoff_click() throws Exception{
ResumableSub_SfxOnOff_Click rsub = new ResumableSub_SfxOnOff_Click(this);
rsub.resume(ba, null);
}
/**
 * The shake runs as its own resumable sub, so the caller continues while the panel is still
 * moving; it takes six steps 50 ms apart.
 */
public void _shakepanel(PanelWrapper panel) throws Exception{
ResumableSub_ShakePanel rsub = new ResumableSub_ShakePanel(this, panel);
rsub.resume(ba, null);
}

    /**
     * The title is not used by the message label; it is passed to _settitle, and an empty string
     * is always returned.
     */
    public String showYesNo(String message, String title) throws Exception {
        _body_pnl.RemoveAllViews();
        _overlay_pnl.BringToFront();
        _overlay_pnl.setVisible(true);
        // The panel starts at _getorigin() and is then animated to the centre, which is what gives
        // the slide-in.
        b4xmainpage._point start = _getorigin();
        // 40%y tall, 512 px on a 1280 px screen; both buttons sit 4%y, about 51 px, above its
        // bottom edge.
        int height = Common.PerYToCurrent(40.0F, ba);
        _body_pnl.SetLayout(start.x, start.y, Common.PerXToCurrent(90.0F, ba), height);
        _draw_backgrnd();
        _settitle(title);
        _msg_lbl.setTextColor(Colors.White);
        // Yes is 15%x in from the left and no 15%x in from the right, mirrored across the centre
        // of the body.
        _body_pnl.AddView(_yes_btn.getObject(), Common.PerXToCurrent(15.0F, ba),
                _body_pnl.getHeight() - _yes_btn.getHeight() - Common.PerYToCurrent(4.0F, ba), _yes_btn.getWidth(),
                _yes_btn.getHeight());
        _body_pnl.AddView(_no_btn.getObject(),
                _body_pnl.getWidth() - _no_btn.getWidth() - Common.PerXToCurrent(15.0F, ba),
                _body_pnl.getHeight() - _no_btn.getHeight() - Common.PerYToCurrent(4.0F, ba), _no_btn.getWidth(),
                _no_btn.getHeight());
        // The text size is fitted on yes and copied to no, so both buttons show the same size even
        // though "No" is shorter.
        utils._setfittedtextsize(ba, _yes_btn, (int) (_yes_btn.getWidth() * 0.7), (int) (_yes_btn.getHeight() * 0.5));
        _no_btn.setTextSize(_yes_btn.getTextSize());
        _msg_lbl.setText(BA.ObjectToCharSequence(message));
        // The message spans 12%y to 27%y with 10%x margins on each side and is fitted to that box
        // after its text is set.
        _body_pnl.AddView(_msg_lbl.getObject(), Common.PerXToCurrent(10.0F, ba),
                Common.PerYToCurrent(12.0F, ba), _body_pnl.getWidth() - Common.PerXToCurrent(20.0F, ba),
                Common.PerYToCurrent(15.0F, ba));
        utils._fittexttolabel(ba, _msg_lbl);
        _body_pnl.SetVisibleAnimated(500, true);
        // slide the panel to the vertical center of the screen
        _body_pnl.SetLayoutAnimated(100, Common.PerXToCurrent(5.0F, ba),
                (int) (Common.PerYToCurrent(50.0F, ba) - height / 2.0), Common.PerXToCurrent(90.0F, ba), height);
        _shakepanel(_body_pnl);
        b4xpages._mainpage(ba)._playeffect("unlock");
        _isshowing = true;
        return "";
    }

    /**
     * Pause dialog: sfx, music, levels and resume stacked in one column on an 80%x panel. The
     * column centre is at 40%x, half the panel width, so each button is centred in the body.
     */
    public String showPause() throws Exception {
        _body_pnl.RemoveAllViews();
        _overlay_pnl.BringToFront();
        _overlay_pnl.setVisible(true);
        b4xmainpage._point start = _getorigin();
        int height = Common.PerYToCurrent(63.0F, ba);
        _body_pnl.SetLayout(start.x, start.y, Common.PerXToCurrent(80.0F, ba), height);
        _body_pnl.AddView(_exit_btn.getObject(),
                _body_pnl.getWidth() - _exit_btn.getWidth() - Common.PerXToCurrent(2.0F, ba),
                Common.PerYToCurrent(3.0F, ba), _exit_btn.getWidth(), _exit_btn.getHeight());
        _draw_backgrnd();
        _settitle("Pause");
        // The row height is the smaller of 17%x and 10%y, which keeps four rows inside the panel
        // on wide, short screens; on 720 by 1280, 122 against 128 gives 122 px.
        int buttonHeight = (int) Common.Min(Common.PerXToCurrent(17.0F, ba), Common.PerYToCurrent(10.0F, ba));
        View sfxView = _sfx_btn.getObject();
        _body_pnl.AddView(sfxView, (int) (Common.PerXToCurrent(40.0F, ba) - _sfx_btn.getWidth() / 2.0),
                Common.PerYToCurrent(14.0F, ba), _sfx_btn.getWidth(), buttonHeight);
        View musicView = _music_btn.getObject();
        // Each row starts 1%y below the previous one; with 122 px rows and a first top of about
        // 179, the tops are about 179, 313, 447 and 581 in an 806 px panel.
        _body_pnl.AddView(musicView, (int) (Common.PerXToCurrent(40.0F, ba) - _music_btn.getWidth() / 2.0),
                _sfx_btn.getTop() + _sfx_btn.getHeight() + Common.PerYToCurrent(1.0F, ba), _music_btn.getWidth(),
                buttonHeight);
        View levelsView = _levels_btn.getObject();
        _body_pnl.AddView(levelsView, (int) (Common.PerXToCurrent(40.0F, ba) - _levels_btn.getWidth() / 2.0),
                _music_btn.getTop() + buttonHeight + Common.PerYToCurrent(1.0F, ba), _levels_btn.getWidth(),
                buttonHeight);
        View resumeView = _resume_btn.getObject();
        _body_pnl.AddView(resumeView, (int) (Common.PerXToCurrent(40.0F, ba) - _resume_btn.getWidth() / 2.0),
                _levels_btn.getTop() + buttonHeight + Common.PerYToCurrent(1.0F, ba), _resume_btn.getWidth(),
                buttonHeight);
        _body_pnl.SetVisibleAnimated(500, true);
        _body_pnl.SetLayoutAnimated(100, Common.PerXToCurrent(10.0F, ba),
                (int) (Common.PerYToCurrent(50.0F, ba) - height / 2.0), Common.PerXToCurrent(80.0F, ba), height);
        // The fitted size is computed on the music button and copied to the other three, so all
        // four labels use the same text size.
        utils._setfittedtextsize(ba, _music_btn, (int) (_music_btn.getWidth() * 0.7), (int) (_music_btn.getHeight() * 0.6));
        _sfx_btn.setTextSize(_music_btn.getTextSize());
        _levels_btn.setTextSize(_music_btn.getTextSize());
        _resume_btn.setTextSize(_music_btn.getTextSize());
        _shakepanel(_body_pnl);
        b4xpages._mainpage(ba)._playeffect("unlock");
        _isshowing = true;
        return "";
    }

    /**
     * Rate prompt: a five-star image, a fixed request message, and later and rate buttons at the
     * bottom.
     */
    public String showRate() throws Exception {
        _body_pnl.RemoveAllViews();
        _overlay_pnl.BringToFront();
        _overlay_pnl.setVisible(true);
        b4xmainpage._point start = _getorigin();
        int height = Common.PerYToCurrent(46.0F, ba);
        _body_pnl.SetLayout(start.x, start.y, Common.PerXToCurrent(90.0F, ba), height);
        _draw_backgrnd();
        _settitle("Rate Game");
        LabelWrapper stars = new LabelWrapper();
        stars.Initialize(ba, "");
        // the stars image has a 270:50 aspect ratio
        View starsView = stars.getObject();
        // The stars label is 5%y tall and 270/50 times as wide, keeping the image ratio: 64 px
        // tall and about 345 px wide on a 1280 px screen, centred in the body.
        double starsWidth = Common.PerYToCurrent(5.0F, ba) * 270 / 50.0;
        _body_pnl.AddView(starsView, (int) (_body_pnl.getWidth() / 2.0 - starsWidth / 2.0),
                Common.PerYToCurrent(14.0F, ba), (int) starsWidth, Common.PerYToCurrent(5.0F, ba));
        stars.SetBackgroundImageNew(utils._loadscaledbitmap(ba, File.getDirAssets(), "5star.png",
                Common.PerXToCurrent(50.0F, ba), (int) (Common.PerXToCurrent(50.0F, ba) * 50 / 270.0), true).getObject());
        _msg_lbl.setTextColor(Colors.White);
        // Later takes the left slot and rate the right one, placed with the yes and no sizes,
        // which equal theirs at 25%x by 7%y.
        _body_pnl.AddView(_later_btn.getObject(), Common.PerXToCurrent(15.0F, ba),
                _body_pnl.getHeight() - _yes_btn.getHeight() - Common.PerYToCurrent(4.0F, ba), _yes_btn.getWidth(),
                _yes_btn.getHeight());
        _body_pnl.AddView(_rate_btn.getObject(),
                _body_pnl.getWidth() - _no_btn.getWidth() - Common.PerXToCurrent(15.0F, ba),
                _body_pnl.getHeight() - _no_btn.getHeight() - Common.PerYToCurrent(4.0F, ba), _no_btn.getWidth(),
                _no_btn.getHeight());
        utils._setfittedtextsize(ba, _later_btn, (int) (_later_btn.getWidth() * 0.7), (int) (_later_btn.getHeight() * 0.55));
        _rate_btn.setTextSize(_later_btn.getTextSize());
        _msg_lbl.setText(BA.ObjectToCharSequence("If you enjoy this game, please rate it."));
        _body_pnl.AddView(_msg_lbl.getObject(), Common.PerXToCurrent(10.0F, ba),
                stars.getTop() + stars.getHeight() + Common.DipToCurrent(2),
                _body_pnl.getWidth() - Common.PerXToCurrent(20.0F, ba), Common.PerYToCurrent(18.0F, ba));
        // The message is stretched from 2 dip below the stars to 5 dip above the rate button
        // before fitting, so its 18%y starting height is only a placeholder.
        _msg_lbl.setHeight(_rate_btn.getTop() - _msg_lbl.getTop() - Common.DipToCurrent(5));
        utils._fittexttolabel(ba, _msg_lbl);
        _body_pnl.SetVisibleAnimated(500, true);
        _body_pnl.SetLayoutAnimated(100, Common.PerXToCurrent(5.0F, ba),
                (int) (Common.PerYToCurrent(50.0F, ba) - height / 2.0), Common.PerXToCurrent(90.0F, ba), height);
        _shakepanel(_body_pnl);
        b4xpages._mainpage(ba)._playeffect("unlock");
        _isshowing = true;
        return "";
    }

    /**
     * Settings dialog on an 80%x panel, 65%y tall, with rows 2%y apart: sfx, music, privacy and
     * noti.
     */
    public String showSettings() throws Exception {
        _body_pnl.RemoveAllViews();
        _overlay_pnl.setVisible(true);
        _overlay_pnl.BringToFront();
        b4xmainpage._point start = _getorigin();
        int height = Common.PerYToCurrent(65.0F, ba);
        _body_pnl.SetLayout(start.x, start.y, Common.PerXToCurrent(80.0F, ba), height);
        _body_pnl.AddView(_exit_btn.getObject(),
                _body_pnl.getWidth() - _exit_btn.getWidth() - Common.PerXToCurrent(2.0F, ba),
                Common.PerYToCurrent(3.0F, ba), _exit_btn.getWidth(), _exit_btn.getHeight());
        _draw_backgrnd();
        _settitle("Settings");
        // The same row height as the pause dialog; on 720 by 1280 the four rows start at about
        // 179, 326, 473 and 620 px inside an 832 px panel.
        int buttonHeight = (int) Common.Min(Common.PerXToCurrent(17.0F, ba), Common.PerYToCurrent(10.0F, ba));
        // four button rows: Sfx, Music, Privacy and Noti
        View sfxView = _sfx_btn.getObject();
        _body_pnl.AddView(sfxView, (int) (Common.PerXToCurrent(40.0F, ba) - _sfx_btn.getWidth() / 2.0),
                Common.PerYToCurrent(14.0F, ba), _sfx_btn.getWidth(), buttonHeight);
        View musicView = _music_btn.getObject();
        _body_pnl.AddView(musicView, (int) (Common.PerXToCurrent(40.0F, ba) - _music_btn.getWidth() / 2.0),
                _sfx_btn.getTop() + buttonHeight + Common.PerYToCurrent(2.0F, ba), _music_btn.getWidth(),
                buttonHeight);
        View privacyView = _privacy_btn.getObject();
        _body_pnl.AddView(privacyView, (int) (Common.PerXToCurrent(40.0F, ba) - _privacy_btn.getWidth() / 2.0),
                _music_btn.getTop() + buttonHeight + Common.PerYToCurrent(2.0F, ba), _privacy_btn.getWidth(),
                buttonHeight);
        utils._setfittedtextsize(ba, _music_btn, (int) (_music_btn.getWidth() * 0.7), (int) (_music_btn.getHeight() * 0.6));
        _sfx_btn.setTextSize(_music_btn.getTextSize());
        _privacy_btn.setTextSize(_music_btn.getTextSize());
        // Noti is added after the shared size has been fitted on music, then given that same size
        // on the next line.
        _body_pnl.AddView(_noti_btn.getObject(), (int) (Common.PerXToCurrent(40.0F, ba) - _noti_btn.getWidth() / 2.0),
                _privacy_btn.getTop() + buttonHeight + Common.PerYToCurrent(2.0F, ba), _noti_btn.getWidth(), buttonHeight);
        _noti_btn.setTextSize(_music_btn.getTextSize());
        _body_pnl.SetVisibleAnimated(500, true);
        // Centres the panel vertically.
        _body_pnl.SetLayoutAnimated(100, Common.PerXToCurrent(10.0F, ba),
                (int) (Common.PerYToCurrent(50.0F, ba) - height / 2.0), Common.PerXToCurrent(80.0F, ba),
                height);
        _shakepanel(_body_pnl);
        b4xpages._mainpage(ba)._playeffect("unlock");
        _isshowing = true;
        return "";
    }

    /**
     * Store dialog: a hint counter at the top and four purchase rows whose buy labels raise buy0
     * to buy3. The panel is 80%y tall on large layouts and 75%y otherwise, and the rows start 5%y
     * lower on large layouts.
     */
    public String _showstore() throws Exception {
        _body_pnl.RemoveAllViews();
        _overlay_pnl.BringToFront();
        _overlay_pnl.setVisible(true);
        b4xmainpage._point startPoint = _getorigin();
        int panelHeight = b4xpages._mainpage(this.ba)._largelayout ? Common.PerYToCurrent(80.0F, this.ba)
                : Common.PerYToCurrent(75.0F, this.ba);
        _body_pnl.SetLayout(startPoint.x, startPoint.y, Common.PerXToCurrent(90.0F, this.ba), panelHeight);
        _body_pnl.AddView(_exit_btn.getObject(),
                _body_pnl.getWidth() - _exit_btn.getWidth() - Common.PerXToCurrent(2.0F, this.ba),
                Common.PerYToCurrent(3.0F, this.ba), _exit_btn.getWidth(), _exit_btn.getHeight());
        _draw_backgrnd();
        _settitle("Store");
        // the item buttons keep a 500 x 140 aspect ratio
        double scaledWidth = Common.PerXToCurrent(78.0F, this.ba) * 140;
        // The row height follows the 78%x row width with the 500:140 ratio: 561 px wide gives 561
        // × 140 / 500, about 157 px, on a 720 px wide screen.
        int buttonHeight = (int) (scaledWidth / 500.0);
        // The space left in 50%y after four rows is split four ways; on a 1280 px screen, 640 −
        // 628 = 12 gives a 3 px gap. When four rows are taller than 50%y the gap is negative and
        // each row starts above the previous row's bottom.
        double freeSpace = Common.PerYToCurrent(50.0F, this.ba) - buttonHeight * 4;
        int gap = (int) (freeSpace / 4.0);
        // First row top is 20%y, or 25%y on large layouts, plus one gap; the loop then advances by
        // row height plus gap, giving about 259, 419, 579 and 739 px in the example.
        int top = (b4xpages._mainpage(this.ba)._largelayout ? Common.PerYToCurrent(25.0F, this.ba)
                : Common.PerYToCurrent(20.0F, this.ba)) + gap;
        CanvasWrapper.BitmapWrapper buttonBmp = utils._loadscaledbitmap(this.ba, File.getDirAssets(), "button2.png",
                Common.PerXToCurrent(78.0F, this.ba), buttonHeight, true);
        // The buy labels reuse _bitmapon; the row art and the two icons are loaded once here and
        // shared by all four rows.
        CanvasWrapper.BitmapWrapper buyBmp = _bitmapon;
        CanvasWrapper.BitmapWrapper hintIconBmp = utils._loadscaledbitmap(this.ba, File.getDirAssets(), "circle_btn7.png",
                Common.PerXToCurrent(14.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba), true);
        CanvasWrapper.BitmapWrapper noAdsBmp = utils._loadscaledbitmap(this.ba, File.getDirAssets(), "noads.png",
                Common.PerXToCurrent(14.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba), true);
        // The counter icon reuses _check_img at 33%x (45%x − 12%x), 14%x square at 12%y, and the
        // count label is placed right after it.
        _body_pnl.AddView(_check_img.getObject(),
                Common.PerXToCurrent(45.0F, this.ba) - Common.PerXToCurrent(12.0F, this.ba),
                Common.PerYToCurrent(12.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba),
                Common.PerXToCurrent(14.0F, this.ba));
        _check_img.setBitmap(hintIconBmp.getObject());
        LabelWrapper countLbl = new LabelWrapper();
        countLbl.Initialize(this.ba, "");
        // Shows the main page's hint count after an "x", for example "x12".
        countLbl.setText(BA.ObjectToCharSequence("x"
                + BA.NumberToString(b4xpages._mainpage(this.ba)._hintscount)));
        // A fixed ARGB int; the caption in the free-features dialog uses the same value.
        countLbl.setTextColor(-15276778);
        countLbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        countLbl.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        ConcreteViewWrapper countView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) countLbl.getObject());
        float shadowRadius = Common.DipToCurrent(2);
        utils._setviewshadow(this.ba, countView, shadowRadius, 0.0F, 0.0F, Colors.Black);
        _body_pnl.AddView(countLbl.getObject(),
                _check_img.getLeft() + _check_img.getWidth(),
                Common.PerYToCurrent(12.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba),
                Common.PerXToCurrent(14.0F, this.ba));
        double countWidth = countLbl.getWidth();
        double countHeight = countLbl.getHeight();
        utils._setfittedtextsize(this.ba, countLbl, (int) (countWidth * 0.9), (int) (countHeight * 0.6));
        // Prices come from the main page's text map in row order, so prices[index] labels the row
        // whose click later calls BuyItem with the same key.
        String[] prices = {BA.ObjectToString(b4xpages._mainpage(this.ba)._texts.Get("hints_15")),
                BA.ObjectToString(b4xpages._mainpage(this.ba)._texts.Get("hints_55")),
                BA.ObjectToString(b4xpages._mainpage(this.ba)._texts.Get("hints_120")),
                BA.ObjectToString(b4xpages._mainpage(this.ba)._texts.Get("remove_ads"))};
        for (int index = 0; index <= 3; index++) {
            LabelWrapper buyLbl = new LabelWrapper();
            // Prefix "buy0" to "buy3" routes each row's click to _buy0_click through _buy3_click.
            buyLbl.Initialize(this.ba, "buy" + BA.NumberToString(index));
            PanelWrapper itemPnl = new PanelWrapper();
            itemPnl.Initialize(this.ba, "");
            _body_pnl.AddView(itemPnl.getObject(), Common.PerXToCurrent(6.0F, this.ba), top,
                    Common.PerXToCurrent(78.0F, this.ba), buttonHeight);
            // Moves top past this row plus one gap, ready for the next row.
            top = itemPnl.getTop() + itemPnl.getHeight() + gap;
            itemPnl.SetBackgroundImageNew(buttonBmp.getObject());
            LabelWrapper itemImgLbl = new LabelWrapper();
            LabelWrapper iconLbl = new LabelWrapper();
            itemImgLbl.Initialize(this.ba, "");
            iconLbl.Initialize(this.ba, "");
            buyLbl.setGravity(Gravity.CENTER);
            View iconView = iconLbl.getObject();
            // The icon is 14%x square at 5%x and vertically centred: top is half the row height
            // minus 7%x, 78 − 50 = 28 px for a 157 px row on a 720 px wide screen.
            int iconLeft = Common.PerXToCurrent(5.0F, this.ba);
            double itemHeight = buttonHeight;
            double halfHeight = itemHeight / 2.0;
            double halfIcon = Common.PerXToCurrent(7.0F, this.ba);
            itemPnl.AddView(iconView, iconLeft, (int) (halfHeight - halfIcon), Common.PerXToCurrent(14.0F, this.ba),
                    Common.PerXToCurrent(14.0F, this.ba));
            // The full-row item image is added after the icon, so it is drawn above it.
            itemPnl.AddView(itemImgLbl.getObject(), 0, 0, Common.PerXToCurrent(78.0F, this.ba), buttonHeight);
            View buyView = buyLbl.getObject();
            int buyLeft = Common.PerXToCurrent(45.0F, this.ba);
            // The buy label spans from a quarter to three quarters of the row height, 27%x wide
            // starting at 45%x.
            itemPnl.AddView(buyView, buyLeft, (int) (itemHeight / 4.0), Common.PerXToCurrent(27.0F, this.ba), (int) halfHeight);
            // The index picks the icon and item art: rows 0 to 2 use the hint icon with the 15, 55
            // and 120 hint images, row 3 the no-ads icon and image. Each image is loaded at the
            // label's size read after AddView.
            if (index == 0) {
                iconLbl.SetBackgroundImageNew(hintIconBmp.getObject());
                itemImgLbl.SetBackgroundImageNew(utils._loadscaledbitmap(this.ba, File.getDirAssets(), "15hints.png", itemImgLbl.getWidth(),
                        itemImgLbl.getHeight(), true).getObject());
            } else if (index == 1) {
                iconLbl.SetBackgroundImageNew(hintIconBmp.getObject());
                itemImgLbl.SetBackgroundImageNew(utils._loadscaledbitmap(this.ba, File.getDirAssets(), "55hints.png", itemImgLbl.getWidth(),
                        itemImgLbl.getHeight(), true).getObject());
            } else if (index == 2) {
                iconLbl.SetBackgroundImageNew(hintIconBmp.getObject());
                itemImgLbl.SetBackgroundImageNew(utils._loadscaledbitmap(this.ba, File.getDirAssets(), "120hints.png",
                        itemImgLbl.getWidth(), itemImgLbl.getHeight(), true).getObject());
            } else if (index == 3) {
                iconLbl.SetBackgroundImageNew(noAdsBmp.getObject());
                itemImgLbl.SetBackgroundImageNew(utils._loadscaledbitmap(this.ba, File.getDirAssets(), "remove_ads.png",
                        itemImgLbl.getWidth(), itemImgLbl.getHeight(), true).getObject());
            }
            buyLbl.SetBackgroundImageNew(buyBmp.getObject());
            buyLbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
            buyLbl.setText(BA.ObjectToCharSequence(prices[index]));
            buyLbl.setTextColor(Colors.White);
            double buyWidth = buyLbl.getWidth();
            double buyHeight = buyLbl.getHeight();
            // Fitted after the price text is set, to 90% of the label's width and 60% of its
            // height.
            utils._setfittedtextsize(this.ba, buyLbl, (int) (buyWidth * 0.9), (int) (buyHeight * 0.6));
        }
        _body_pnl.SetVisibleAnimated(500, true);
        _body_pnl.SetLayoutAnimated(100, Common.PerXToCurrent(5.0F, this.ba), (int) (Common.PerYToCurrent(50.0F, this.ba) - panelHeight / 2.0), Common.PerXToCurrent(90.0F, this.ba), panelHeight);
        _shakepanel(_body_pnl);
        b4xpages._mainpage(this.ba)._playeffect("unlock");
        _isshowing = true;
        return "";
    }

    /**
     * Free-features dialog: a video icon, a "Watch Video Ad to:" caption and three reward rows
     * whose panels raise "watch" with their index as tag.
     */
    public String _showfreefeatures() throws Exception {
        _body_pnl.RemoveAllViews();
        _overlay_pnl.BringToFront();
        _overlay_pnl.setVisible(true);
        b4xmainpage._point startPoint = _getorigin();
        int panelHeight = Common.PerYToCurrent(75.0F, this.ba);
        _body_pnl.SetLayout(startPoint.x, startPoint.y, Common.PerXToCurrent(90.0F, this.ba), panelHeight);
        _body_pnl.AddView(_exit_btn.getObject(),
                _body_pnl.getWidth() - _exit_btn.getWidth() - Common.PerXToCurrent(2.0F, this.ba),
                Common.PerYToCurrent(3.0F, this.ba), _exit_btn.getWidth(), _exit_btn.getHeight());
        _draw_backgrnd();
        _settitle("Free Features");
        int buttonWidth = Common.PerXToCurrent(78.0F, this.ba);
        // the buttons keep a 500 x 140 aspect ratio
        double scaledWidth = buttonWidth * 140;
        int buttonHeight = (int) (scaledWidth / 500.0);
        double freeSpace = Common.PerYToCurrent(50.0F, this.ba) - buttonHeight * 4;
        int gap = (int) (freeSpace / 4.0);
        // too little room between the buttons: shrink them to fit the remaining panel height
        if (gap < Common.PerYToCurrent(0.5F, this.ba)) {
            // Space for three rows is the panel height minus the icon block (0.5%y + 14%y + 14%x +
            // 9%y) minus 2%y more. On 720 by 1280 the gap above was 3 px, below 6, so this runs:
            // 960 − (6 + 179 + 100 + 115) − 25 = 535, rows become 178 px tall and 178 × 500 / 140,
            // about 635 px, wide.
            double availableHeight = panelHeight - (Common.PerYToCurrent(0.5F, this.ba) + Common.PerYToCurrent(14.0F, this.ba)
                    + Common.PerXToCurrent(14.0F, this.ba) + Common.PerYToCurrent(9.0F, this.ba))
                    - Common.PerYToCurrent(2.0F, this.ba);
            buttonHeight = (int) (availableHeight / 3.0);
            double scaledHeight = buttonHeight * 500;
            buttonWidth = (int) (scaledHeight / 140.0);
            // the gap is the 0.5% of the height kept for it above
            gap = Common.PerYToCurrent(0.5F, this.ba);
        }
        // Rows start below the icon block: 14%y + gap + 14%x + 9%y, about 179 + 6 + 100 + 115 =
        // 400 px in the example.
        int top = Common.PerYToCurrent(14.0F, this.ba) + gap + Common.PerXToCurrent(14.0F, this.ba)
                + Common.PerYToCurrent(9.0F, this.ba);
        CanvasWrapper.BitmapWrapper buttonBmp = utils._loadscaledbitmap(this.ba, File.getDirAssets(), "button2.png", buttonWidth, buttonHeight, true);
        // The video icon reuses _check_img, 14%x square at 38%x, so its bitmap is replaced here
        // and again by the next dialog that uses it.
        _body_pnl.AddView(_check_img.getObject(),
                Common.PerXToCurrent(45.0F, this.ba) - Common.PerXToCurrent(7.0F, this.ba),
                Common.PerYToCurrent(14.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba),
                Common.PerXToCurrent(14.0F, this.ba));
        _check_img.setBitmap(utils._loadscaledbitmap(this.ba, File.getDirAssets(), "video.png", Common.PerXToCurrent(14.0F, this.ba),
                Common.PerXToCurrent(14.0F, this.ba), true).getObject());
        LabelWrapper captionLbl = new LabelWrapper();
        captionLbl.Initialize(this.ba, "");
        captionLbl.setText(BA.ObjectToCharSequence("Watch Video Ad to:"));
        captionLbl.setTextColor(-15276778);
        captionLbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        captionLbl.setGravity(Gravity.CENTER);
        ConcreteViewWrapper captionView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) captionLbl.getObject());
        float shadowRadius = Common.DipToCurrent(2);
        utils._setviewshadow(this.ba, captionView, shadowRadius, 0.0F, 0.0F, Colors.Black);
        // The caption sits 2%y below the icon, 78%x wide and 7%y tall, so it ends within the 9%y
        // that the first row's top leaves for it.
        _body_pnl.AddView(captionLbl.getObject(), Common.PerXToCurrent(6.0F, this.ba),
                Common.PerYToCurrent(14.0F, this.ba) + Common.PerXToCurrent(14.0F, this.ba)
                + Common.PerYToCurrent(2.0F, this.ba), Common.PerXToCurrent(78.0F, this.ba),
                Common.PerYToCurrent(7.0F, this.ba));
        double captionWidth = captionLbl.getWidth();
        double captionHeight = captionLbl.getHeight();
        utils._setfittedtextsize(this.ba, captionLbl, (int) (captionWidth * 0.8), (int) (captionHeight * 0.6));
        // Three rows: each panel uses event prefix "watch" and carries its index as tag, which
        // _watch_click reads to pick the reward and to set the main page's adStage.
        for (int index = 0; index <= 2; index++) {
            PanelWrapper watchPnl = new PanelWrapper();
            watchPnl.Initialize(this.ba, "watch");
            watchPnl.setTag(index);
            View watchView = watchPnl.getObject();
            // Rows are centred in the body with buttonWidth, which may have been recomputed from
            // the new height in the branch above.
            _body_pnl.AddView(watchView, (int) (_body_pnl.getWidth() / 2.0 - buttonWidth / 2.0), top, buttonWidth, buttonHeight);
            top = watchPnl.getTop() + watchPnl.getHeight() + gap;
            watchPnl.SetBackgroundImageNew(buttonBmp.getObject());
            LabelWrapper featureLbl = new LabelWrapper();
            featureLbl.Initialize(this.ba, "");
            watchPnl.AddView(featureLbl.getObject(), 0, 0, buttonWidth, buttonHeight);
            if (index == 0) {
                featureLbl.SetBackgroundImageNew(utils._loadscaledbitmap(this.ba, File.getDirAssets(), "in_bolted.png",
                        featureLbl.getWidth(), featureLbl.getHeight(), true).getObject());
            } else if (index == 1) {
                featureLbl.SetBackgroundImageNew(utils._loadscaledbitmap(this.ba, File.getDirAssets(), "in_rotated.png",
                        featureLbl.getWidth(), featureLbl.getHeight(), true).getObject());
            } else if (index == 2) {
                featureLbl.SetBackgroundImageNew(utils._loadscaledbitmap(this.ba, File.getDirAssets(), "free_hints.png",
                        featureLbl.getWidth(), featureLbl.getHeight(), true).getObject());
            }
        }
        _body_pnl.SetVisibleAnimated(500, true);
        _body_pnl.SetLayoutAnimated(100, Common.PerXToCurrent(5.0F, this.ba), (int) (Common.PerYToCurrent(50.0F, this.ba) - panelHeight / 2.0), Common.PerXToCurrent(90.0F, this.ba), panelHeight);
        _shakepanel(_body_pnl);
        b4xpages._mainpage(this.ba)._playeffect("unlock");
        _isshowing = true;
        return "";
    }

    public void _unlocknow_click() throws Exception {
        new ResumableSub_unlocknow_Click(this).resume(ba, null);
    }
// Popup dialogs: button click handlers and the panel shake animation.
// Consumes every touch on the container.
public boolean _container_touch(Object _viewtag,int _action,float _x,float _y,Object _values) throws Exception{
return true;
}
/**
 * Moves the panel with a shrinking swing: _left is read once, then for i from 5 down to 0 the
 * panel is set to _left − 5i dip on odd i and _left + 5i dip on even i, pausing 50 ms after each
 * step. The offsets are −25, +20, −15, +10, −5 and 0 dip, so the last step puts it back at _left.
 */
public static class  ResumableSub_ShakePanel extends BA.ResumableSub {

public ResumableSub_ShakePanel(mkm.soft.blockpuzzles.popup parent,anywheresoftware.b4a.objects.PanelWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}
mkm.soft.blockpuzzles.popup parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl;
/**
 * Loop values are fields, not locals, because each Sleep returns from resume and the next call
 * continues at the stored state with these values intact.
 */
int _left = 0;
int _i = 0;
int _new_left = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_left = _pnl.getLeft();
if (true) break;

case 1:
// Counts i down from 5 to 0
this.state = 10;
// step2 and limit2 hold the loop's −1 step and 0 limit; state 11 tests _i against them and state
// 12 applies the step.
step2 = -1;
limit2 = 0;
_i = 5;
this.state = 11;
if (true) break;

case 3:
this.state = 4;
_new_left = 0;
if (true) break;

case 4:
// Odd steps move left, even steps move right
this.state = 9;
if (_i%2==1) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_new_left = (int) (_left-_i*parent.__c.DipToCurrent((int) (5)));
if (true) break;

case 8:
this.state = 9;
_new_left = (int) (_left+_i*parent.__c.DipToCurrent((int) (5)));
if (true) break;

case 9:
this.state = 12;
// Only the left edge changes; top, width and height are read back from the panel at each step.
_pnl.SetLayout(_new_left,_pnl.getTop(),_pnl.getWidth(),_pnl.getHeight());
// Sleep schedules a resume after 50 ms and returns; state 13 then passes through 12, which steps
// _i, back to the test in state 11.
parent.__c.Sleep(ba,this,(int) (50));
this.state = 13;
return;

case 10:
this.state = -1;
if (true) break;

case 11:
this.state = 10;
// With step −1 the test is _i ≥ 0, so _i runs 5, 4, 3, 2, 1, 0 and the loop leaves through state
// 10 once _i reaches −1.
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) { 
this.state = 3;
}if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step2));
if (true) break;

case 13:
this.state = 12;
if (true) break;
}
}
}
}
public void  _unlocknowbltd_click() throws Exception{
ResumableSub_unlocknowbltd_Click rsub = new ResumableSub_unlocknowbltd_Click(this);
rsub.resume(ba, null);
}
/**
 * Click of the Bolted unlock button: after the debounce it pulses the button, waits 100 ms, closes
 * the popup and calls the main page's tryUnlockBolted.
 */
public static class  ResumableSub_unlocknowbltd_Click extends BA.ResumableSub {

public ResumableSub_unlocknowbltd_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Ignores clicks that come less than 500 ms after the last one
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
// State 3 returns without scheduling a resume, so a debounced click ends here and the stored click
// time is left unchanged.
this.state = 6;
return;

case 6:
this.state = -1;
// An accepted click stamps the time shared by all popup handlers: after a click taken at 1000 ms,
// one at 1300 ms is dropped and one at 1600 ms is taken.
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
// Pulse strength 7 is used by most buttons here; the close icon uses 15.
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._unlocknow_btn2.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
this.state = -1;
// This runs only after the 100 ms pause; the popup is hidden first, as too few stars open the free features.
parent._hide_panel();
parent._b4xpages._mainpage(ba).tryUnlockBolted();
if (true) break;
}
}
}
}
public static class  ResumableSub_unlocknow_Click extends BA.ResumableSub {

public ResumableSub_unlocknow_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Ignores clicks that come less than 500 ms after the last one
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._unlocknow_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
this.state = -1;
// Hides the popup first, then asks the main page to unlock the current package with stars.
parent._hide_panel();
parent._b4xpages._mainpage(ba).unlockWithStars();
if (true) break;
}
}
}
}
/**
 * Stores the sender, then reports SubNotFound for every name, so this delegator resolves no sub
 * itself.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public void  _watch_click() throws Exception{
ResumableSub_watch_Click rsub = new ResumableSub_watch_Click(this);
rsub.resume(ba, null);
}
/**
 * Handles the three free-feature rows; the tapped row is recovered from Sender, since all three
 * share the "watch" prefix.
 */
public static class  ResumableSub_watch_Click extends BA.ResumableSub {

public ResumableSub_watch_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;
anywheresoftware.b4a.objects.PanelWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Ignores clicks that come less than 500 ms after the last one
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the tapped row panel; its tag, 0, 1 or 2 as set in _showfreefeatures, drives the
// branches below. The wrapper created on the line above is replaced at once.
_btn = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.__c.Sender(ba))));
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 23;
return;
case 23:
this.state = 7;
;
if (true) break;

case 7:
// The button tag picks the reward: 0 bolted mode, 1 rotated mode, 2 stars
this.state = 22;
if (_btn.getTag().equals(0)) {
this.state = 9;
}
else if (_btn.getTag().equals(1)) {
this.state = 15;
}
else if (_btn.getTag().equals(2)) {
this.state = 21;
}
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// Bolted row: when the main page is already in bolted mode or has it unlocked, a toast is shown
// and resume returns without a wait, so no event is raised, no ad loads and the popup stays open.
if (parent._b4xpages._mainpage(ba).bolted || parent._b4xpages._mainpage(ba)._boltedunlocked) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Bolted mode is already unlocked"),parent.__c.True);
return;

case 13:
this.state = 22;
;
// Raises WatchClick_bolt with a null map, then goes to state 22 to load the ad.
parent._utils._raiseevent(ba,"WatchClick_bolt",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
// Rotated row: the toast path is taken when the main page is paused or already allows rotation,
// with the same early return as the bolted row.
if (parent._b4xpages._mainpage(ba)._ispaused || parent._b4xpages._mainpage(ba)._allowrotate) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Rotated mode is already unlocked"),parent.__c.True);
return;

case 19:
this.state = 22;
;
parent._utils._raiseevent(ba,"WatchClick_Rot",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
if (true) break;

case 21:
this.state = 22;
// The stars row has no condition and always raises its event before the ad loads.
parent._utils._raiseevent(ba,"WatchClick_stars",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
if (true) break;

case 22:
this.state = -1;
;
// adStage records the row index before the ad loads, for example 2 for the stars row. A tag
// outside 0 to 2 matches no branch and still reaches this state.
parent._b4xpages._mainpage(ba).adStage = (int) (BA.ObjectToNumber(_btn.getTag()));
parent._b4xpages._mainpage(ba)._load_video_ad();
parent._hide_panel();
if (true) break;
}
}
}
}
public void  _watchvideo_click() throws Exception{
ResumableSub_watchvideo_Click rsub = new ResumableSub_watchvideo_Click(this);
rsub.resume(ba, null);
}
public static class  ResumableSub_watchvideo_Click extends BA.ResumableSub {

public ResumableSub_watchvideo_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Ignores clicks that come less than 500 ms after the last one
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._watchnow_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
this.state = -1;
// Loads the ad before hiding the popup.
parent._b4xpages._mainpage(ba)._load_video_ad();
parent._hide_panel();
if (true) break;
}
}
}
}
public void  _yes_click() throws Exception{
ResumableSub_yes_Click rsub = new ResumableSub_yes_Click(this);
rsub.resume(ba, null);
}
public static class  ResumableSub_yes_Click extends BA.ResumableSub {

public ResumableSub_yes_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Ignores clicks that come less than 500 ms after the last one
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._yes_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
// Nothing more is done here after the pulse and pause; the popup is closed by ResumableSub_result
// when a waitForYes caller is waiting for yes_click.
this.state = -1;
;
if (true) break;
}
}
}
}
public static class ResumableSub_Noti_Click extends BA.ResumableSub {
public ResumableSub_Noti_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// clicks within 500 ms of the previous one are ignored
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._noti_btn.getObject()),(int) (7));
// The toggle happens after the 100 ms pause, in state 18, so the pulse plays before the label
// changes.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 18;
return;
case 18:
this.state = 7;
// toggle the notification setting
parent._b4xpages._mainpage(ba)._noti_on = parent.__c.Not(parent._b4xpages._mainpage(ba)._noti_on);
if (true) break;

case 7:
this.state = 12;
// Text and background follow the new value: "Noti ON" with _bitmapon, "Noti OFF" with _bitmapoff.
if (parent._b4xpages._mainpage(ba)._noti_on) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._noti_btn.setText(BA.ObjectToCharSequence("Noti ON"));
parent._noti_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent._bitmapon.getObject()));
if (true) break;

case 11:
this.state = 12;
parent._noti_btn.setText(BA.ObjectToCharSequence("Noti OFF"));
parent._noti_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent._bitmapoff.getObject()));
if (true) break;

case 12:
this.state = 17;
if (parent.__c.Not(parent._b4xpages._mainpage(ba)._noti_on)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
// notifications switched off: stop the scheduled reminder service
parent.__c.CancelScheduledService(ba,(Object)(parent._reminder.getObject()));
if (true) break;

case 17:
this.state = -1;
// Saves the new value under "shownotif" whether it was switched on or off.
parent._b4xpages._mainpage(ba)._store._put("shownotif",(Object)(parent._b4xpages._mainpage(ba)._noti_on));
if (true) break;

            }
        }
    }
}
/**
 * Handler for the ok button: after the debounce and the animation, it moves on to the next level
 * and closes the popup.
 */
public static class ResumableSub_ok_Click extends BA.ResumableSub {
public ResumableSub_ok_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// clicks within 500 ms of the previous one are ignored
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._ok_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
// Sets the main page's hint flag, prepares the next level, clears the _active flag set by
// _showhint, then closes the popup.
parent._b4xpages._mainpage(ba)._hintonly = parent.__c.True;
parent._b4xpages._mainpage(ba)._preparenextlevel();
parent._active = parent.__c.False;
parent._hide_panel();
if (true) break;

            }
        }
    }
}
public static class ResumableSub_privacy_Click extends BA.ResumableSub {
public ResumableSub_privacy_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// clicks within 500 ms of the previous one are ignored
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._privacy_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 19;
return;
case 19:
this.state = 7;
if (true) break;

case 7:
this.state = 18;
// When the ads helper reports that consent is needed, its privacy options form is shown; otherwise
// the policy page is opened inside a guarded region.
if (parent._b4xpages._mainpage(ba).adsHelper.NeedsConsent()) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 18;
parent._b4xpages._mainpage(ba).adsHelper._show_privacy_options_form();
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
// catchState 16 means an exception from the intent in state 14 is caught by the loop's handler,
// which jumps to state 16 and shows a toast.
this.catchState = 16;
this.state = 14;
if (true) break;

case 14:
this.state = 17;
this.catchState = 16;
// no consent form needed: open the privacy policy in a browser
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","https://policies.example/privacy-policy");
parent.__c.StartActivity(ba,(Object)(_in.getObject()));
if (true) break;

case 16:
this.state = 17;
// Clears catchState so later exceptions are thrown out of resume again.
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("No web browser available!"),parent.__c.True);
if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
        }
        catch (Exception e) {
            // With catchState 0 the exception propagates to the caller; otherwise the machine
            // jumps to the handler state and records the exception with setLastException.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public static class ResumableSub_rate_Click extends BA.ResumableSub {
public ResumableSub_rate_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// clicks within 500 ms of the previous one are ignored
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._rate_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
// Opens the rating page before hiding the prompt.
parent._b4xpages._mainpage(ba)._openratingpage();
parent._hide_panel();
if (true) break;

            }
        }
    }
}
public static class ResumableSub_result extends BA.ResumableSub {
public ResumableSub_result(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);
return;}

case 0:
this.state = -1;
// wait until the yes button is clicked
parent.__c.WaitFor("yes_click",ba,this,null);
this.state = 1;
return;
case 1:
// State 1 hides the popup before returning, so the waiting caller resumes with the popup already
// closed.
this.state = -1;
parent._hide_panel();
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

            }
        }
    }
}
public static class ResumableSub_SfxOnOff_Click extends BA.ResumableSub {
public ResumableSub_SfxOnOff_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// clicks within 500 ms of the previous one are ignored
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._sfx_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 13;
return;
case 13:
this.state = 7;
// The sfx flag is toggled after the pause, then the text and art are updated, and the new value is
// saved under "sfx_on".
parent._b4xpages._mainpage(ba)._sfx_on = parent.__c.Not(parent._b4xpages._mainpage(ba)._sfx_on);
if (true) break;

case 7:
this.state = 12;
if (parent._b4xpages._mainpage(ba)._sfx_on) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._sfx_btn.setText(BA.ObjectToCharSequence("Sfx ON"));
parent._sfx_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent._bitmapon.getObject()));
if (true) break;

case 11:
this.state = 12;
parent._sfx_btn.setText(BA.ObjectToCharSequence("Sfx OFF"));
parent._sfx_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent._bitmapoff.getObject()));
if (true) break;

case 12:
this.state = -1;
parent._b4xpages._mainpage(ba)._store._put("sfx_on",(Object)(parent._b4xpages._mainpage(ba)._sfx_on));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_resume_Click extends BA.ResumableSub {
public ResumableSub_resume_Click(mkm.soft.blockpuzzles.popup parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// clicks within 500 ms of the previous one are ignored
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._pulseview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._resume_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
// Resume only closes the popup; the pause dialog's other buttons are detached with it.
parent._hide_panel();
if (true) break;

            }
        }
    }
}
/**
 * Popup with music, levels, close and purchase buttons. Each click handler runs as a resumable
 * state machine so it can pause with Sleep and continue later. All handlers share one click
 * timestamp, _last_click on the main page, so the 500 ms guard applies across every button and not
 * per button.
 */
    // Each click handler ignores clicks that come within 500 ms of the previous one.
    public static class ResumableSub_no_Click extends BA.ResumableSub {
        popup parent;

        public ResumableSub_no_Click(popup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                // The states match the switch-based handlers, written as nested checks: 0 goes to
                // 1, 1 picks 3 when debounced or 6, 3 sets 6 and returns for good, 6 stamps the
                // time, pulses and sleeps with 7 next, and 7 acts. The local copy is re-read on
                // each pass.
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 6) {
                                if (state != 7) {
                                    continue;
                                }
                                this.state = -1;
                                parent._hide_panel();
                                continue;
                            }
                            this.state = -1;
                            b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                            utils._pulseview(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) parent._no_btn.getObject()), 7);
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        // Returns without a Sleep, which ends this handler; the 6 stored here is
                        // never resumed.
                        return;
                    }
                    this.state = 6;
                    long now = DateTime.getNow();
                    if (now - b4xpages._mainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    public static class ResumableSub_musicOnOff_Click extends BA.ResumableSub {
        popup parent;

        public ResumableSub_musicOnOff_Click(popup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                // State flow: 1 debounces, 6 stamps, pulses and sleeps with 13 next, 13 toggles
                // the music flag and goes to 7, 7 picks 9 for ON or 11 for OFF, and both go to 12,
                // which calls the main page's _updatemusic.
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 9) {
                                if (state != 6) {
                                    if (state != 7) {
                                        switch (state) {
                                            case 11:
                                                {
                                                    this.state = 12;
                                                    parent._music_btn.setText(BA.ObjectToCharSequence("Music OFF"));
                                                    parent._music_btn.SetBackgroundImageNew(parent._bitmapoff.getObject());
                                                    continue;
                                                }
                                            case 12:
                                                {
                                                    this.state = -1;
                                                    b4xpages._mainpage(ba)._updatemusic();
                                                    continue;
                                                }
                                            case 13:
                                                {
                                                    this.state = 7;
                                                    b4xpages._mainpage(ba)._bgm_on = Common.Not(b4xpages._mainpage(ba)._bgm_on);
                                                    continue;
                                                }
                                            default:
                                                continue;
                                        }
                                    }
                                    this.state = 12;
                                    if (b4xpages._mainpage(ba)._bgm_on) {
                                        this.state = 9;
                                        continue;
                                    }
                                    this.state = 11;
                                    continue;
                                }
                                this.state = 7;
                                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                                utils._pulseview(ba,
                                        (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                        (View) parent._music_btn.getObject()), 7);
                                Common.Sleep(ba, this, 100);
                                this.state = 13;
                                return;
                            }
                            this.state = 12;
                            parent._music_btn.setText(BA.ObjectToCharSequence("Music ON"));
                            parent._music_btn.SetBackgroundImageNew(parent._bitmapon.getObject());
                            continue;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    long now = DateTime.getNow();
                    if (now - b4xpages._mainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    public static class ResumableSub_levels_Click extends BA.ResumableSub {
        popup parent;

        public ResumableSub_levels_Click(popup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 6) {
                                if (state != 7) {
                                    continue;
                                }
                                this.state = -1;
                                // Asks the main page to show the levels view once the pulse and
                                // pause are done.
                                b4xpages._mainpage(ba)._showlevels();
                                continue;
                            }
                            this.state = -1;
                            b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                            utils._pulseview(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) parent._levels_btn.getObject()), 7);
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    long now = DateTime.getNow();
                    if (now - b4xpages._mainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    public static class ResumableSub_later_Click extends BA.ResumableSub {
        popup parent;

        public ResumableSub_later_Click(popup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 6) {
                                if (state != 7) {
                                    continue;
                                }
                                this.state = -1;
                                // "Later" only closes the rate prompt.
                                parent._hide_panel();
                                continue;
                            }
                            this.state = -1;
                            b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                            utils._pulseview(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) parent._later_btn.getObject()), 7);
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    long now = DateTime.getNow();
                    if (now - b4xpages._mainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    public static class ResumableSub_ExitPopUp_Click extends BA.ResumableSub {
        popup parent;

        public ResumableSub_ExitPopUp_Click(popup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 6) {
                                if (state != 7) {
                                    continue;
                                }
                                this.state = -1;
                                parent._hide_panel();
                                continue;
                            }
                            this.state = -1;
                            b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                            // The close icon pulses with 15 rather than the 7 used by the other
                            // buttons.
                            utils._pulseview(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) parent._exit_btn.getObject()), 15);
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    long now = DateTime.getNow();
                    if (now - b4xpages._mainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    public static class ResumableSub_buy3_Click extends BA.ResumableSub {
        LabelWrapper _v = null;
        popup parent;

        public ResumableSub_buy3_Click(popup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 6) {
                                if (state != 7) {
                                    continue;
                                }
                                this.state = -1;
                                // Calls BuyItem on the main module with the remove_ads key; the
                                // store popup stays open.
                                Common.CallSubNew2(ba, main.getObject(), "BuyItem", "remove_ads");
                                continue;
                            }
                            this.state = -1;
                            b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                            _v = new LabelWrapper();
                            LabelWrapper wrapper = new LabelWrapper();
                            // The pulsed view is the clicked buy label taken from Sender, since
                            // the four labels are locals of _showstore.
                            _v = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper, (TextView) Common.Sender(ba));
                            utils._pulseview(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _v.getObject()), 7);
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    long now = DateTime.getNow();
                    if (now - b4xpages._mainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    public static class ResumableSub_buy2_Click extends BA.ResumableSub {
        LabelWrapper _v = null;
        popup parent;

        public ResumableSub_buy2_Click(popup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 6) {
                                if (state != 7) {
                                    continue;
                                }
                                this.state = -1;
                                // The hints_120 key, matching the third store row's price text.
                                Common.CallSubNew2(ba, main.getObject(), "BuyItem", "hints_120");
                                continue;
                            }
                            this.state = -1;
                            b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                            _v = new LabelWrapper();
                            LabelWrapper wrapper = new LabelWrapper();
                            _v = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper, (TextView) Common.Sender(ba));
                            utils._pulseview(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _v.getObject()), 7);
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    long now = DateTime.getNow();
                    if (now - b4xpages._mainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    public static class ResumableSub_buy1_Click extends BA.ResumableSub {
        LabelWrapper _v = null;
        popup parent;

        public ResumableSub_buy1_Click(popup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 6) {
                                if (state != 7) {
                                    continue;
                                }
                                this.state = -1;
                                // The hints_55 key, matching the second store row's price text.
                                Common.CallSubNew2(ba, main.getObject(), "BuyItem", "hints_55");
                                continue;
                            }
                            this.state = -1;
                            b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                            _v = new LabelWrapper();
                            LabelWrapper wrapper = new LabelWrapper();
                            _v = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper, (TextView) Common.Sender(ba));
                            utils._pulseview(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _v.getObject()), 7);
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    long now = DateTime.getNow();
                    if (now - b4xpages._mainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    public static class ResumableSub_buy0_Click extends BA.ResumableSub {
        LabelWrapper _v = null;
        popup parent;

        public ResumableSub_buy0_Click(popup parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 6) {
                                if (state != 7) {
                                    continue;
                                }
                                this.state = -1;
                                // The hints_15 key, matching the first store row's price text.
                                Common.CallSubNew2(ba, main.getObject(), "BuyItem", "hints_15");
                                continue;
                            }
                            this.state = -1;
                            b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                            _v = new LabelWrapper();
                            LabelWrapper wrapper = new LabelWrapper();
                            _v = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper, (TextView) Common.Sender(ba));
                            utils._pulseview(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _v.getObject()), 7);
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    long now = DateTime.getNow();
                    if (now - b4xpages._mainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }
}
