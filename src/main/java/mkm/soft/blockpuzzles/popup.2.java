package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import brarotra.imgutls.hue;

/**
 * Full screen overlay that builds each popup inside one reusable body panel drawn from header and
 * footer art.
 */
public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public PanelWrapper _container = null;
public PanelWrapper _body_pnl = null;
public CanvasWrapper.BitmapWrapper _head_bmp = null;
public CanvasWrapper.BitmapWrapper _btm_bmp = null;
public LabelWrapper _exit_btn = null;
public LabelWrapper _sfx_btn = null;
public LabelWrapper _music_btn = null;
public LabelWrapper _yes_btn = null;
public LabelWrapper _no_btn = null;
public LabelWrapper _rate_btn = null;
public LabelWrapper _later_btn = null;
public LabelWrapper _noti_btn = null;
public LabelWrapper _privacy_btn = null;
public LabelWrapper _levels_btn = null;
public LabelWrapper _resume_btn = null;
public LabelWrapper _unlocknow_btn = null;
public LabelWrapper _unlocknow_btn2 = null;
public LabelWrapper _watchnow_btn = null;
public LabelWrapper _ok_btn = null;
public ImageViewWrapper _check_img = null;
public LabelWrapper _msg_lbl = null;
public LabelWrapper _title_lbl = null;
public boolean _popshown = false;
public CanvasWrapper.BitmapWrapper _blue_btn_img = null;
public CanvasWrapper.BitmapWrapper _light_blue_btn_img = null;
public CanvasWrapper.BitmapWrapper _button_template3 = null;
public CanvasWrapper.BitmapWrapper _stars_bm = null;
public boolean _hintpop = false;
public String _class_globals() throws Exception{
_container = new anywheresoftware.b4a.objects.PanelWrapper();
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
_popshown = false;
_blue_btn_img = new CanvasWrapper.BitmapWrapper();
_light_blue_btn_img = new CanvasWrapper.BitmapWrapper();
_button_template3 = new CanvasWrapper.BitmapWrapper();
_stars_bm = new CanvasWrapper.BitmapWrapper();
_hintpop = false;
return "";
}
public String  _draw_backgrnd() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _cvs = null;
CanvasWrapper.RectWrapper _headrct = null;
CanvasWrapper.RectWrapper _btmrct = null;
CanvasWrapper.RectWrapper _midrct = null;
CanvasWrapper.RectWrapper _srct = null;
// The header is regenerated at the panel's current width, keeping the 594x227 art ratio; a 540 px
// wide panel gives a height of 227*540/594 = 206 px.
_head_bmp = _head_bmp.Resize((float) (_body_pnl.getWidth()),(float) ((227*_body_pnl.getWidth())/(double)594),anywheresoftware.b4a.keywords.Common.True);
// Same for the footer using its 134/594 ratio, so both pieces always match the panel width before
// being drawn.
_btm_bmp = _btm_bmp.Resize((float) (_body_pnl.getWidth()),(float) ((134*_body_pnl.getWidth())/(double)594),anywheresoftware.b4a.keywords.Common.True);
_bmp = new CanvasWrapper.BitmapWrapper();
// The backing bitmap is sized in panel units times the main page scale; it must exist before any
// drawing, and a panel with zero width or height gives an empty bitmap.
_bmp.InitializeMutable((int) (_body_pnl.getWidth()*b4xpages._mainpage(ba)._scale),(int) (_body_pnl.getHeight()*b4xpages._mainpage(ba)._scale));
_cvs = new CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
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
// Only the first three rows of the footer are sampled, so the middle band takes on the footer's
// top edge pattern however tall the panel is.
_srct.Initialize((int) (0),(int) (0),_btm_bmp.getWidth(),(int) (3));
_cvs.DrawBitmap((android.graphics.Bitmap)(_btm_bmp.getObject()),(android.graphics.Rect)(_srct.getObject()),(android.graphics.Rect)(_midrct.getObject()));
_body_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject())).setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
public String  _hide_panel() throws Exception{
// Hides the overlay and clears the popup flag before emptying the body panel, so the next show
// call starts from no child views.
_container.setVisible(anywheresoftware.b4a.keywords.Common.False);
_popshown = anywheresoftware.b4a.keywords.Common.False;
_body_pnl.RemoveAllViews();
return "";
}
public void  _exitpopup_click() throws Exception{
ResumableSub_ExitPopUp_Click rsub = new ResumableSub_ExitPopUp_Click(this);
rsub.resume(ba, null);
}
// Picks a random point outside the screen from which the popup slides in.
public b4xmainpage._point  getOrigin() throws Exception{
int _rnd = 0;
b4xmainpage._point _pnt = null;
// Rnd excludes the upper bound, so the value is always 0 to 3 and one of the four cases always
// runs.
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
 * Shows the hint reward popup; when the game is done the panel is shorter and the moves line is
 * left out.
 */
public String  _showhint(int _numofhints,boolean _isgamedone) throws Exception{
LabelWrapper _mvs_lbl = null;
b4xmainpage._point _animpnt = null;
int _pwidth = 0;
int _pheight = 0;
_body_pnl.RemoveAllViews();
_container.BringToFront();
_container.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mvs_lbl = new LabelWrapper();
_animpnt = getOrigin();
// This is a percentage of screen width, turned into pixels in SetLayout below, unlike the height,
// which is already in pixels.
_pwidth = (int) (90);
_pheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),ba);
if (_isgamedone) { 
_pheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba);};
// The panel is first laid out at the off screen origin with its final size so the background and
// child positions below are computed for that size.
_body_pnl.SetLayout((int) (_animpnt.x),(int) (_animpnt.y),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (_pwidth),ba),_pheight);
// The background depends on the panel size, so it must be redrawn after SetLayout and before
// children are placed.
_draw_backgrnd();
_body_pnl.AddView((android.view.View)(_exit_btn.getObject()),(int) (_body_pnl.getWidth()-_exit_btn.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba),_exit_btn.getWidth(),_exit_btn.getHeight());
_settitle("Congrats");
_body_pnl.AddView((android.view.View)(_check_img.getObject()),(int) (_body_pnl.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba));
_check_img.setBitmap(utils._loadbitmapresize(ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"circle_btn7.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.True).getObject());
// The message is placed one percent of screen height below the check image, so the image must
// already be added and positioned.
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba),(int) (_check_img.getHeight()+_check_img.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_body_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7+8),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba));
_msg_lbl.setTypeface(b4xpages._mainpage(ba)._tf2.getObject());
_msg_lbl.setTextColor((int) (0xffffb600));
_msg_lbl.setText(BA.ObjectToCharSequence("You got "+BA.NumberToString(_numofhints)+" hint!"));
if (anywheresoftware.b4a.keywords.Common.Not(_isgamedone)) { 
_mvs_lbl.Initialize(ba,"");
_mvs_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_mvs_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_mvs_lbl.setText(BA.ObjectToCharSequence("You finished this level using "+BA.NumberToString(b4xpages._mainpage(ba)._movescount)+" moves!"));
_body_pnl.AddView((android.view.View)(_mvs_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba),(int) (_msg_lbl.getHeight()+_msg_lbl.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_body_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7+8),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba));
utils._fittext(ba,_mvs_lbl);
 };
// The OK button is anchored five percent of screen height above the panel's bottom, using the
// panel height chosen above.
_body_pnl.AddView((android.view.View)(_ok_btn.getObject()),(int) (_body_pnl.getWidth()/(double)2-_ok_btn.getWidth()/(double)2),(int) (_pheight-_ok_btn.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)),_ok_btn.getWidth(),_ok_btn.getHeight());
// Text is fitted only after the labels have their final sizes, leaving a margin inside each label.
utils._fittexttosize(ba,_msg_lbl,(int) (0.9*_msg_lbl.getWidth()),(int) (0.6*_msg_lbl.getHeight()));
utils._fittexttosize(ba,_ok_btn,(int) (0.7*_ok_btn.getWidth()),(int) (0.6*_ok_btn.getHeight()));
_body_pnl.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
// Slides the panel from its origin to the horizontal center and vertically centered on the screen
// middle over 100 ms.
_body_pnl.SetLayoutAnimated((int) (100),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_pheight/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),_pheight);
_shakepanel(_body_pnl);
b4xpages._mainpage(ba)._logcustomevent("gothint");
// Both flags are set last, so they become true only once the popup is fully built.
_hintpop = anywheresoftware.b4a.keywords.Common.True;
_popshown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Must run before any show call, since it creates the container, the body panel and the shared
 * bitmaps.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,B4XViewWrapper _parent) throws Exception{
Reflection _reflector = null;
hue _h = null;
innerInitialize(ba);
_container.Initialize(this.ba,"");
_button_template3 = utils._loadbitmapresize(this.ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button4.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),this.ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),this.ba),anywheresoftware.b4a.keywords.Common.True);
// The stars image keeps its 200x87 ratio at half the screen width.
_stars_bm = utils._loadbitmapresize(this.ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"addstars.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),this.ba),(int) ((87*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),this.ba))/(double)200),anywheresoftware.b4a.keywords.Common.True);
_reflector = new Reflection();
_reflector.Target = (Object)(_container.getObject());
// The touch listener on the full screen container receives touches outside the body panel as well.
_reflector.SetOnTouchListener(this.ba,"container_Touch");
_body_pnl.Initialize(this.ba,"");
_parent.AddView((android.view.View)(_container.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),this.ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),this.ba));
// Semi transparent dark overlay, alpha 210 of 255, behind the popup.
_container.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(210,(int) (35),(int) (0),(int) (65)));
_container.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Initial header and footer sizes assume a panel 90% of screen width; draw_backgrnd resizes them
// to the real width.
_head_bmp = utils._loadbitmapresize(this.ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_head.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),this.ba),(int) ((227*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),this.ba))/(double)594),anywheresoftware.b4a.keywords.Common.True);
_btm_bmp = utils._loadbitmapresize(this.ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_btm.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),this.ba),(int) ((134*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),this.ba))/(double)594),anywheresoftware.b4a.keywords.Common.True);
// tinted copies of the button template are created once up front
_h = new hue();
_blue_btn_img = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_h.ChangeHue((android.graphics.Bitmap)(_button_template3.getObject()),(int) (0),-1.0,0.0))));
_light_blue_btn_img = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_h.ChangeHue((android.graphics.Bitmap)(_button_template3.getObject()),(int) (240),-0.2,0.0))));
// The body panel starts one dip tall; every show call sets its real layout.
_container.AddView((android.view.View)(_body_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),this.ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Buttons are laid out after the tinted images exist, since they are built from them.
_layoutbuttons();
_check_img.Initialize(this.ba,"");
_check_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
}
