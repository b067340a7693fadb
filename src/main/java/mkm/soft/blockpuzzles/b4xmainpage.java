/*
 * Runs the game's single page. A resumable start-up shows a loading layout, reads the settings,
 * loads sounds and bitmaps, builds the three shape catalogues, the board panel and the popup, and
 * then switches to the home screen. From home the player opens a packages menu for one shape. A
 * chosen level is built by _new_level, which fills _board_mask, lays out the board and the tray,
 * and creates one puzzle object per piece. _board_touch routes board touches to a single active
 * piece, and _check_mission awards stars and a hint once no entry of _empty_bmask is zero. Stars,
 * hints and switches are saved in the settings store under keys such as "stars", "hints" and
 * "noads"; unlockWithStars, tryUnlockBolted and the reward handler spend or grant them.
 */
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The main page: loading and home screens, the package catalogue, the board of a level and its
 * pieces, stars, hints, settings, sounds, the banner and the rewarded videos.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so every instance shares it: the first instance fills it from its class's methods, and
 * later instances hand the same table to their BA.
 */
private static HashMap<String, Method> htSubs;
/**
 * Must run before any method that uses ba. The null check keeps the first BA on a repeat call, but
 * the class globals are recreated on every call.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "mkm.soft.blockpuzzles.b4xmainpage");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode the globals routine is called by reflection; otherwise it is raised as the
// "class_globals" event. Either way _class_globals runs and creates the wrappers.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", mkm.soft.blockpuzzles.b4xmainpage.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public static class _point{
public boolean IsInitialized;
public int x;
public int y;
public void Initialize() {
IsInitialized = true;
x = 0;
y = 0;
}
}
public static class _cell{
public boolean IsInitialized;
public int row;
public int col;
public int val;
public void Initialize() {
IsInitialized = true;
row = 0;
col = 0;
val = 0;
}
}
public static class _cube{
public boolean IsInitialized;
public int x;
public int y;
public int z;
public void Initialize() {
IsInitialized = true;
x = 0;
y = 0;
z = 0;
}
}
/**
 * mask holds Rows*Cols entries, row by row. A box cell outside the piece is 0; a piece cell holds
 * its board value, 1 or -1 for a bolted cell. MinRow and MinCol place the box on the board.
 */
public static class _piecedtls{
public boolean IsInitialized;
public int[] mask;
public int Rows;
public int Cols;
public int MinRow;
public int MinCol;
public boolean RowAdd;
public boolean ColAdd;
public void Initialize() {
IsInitialized = true;
mask = new int[0];
}
}
/**
 * Locked and LastCleared are per-package progress. unlockWithStars clears Locked and
 * _check_mission raises LastCleared, and both are saved through utils._store_pkg.
 */
public static class _package{
public boolean IsInitialized;
public int Index;
public String Name;
public int Price;
public String Dscr;
public String typ;
public String pzl;
public int Start_lvl;
public int End_lvl;
public int LastCleared;
public boolean Locked;
public void Initialize() {
IsInitialized = true;
Name = "";
Dscr = "";
typ = "";
pzl = "";
}
}
/**
 * Names, Price and Dscr are parallel arrays with pkgsNo entries each. A Dscr entry is a piece
 * range such as "3-4".
 */
public static class _packages{
public boolean IsInitialized;
public int pkgsNo;
public String[] Names;
public int[] Price;
public String[] Dscr;
public String Title;
public void Initialize() {
IsInitialized = true;
Title = "";
}
}
/**
 * Typ is "Hex", "Tri" or "Sqr". It is the key in _menus and the value _gettype maps back to this
 * catalogue.
 */
public static class _puzzletype{
public boolean IsInitialized;
public _packages[] pkgs;
public String Typ;
public void Initialize() {
IsInitialized = true;
Typ = "";
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.PanelWrapper _logo_pnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo_view = null;
public anywheresoftware.b4a.objects.LabelWrapper _loading_lbl = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progs2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _home_pnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bolted_btn = null;
public anywheresoftware.b4a.objects.PanelWrapper _board_pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _sticky_area = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pause_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _hint_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _free_btn = null;
public mkm.soft.blockpuzzles.popup _popup = null;
/**
 * Packages scenes keyed by shape name. _showpackages creates each one on its first visit and
 * reuses it after that.
 */
public anywheresoftware.b4a.objects.collections.Map _menus = null;
public mkm.soft.blockpuzzles.pkgs_scene _currentmenu = null;
public _puzzletype _hextype = null;
public _puzzletype _tritype = null;
public _puzzletype _sqrtype = null;
public com.normenex.soft.GenerateLevel _levelgenerator = null;
public com.AB.ABExtDrawing.ABExtDrawing _drawer = null;
public com.AB.ABExtDrawing.ABExtDrawing.ABPaint _paint = null;
public com.AB.ABExtDrawing.ABExtDrawing.ABPaint _blurpaint = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _gamefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf2 = null;
public mkm.soft.blockpuzzles.keyvaluestore _store = null;
public mkm.soft.blockpuzzles.keyvaluestore _hexpackages = null;
public mkm.soft.blockpuzzles.keyvaluestore _cachestore = null;
public mkm.soft.blockpuzzles.keyvaluestore _savestore = null;
public anywheresoftware.b4a.objects.collections.Map _texts = null;
public anywheresoftware.b4a.audio.SoundPoolWrapper _sp = null;
public anywheresoftware.b4a.objects.collections.Map _sounds = null;
public anywheresoftware.b4a.audio.MediaPlayerWrapper _mp = null;
public com.google.android.gms.ads.AdView _banner = null;
public anywheresoftware.b4a.admobwrapper.RewardedVideoAdWrapper _rewardad = null;
public mkm.soft.blockpuzzles.adshelper adsHelper = null;
public anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper eventTarget = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bgbitmap = null;
/**
 * Eight-entry arrays filled by _preparebitmaps. Entry i has its hue turned by i*45 degrees, and
 * the bolt arrays add the bolt head on top.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _boltframes = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _boltbitmaps = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _pzlbmp_down = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _pzlbmp_downbolt = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pzlfrm_pc = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pzlfrm_pcf = null;
/**
 * The shape whose bitmaps are currently prepared. _preparebitmaps returns at once when asked for
 * this shape again.
 */
public String _bmpshape = "";
/**
 * Puzzle objects of the current level. _board_touch tests the last entry first and moves a touched
 * piece to the end, so this order changes during play.
 */
public anywheresoftware.b4a.objects.collections.List _pieces = null;
/**
 * Piece details in piece-id order. It is never reordered, so _hint_click can index it with
 * _pieceid even after _pieces has been shuffled by touches.
 */
public anywheresoftware.b4a.objects.collections.List _piecedetails = null;
public mkm.soft.blockpuzzles.puzzle _activepiece = null;
/**
 * One entry per board cell, row-major with _board_cols cells per row: 1 for a plain cell, -1 for a
 * bolted cell.
 */
public int[] _board_mask = null;
/**
 * Same length as _board_mask and all zero for a new level. _check_mission counts the level as
 * solved only when no entry is 0.
 */
public int[] _empty_bmask = null;
public int _board_rows = 0;
public int _board_cols = 0;
public float _cellwidth = 0f;
public float _cellheight = 0f;
public int _leftoffset = 0;
public int _offsety = 0;
public int _stkcell_w = 0;
public int _stkcell_h = 0;
public float _alphalevel = 0f;
public float _scale = 0f;
public boolean _largelayout = false;
public long _last_click = 0L;
public boolean _lock_click = false;
public boolean _isanimating = false;
public Object _panelview = null;
public _package _currentpackage = null;
/**
 * Zero-based number of the level being played in _currentpackage. It feeds the seed in _new_level,
 * and _check_mission advances it.
 */
public int _clearedcount = 0;
public int _bgoffset = 0;
public int _movescount = 0;
public int _starcount = 0;
public int _hintscount = 0;
public boolean _hintonly = false;
public boolean _ispaused = false;
public boolean _allowrotate = false;
/**
 * Set by a rewarded video when adStage is 0. Together with bolted, it makes _new_level bolt one
 * cell of each piece.
 */
public boolean _boltedunlocked = false;
public boolean bolted = false;
public boolean _noads = false;
/**
 * Chooses what the next rewarded video grants; _rewardad_rewarded switches on it.
 */
public int adStage = 0;
public boolean _sfx_on = false;
public boolean _bgm_on = false;
public boolean _noti_on = false;
public boolean _levelcleared = false;
/**
 * Limits the rate popup to once for the life of the page.
 */
public boolean _rateshown = false;
public b4a.example.dateutils _dateutils = null;
public mkm.soft.blockpuzzles.main _main = null;
public mkm.soft.blockpuzzles.reminder _reminder = null;
public mkm.soft.blockpuzzles.starter _starter = null;
public mkm.soft.blockpuzzles.utils _utils = null;
public mkm.soft.blockpuzzles.b4xpages _b4xpages = null;
public mkm.soft.blockpuzzles.b4xcollections _b4xcollections = null;
public mkm.soft.blockpuzzles.xuiviewsutils _xuiviewsutils = null;
/**
 * Creates the empty wrappers that later code initializes: the stores in _loadsettings, the panels
 * in _buildhome and _buildboard. _alphalevel and _scale start at 1.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_logo_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_logo_view = new anywheresoftware.b4a.objects.ImageViewWrapper();
_loading_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_progs2 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_home_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_bolted_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_board_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_sticky_area = new anywheresoftware.b4a.objects.PanelWrapper();
_pause_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_hint_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_free_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_popup = new mkm.soft.blockpuzzles.popup();
_menus = new anywheresoftware.b4a.objects.collections.Map();
_menus.Initialize();
_levelgenerator = new com.normenex.soft.GenerateLevel();
_drawer = new com.AB.ABExtDrawing.ABExtDrawing();
_paint = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_blurpaint = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_gamefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_tf2 = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_store = new mkm.soft.blockpuzzles.keyvaluestore();
_hexpackages = new mkm.soft.blockpuzzles.keyvaluestore();
_cachestore = new mkm.soft.blockpuzzles.keyvaluestore();
_savestore = new mkm.soft.blockpuzzles.keyvaluestore();
_texts = new anywheresoftware.b4a.objects.collections.Map();
_sp = new anywheresoftware.b4a.audio.SoundPoolWrapper();
_sounds = new anywheresoftware.b4a.objects.collections.Map();
_mp = new anywheresoftware.b4a.audio.MediaPlayerWrapper();
_rewardad = new anywheresoftware.b4a.admobwrapper.RewardedVideoAdWrapper();
adsHelper = new mkm.soft.blockpuzzles.adshelper();
eventTarget = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
_bgbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pieces = new anywheresoftware.b4a.objects.collections.List();
_piecedetails = new anywheresoftware.b4a.objects.collections.List();
_pieces.Initialize();
_piecedetails.Initialize();
_alphalevel = (float) (1);
_scale = (float) (1);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The page is created with the root view: the loading layout shows while everything is prepared,
 * then the home screen.
 */
public void  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
// Runs as a resumable state machine. Each Sleep returns from resume, and the framework later calls
// resume again at the next state, so the loading label and progress bar get drawn between the
// steps.
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(mkm.soft.blockpuzzles.b4xmainpage parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
mkm.soft.blockpuzzles.b4xmainpage parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._root = _root1;
parent._root.setColor(parent.__c.Colors.RGB((int) (35),(int) (0),(int) (65)));
parent._root.LoadLayout("l",ba);
parent._logo_view.setBitmap((android.graphics.Bitmap)(parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"logo.png").getObject()));
parent._logo_view.setGravity(parent.__c.Gravity.FILL);
parent._loading_lbl.setText(BA.ObjectToCharSequence("Loading..."));
parent._loading_lbl.setTextColor(parent.__c.Colors.White);
parent._loading_lbl.setGravity(parent.__c.Gravity.CENTER);
// The short sleep lets the loading layout appear before the slower work starts; resume continues
// at state 2.
parent.__c.Sleep(ba,this,(int) (50));
this.state = 2;
return;
case 2:
this.state = 3;
// fonts, paints, stores and saved settings
parent._gamefont = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), parent.__c.Typeface.DEFAULT_BOLD);
parent._tf2 = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), parent.__c.Typeface.CreateNew(parent.__c.Typeface.SERIF,parent.__c.Typeface.STYLE_BOLD));
parent._paint.Initialize();
parent._blurpaint.Initialize();
parent._blurpaint.SetColor(parent.__c.Colors.ARGB((int) (160),(int) (0),(int) (0),(int) (0)));
// Compares the screen width in dp with 600. For example, 1200 px at density 2 is 600 dp, so the
// large layout flag is set.
parent._largelayout = parent.__c.PerXToCurrent((float) (100),ba)/(double)parent.__c.Density>=600;
// Must run before _buildboard, which reads _noads, and before _updatemusic, which reads _bgm_on.
parent._loadsettings();
parent._progs2.setProgress((int) (40));
parent.__c.Sleep(ba,this,(int) (50));
this.state = 3;
return;
case 3:
this.state = 4;
// sounds, the catalogue, the popup, the banner and the videos
parent._sp.Initialize((int) (4));
parent._sounds.Initialize();
for (String _name : new String[] {"click","hitdown","truedrop","falsedrop","unlock"}) {
parent._sounds.Put((Object)(_name),(Object)(parent._sp.Load(parent.__c.File.getDirAssets(),_name+".wav")));
}
parent._mp.Initialize();
parent._mp.Load(parent.__c.File.getDirAssets(),"music.wav");
parent._mp.setLooping(parent.__c.True);
parent._bgbitmap = parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"strip.png");
// The home buttons later pass these catalogues to _showpackages.
parent._hextype = parent._createcatalogue("Hex");
parent._tritype = parent._createcatalogue("Tri");
parent._sqrtype = parent._createcatalogue("Sqr");
parent._texts.Initialize();
parent._texts.Put((Object)("hints_15"),(Object)("0.99 $"));
parent._texts.Put((Object)("hints_55"),(Object)("2.99 $"));
parent._texts.Put((Object)("hints_120"),(Object)("4.99 $"));
parent._texts.Put((Object)("remove_ads"),(Object)("1.99 $"));
parent.eventTarget.Initialize();
parent.adsHelper._initialize(ba);
parent._rewardad.Initialize(ba,"RewardAd");
// Starts loading the first video now, so it may be ready when _load_video_ad is called.
parent._rewardad.LoadAd("rewarded");
// Needs _noads, which _loadsettings has already read.
parent._buildboard();
parent._popup._initialize(ba,parent._root);
parent._progs2.setProgress((int) (100));
parent.__c.Sleep(ba,this,(int) (300));
this.state = 4;
return;
case 4:
this.state = -1;
// The loading panel is removed only after the 300 ms pause, which lets the full progress bar show.
parent._logo_pnl.RemoveView();
parent._buildhome();
parent._showhome();
// Starts the music once home is up. Until _home_pnl exists, _b4xpage_foreground does not start it.
parent._updatemusic();
if (true) break;
}
}
}
}
// Reads the saved settings and counters; the defaults are those of a first start.
public String  _loadsettings() throws Exception{
// All four stores are files in internal storage.
_store._initialize(ba,__c.File.getDirInternal(),"settings.dat");
_hexpackages._initialize(ba,__c.File.getDirInternal(),"hex.dat");
_cachestore._initialize(ba,__c.File.getDirInternal(),"tri.dat");
_savestore._initialize(ba,__c.File.getDirInternal(),"sqr.dat");
// Missing keys fall back to the defaults: sound, music and notices on; Bolted and ad removal off;
// 0 stars and 3 hints.
_sfx_on = BA.ObjectToBoolean(_getsetting("sfx_on",(Object)(__c.True)));
_bgm_on = BA.ObjectToBoolean(_getsetting("bgm_on",(Object)(__c.True)));
_noti_on = BA.ObjectToBoolean(_getsetting("shownotif",(Object)(__c.True)));
bolted = BA.ObjectToBoolean(_getsetting("bolted",(Object)(__c.False)));
_noads = BA.ObjectToBoolean(_getsetting("noads",(Object)(__c.False)));
_starcount = (int) (BA.ObjectToNumber(_getsetting("stars",(Object)(0))));
_hintscount = (int) (BA.ObjectToNumber(_getsetting("hints",(Object)(3))));
return "";
}
public Object  _getsetting(String _key,Object _default) throws Exception{
// A stored value is returned as it is, and the caller converts it to the type it needs.
if (_store.HasKey(_key)) {
if (true) return _store.GetValue(_key);};
return _default;
}
/**
 * The packages of one shape: groups Basic, Premium and Rotated with names, prices in stars (0 is
 * free) and the range of pieces a level has.
 */
public _puzzletype  _createcatalogue(String _typ) throws Exception{
_puzzletype _pt = new _puzzletype();
_pt.Initialize();
_pt.Typ = _typ;
// Every shape gets the same three groups of two packages. For example, in Premium, Medium costs 60
// stars with 4 to 5 pieces and Hard costs 120 with 5 to 6.
_pt.pkgs = new _packages[] {_createpackages("Basic",new String[] {"Starter","Easy"},new int[] {0,0},new String[] {"2-3","3-4"}),
_createpackages("Premium",new String[] {"Medium","Hard"},new int[] {60,120},new String[] {"4-5","5-6"}),
_createpackages("Rotated",new String[] {"Twist","Spin"},new int[] {0,90},new String[] {"2-3","3-4"})};
return _pt;
}
public _packages  _createpackages(String _title,String[] _names,int[] _price,String[] _dscr) throws Exception{
_packages _p = new _packages();
_p.Initialize();
_p.Title = _title;
_p.Names = _names;
_p.Price = _price;
_p.Dscr = _dscr;
// The count is taken from _names, and the price and range arrays are used at the same length.
_p.pkgsNo = _names.length;
return _p;
}
/**
 * Adds a bold 12-point button. Its clicks raise _eventname followed by "_click", so the "Hex"
 * button reaches _hex_click.
 */
public anywheresoftware.b4a.objects.ButtonWrapper  _addbutton(anywheresoftware.b4a.objects.PanelWrapper _parent,String _eventname,String _text,int _left,int _top,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.Initialize(ba,_eventname);
_b.setText(BA.ObjectToCharSequence(_text));
_b.setTypeface(_gamefont.getObject());
_b.setTextSize((float) (12));
_parent.AddView((android.view.View)(_b.getObject()),_left,_top,_width,_height);
return _b;
}
// Home: layout "lay" (the logo) with one button for each shape and the other screens.
public String  _buildhome() throws Exception{
_home_pnl.Initialize(ba,"");
_root.AddView((android.view.View)(_home_pnl.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_home_pnl.LoadLayout("lay",ba);
_logo_view.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"logo.png").getObject()));
_logo_view.setGravity(__c.Gravity.FILL);
_logo_view.setTop(__c.PerYToCurrent((float) (10),ba));
// Three columns 26% wide at 5%, 37% and 69% leave a 6% gap between columns and a 5% margin on each
// side.
int _w = __c.PerXToCurrent((float) (26),ba);
int _h = __c.PerYToCurrent((float) (8),ba);
int _top = __c.PerYToCurrent((float) (40),ba);
_addbutton(_home_pnl,"Hex","Hex",__c.PerXToCurrent((float) (5),ba),_top,_w,_h);
_addbutton(_home_pnl,"Tri","Tri",__c.PerXToCurrent((float) (37),ba),_top,_w,_h);
_addbutton(_home_pnl,"Sqr","Sqr",__c.PerXToCurrent((float) (69),ba),_top,_w,_h);
// The second row starts one and a half button heights lower, leaving half a height between rows.
// The Bolted button sits a further 1.5 heights down in the middle column.
_top = (int) (_top+_h*1.5);
_addbutton(_home_pnl,"Settings","Settings",__c.PerXToCurrent((float) (5),ba),_top,_w,_h);
_addbutton(_home_pnl,"Store","Store",__c.PerXToCurrent((float) (37),ba),_top,_w,_h);
_addbutton(_home_pnl,"Free","Free",__c.PerXToCurrent((float) (69),ba),_top,_w,_h);
// Kept in a field so that _showhome and tryUnlockBolted can hide it once Bolted is owned.
_bolted_btn = _addbutton(_home_pnl,"Bolted","Bolted",__c.PerXToCurrent((float) (37),ba),(int) (_top+_h*1.5),_w,_h);
return "";
}
// The board panel holds the board picture, the tray, the pieces, the banner and the Pause, Free and Hint buttons.
public String  _buildboard() throws Exception{
// The event name "board" makes touches on this panel raise _board_touch.
_board_pnl.Initialize(ba,"board");
_root.AddView((android.view.View)(_board_pnl.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_board_pnl.setVisible(__c.False);
// The banner is a 50 dip strip at the bottom of _root rather than of the board panel, so it can
// sit over both home and the board.
_banner = new com.google.android.gms.ads.AdView(ba.context);
_root.AddView((android.view.View)(_banner),(int) (0),(int) (__c.PerYToCurrent((float) (100),ba)-__c.DipToCurrent((int) (50))),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (50)));
// With ad removal owned, the banner is destroyed and hidden, but the view stays in _root, so later
// bringToFront calls on it still work.
if (_noads) {
_banner.destroy();
_banner.setVisibility(android.view.View.GONE);
}else {
_banner.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
};
return "";
}
public String  _showhome() throws Exception{
_board_pnl.setVisible(__c.False);
_home_pnl.setVisible(__c.True);
_home_pnl.BringToFront();
// Raised after home so the banner stays on top of it.
_banner.bringToFront();
// The Bolted button shows only while Bolted is not owned.
_bolted_btn.setVisible(__c.Not(bolted));
return "";
}
public String  _hex_click() throws Exception{
_showpackages(_hextype);
return "";
}
public String  _tri_click() throws Exception{
_showpackages(_tritype);
return "";
}
public String  _sqr_click() throws Exception{
_showpackages(_sqrtype);
return "";
}
public String  _settings_click() throws Exception{
_popup.showSettings();
return "";
}
public String  _store_click() throws Exception{
_popup._showstore();
return "";
}
public String  _free_click() throws Exception{
_popup._showfreefeatures();
return "";
}
public String  _bolted_click() throws Exception{
_popup._showunlockbolted();
return "";
}
// The packages menu of a shape, built on first use and refreshed from the saved progress.
public String  _showpackages(_puzzletype _pt) throws Exception{
// One scene per shape, cached in _menus; later visits only refresh it.
if (_menus.ContainsKey((Object)(_pt.Typ))==__c.False) {
pkgs_scene _m = new pkgs_scene();
_m._initialize(ba,_root,_pt);
_menus.Put((Object)(_pt.Typ),(Object)(_m));
};
_currentmenu = (pkgs_scene)(_menus.Get((Object)(_pt.Typ)));
_home_pnl.setVisible(__c.False);
// Refreshed before _show so the scene opens with current locks and scores.
_currentmenu._update_packageslist(_pt);
_currentmenu._show();
return "";
}
public String  _openpopup() throws Exception{
_popup._showunlockpackage();
return "";
}
// Pays the package's price in stars and opens its level list, or offers the free features.
public String  unlockWithStars() throws Exception{
// For example, 120 stars and a price of 60 leave 60 stars. With 50 stars the purchase is refused
// and the free features popup opens instead.
if (_starcount>=_currentpackage.Price) {
_starcount = (int) (_starcount-_currentpackage.Price);
_store._put("stars",(Object)(_starcount));
_currentpackage.Locked = __c.False;
// The unlocked state is saved before the menu switches to the level list.
utils._store_pkg(ba,_currentpackage);
_isanimating = __c.True;
_currentmenu._updatescore();
_currentmenu._levels_scene._scrolltocurrent();
_currentmenu._levels_scene._applypackage(_currentpackage);
// Hides the package browser controls and shows the level scroll of the package that was just
// opened.
_currentmenu._sethorscrollvisible(__c.False);
_currentmenu._prvpg_btn.setVisible(__c.False);
_currentmenu._nxtpg_btn.setVisible(__c.False);
_currentmenu._levels_scene._setscrollvisible(__c.True);
}else {
_popup._showfreefeatures();
};
return "";
}
public String  tryUnlockBolted() throws Exception{
// Bolted costs 300 stars. Both the new star count and the flag are saved, so the purchase survives
// a restart.
if (_starcount>=300) {
_starcount = (int) (_starcount-300);
bolted = __c.True;
_store._put("stars",(Object)(_starcount));
_store._put("bolted",(Object)(bolted));
_bolted_btn.setVisible(__c.False);
_playeffect("unlock");
}else {
_popup._showfreefeatures();
};
return "";
}
/**
 * Home again, after the packages menu or the board; once per run, after a level was cleared, the
 * rate popup follows.
 */
public String  _showhomeandpopup() throws Exception{
_showhome();
// The two flags mean the rate popup needs at least one cleared level and then shows only once.
if (_levelcleared && __c.Not(_rateshown)) {
_rateshown = __c.True;
_popup.showRate();
};
return "";
}
// The pause menu and the board go away and the level list of the current package comes back.
public String  _showlevels() throws Exception{
_popup._hide_panel();
// Piece views are removed before the board is hidden, and the level list is refreshed with its
// cleared marks before it is shown.
_removepieces();
_board_pnl.setVisible(__c.False);
_currentmenu._updatescore();
_currentmenu._levels_scene._markclearedlevels();
_currentmenu._levels_scene._show();
_currentmenu._update_packageslist(_gettype(_currentpackage.pzl));
return "";
}
public _puzzletype  _gettype(String _typ) throws Exception{
// Any name other than "Hex" or "Tri" maps to the square catalogue.
switch (BA.switchObjectToInt(_typ,"Hex","Tri","Sqr")) {
case 0: {
if (true) return _hextype;}
case 1: {
if (true) return _tritype;}
default: {
if (true) return _sqrtype;}
}
return null;
}
public String  _removepieces() throws Exception{
// Each piece removes its own views. The lists are then re-initialized empty, and the active piece
// is dropped so a touch in progress cannot reach a removed piece.
for (int _i = 0;_i <= _pieces.getSize()-1;_i++) {
((puzzle)(_pieces.Get(_i)))._removeviews();
}
_pieces.Initialize();
_piecedetails.Initialize();
_activepiece = null;
return "";
}
// One tint per piece id from the plain cell image of the shape; bolt cells get the bolt head on top.
public String  _preparebitmaps(String _shape) throws Exception{
if ((_bmpshape).equals(_shape)) {
if (true) return "";};
_bmpshape = _shape;
brarotra.imgutls.hue _h = new brarotra.imgutls.hue();
android.graphics.Bitmap _up = (android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"cell_"+_shape.toLowerCase()+".png").getObject());
// The down-pointing triangle image is loaded for every shape, but only Tri boards draw it.
android.graphics.Bitmap _down = (android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"cell_tri_down.png").getObject());
// Eight hues 45 degrees apart: entry 0 keeps the image's own hue and entry 7 is turned 315
// degrees.
int _n = 8;
_boltframes = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[_n];
_boltbitmaps = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[_n];
_pzlbmp_down = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[_n];
_pzlbmp_downbolt = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[_n];
for (int _i = 0;_i <= _n-1;_i++) {
_boltframes[_i] = _wrapbitmap(_h.ChangeHue(_up,(int) (_i*45),0,0));
_boltbitmaps[_i] = _addbolt(_boltframes[_i]);
_pzlbmp_down[_i] = _wrapbitmap(_h.ChangeHue(_down,(int) (_i*45),0,0));
_pzlbmp_downbolt[_i] = _addbolt(_pzlbmp_down[_i]);
}
// Two more copies with hue 0 but other adjustment values, one from the plain cell and one from the
// down cell.
_pzlfrm_pc = _wrapbitmap(_h.ChangeHue(_up,(int) (0),-1,-0.3));
_pzlfrm_pcf = _wrapbitmap(_h.ChangeHue(_down,(int) (0),-1,-0.3));
return "";
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _wrapbitmap(android.graphics.Bitmap _b) throws Exception{
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _b);
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _addbolt(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cellbmp) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Draws onto a new mutable bitmap, so the cell bitmap passed in is left as it was.
_b.InitializeMutable(_cellbmp.getWidth(),_cellbmp.getHeight());
_cv.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_r.Initialize((int) (0),(int) (0),_cellbmp.getWidth(),_cellbmp.getHeight());
_cv.DrawBitmap((android.graphics.Bitmap)(_cellbmp.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r.getObject()));
// The bolt fills the middle 40% of the cell: for a 100 by 100 cell, the rectangle runs from 30 to
// 70 on both axes.
_r.Initialize((int) (_cellbmp.getWidth()*0.3),(int) (_cellbmp.getHeight()*0.3),(int) (_cellbmp.getWidth()*0.7),(int) (_cellbmp.getHeight()*0.7));
_cv.DrawBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"bolt.png").getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r.getObject()));
return _b;
}
/**
 * Level _clearedcount of the current package. The board and its pieces come from the level number
 * alone, so a level is the same each time: a full board of the package's shape is split into
 * connected pieces grown from random seeds with the neighbour helpers of utils.
 */
public String  _new_level() throws Exception{
String _shape = _currentpackage.pzl;
// The range comes from Dscr, such as "3-4"; the shape comes from pzl.
String[] _range = _currentpackage.Dscr.split("-");
int _i = 0;
int _j = 0;
// Old pieces go first, and bitmaps are prepared before the board layout and the pieces use them.
_removepieces();
_preparebitmaps(_shape);
// Example: Index 2, level 5 and "Sqr" give 200006 + 505 + 21 + 83 = 200615.
__c.RndSeed((long) (_currentpackage.Index*100003+_clearedcount*101+_shape.length()*7+(int) (_shape.charAt(0))));
// Rnd excludes its upper bound, hence the +1: "3-4" yields 3 or 4 pieces.
int _npieces = __c.Rnd((int) (Double.parseDouble(_range[0])),(int) (Double.parseDouble(_range[1])+1));
// boards hold about four cells for each piece; a triangle row holds twice as many cells
if ((_shape).equals("Tri")) {
// Example: 4 Tri pieces give ceil(sqrt 8) = 3 rows and 6 columns, so 18 cells. 4 Sqr pieces give a
// 4 by 4 board, and so do 3, because ceil(sqrt 12) is 4.
_board_rows = (int) (__c.Ceil(__c.Sqrt(2*_npieces)));
_board_cols = (int) (2*_board_rows);
}else {
_board_rows = (int) (__c.Ceil(__c.Sqrt(4*_npieces)));
_board_cols = _board_rows;
};
int _ncells = (int) (_board_rows*_board_cols);
_board_mask = new int[_ncells];
_empty_bmask = new int[_ncells];
anywheresoftware.b4a.objects.collections.List _indices = new anywheresoftware.b4a.objects.collections.List();
_indices.Initialize();
// Every cell starts plain (1). _indices gets one entry of 1 per cell for the neighbour helpers.
for (_i = 0;_i <= _ncells-1;_i++) {
_board_mask[_i] = (int) (1);
_indices.Add((Object)(1));
}
// -1 marks an unowned cell; pieces are numbered 0 to _npieces-1.
int[] _owner = new int[_ncells];
java.util.Arrays.fill(_owner,-1);
anywheresoftware.b4a.objects.collections.List _seeds = new anywheresoftware.b4a.objects.collections.List();
_seeds.Initialize();
for (_i = 0;_i <= _ncells-1;_i++) {
_seeds.Add((Object)(_i));
}
// A partial Fisher-Yates shuffle: step j swaps a random index from j on into place j, so the first
// _npieces seeds are distinct cells. Each becomes the first cell of piece j. The board sizes above
// give at least four cells per piece, so there are always enough.
for (_j = 0;_j <= _npieces-1;_j++) {
int _k = __c.Rnd(_j,_ncells);
Object _t = _seeds.Get(_j);
_seeds.Set(_j,_seeds.Get(_k));
_seeds.Set(_k,_t);
_owner[(int) (BA.ObjectToNumber(_seeds.Get(_j)))] = _j;
}
// each piece in turn takes one free neighbour of one of its cells, until no cell is left
int _left = (int) (_ncells-_npieces);
while (_left>0) {
for (_j = 0;_j <= _npieces-1;_j++) {
anywheresoftware.b4a.objects.collections.List _frontier = new anywheresoftware.b4a.objects.collections.List();
_frontier.Initialize();
for (_i = 0;_i <= _ncells-1;_i++) {
// The frontier collects free neighbours of all of the piece's cells. A cell next to several of
// them appears more than once and is more likely to be picked.
if (_owner[_i]!=_j) {
continue;};
anywheresoftware.b4a.objects.collections.List _nbrs = _neighbours(_shape,_indices,_i);
for (int _m = 0;_m <= _nbrs.getSize()-1;_m++) {
int _n = (int) (BA.ObjectToNumber(_nbrs.Get(_m)));
// Negative neighbour entries are skipped, as are cells that already have an owner.
if (_n>=0 && _owner[_n]==-1) {
_frontier.Add((Object)(_n));};
}
}
// _left is checked again because it can reach zero in the middle of a round. A piece with an empty
// frontier skips its turn.
if (_frontier.getSize()>0 && _left>0) {
_owner[(int) (BA.ObjectToNumber(_frontier.Get(__c.Rnd((int) (0),_frontier.getSize()))))] = _j;
_left = (int) (_left-1);
};
}
}
// in Bolted mode one cell of each piece is bolted to its place
if (bolted || _boltedunlocked) {
for (_j = 0;_j <= _npieces-1;_j++) {
anywheresoftware.b4a.objects.collections.List _mine = new anywheresoftware.b4a.objects.collections.List();
_mine.Initialize();
for (_i = 0;_i <= _ncells-1;_i++) {
if (_owner[_i]==_j) {
_mine.Add((Object)(_i));};
}
// Sets one random cell of each piece to -1. Each piece owns at least its seed, so _mine is never
// empty.
_board_mask[(int) (BA.ObjectToNumber(_mine.Get(__c.Rnd((int) (0),_mine.getSize()))))] = (int) (-1);
}
};
// Rotated packages set _ispaused, and their pieces start turned.
_ispaused = (_currentpackage.typ).equals("Rotated");
// This clears _board_pnl's views and sets the cell sizes, so the pieces are added after it.
_layoutboard(_shape);
for (_j = 0;_j <= _npieces-1;_j++) {
// Built from the final _board_mask, so a bolted cell carries -1 into the piece's mask.
_piecedtls _pd = _piecedetailsof(_owner,_j);
puzzle _pz = new puzzle();
_pz._initialize(ba,_board_pnl,_shape,_board_rows,_board_cols,_pd,_j);
if (_ispaused) {
// One to three calls of _rotatepiece, since Rnd excludes 4.
int _turns = __c.Rnd((int) (1),(int) (4));
for (_i = 1;_i <= _turns;_i++) {
_pz._rotatepiece();
}
};
// At this point both lists are in piece-id order.
_pieces.Add((Object)(_pz));
_piecedetails.Add((Object)(_pd));
}
// The tray is laid out only after every piece exists, because it sorts them all.
_layouttray();
_movescount = (int) (0);
_board_pnl.setVisible(__c.True);
_board_pnl.BringToFront();
// Raises the buttons and the banner over the piece views that were added after them.
_pause_btn.BringToFront();
_free_btn.BringToFront();
_hint_btn.BringToFront();
if (__c.Not(_noads)) {
_banner.bringToFront();};
return "";
}
public anywheresoftware.b4a.objects.collections.List  _neighbours(String _shape,anywheresoftware.b4a.objects.collections.List _indices,int _idx) throws Exception{
// Each helper receives the board's columns and rows, and the helper is chosen by shape as in
// _gettype.
switch (BA.switchObjectToInt(_shape,"Hex","Tri","Sqr")) {
case 0: {
if (true) return utils._get_hexneighbours(ba,_indices,_idx,_board_cols,_board_rows);}
case 1: {
if (true) return utils._get_trineighbours(ba,_indices,_idx,_board_cols,_board_rows);}
default: {
if (true) return utils._get_sqrneighbours(ba,_indices,_idx,_board_cols,_board_rows);}
}
return null;
}
/**
 * The bounding box of piece _j with MinRow and MinCol rounded down to even (RowAdd and ColAdd tell
 * where that added a row or a column), and its mask of board values.
 */
public _piecedtls  _piecedetailsof(int[] _owner,int _j) throws Exception{
// The minimums start at the board size and the maximums at 0, so the first owned cell sets all
// four.
int _minr = _board_rows;
int _minc = _board_cols;
int _maxr = 0;
int _maxc = 0;
for (int _i = 0;_i <= _owner.length-1;_i++) {
if (_owner[_i]==_j) {
_minr = (int) (__c.Min(_minr,_i/_board_cols));
_maxr = (int) (__c.Max(_maxr,_i/_board_cols));
_minc = (int) (__c.Min(_minc,_i%_board_cols));
_maxc = (int) (__c.Max(_maxc,_i%_board_cols));
};
}
_piecedtls _pd = new _piecedtls();
_pd.Initialize();
// Example on a board 6 columns wide: cells in rows 1 to 2 and columns 3 to 5 give MinRow 0 with
// RowAdd and MinCol 2 with ColAdd. The box is 3 rows by 4 columns, and cell (1,3) goes to mask
// index 1*4+1 = 5.
_pd.RowAdd = _minr%2!=0;
_pd.ColAdd = _minc%2!=0;
_pd.MinRow = (int) (_minr-_minr%2);
_pd.MinCol = (int) (_minc-_minc%2);
_pd.Rows = (int) (_maxr-_pd.MinRow+1);
_pd.Cols = (int) (_maxc-_pd.MinCol+1);
_pd.mask = new int[_pd.Rows*_pd.Cols];
for (int _i = 0;_i <= _owner.length-1;_i++) {
if (_owner[_i]==_j) {
// Copies the board value so a bolted cell keeps -1; box cells the piece does not own stay 0.
_pd.mask[(_i/_board_cols-_pd.MinRow)*_pd.Cols+(_i%_board_cols-_pd.MinCol)] = _board_mask[_i];};
}
return _pd;
}
// Cell sizes, the board picture at the top, the tray below it and the Pause, Free and Hint buttons.
public String  _layoutboard(String _shape) throws Exception{
// The board area is 90% of the width and 45% of the height, and the cell width is chosen so the
// whole board fits both.
float _areaw = __c.PerXToCurrent((float) (90),ba);
float _areah = __c.PerYToCurrent((float) (45),ba);
float _boardw = 0f;
float _boardh = 0f;
switch (BA.switchObjectToInt(_shape,"Hex","Tri","Sqr")) {
case 0: {
// Hex columns overlap by a quarter, so n columns span (n-1)*0.75+1 widths. Odd columns drop half a
// row, adding 0.5 row to the height. 0.866 is sqrt(3)/2, the height-to-width ratio used for the
// cells.
_cellwidth = (float) (__c.Min(_areaw/(double)((_board_cols-1)*0.75+1),_areah/(double)((_board_rows+0.5)*0.866)));
_cellheight = (float) (_cellwidth*0.866);
_boardw = (float) (((_board_cols-1)*0.75+1)*_cellwidth);
_boardh = (float) ((_board_rows+0.5)*_cellheight);
 break; }
case 1: {
_cellwidth = (float) (__c.Min(_areaw/(double)((_board_cols+1)/(double)2),_areah/(double)(_board_rows*0.866)));
_cellheight = (float) (_cellwidth*0.866);
_boardw = (float) ((_board_cols+1)/(double)2*_cellwidth);
_boardh = (float) (_board_rows*_cellheight);
 break; }
default: {
// Example on a 1080 by 1920 screen: the area is 972 by 864, and a 4 by 4 board gives min(243, 216)
// = 216 px cells and an 864 px board.
_cellwidth = (float) (__c.Min(_areaw/(double)_board_cols,_areah/(double)_board_rows));
_cellheight = _cellwidth;
_boardw = (float) (_board_cols*_cellwidth);
_boardh = (float) (_board_rows*_cellheight);
 break; }
}
// Floored so cells sit on whole pixels. _boardw and _boardh keep the sizes from before flooring.
_cellwidth = (float) (__c.Floor(_cellwidth));
_cellheight = (float) (__c.Floor(_cellheight));
// Centres the board; with the numbers above, (1080 - 864) / 2 = 108.
_leftoffset = (int) ((__c.PerXToCurrent((float) (100),ba)-_boardw)/(double)2);
_offsety = __c.PerYToCurrent((float) (12),ba);
// Cells in the tray area are 45% of a board cell, for example 97 px for 216 px cells.
_stkcell_w = (int) (_cellwidth*0.45);
_stkcell_h = (int) (_cellheight*0.45);
// Drops the views of the previous level, including its buttons and tray, which are recreated
// below.
_board_pnl.RemoveAllViews();
// the empty board cells, grey, with the bolt head on bolt cells
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
brarotra.imgutls.hue _h = new brarotra.imgutls.hue();
// Built from the hue-0 bitmaps, so _preparebitmaps must have run for this shape first.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _upcell = _wrapbitmap(_h.ChangeHue((android.graphics.Bitmap)(_boltframes[0].getObject()),(int) (0),-1,0.15));
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _downcell = _wrapbitmap(_h.ChangeHue((android.graphics.Bitmap)(_pzlbmp_down[0].getObject()),(int) (0),-1,0.15));
anywheresoftware.b4a.objects.ImageViewWrapper _boardimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_boardimg.Initialize(ba,"");
// One pixel larger than the board so rounding does not cut off cells at the right and bottom
// edges.
_board_pnl.AddView((android.view.View)(_boardimg.getObject()),_leftoffset,_offsety,(int) (_boardw+1),(int) (_boardh+1));
_bmp.InitializeMutable((int) (_boardw+1),(int) (_boardh+1));
_cv.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
for (int _i = 0;_i <= _board_mask.length-1;_i++) {
int _row = (int) (_i/_board_cols);
int _col = (int) (_i%_board_cols);
int _x = 0;
int _y = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cellbmp = _upcell;
switch (BA.switchObjectToInt(_shape,"Hex","Tri","Sqr")) {
case 0: {
// Hex columns are 3/4 of a cell apart, and odd columns sit half a cell lower.
_x = (int) (_col*__c.Round(_cellwidth*3/(double)4));
_y = (int) (_col%2*__c.Round(_cellheight/(double)2)+_row*_cellheight);
 break; }
case 1: {
// Triangles are half a cell apart. Cells with an odd row+col, such as (0,1) and (1,0), use the
// down image.
_x = (int) (_col*__c.Round(_cellwidth/(double)2));
_y = (int) (_row*_cellheight);
if ((_row+_col)%2==1) {
_cellbmp = _downcell;};
 break; }
default: {
_x = (int) (_col*_cellwidth);
_y = (int) (_row*_cellheight);
 break; }
}
_r.Initialize(_x,_y,(int) (_x+_cellwidth),(int) (_y+_cellheight));
// The bolt is drawn on a new copy, so _upcell and _downcell stay plain for later cells.
if (_board_mask[_i]==-1) {
_cellbmp = _addbolt(_cellbmp);};
_cv.DrawBitmap((android.graphics.Bitmap)(_cellbmp.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r.getObject()));
}
_boardimg.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_boardimg.setGravity(__c.Gravity.FILL);
_sticky_area.Initialize(ba,"");
// The tray runs from 3% of the screen height below the board down to 85% of the screen height.
_board_pnl.AddView((android.view.View)(_sticky_area.getObject()),(int) (0),(int) (_offsety+_boardh+__c.PerYToCurrent((float) (3),ba)),__c.PerXToCurrent((float) (100),ba),(int) (__c.PerYToCurrent((float) (85),ba)-(_offsety+_boardh+__c.PerYToCurrent((float) (3),ba))));
_sticky_area.setColor(__c.Colors.ARGB((int) (60),(int) (255),(int) (255),(int) (255)));
// New buttons each level, since RemoveAllViews dropped the old ones; the fields now point at the
// new ones.
_pause_btn = _addbutton(_board_pnl,"Pause","Pause",__c.PerXToCurrent((float) (3),ba),__c.PerYToCurrent((float) (2),ba),__c.PerXToCurrent((float) (28),ba),__c.PerYToCurrent((float) (7),ba));
_free_btn = _addbutton(_board_pnl,"Free","Free",__c.PerXToCurrent((float) (36),ba),__c.PerYToCurrent((float) (2),ba),__c.PerXToCurrent((float) (28),ba),__c.PerYToCurrent((float) (7),ba));
_hint_btn = _addbutton(_board_pnl,"Hint","Hint",__c.PerXToCurrent((float) (69),ba),__c.PerYToCurrent((float) (2),ba),__c.PerXToCurrent((float) (28),ba),__c.PerYToCurrent((float) (7),ba));
return "";
}
// The pieces, tallest first, in rows across the tray; each one returns to its own place there.
public String  _layouttray() throws Exception{
// Sorts a copy, so _pieces keeps its own order.
anywheresoftware.b4a.objects.collections.List _sorted = utils._sortbyheightdesc(ba,utils._copylist(ba,_pieces));
int _gap = __c.DipToCurrent((int) (8));
int _x = _gap;
int _y = (int) (_sticky_area.getTop()+_gap);
int _rowh = 0;
for (int _i = 0;_i <= _sorted.getSize()-1;_i++) {
puzzle _pz = (puzzle)(_sorted.Get(_i));
// Wraps to a new row when the piece would pass the right edge minus the gap. A piece in an empty
// row stays there, so a piece wider than the screen gets a row of its own.
if (_x+_pz._init_width>__c.PerXToCurrent((float) (100),ba)-_gap && _x>_gap) {
_x = _gap;
_y = (int) (_y+_rowh+_gap);
_rowh = (int) (0);
};
// The origin fields are the tray place the piece returns to.
_pz._origin_left = _x;
_pz._origin_top = _y;
_pz._piecepnl.SetLayout(_x,_y,_pz._init_width,_pz._init_height);
_pz._guide_pnl.SetLayout(_x,_y,_pz._init_width,_pz._init_height);
_x = (int) (_x+_pz._init_width+_gap);
_rowh = (int) (__c.Max(_rowh,_pz._init_height));
}
return "";
}
/**
 * Touches on the board go to the piece under the finger, the topmost first; the piece keeps the
 * touch until it is released.
 */
public boolean  _board_touch(int _action,float _x,float _y) throws Exception{
// Android action codes: 0 is down, 2 is move and 1 is up. Other actions are ignored.
if (_action==0) {
_activepiece = null;
b4xmainpage._point _pt = utils._createpoint(ba,_x,_y);
// Moving the hit piece to the end makes it the first one tested on the next touch.
for (int _i = _pieces.getSize()-1;_i >= 0;_i--) {
puzzle _pz = (puzzle)(_pieces.Get(_i));
// A negative signed distance means the point lies inside the piece's outline at its current place
// and scale.
if (utils._polygonsigneddistance(ba,_pt,_pz._outline,_pz._piecepnl.getLeft(),_pz._piecepnl.getTop(),_pz._scaled_up,_pz._scale)<0) {
_activepiece = _pz;
_pieces.RemoveAt(_i);
_pieces.Add((Object)(_pz));
_pz._on_touchdown((int) (_x),(int) (_y));
break;
};
}
}else if(_activepiece!=null && _action==2) {
_activepiece._on_touchmove((int) (_x),(int) (_y));
}else if(_activepiece!=null && _action==1) {
// Cleared before _on_touchup, so later move or up events do nothing until the next touch down.
puzzle _pz = _activepiece;
_activepiece = null;
_pz._on_touchup();
};
// Returns true for every event, so the panel keeps receiving move and up events.
return __c.True;
}
// Every board cell covered: stars, progress saved, a hint, and the hint popup.
public String  _check_mission() throws Exception{
// Stops at the first zero entry.
for (int _i = 0;_i <= _empty_bmask.length-1;_i++) {
if (_empty_bmask[_i]==0) {
if (true) return "";};
}
_starcount = (int) (_starcount+3);
_store._put("stars",(Object)(_starcount));
// Example: clearing level index 4 makes LastCleared at least 5, and replaying an earlier level
// never lowers it.
_currentpackage.LastCleared = (int) (__c.Max(_currentpackage.LastCleared,_clearedcount+1));
utils._store_pkg(ba,_currentpackage);
// Advanced after saving, so _preparenextlevel and _new_level build the next level.
_clearedcount = (int) (_clearedcount+1);
_hintscount = (int) (_hintscount+1);
_store._put("hints",(Object)(_hintscount));
_levelcleared = __c.True;
_logcustomevent("levelcleared");
// The second argument becomes true once 100 levels have been cleared.
_popup._showhint((int) (1),_clearedcount>=100);
return "";
}
public String  _preparenextlevel() throws Exception{
_hintonly = __c.False;
// After 100 levels the level list returns instead of a new level.
if (_clearedcount>=100) {
_showlevels();
}else {
_new_level();
};
return "";
}
public String  _pause_click() throws Exception{
_popup.showPause();
return "";
}
// A hint puts the first piece that is not at home on its home cell, turned as it was made.
public String  _hint_click() throws Exception{
// With no hints left, the store popup opens instead.
if (_hintscount<=0) {
_popup._showstore();
if (true) return "";
};
for (int _i = 0;_i <= _pieces.getSize()-1;_i++) {
puzzle _pz = (puzzle)(_pieces.Get(_i));
// Pieces at home are skipped. Only the first other piece gets the hint, since the method returns
// after handling it.
if (_pz._atorigin) {
continue;};
// Looked up by piece id rather than list position, because touches reorder _pieces.
_piecedtls _pd = (_piecedtls)(_piecedetails.Get(_pz._pieceid));
if (_pz._on_board) {
_pz._returnpiece();};
// Compares the masks by content; any difference replaces the piece with a new one that takes over
// its tray place and list slot.
if (__c.Not(java.util.Arrays.equals(_pz._piece_mask,_pd.mask))) {
// a turned piece is made again from its details, as it was made for the level
puzzle _fresh = new puzzle();
_fresh._initialize(ba,_board_pnl,_currentpackage.pzl,_board_rows,_board_cols,_pd,_pz._pieceid);
_fresh._origin_left = _pz._origin_left;
_fresh._origin_top = _pz._origin_top;
_pz._removeviews();
_pieces.Set(_i,(Object)(_fresh));
_pz = _fresh;
};
// If the home place is blocked, every other piece that is on the board but not at home goes back
// to the tray first.
if (__c.Not(_pz._check_drop(_pz._min_row,_pz._min_col))) {
for (int _k = 0;_k <= _pieces.getSize()-1;_k++) {
puzzle _other = (puzzle)(_pieces.Get(_k));
if (_other._on_board && __c.Not(_other._atorigin)) {
_other._returnpiece();};
}
};
// The home cell is the piece's minimum row and column.
_pz._currow = _pz._min_row;
_pz._curcol = _pz._min_col;
b4xmainpage._point _pt = _pz._get_lefttop();
_pz._setscale((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pz._guide_pnl.getObject())),"up");
_pz._setscale((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pz._piecepnl.getObject())),"up");
_pz._guide_pnl.SetLayout(_pt.x,_pt.y,_pz._guide_pnl.getWidth(),_pz._guide_pnl.getHeight());
_pz._piecepnl.SetLayoutAnimated((int) (150),_pt.x,_pt.y,_pz._guide_pnl.getWidth(),_pz._guide_pnl.getHeight());
_pz._updateboard((int) (1));
_pz._on_board = __c.True;
_pz._atorigin = __c.True;
// Spent and saved only after the piece is placed.
_hintscount = (int) (_hintscount-1);
_store._put("hints",(Object)(_hintscount));
_playeffect("truedrop");
// Runs the solved check before returning, so the hint that covers the last cell also completes the
// level.
_check_mission();
if (true) return "";
}
return "";
}
public String  _playeffect(String _name) throws Exception{
// Silent when sound effects are off or the name was never loaded. Otherwise plays at full volume
// on both sides, priority 1, no loop, normal rate.
if (_sfx_on && _sounds.ContainsKey((Object)(_name))) {
_sp.Play((int) (BA.ObjectToNumber(_sounds.Get((Object)(_name)))),(float) (1),(float) (1),(int) (1),(int) (0),(float) (1));};
return "";
}
public String  _updatemusic() throws Exception{
// Also saves bgm_on on each call, so a toggle made before this call is stored.
if (_bgm_on) {
if (__c.Not(_mp.IsPlaying())) {
_mp.Play();};
}else {
_mp.Pause();
};
_store._put("bgm_on",(Object)(_bgm_on));
return "";
}
public String  _openratingpage() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = new anywheresoftware.b4a.objects.IntentWrapper();
// A market: link to this app. If no app can open it, a toast is shown instead.
_in.Initialize("android.intent.action.VIEW","market://details?id="+__c.Application.getPackageName());
try {
__c.StartActivity(ba,(Object)(_in.getObject()));
} catch (android.content.ActivityNotFoundException e) {
__c.ToastMessageShow(BA.ObjectToCharSequence("No app store available!"),__c.True);
}
return "";
}
public String  _logcustomevent(String _name) throws Exception{
// Raised with a null parameter map.
utils._raiseevent(ba,_name,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(__c.Null)));
return "";
}
public String  _load_video_ad() throws Exception{
// If no video is ready, this tap only starts a load, and the video can be shown on a later call.
if (_rewardad.getReady()) {
_rewardad.Show();
}else {
_rewardad.LoadAd("rewarded");
};
return "";
}
public String  _rewardad_receivead() throws Exception{
return "";
}
// The reward follows adStage: 0 Bolted mode for this level, 1 turning for this level, 2 stars.
public String  _rewardad_rewarded(Object _item) throws Exception{
switch (adStage) {
case 0: {
// If the board is showing, the level is rebuilt at once so the bolts appear in it.
_boltedunlocked = __c.True;
if (_board_pnl.getVisible()) {
_new_level();};
 break; }
case 1: {
_allowrotate = __c.True;
 break; }
case 2: {
// The reward is saved, and the open menu's score is refreshed if there is a menu.
_starcount = (int) (_starcount+20);
_store._put("stars",(Object)(_starcount));
if (_currentmenu!=null) {
_currentmenu._updatescore();};
 break; }
}
_logcustomevent("rewarded");
return "";
}
public String  _rewardad_adclosed() throws Exception{
// Loads the next video after each close, so one can be ready for the next call.
_rewardad.LoadAd("rewarded");
return "";
}
public String  _removeads() throws Exception{
// Saved, so _buildboard hides the banner at the next start as well.
_noads = __c.True;
_store._put("noads",(Object)(_noads));
_banner.destroy();
_banner.setVisibility(android.view.View.GONE);
return "";
}
public String  _b4xpage_foreground() throws Exception{
// the first resume comes while the page is still loading; the music starts when it is done
if (_home_pnl.IsInitialized()) {
_updatemusic();};
return "";
}
// Paused: the music stops and, with notifications on, the reminder is due in a day.
public String  _b4xpage_background() throws Exception{
// Checked because the page can be sent to the background before the loading steps have initialized
// the player.
if (_mp.IsInitialized()) {
_mp.Pause();};
if (_noti_on) {
// The reminder service is scheduled one day (TicksPerDay) from now, and the false argument means
// it does not wake the device.
__c.StartServiceAt(ba,(Object)(mkm.soft.blockpuzzles.reminder.getObject()),(long) (__c.DateTime.getNow()+__c.DateTime.TicksPerDay),__c.False);};
return "";
}
/**
 * The back key: a dialog closes, the board pauses, a menu steps back, and on home the player is
 * asked before the game closes. Returns False as the page closes itself.
 */
public boolean  _b4xpage_closerequest() throws Exception{
if (_popup._isshowing()) {
_popup._hide_panel();
}else if(_board_pnl.getVisible()) {
_popup.showPause();
}else if(_currentmenu!=null && _currentmenu._ismenuvisible()) {
_currentmenu._handleback();
}else {
_askexit();
};
return __c.False;
}
public void  _askexit() throws Exception{
ResumableSub_AskExit rsub = new ResumableSub_AskExit(this);
rsub.resume(ba, null);
}
public static class ResumableSub_AskExit extends BA.ResumableSub {
public ResumableSub_AskExit(mkm.soft.blockpuzzles.b4xmainpage parent) {
this.parent = parent;
}
mkm.soft.blockpuzzles.b4xmainpage parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits for the popup's "complete" event; resume is then called again with its result.
parent._popup.showYesNo("Exit the game?","Exit");
parent.__c.WaitFor("complete", ba, this, parent._popup.waitForYes());
this.state = 2;
return;
case 2:
this.state = -1;
// result[0] holds the popup's answer, and true finishes the main activity.
_result = BA.ObjectToBoolean(result[0]);
if (_result) {
mkm.soft.blockpuzzles.main.mostCurrent.finish();};
if (true) break;
}
}
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports that no sub is handled by name here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
