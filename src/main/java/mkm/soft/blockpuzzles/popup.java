package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA only on the first call. The static sub table is loaded once per class and then
     * shared by every instance. The globals sub runs on every call.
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
public anywheresoftware.b4a.objects.PanelWrapper _overlay_pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _body_pnl = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _head_bmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btm_bmp = null;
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
public anywheresoftware.b4a.objects.ImageViewWrapper _badge = null;
public anywheresoftware.b4a.objects.LabelWrapper _msg_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _title_lbl = null;
public boolean _isshowing = false;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapoff = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmaplevels = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmaplocked = null;
public boolean _active = false;
public b4a.example.dateutils _date_utils = null;
public mkm.soft.blockpuzzles.main _main = null;
public mkm.soft.blockpuzzles.reminder _reminder = null;
public mkm.soft.blockpuzzles.starter _starter = null;
public mkm.soft.blockpuzzles.utils _utils = null;
public mkm.soft.blockpuzzles.b4xpages _b4xpages = null;
public mkm.soft.blockpuzzles.b4xcollections _b4xcollections = null;
public mkm.soft.blockpuzzles.xuiviewsutils _xuiviewsutils = null;

public String  _settitle(String _titletext) throws Exception{
// Centered title label at the top of the body panel
_body_pnl.AddView((android.view.View)(_title_lbl.getObject()),(int) (_body_pnl.getWidth()/(double)2-(double)(__c.PerXToCurrent((float) (21),ba))),0,__c.PerXToCurrent((float) (42),ba),__c.PerXToCurrent((float) (10),ba));
_title_lbl.setText(BA.ObjectToCharSequence(_titletext));
// Text is fitted to 90% of the label width and 60% of its height to leave a margin.
utils._scalelabeltext(ba,_title_lbl,(int) (_title_lbl.getWidth()*0.9),(int) (_title_lbl.getHeight()*0.6));
return "";
}
/**
 * Each buy handler starts a resumable sub. resume returns at that sub's first wait, so this click
 * handler does not block.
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
// The title, message, exit and unlock labels are fields reused across dialogs. Clearing the body
// first lets them be added again without still having an old parent.
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(__c.True);
mkm.soft.blockpuzzles.b4xmainpage._point _origin = _getorigin();
// The body height is half the screen, e.g. 1000 px tall gives 500. Every vertical position below
// is measured against this value, not the panel's current height.
int _bottonpadding = __c.PerYToCurrent((float) (50),ba);
// The panel starts at the origin point and is moved to the center by the animated layout at the
// end.
_body_pnl.SetLayout(_origin.x,_origin.y,__c.PerXToCurrent((float) (90),ba),_bottonpadding);
_draw_backgrnd();
_body_pnl.AddView((android.view.View)(_exit_btn.getObject()),(int) (_body_pnl.getWidth()-_exit_btn.getWidth()-__c.PerXToCurrent((float) (2),ba)),__c.PerYToCurrent((float) (3),ba),_exit_btn.getWidth(),_exit_btn.getHeight());
_settitle("Unlock Bolted");
anywheresoftware.b4a.objects.LabelWrapper _scorevalue_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _stars_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_scorevalue_lbl.Initialize(ba,"");
_stars_lbl.Initialize(ba,"");
// The star icon is a 5%Y square at 50%X. It sits right after the score label, which spans 30%X to
// 50%X.
_body_pnl.AddView((android.view.View)(_stars_lbl.getObject()),__c.PerXToCurrent((float) (50),ba),__c.PerYToCurrent((float) (14),ba),__c.PerYToCurrent((float) (5),ba),__c.PerYToCurrent((float) (5),ba));
_body_pnl.AddView((android.view.View)(_scorevalue_lbl.getObject()),__c.PerXToCurrent((float) (30),ba),__c.PerYToCurrent((float) (14),ba),__c.PerXToCurrent((float) (20),ba),__c.PerYToCurrent((float) (5),ba));
_scorevalue_lbl.setGravity(__c.Gravity.CENTER);
_scorevalue_lbl.setTypeface(b4xpages._getpages(ba).fontFace.getObject());
_scorevalue_lbl.setTextColor(__c.Colors.RGB((int) (228),(int) (163),(int) (23)));
_scorevalue_lbl.setText(BA.ObjectToCharSequence("300"));
utils._setroundedbackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scorevalue_lbl.getObject()))),__c.DipToCurrent((int) (2)),0f,0f,__c.Colors.Black);
_stars_lbl.SetBackgroundImageNew((android.graphics.Bitmap)(utils._loadscaledimage(ba,__c.File.getDirAssets(),"star2.png",__c.PerXToCurrent((float) (7),ba),__c.PerXToCurrent((float) (7),ba),__c.True).getObject()));
// unlocknow_btn2 is placed using unlocknow_btn's width and height, so both buttons share the same
// size. Its top is the body bottom minus its height minus 3%Y.
_body_pnl.AddView((android.view.View)(_unlocknow_btn2.getObject()),(int) (_body_pnl.getWidth()/(double)2-(double)_unlocknow_btn.getWidth()/2),(int) (_bottonpadding-_unlocknow_btn.getHeight()-__c.PerYToCurrent((float) (3),ba)),_unlocknow_btn.getWidth(),_unlocknow_btn.getHeight());
// The 20%Y height is provisional. It is replaced on the next line once the button top is known.
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),__c.PerXToCurrent((float) (7),ba),(int) (_scorevalue_lbl.getTop()+_scorevalue_lbl.getHeight()+__c.PerYToCurrent((float) (1),ba)),(int) (_body_pnl.getWidth()-__c.PerXToCurrent((float) (15),ba)),__c.PerYToCurrent((float) (20),ba));
// The message fills the gap from 1%Y under the score row to 1%Y above the button. This must run
// after the button has been added.
_msg_lbl.setHeight(_unlocknow_btn2.getTop()-__c.PerYToCurrent((float) (1),ba)-_msg_lbl.getTop());
_msg_lbl.setTextColor(__c.Colors.White);
// Stars still missing to afford the unlock
int _remain = (int) (300-b4xpages._getpages(ba).boltOffset);
if (_remain<=0) { 
_msg_lbl.setText(BA.ObjectToCharSequence("Unlock 'Bolted' mode for "+BA.NumberToString((int) (300))+" stars?"));
_unlocknow_btn2.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmapon.getObject()));
_unlocknow_btn2.setText(BA.ObjectToCharSequence("Unlock Now!"));
 }else {
_msg_lbl.setText(BA.ObjectToCharSequence("You need "+BA.NumberToString(_remain)+" stars more to unlock 'Bolted' mode!"));
_unlocknow_btn2.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmaplocked.getObject()));
 };
// In this dialog the button text is scaled in both branches. In the locked branch it keeps
// whatever text it had before.
utils._scalelabeltext(ba,_unlocknow_btn2,(int) (_unlocknow_btn2.getWidth()*0.7),(int) (_unlocknow_btn2.getHeight()*0.6));
utils._scalelabeltext(ba,_scorevalue_lbl,(int) (_scorevalue_lbl.getWidth()*0.9),(int) (_scorevalue_lbl.getHeight()*0.6));
utils._autofittext(ba,_msg_lbl);
_body_pnl.SetVisibleAnimated((int) (500),__c.True);
// Over 100 ms the panel moves to x 5%X with width 90%X, centered horizontally. Its top becomes
// 50%Y minus half its height, e.g. 500 − 250 = 250 px on a 1000 px screen.
_body_pnl.SetLayoutAnimated((int) (100),__c.PerXToCurrent((float) (5),ba),(int) (__c.PerYToCurrent((float) (50),ba)-_bottonpadding/(double)2),__c.PerXToCurrent((float) (90),ba),_bottonpadding);
_shakepanel(_body_pnl);
b4xpages._getpages(ba).applyRewardEffect("unlock");
// The flag is set only after the dialog is fully built and animating.
_isshowing = __c.True;
return "";
}
// Shows the dialog offering to unlock the selected package for its price in stars
public String  _showunlockpackage() throws Exception{
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(__c.True);
mkm.soft.blockpuzzles.b4xmainpage._point _origin = _getorigin();
int _bottonpadding = __c.PerYToCurrent((float) (50),ba);
_body_pnl.SetLayout(_origin.x,_origin.y,__c.PerXToCurrent((float) (90),ba),_bottonpadding);
_draw_backgrnd();
_body_pnl.AddView((android.view.View)(_exit_btn.getObject()),(int) (_body_pnl.getWidth()-_exit_btn.getWidth()-__c.PerXToCurrent((float) (2),ba)),__c.PerYToCurrent((float) (3),ba),_exit_btn.getWidth(),_exit_btn.getHeight());
// The title is the selected package's name, set after the body panel is sized so the centering
// uses the new width.
_settitle(b4xpages._getpages(ba).packageRef.Name);
anywheresoftware.b4a.objects.LabelWrapper _scorevalue_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _stars_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_scorevalue_lbl.Initialize(ba,"");
_stars_lbl.Initialize(ba,"");
// Here the score label spans 32.5%X to 47.5%X, and the star square starts right at its end.
_body_pnl.AddView((android.view.View)(_stars_lbl.getObject()),__c.PerXToCurrent((float) (47.5),ba),__c.PerYToCurrent((float) (14),ba),__c.PerYToCurrent((float) (5),ba),__c.PerYToCurrent((float) (5),ba));
_body_pnl.AddView((android.view.View)(_scorevalue_lbl.getObject()),__c.PerXToCurrent((float) (32.5),ba),__c.PerYToCurrent((float) (14),ba),__c.PerXToCurrent((float) (15),ba),__c.PerYToCurrent((float) (5),ba));
_scorevalue_lbl.setGravity(__c.Gravity.CENTER);
_scorevalue_lbl.setTypeface(b4xpages._getpages(ba).fontFace.getObject());
_scorevalue_lbl.setTextColor(__c.Colors.RGB((int) (228),(int) (163),(int) (23)));
// The price is shown as given by the package, so this number matches the price used in the
// remainder below.
_scorevalue_lbl.setText(BA.ObjectToCharSequence(Integer.valueOf(b4xpages._getpages(ba).packageRef.Price)));
utils._setroundedbackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scorevalue_lbl.getObject()))),__c.DipToCurrent((int) (2)),0f,0f,__c.Colors.Black);
// The star image is loaded at 5%Y to match its view size. The Bolted dialog loads it at 7%X
// instead.
_stars_lbl.SetBackgroundImageNew((android.graphics.Bitmap)(utils._loadscaledimage(ba,__c.File.getDirAssets(),"star2.png",__c.PerYToCurrent((float) (5),ba),__c.PerYToCurrent((float) (5),ba),__c.True).getObject()));
_body_pnl.AddView((android.view.View)(_unlocknow_btn.getObject()),(int) (_body_pnl.getWidth()/(double)2-(double)_unlocknow_btn.getWidth()/2),(int) (_bottonpadding-_unlocknow_btn.getHeight()-__c.PerYToCurrent((float) (3),ba)),_unlocknow_btn.getWidth(),_unlocknow_btn.getHeight());
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),__c.PerXToCurrent((float) (7),ba),(int) (_scorevalue_lbl.getTop()+_scorevalue_lbl.getHeight()+__c.PerYToCurrent((float) (1),ba)),(int) (_body_pnl.getWidth()-__c.PerXToCurrent((float) (15),ba)),__c.PerYToCurrent((float) (20),ba));
_msg_lbl.setHeight(_unlocknow_btn.getTop()-__c.PerYToCurrent((float) (1),ba)-_msg_lbl.getTop());
_msg_lbl.setTextColor(__c.Colors.White);
// Stars still missing to afford the package
int _remain = (int) (b4xpages._getpages(ba).packageRef.Price-b4xpages._getpages(ba).boltOffset);
if (_remain<=0) { 
_msg_lbl.setText(BA.ObjectToCharSequence("Unlock this package for "+BA.NumberToString(b4xpages._getpages(ba).packageRef.Price)+" stars?"));
_unlocknow_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmapon.getObject()));
_unlocknow_btn.setText(BA.ObjectToCharSequence("Unlock Now!"));
// The unlock text is scaled only when it is set. The locked branch clears the text and shows just
// the locked image.
utils._scalelabeltext(ba,_unlocknow_btn,(int) (_unlocknow_btn.getWidth()*0.7),(int) (_unlocknow_btn.getHeight()*0.6));
 }else {
_msg_lbl.setText(BA.ObjectToCharSequence("You need "+BA.NumberToString(_remain)+" stars more to unlock this package!"));
_unlocknow_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmaplocked.getObject()));
// Clearing the text stops an earlier "Unlock Now!" from staying on the reused button.
_unlocknow_btn.setText(BA.ObjectToCharSequence(""));
 };
utils._scalelabeltext(ba,_scorevalue_lbl,(int) (_scorevalue_lbl.getWidth()*0.9),(int) (_scorevalue_lbl.getHeight()*0.6));
utils._autofittext(ba,_msg_lbl);
_body_pnl.SetVisibleAnimated((int) (500),__c.True);
_body_pnl.SetLayoutAnimated((int) (100),__c.PerXToCurrent((float) (5),ba),(int) (__c.PerYToCurrent((float) (50),ba)-_bottonpadding/(double)2),__c.PerXToCurrent((float) (90),ba),_bottonpadding);
_shakepanel(_body_pnl);
b4xpages._getpages(ba).applyRewardEffect("unlock");
_isshowing = __c.True;
return "";
}
}
