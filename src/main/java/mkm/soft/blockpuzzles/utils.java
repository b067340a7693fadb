/*
 * Static helpers for a block puzzle game on Android. They cover grid geometry (shape outlines,
 * occupied-neighbour lookup, outline tracing, signed distance from a point to a polygon),
 * conversion between hex offset and cube coordinates, cell rotation through the main page's
 * _levelgenerator, text sizing, small view effects, and file and asset I/O that includes
 * decrypting an asset. _traceboundary picks one of the three neighbour functions by shape name,
 * and _polygonsigneddistance builds on _distancetosegment and _segmentsintersect. The static
 * _paint is created by _process_globals and shared by _fittexttolabel, _findfontsize and
 * _gettextbounds, which set its typeface or size before measuring, so _process_globals must run
 * first. Several methods reach the main page through mostCurrent._b4xpages.
 */
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.BA;

import com.AB.ABExtDrawing.ABExtDrawing;

public class utils {
    /**
     * Single instance that lets the static methods reach the instance field _b4xpages and, through
     * it, the main page.
     */
    private static utils mostCurrent = new utils();
    /**
     * Shared measuring paint, null until _process_globals runs; each text method leaves its own
     * typeface and size on it for the next caller.
     */
    public static ABExtDrawing.ABPaint _paint = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.example.dateutils _dateutils = null;
    public reminder _reminder = null;
    public main _main = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;
    // Shakes the view left and right around its position, with a smaller swing each step
    public static class ResumableSub_Shakeview extends BA.ResumableSub {
        public ResumableSub_Shakeview(mkm.soft.blockpuzzles.utils parent,anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _pnl) {
            this.parent = parent;
            this._ba = _ba;
            this._pnl = _pnl;
        }
        mkm.soft.blockpuzzles.utils parent;
        anywheresoftware.b4a.BA _ba;
        anywheresoftware.b4a.objects.ConcreteViewWrapper _pnl;
        /**
         * _left keeps the starting position, so every step is an offset from the original spot
         * rather than from the previous step.
         */
        int _left = 0;
        int _i = 0;
        int _new_left = 0;
        /**
         * With step2 = -1 and limit2 = 0 the counter _i runs 5, 4, 3, 2, 1, 0.
         */
        int step2;
        int limit2;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // Read once before the loop starts; later states use this value and never
                        // read getLeft again.
                        _left = _pnl.getLeft();
                        if (true) break;

                    case 1:
                        this.state = 10;
                        this.step2 = -1;
                        this.limit2 = (int) ((0));
                        this._i = (int) ((5));
                        this.state = 11;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        // Cleared before each step so a value from the previous step is never
                        // reused.
                        _new_left = (int) (0);
                        if (true) break;

                    case 4:
                        this.state = 9;
                        // Odd steps move left and even steps move right, which makes the swing
                        // alternate.
                        if (this._i%2==1) { 
                            this.state = 6;
                        }
                        else {
                            this.state = 8;
                        }
                        if (true) break;

                    case 6:
                        this.state = 9;
                        _new_left = (int) (_left-_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
                        if (true) break;

                    case 8:
                        this.state = 9;
                        _new_left = (int) (_left+_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
                        if (true) break;

                    case 9:
                        this.state = 12;
                        // Only the left edge changes; top, width and height are passed back
                        // unchanged.
                        _pnl.SetLayout(_new_left,_pnl.getTop(),_pnl.getWidth(),_pnl.getHeight());
                        // Pauses 50 ms between steps; the return hands control back to the caller
                        // until the pause ends.
                        anywheresoftware.b4a.keywords.Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA, this, (int) (50));
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 12;
                        if (true) break;

                    case 10:
                        this.state = -1;
                        if (true) break;

                    case 11:
                        this.state = 10;
                        // The loop continues while _i >= 0; once _i reaches -1, state 10 ends the
                        // animation.
                        if ((this.step2 > 0 && (_i <= limit2)) || (this.step2 < 0 && (_i >= limit2))) this.state = 3;
                        if (true) break;

                    case 12:
                        this.state = 11;
                        // Counts down by one, then state 11 runs the loop test again.
                        _i = (int) (_i + step2 + 0);
                        if (true) break;
                }
            }
        }
    }
    /**
     * Always throws; the module is used only through its static methods.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }
    /**
     * The fitted size from _findfontsize is in pixels, so it is divided by Density and then
     * reduced by one. Example: 60 px at density 2 sets text size 29.
     */
    public static String  _setfittedtextsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,int _maxwidth,int _maxheight) throws Exception{
_lbl.setTextSize((float) (_findfontsize(_ba,_lbl.getText(),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), _lbl.getTypeface())),_maxwidth,_maxheight)/(double)anywheresoftware.b4a.keywords.Common.Density-1));
return "";
}
/**
 * Starts at 100 px and lowers the size one pixel at a time until the estimated wrapped text fits,
 * then stores that size on the label.
 */
public static String  _fittexttolabel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
int _size = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _ww = 0;
int _hh = 0;
int _lnw = 0;
int _lnh = 0;
_paint.setTypeface(_l.getTypeface());
_size = (int) (100);
// Shrink the text size until the wrapped lines fit the label's height
while (true) {
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_paint.SetTextSize(_size);
_paint.GetTextBounds(_l.getText(),(int) (0),_l.getText().length(),(android.graphics.Rect)(_r.getObject()));
_ww = _r.getWidth();
_hh = (int) (_paint.GetAscent());
_lnh = (int) (_paint.GetDescent());
// Line count is ceil(text width / (85% of label width)) + 1, times the line height (bottom minus
// top). Example: text 300 px wide in a 200 px label gives 170 px per line, ceil(1.76) = 2, plus 1
// = 3 lines.
_lnw = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_ww/(double)(_l.getWidth()*0.85))+1)*(int) (-(_paint.getFontMetricsTop()-_paint.getFontMetricsBottom()));
// The ascent and descent read above are added to the line total before comparing with the label
// height.
if (_lnw+_hh+_lnh<_l.getHeight()) { 
// The paint size is in pixels, so dividing by Density gives the label's scaled text size.
_l.setTextSize((float) (_size/(double)anywheresoftware.b4a.keywords.Common.Density));
if (true) break;
 };
_size = (int) (_size-1);
 }
;
return "";
}
/**
 * Points count as the same when both x and y differ by less than 20, with both limits excluded.
 * Example: (100,100) and (119,81) match, while (100,100) and (119,80) do not, since a y difference
 * of exactly 20 fails.
 */
public static boolean  _are_points_same(anywheresoftware.b4a.BA _ba,b4xmainpage._point _pt1,b4xmainpage._point _pt2) throws Exception{
if (_pt1.x>(_pt2.x-20) && _pt1.x<(_pt2.x+20) && _pt1.y>(_pt2.y-20) && _pt1.y<(_pt2.y+20)) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;}
else {
if (true) return anywheresoftware.b4a.keywords.Common.False;};
return false;
}
/**
 * Boxes each int into a new list in array order; an empty array gives an empty, initialized list.
 */
public static anywheresoftware.b4a.objects.collections.List  _intarraytolist(anywheresoftware.b4a.BA _ba,int[] _intarray) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_intarray.length-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_l.Add((Object)(_intarray[_i]));
 }
};
if (true) return _l;
return null;
}
/**
 * Append is False, so an existing file of that name is replaced rather than extended.
 */
public static String  _writebytestofile(anywheresoftware.b4a.BA _ba,String _dir,String _filename,byte[] _b) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_b,(int) (0),_b.length);
_out.Close();
return "";
}
/**
 * Builds a new list holding the same elements, so adding, removing or reordering in one list
 * leaves the other as it is.
 */
public static anywheresoftware.b4a.objects.collections.List  _copylist(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
anywheresoftware.b4a.objects.collections.List _newlst = null;
_newlst = new anywheresoftware.b4a.objects.collections.List();
_newlst.Initialize();
_newlst.AddAll(_lst);
if (true) return _newlst;
return null;
}
/**
 * Reads the named asset, decrypts it with a password derived from the app signature, and writes
 * the result to the internal directory under the same file name, replacing any earlier copy.
 */
public static String  _dekrpt_files(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
anywheresoftware.b4a.object.B4XEncryption _be = null;
byte[] _readbyte = null;
byte[] _usekey = null;
byte[] _decbyte = null;
_be = new anywheresoftware.b4a.object.B4XEncryption();
_readbyte = _readassetbytes(_ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
// The password is derived from the app's signing certificate
_usekey = mostCurrent._b4xpages._mainpage(_ba)._levelgenerator.Encrypt(_getappsignature(_ba));
// Only the first 59 bytes of the derived key are turned into the UTF-8 password string.
_decbyte = _be.Decrypt(_readbyte,anywheresoftware.b4a.keywords.Common.BytesToString(_usekey,(int) (0),59,"UTF-8"));
_writebytestofile(_ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,_decbyte);
return "";
}
/**
 * Returns an unsigned distance from point (px,py) to the segment from (x1,y1) to (x2,y2).
 */
public static float  _distancetosegment(anywheresoftware.b4a.BA _ba,float _x1,float _y1,float _x2,float _y2,float _px,float _py) throws Exception{
float _dist = 0f;
_dist = 0f;
// Distance to the line when the point lies beside the segment, else to the nearer end point
if ((_px<_x2 && _px>_x1) || (_py<_y1 && _py>_y2) || (_py<_y2 && _py>_y1) || (_px<_x1 && _px>_x2)) { 
// Perpendicular distance |(y2-y1)px - (x2-x1)py + x2*y1 - y2*x1| / length. Example: segment
// (0,0)-(10,0) and point (5,3) give |0 - 30 + 0 - 0| / 10 = 3.
_dist = (float) (anywheresoftware.b4a.keywords.Common.Abs(((_y2-_y1)*_px)-(_x2-_x1)*_py+_x2*_y1-_y2*_x1)/(double)((float) anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_y2-_y1,2)+anywheresoftware.b4a.keywords.Common.Power(_x2-_x1,2))));
 }else {
// Example: with the same segment and point (13,4), neither range test holds, so the result is
// min(5, sqrt(185)) = 5. For a zero-length segment every range test fails, so this branch also
// avoids dividing by a zero length.
_dist = (float) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_y2-_py,2)+anywheresoftware.b4a.keywords.Common.Power(_x2-_px,2)),anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_y1-_py,2)+anywheresoftware.b4a.keywords.Common.Power(_x1-_px,2))));
 };
if (true) return _dist;
return 0f;
}
/**
 * Returns the smallest distance from _pt to the polygon's edges, negative when the point is inside
 * (odd crossing count) and positive when it is outside. At least two points are needed, because
 * indices 0 and 1 are read without a check.
 */
public static float  _polygonsigneddistance(anywheresoftware.b4a.BA _ba,b4xmainpage._point _pt,anywheresoftware.b4a.objects.collections.List _polypoints,int _offset_x,int _offset_y,boolean _use_factor,float _factor) throws Exception{
int _i = 0;
int _j = 0;
float _mindistance = 0f;
int _polycorners = 0;
int _intersections = 0;
b4xmainpage._point _p1 = null;
b4xmainpage._point _p2 = null;
int _p1x = 0;
int _p1y = 0;
int _p2x = 0;
int _p2y = 0;
int _x = 0;
int _y = 0;
int _offset = 0;
float _tpx = 0f;
float _tpy = 0f;
_mindistance = 0f;
_polycorners = _polypoints.getSize();
_intersections = (int) (0);
// When _use_factor is True the passed factor is ignored and 1 is used, so vertices are only
// shifted by the offsets.
if (_use_factor==anywheresoftware.b4a.keywords.Common.True) { 
_factor = (float) (1);};
_p1 = new b4xmainpage._point();
_p2 = new b4xmainpage._point();
_p1 = (b4xmainpage._point)(_polypoints.Get((int) (0)));
_p2 = (b4xmainpage._point)(_polypoints.Get((int) (1)));
// Each vertex is divided by the factor, shifted by the offsets and truncated to int before any
// test.
_p1x = (int) ((_p1.x/(double)_factor)+_offset_x);
_p1y = (int) ((_p1.y/(double)_factor)+_offset_y);
_p2x = (int) ((_p2.x/(double)_factor)+_offset_x);
_p2y = (int) ((_p2.y/(double)_factor)+_offset_y);
_x = _pt.x;
_y = _pt.y;
// x position at 100% of the screen width, used as the far end of the test ray.
_offset = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba);
_tpx = _pt.x;
_tpy = _pt.y;
_mindistance = _distancetosegment(_ba,_p1x,_p1y,_p2x,_p2y,_tpx,_tpy);
// Crossings are counted along a horizontal ray from the point to the right edge of the screen
if (_segmentsintersect(_ba,_p1x,_p1y,_p2x,_p2y,_x,_y,_offset,_y)==anywheresoftware.b4a.keywords.Common.True) { 
_intersections = (int) (_intersections+1);};
{
final int step15 = 1;
final int limit15 = (int) (_polycorners-2);
// Edges are taken between consecutive list items only, so a closed outline must repeat its first
// point at the end, as the list from _traceboundary does.
for (_i = (int) (1) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
_j = (int) (_i+1);
_p1 = (b4xmainpage._point)(_polypoints.Get(_i));
_p2 = (b4xmainpage._point)(_polypoints.Get(_j));
_p1x = (int) ((_p1.x/(double)_factor)+_offset_x);
_p1y = (int) ((_p1.y/(double)_factor)+_offset_y);
_p2x = (int) ((_p2.x/(double)_factor)+_offset_x);
_p2y = (int) ((_p2.y/(double)_factor)+_offset_y);
_tpx = _pt.x;
_tpy = _pt.y;
_mindistance = (float) (anywheresoftware.b4a.keywords.Common.Min(_mindistance,_distancetosegment(_ba,_p1x,_p1y,_p2x,_p2y,_tpx,_tpy)));
if (_segmentsintersect(_ba,_p1x,_p1y,_p2x,_p2y,_x,_y,_offset,_y)==anywheresoftware.b4a.keywords.Common.True) { 
_intersections = (int) (_intersections+1);};
 }
};
// An even number of crossings means outside, so the distance stays positive; an odd number means
// inside and flips its sign.
if (_intersections%2==0) { 
if (true) return _mindistance;
 }else {
if (true) return (float) (-_mindistance);
 };
return 0f;
}
/**
 * Plays the click effect, then grows the view by _ppixels around its centre and shrinks it back,
 * each over 100 ms.
 */
public static String  _pulseview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _pnl,int _ppixels) throws Exception{
int _anim_dura = 0;
mostCurrent._b4xpages._mainpage(_ba)._playeffect("click");
_anim_dura = (int) (100);
// Rounds an odd amount up to the next even one (5 becomes 6), so half of it is a whole number of
// pixels.
_ppixels = (int) (_ppixels+_ppixels%2);
// Moves the left and top edges out by half the amount while the size grows by the full amount, so
// the centre stays in place.
_pnl.SetLayoutAnimated(_anim_dura,(int) (_pnl.getLeft()-_ppixels/(double)2),(int) (_pnl.getTop()-_ppixels/(double)2),_pnl.getWidth()+_ppixels,_pnl.getHeight()+_ppixels);
// Issued straight after the first call with no wait in between, requesting the shrink back by the
// same amounts.
_pnl.SetLayoutAnimated(_anim_dura,(int) (_pnl.getLeft()+_ppixels/(double)2),(int) (_pnl.getTop()+_ppixels/(double)2),_pnl.getWidth()-_ppixels,_pnl.getHeight()-_ppixels);
return "";
}
/**
 * Reaches the Android Canvas held in the wrapper's "canvas" field by reflection and installs a
 * PaintFlagsDrawFilter that clears no flags and sets _pflags on every draw.
 */
public static String  _setcanvasdrawfilter(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvs,int _pflags) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _canvas = null;
Object _paintflagsdf = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_cnvs);
_canvas = _r.GetField("canvas");
_paintflagsdf = _r.CreateObject2("android.graphics.PaintFlagsDrawFilter",new Object[]{(Object)(0),(Object)(_pflags)},new String[]{"java.lang.int","java.lang.int"});
_r.Target = (Object)(_canvas);
_r.RunMethod4("setDrawFilter",new Object[]{_paintflagsdf},new String[]{"android.graphics.DrawFilter"});
return "";
}
/**
 * Calls setShadowLayer(radius, dx, dy, color) on the underlying view by reflection, so the view's
 * class must have that method with those parameter types.
 */
public static String  _setviewshadow(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _radius,float _dx,float _dy,int _shadowcolor) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _v.getObject();
_r.RunMethod4("setShadowLayer",new Object[]{(Object)(_radius),(Object)(_dx),(Object)(_dy),(Object)(_shadowcolor)},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
return "";
}
/**
 * Starts the shake and returns at its first Sleep, so the caller goes on while the remaining steps
 * run 50 ms apart; the parent reference is left null.
 */
public static void  _shakeview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _pnl) throws Exception{
ResumableSub_Shakeview rsub = new ResumableSub_Shakeview(null,_ba,_pnl);
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
}
/**
 * Returns the corners of a shape's bounding box (ax, ay, aw, ah) in drawing order, truncated to
 * int; an unknown shape name gives an empty list.
 */
public static anywheresoftware.b4a.objects.collections.List  _getshapepoints(anywheresoftware.b4a.BA _ba,int _ax,int _ay,int _aw,int _ah,String _ashapename,String _adirection) throws Exception{
anywheresoftware.b4a.objects.collections.List _pts = null;
b4xmainpage._point _pt1 = null;
b4xmainpage._point _pt2 = null;
b4xmainpage._point _pt3 = null;
b4xmainpage._point _pt4 = null;
b4xmainpage._point _pt5 = null;
b4xmainpage._point _pt6 = null;
_pts = new anywheresoftware.b4a.objects.collections.List();
_pts.Initialize();
switch (BA.switchObjectToInt(_ashapename,"Hex","Tri","Sqr")) {
case 0: {
_pt1 = new b4xmainpage._point();
_pt2 = new b4xmainpage._point();
_pt3 = new b4xmainpage._point();
_pt4 = new b4xmainpage._point();
_pt5 = new b4xmainpage._point();
_pt6 = new b4xmainpage._point();
// Flat-topped hexagon, clockwise from the top edge. Example: box 0,0,40,30 gives (10,0), (30,0),
// (40,15), (30,30), (10,30), (0,15).
_pt1.x = (int) (_ax+(_aw/(double)4));
_pt1.y = _ay;
_pt2.x = (int) (_ax+(_aw*3/(double)4));
_pt2.y = _ay;
_pt3.x = (int) (_ax+_aw);
_pt3.y = (int) (_ay+(_ah/(double)2));
_pt4.x = (int) (_ax+(_aw*3/(double)4));
_pt4.y = (int) (_ay+_ah);
_pt5.x = (int) (_ax+(_aw/(double)4));
_pt5.y = (int) (_ay+_ah);
_pt6.x = _ax;
_pt6.y = (int) (_ay+(_ah/(double)2));
_pts.Add((Object)(_pt1));
_pts.Add((Object)(_pt2));
_pts.Add((Object)(_pt3));
_pts.Add((Object)(_pt4));
_pts.Add((Object)(_pt5));
_pts.Add((Object)(_pt6));
 break; }
case 1: {
_pt1 = new b4xmainpage._point();
_pt2 = new b4xmainpage._point();
_pt3 = new b4xmainpage._point();
_pt4 = new b4xmainpage._point();
// Triangles always get four points, with the apex listed twice so the list has the same length as
// a square's; any direction other than "Up" makes a downward triangle.
if ((_adirection).equals("Up")) { 
_pt1.x = (int) (_ax+(_aw/(double)2));
_pt1.y = _ay;
_pt2.x = _pt1.x;
_pt2.y = _pt1.y;
_pt3.x = (int) (_ax+_aw);
_pt3.y = (int) (_ay+_ah);
_pt4.x = _ax;
_pt4.y = (int) (_ay+_ah);
 }else {
_pt1.x = _ax;
_pt1.y = _ay;
_pt2.x = (int) (_ax+_aw);
_pt2.y = _ay;
_pt3.x = (int) (_ax+(_aw/(double)2));
_pt3.y = (int) (_ay+_ah);
_pt4.x = _pt3.x;
_pt4.y = _pt3.y;
 };
_pts.Add((Object)(_pt1));
_pts.Add((Object)(_pt2));
_pts.Add((Object)(_pt3));
_pts.Add((Object)(_pt4));
 break; }
case 2: {
_pt1 = new b4xmainpage._point();
_pt2 = new b4xmainpage._point();
_pt3 = new b4xmainpage._point();
_pt4 = new b4xmainpage._point();
_pt1.x = _ax;
_pt1.y = _ay;
_pt2.x = (int) (_ax+_aw);
_pt2.y = _ay;
_pt3.x = (int) (_ax+_aw);
_pt3.y = (int) (_ay+_ah);
_pt4.x = _ax;
_pt4.y = (int) (_ay+_ah);
_pts.Add((Object)(_pt1));
_pts.Add((Object)(_pt2));
_pts.Add((Object)(_pt3));
_pts.Add((Object)(_pt4));
 break; }
}
;
if (true) return _pts;
return null;
}
/**
 * Selection sort into a new list by _true_height, tallest first. Each pick is removed from _pzls,
 * so the caller's list is empty afterwards.
 */
public static anywheresoftware.b4a.objects.collections.List  _sortbyheightdesc(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _pzls) throws Exception{
anywheresoftware.b4a.objects.collections.List _rtn = null;
int _i = 0;
int _x = 0;
int _i2 = 0;
int _hi = 0;
puzzle _pz = null;
_rtn = new anywheresoftware.b4a.objects.collections.List();
_rtn.Initialize();
{
final int step2 = 1;
// The limit is read once from the original size, so the loop runs once per puzzle even though
// _pzls shrinks.
final int limit2 = (int) (_pzls.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_x = 0;
_i2 = 0;
_hi = 0;
{
final int step6 = -1;
final int limit6 = (int) (0);
// Scans from the back with a strict comparison, so among equal heights the one with the highest
// index is taken first. Example: heights [3,5,5,1] come out as index 2, then index 1, then 3, then
// 1. Since _hi starts at 0, a list whose heights are all 0 or less gives up its first item.
for (_i2 = (int) (_pzls.getSize()-1) ; (step6 > 0 && _i2 <= limit6) || (step6 < 0 && _i2 >= limit6); _i2 = ((int)(0 + _i2 + step6)) ) {
_pz = (puzzle)(_pzls.Get(_i2));
if (_pz._true_height>_hi) { 
_hi = _pz._true_height;
_x = _i2;
 };
 }
};
_rtn.Add(_pzls.Get(_x));
_pzls.RemoveAt(_x);
 }
};
if (true) return _rtn;
return null;
}
/**
 * Saves the package's lastcleared and locked values, keyed by its index as a string, in the store
 * for its shape: Hex to _hexpackages, Tri to _cachestore, Sqr to _savestore. Any other shape
 * stores nothing.
 */
public static String  _store_pkg(anywheresoftware.b4a.BA _ba,b4xmainpage._package _pkg) throws Exception{
anywheresoftware.b4a.objects.collections.Map _inner = null;
_inner = new anywheresoftware.b4a.objects.collections.Map();
_inner = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("lastcleared"),(Object)(_pkg.LastCleared),(Object)("locked"),(Object)(_pkg.Locked)});
switch (BA.switchObjectToInt(_pkg.pzl,"Hex","Tri","Sqr")) {
case 0: {
mostCurrent._b4xpages._mainpage(_ba)._hexpackages._put(BA.NumberToString(_pkg.Index),(Object)(_inner.getObject()));
 break; }
case 1: {
mostCurrent._b4xpages._mainpage(_ba)._cachestore._put(BA.NumberToString(_pkg.Index),(Object)(_inner.getObject()));
 break; }
case 2: {
mostCurrent._b4xpages._mainpage(_ba)._savestore._put(BA.NumberToString(_pkg.Index),(Object)(_inner.getObject()));
 break; }
}
;
return "";
}
/**
 * Returns 0 for an empty array; a total beyond the int range wraps around.
 */
public static int  _sum_array(anywheresoftware.b4a.BA _ba,int[] _ary) throws Exception{
int _x = 0;
int _i = 0;
_x = (int) (0);
{
final int step2 = 1;
final int limit2 = (int) (_ary.length-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_x = (int) (_x+_ary[_i]);
 }
};
if (true) return _x;
return 0;
}
/**
 * Each step casts the running sum to int, so fractions are dropped as they are added. Example: 1.5
 * and 1.5 sum to 2, not 3.
 */
public static int  _sum_list(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
int _x = 0;
int _i = 0;
_x = (int) (0);
{
final int step2 = 1;
final int limit2 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_x = (int) (_x+BA.ObjectToNumber(_lst.Get(_i)));
 }
};
if (true) return _x;
return 0;
}
/**
 * Returns _x when _bol is true, else _y.
 */
public static int  _pickint(anywheresoftware.b4a.BA _ba,boolean _bol,int _x,int _y) throws Exception{
if (_bol) { 
if (true) return _x;
 }else {
if (true) return _y;
 };
return 0;
}
/**
 * Packs each cell as {row, col}, lets RotateTri compute the result, and reads it back with row at
 * index 0 and col at index 1.
 */
public static b4xmainpage._cell  _rotate_tricell(anywheresoftware.b4a.BA _ba,b4xmainpage._cell _cll1,b4xmainpage._cell _cll2) throws Exception{
int[] _arr1 = null;
int[] _arr2 = null;
int[] _res = null;
b4xmainpage._cell _cll = null;
_arr1 = new int[]{_cll1.row,_cll1.col};
_arr2 = new int[]{_cll2.row,_cll2.col};
_res = mostCurrent._b4xpages._mainpage(_ba)._levelgenerator.RotateTri(_arr1,_arr2);
_cll = new b4xmainpage._cell();
_cll.row = _res[(int) (0)];
_cll.col = _res[(int) (1)];
if (true) return _cll;
return null;
}
/**
 * Parametric test: t places the crossing along the first segment (p0 to p1) and s along the second
 * (p2 to p3), and both must lie in 0..1, ends included.
 */
public static boolean  _segmentsintersect(anywheresoftware.b4a.BA _ba,float _p0_x,float _p0_y,float _p1_x,float _p1_y,float _p2_x,float _p2_y,float _p3_x,float _p3_y) throws Exception{
float _s1_x = 0f;
float _s1_y = 0f;
float _s2_x = 0f;
float _s2_y = 0f;
float _denom = 0f;
float _s = 0f;
float _t = 0f;
_s1_x = (float) (_p1_x-_p0_x);
_s1_y = (float) (_p1_y-_p0_y);
_s2_x = (float) (_p3_x-_p2_x);
_s2_y = (float) (_p3_y-_p2_y);
_denom = (float) (_s2_y*_s1_x-_s2_x*_s1_y);
// Parallel segments are treated as not intersecting
if (_denom==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Example: segment (0,0)-(10,0) against (5,-5)-(5,5) gives denom 100, t = 50 / 100 = 0.5 and s =
// 0.5, so the segments cross.
_t = (float) ((_s2_x*(_p0_y-_p2_y)-_s2_y*(_p0_x-_p2_x))/(double)_denom);
if (_t<0 || _t>1) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_s = (float) ((_s1_x*(_p0_y-_p2_y)-_s1_y*(_p0_x-_p2_x))/(double)_denom);
if (_s<0 || _s>1) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Returns the largest pixel size, counting down from an estimate, at which the text's bounds are
 * smaller than both width and height.
 */
public static int  _findfontsize(anywheresoftware.b4a.BA _ba,String _text,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface,int _width,int _height) throws Exception{
float _ratio = 0f;
int _size = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_paint.setTypeface(_typeface.getObject());
// Font metrics scale with text size, so this ratio of (|top| - bottom) to |top| does not depend on
// the paint's current size. The starting size is the height divided by it.
_ratio = (float) ((anywheresoftware.b4a.keywords.Common.Abs(_paint.getFontMetricsTop())-_paint.getFontMetricsBottom())/(double)anywheresoftware.b4a.keywords.Common.Abs(_paint.getFontMetricsTop()));
_size = (int) (anywheresoftware.b4a.keywords.Common.Floor(_height/(double)_ratio));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The initial bounds do not matter; GetTextBounds overwrites the rectangle on every pass.
_r.Initialize((int) (0),(int) (0),_width,_height);
while (true) {
_paint.SetTextSize(_size);
_paint.GetTextBounds(_text,(int) (0),_text.length(),(android.graphics.Rect)(_r.getObject()));
if (_r.getWidth()<_width && _r.getHeight()<_height) { 
if (true) break;
 };
_size = (int) (_size-1);
 }
;
if (true) return _size;
return 0;
}
/**
 * Returns the SHA-1 digest of the first signing certificate as upper or lower case hex, following
 * HexFromBytes, in colon-separated pairs.
 */
public static String  _getappsignature(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _pm = null;
Object[] _signatures = null;
anywheresoftware.b4j.object.JavaObject _sig = null;
byte[] _arr = null;
String _hex = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_pm = (anywheresoftware.b4j.object.JavaObject)(_jo.RunMethodJO("getPackageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// 64 requests the signatures in the package info
_signatures = (Object[])(_pm.RunMethodJO("getPackageInfo",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()),(Object)(64)}).GetField("signatures"));
_sig = new anywheresoftware.b4j.object.JavaObject();
_sig = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _signatures[(int) (0)]));
_arr = (byte[])(_sig.RunMethod("toByteArray",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// Only signatures[0] is hashed; any further signatures are ignored.
_arr = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper().GetMessageDigest(_arr,"SHA-1");
_hex = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter().HexFromBytes(_arr);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// Formats the digest as colon-separated hex byte pairs
{
final int step11 = (int) (2);
final int limit11 = (int) (_hex.length()-2);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_sb.Append(BA.ObjectToString(_hex.charAt(_i))).Append(BA.ObjectToString(_hex.charAt((int) (_i+1)))).Append(":");
 }
};
// Removes the trailing colon left by the loop. Example: hex "0A1B" becomes "0A:1B:" and then
// "0A:1B".
_sb.Remove((int) (_sb.getLength()-1),_sb.getLength());
if (true) return _sb.ToString();
return "";
}
/**
 * Returns {width, height} of the text's tight bounds in pixels at the given size, measured on the
 * shared paint.
 */
public static int[]  _measuretext(anywheresoftware.b4a.BA _ba,String _text,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf,float _size) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_gettextbounds(_ba,_text,_tf,_size,_r);
if (true) return new int[]{_r.getWidth(),_r.getHeight()};
return null;
}
/**
 * Both sizes are multiplied by the main page's _alphalevel. Example: 200 by 100 with 0.5 loads at
 * 100 by 50.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _loadscaledbitmap(anywheresoftware.b4a.BA _ba,String _dir,String _filename,int _width,int _height,boolean _keepaspectratio) throws Exception{
if (true) return anywheresoftware.b4a.keywords.Common.LoadBitmapResize(_dir,_filename,(int) (_width*mostCurrent._b4xpages._mainpage(_ba)._alphalevel),(int) (_height*mostCurrent._b4xpages._mainpage(_ba)._alphalevel),_keepaspectratio);
return null;
}
/**
 * Fills the caller's rectangle and leaves the shared paint at this size and typeface.
 */
public static String  _gettextbounds(anywheresoftware.b4a.BA _ba,String _text,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf,float _size,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r) throws Exception{
_paint.SetTextSize(_size);
_paint.setTypeface(_tf.getObject());
_paint.GetTextBounds(_text,(int) (0),_text.length(),(android.graphics.Rect)(_r.getObject()));
return "";
}
/**
 * Converts both cells to cube form for _levelgenerator.RotateHex, then converts the result back to
 * odd-q.
 */
public static b4xmainpage._cell  _rotate_hexcell(anywheresoftware.b4a.BA _ba,b4xmainpage._cell _cll1,b4xmainpage._cell _cll2) throws Exception{
b4xmainpage._cube _f1 = null;
b4xmainpage._cube _f2 = null;
int[] _arr1 = null;
int[] _arr2 = null;
int[] _res = null;
b4xmainpage._cube _cb1 = null;
_f1 = _oddq_to_cube(_ba,_cll1);
_f2 = _oddq_to_cube(_ba,_cll2);
_arr1 = new int[]{_f1.x,_f1.y,_f1.z};
_arr2 = new int[]{_f2.x,_f2.y,_f2.z};
_res = mostCurrent._b4xpages._mainpage(_ba)._levelgenerator.RotateHex(_arr1,_arr2);
_cb1 = new b4xmainpage._cube();
_cb1.x = _res[(int) (0)];
_cb1.y = _res[(int) (1)];
_cb1.z = _res[(int) (2)];
if (true) return _cube_to_oddq(_ba,_cb1);
return null;
}
/**
 * Same packing as _rotate_tricell, using RotateSqr.
 */
public static b4xmainpage._cell  _rotate_sqricell(anywheresoftware.b4a.BA _ba,b4xmainpage._cell _cll1,b4xmainpage._cell _cll2) throws Exception{
int[] _arr1 = null;
int[] _arr2 = null;
int[] _res = null;
b4xmainpage._cell _cll = null;
_arr1 = new int[]{_cll1.row,_cll1.col};
_arr2 = new int[]{_cll2.row,_cll2.col};
_res = mostCurrent._b4xpages._mainpage(_ba)._levelgenerator.RotateSqr(_arr1,_arr2);
_cll = new b4xmainpage._cell();
_cll.row = _res[(int) (0)];
_cll.col = _res[(int) (1)];
if (true) return _cll;
return null;
}
/**
 * Odd-q offset to cube: x = col, z = row - (col - (col & 1)) / 2, y = -x - z, so x + y + z = 0.
 * Example: col 3, row 2 gives (3, -4, 1).
 */
public static b4xmainpage._cube  _oddq_to_cube(anywheresoftware.b4a.BA _ba,b4xmainpage._cell _cll) throws Exception{
int _x = 0;
int _z = 0;
int _y = 0;
b4xmainpage._cube _cb = null;
_x = _cll.col;
// Subtracting the low bit first makes the halving exact for negative columns too. Example: -3
// gives (-3 - 1) / 2 = -2.
_z = (int) (_cll.row-(_x-anywheresoftware.b4a.keywords.Bit.And(_x,1))/(double)2);
_y = (int) (-_x-_z);
_cb = new b4xmainpage._cube();
_cb.x = _x;
_cb.y = _y;
_cb.z = _z;
if (true) return _cb;
return null;
}
/**
 * Odd-r offset to cube: z = row, x = col - (row - (row & 1)) / 2. Example: row 3, col 2 gives (1,
 * -4, 3).
 */
public static b4xmainpage._cube  _oddr_to_cube(anywheresoftware.b4a.BA _ba,b4xmainpage._cell _cll) throws Exception{
int _y = 0;
int _x = 0;
int _z = 0;
b4xmainpage._cube _cb = null;
_z = _cll.row;
_x = (int) (_cll.col-(_z-anywheresoftware.b4a.keywords.Bit.And(_z,1))/(double)2);
_y = (int) (-_x-_z);
_cb = new b4xmainpage._cube();
_cb.x = _x;
_cb.y = _y;
_cb.z = _z;
if (true) return _cb;
return null;
}
/**
 * Walks the edge of the occupied cells in _indices (row-major, _cls per row, 0 meaning empty) and
 * returns the corner points from _fixedpoints, a map from cell index to one corner per side. _i is
 * the 1-based side being tested.
 */
public static anywheresoftware.b4a.objects.collections.List  _traceboundary(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _fixedpoints,anywheresoftware.b4a.objects.collections.List _indices,int _cls,int _rws,String _shd) throws Exception{
anywheresoftware.b4a.objects.collections.List _rtnlist = null;
int _cntr = 0;
int _step = 0;
int _nvc = 0;
int _i = 0;
int _strt = 0;
boolean _stop = false;
anywheresoftware.b4a.objects.collections.List _m2 = null;
int _j = 0;
anywheresoftware.b4a.objects.collections.List _ns = null;
_rtnlist = new anywheresoftware.b4a.objects.collections.List();
_rtnlist.Initialize();
_cntr = 0;
_step = (int) (1);
_nvc = 0;
switch (BA.switchObjectToInt(_shd,"Hex","Tri","Sqr")) {
case 0: {
// Hex cells have six sides and turn back two sides after stepping into a neighbour; triangles and
// squares have four and turn back one.
_step = (int) (2);
_nvc = (int) (6);
 break; }
case 1: {
_nvc = (int) (4);
_step = (int) (1);
 break; }
case 2: {
_nvc = (int) (4);
_step = (int) (1);
 break; }
}
;
// Start at the first occupied cell, or at 0 when there is none
_strt = (int) (0);
{
final int step15 = 1;
final int limit15 = (int) (_indices.getSize()-1);
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
if ((_indices.Get(_i)).equals((Object)(0))== false) { 
_strt = _i;
if (true) break;
 };
 }
};
_cntr = _strt;
_stop = anywheresoftware.b4a.keywords.Common.False;
_i = (int) (1);
// Walks around the occupied cells and collects the corner of every side without a neighbour
while (_stop==anywheresoftware.b4a.keywords.Common.False) {
_m2 = new anywheresoftware.b4a.objects.collections.List();
switch (BA.switchObjectToInt(_shd,"Hex","Tri","Sqr")) {
case 0: {
// Every neighbour list has exactly _nvc entries in the same side order that indexes the cell's
// corner list.
_m2 = _get_hexneighbours(_ba,_indices,_cntr,_cls,_rws);
 break; }
case 1: {
_m2 = _get_trineighbours(_ba,_indices,_cntr,_cls,_rws);
 break; }
case 2: {
_m2 = _get_sqrneighbours(_ba,_indices,_cntr,_cls,_rws);
 break; }
}
;
{
final int step69 = 1;
final int limit69 = _nvc;
for (_j = (int) (1) ; (step69 > 0 && _j <= limit69) || (step69 < 0 && _j >= limit69); _j = ((int)(0 + _j + step69)) ) {
// An occupied neighbour on side _i becomes the current cell, and _i turns back by _step, wrapping
// below 1. Example on squares: stepping right (side 2) resumes at side 1 (up) in the new cell.
if ((_m2.Get(_i-1)).equals((Object)(-1))== false) { 
_cntr = (int) (BA.ObjectToNumber(_m2.Get(_i-1)));
_i = (int) (_i-_step);
if (_i<=0) { 
_i = (int) (_nvc+_i);};
if (true) break;
 }else {
// An open side adds that side's corner and moves on to the next side. Example: a single square in
// a 1x1 grid collects corners 1 to 4, _i wraps to 1 at the start cell, and the walk stops.
_ns = new anywheresoftware.b4a.objects.collections.List();
_ns = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_fixedpoints.Get(_cntr))));
_rtnlist.Add((Object)((b4xmainpage._point)(_ns.Get(_i-1))));
_i = (int) (_i+1);
if (_i>_nvc) { 
_i = (int) (1);};
if (_cntr==_strt && _i==1) { 
_stop = anywheresoftware.b4a.keywords.Common.True;
if (true) break;};
 };
 }
};
 }
;
// Repeats the first point at the end so the outline is closed, which _polygonsigneddistance relies
// on. The single-square example returns five points.
_rtnlist.Add(_rtnlist.Get((int) (0)));
if (true) return _rtnlist;
return null;
}
/**
 * Casts truncate toward zero: 2.9 becomes 2 and -2.9 becomes -2.
 */
public static b4xmainpage._point  _createpoint(anywheresoftware.b4a.BA _ba,float _x,float _y) throws Exception{
b4xmainpage._point _pt = null;
_pt = new b4xmainpage._point();
_pt.x = (int) (_x);
_pt.y = (int) (_y);
if (true) return _pt;
return null;
}
/**
 * Inverse of _oddq_to_cube. Example: cube (3, -4, 1) gives row 1 + 1 = 2 and col 3.
 */
public static b4xmainpage._cell  _cube_to_oddq(anywheresoftware.b4a.BA _ba,b4xmainpage._cube _cb) throws Exception{
int _col = 0;
int _row = 0;
b4xmainpage._cell _cll = null;
_col = _cb.x;
_row = (int) (_cb.z+(_cb.x-anywheresoftware.b4a.keywords.Bit.And(_cb.x,1))/(double)2);
_cll = new b4xmainpage._cell();
_cll.col = _col;
_cll.row = _row;
if (true) return _cll;
return null;
}
/**
 * Inverse of _oddr_to_cube. Example: cube (1, -4, 3) gives col 1 + 1 = 2 and row 3.
 */
public static b4xmainpage._cell  _cube_to_oddr(anywheresoftware.b4a.BA _ba,b4xmainpage._cube _cb) throws Exception{
int _col = 0;
int _row = 0;
b4xmainpage._cell _cll = null;
_col = (int) (_cb.x+(_cb.z-anywheresoftware.b4a.keywords.Bit.And(_cb.z,1))/(double)2);
_row = _cb.z;
_cll = new b4xmainpage._cell();
_cll.col = _col;
_cll.row = _row;
if (true) return _cll;
return null;
}
public static byte[]  _readassetbytes(anywheresoftware.b4a.BA _ba,String _dir,String _filename) throws Exception{
// Reads the whole file into memory; any directory accepted by File.OpenInput works, not only the
// assets.
if (true) return anywheresoftware.b4a.keywords.Bit.InputStreamToBytes(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename).getObject());
return null;
}
/**
 * Returns six entries for a hex cell in clockwise order from up. Odd (1-based) columns list up,
 * up-right, right, down, left, up-left; even columns list up, right, down-right, down, down-left,
 * left. Example with _cls 4 and enough rows: index 5 is row 2, col 2 (even), giving 1, 6, 10, 9,
 * 8, 4 where occupied.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_hexneighbours(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _indices,int _idx,int _cls,int _rws) throws Exception{
anywheresoftware.b4a.objects.collections.List _nbrs = null;
int _pos = 0;
int _row = 0;
int _col = 0;
boolean _oddcol = false;
boolean _hasright = false;
boolean _hasleft = false;
boolean _hasup = false;
boolean _hasdown = false;
int _n = 0;
_nbrs = new anywheresoftware.b4a.objects.collections.List();
_nbrs.Initialize();
// Row and column of the cell, both counted from 1
_pos = (int) (_idx+1);
_row = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_pos/(double)_cls));
_col = (int) (_pos-(_row-1)*_cls);
_hasright = _col<_cls;
_hasleft = _col>1;
_hasup = _row>1;
_hasdown = _row<_rws;
_oddcol = _col%2==1;
// Each entry is the neighbour's index when that cell is occupied, else -1
if (_hasup) { 
_n = (int) (_idx-_cls);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
if (_oddcol) { 
if (_hasup && _hasright) { 
_n = (int) (_idx-_cls+1);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
 };
// _pos equals _idx + 1, which is also the index of the cell to the right.
if (_hasright && (_indices.Get(_pos)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_pos));
 }else {
_nbrs.Add((Object)(-1));
 };
if (_oddcol == false) { 
if (_hasright && _hasdown) { 
_n = (int) (_idx+_cls+1);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
 };
if (_hasdown) { 
_n = (int) (_idx+_cls);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
if (_oddcol == false) { 
if (_hasleft && _hasdown) { 
_n = (int) (_idx+_cls-1);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
 };
if (_hasleft) { 
_n = (int) (_idx-1);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
if (_oddcol) { 
if (_hasup && _hasleft) { 
_n = (int) (_idx-_cls-1);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
 };
if (true) return _nbrs;
return null;
}
/**
 * Returns four entries: up, right, down, left. Example with _cls 3: index 4 is row 2, col 2,
 * giving 1, 5, 7, 3 where occupied.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_sqrneighbours(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _indices,int _idx,int _cls,int _rws) throws Exception{
anywheresoftware.b4a.objects.collections.List _nbrs = null;
int _pos = 0;
int _row = 0;
int _col = 0;
boolean _hasright = false;
boolean _hasleft = false;
boolean _hasup = false;
boolean _hasdown = false;
int _n = 0;
_nbrs = new anywheresoftware.b4a.objects.collections.List();
_nbrs.Initialize();
// Row and column of the cell, both counted from 1
_pos = (int) (_idx+1);
_row = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_pos/(double)_cls));
_col = (int) (_pos-(_row-1)*_cls);
_hasright = _col<_cls;
_hasleft = _col>1;
_hasup = _row>1;
_hasdown = _row<_rws;
// Each entry is the neighbour's index when that cell is occupied, else -1
if (_hasup) { 
_n = (int) (_idx-_cls);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
if (_hasright && (_indices.Get(_pos)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_pos));
 }else {
_nbrs.Add((Object)(-1));
 };
if (_hasdown) { 
_n = (int) (_cls+_idx);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
if (_hasleft) { 
_n = (int) (_idx-1);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
if (true) return _nbrs;
return null;
}
/**
 * Returns four entries: up, right, down, left. Up is filled only for cells without a bottom edge
 * and down only for cells with one, so one of the two is always -1.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_trineighbours(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _indices,int _idx,int _cls,int _rws) throws Exception{
anywheresoftware.b4a.objects.collections.List _nbrs = null;
int _pos = 0;
int _row = 0;
int _col = 0;
boolean _hasright = false;
boolean _hasleft = false;
boolean _hasup = false;
boolean _hasdown = false;
boolean _hasbottomedge = false;
int _n = 0;
_nbrs = new anywheresoftware.b4a.objects.collections.List();
_nbrs.Initialize();
// Row and column of the cell, both counted from 1
_pos = (int) (_idx+1);
_row = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_pos/(double)_cls));
_col = (int) (_pos-(_row-1)*_cls);
_hasright = _col<_cls;
_hasleft = _col>1;
_hasup = _row>1;
_hasdown = _row<_rws;
// A triangle shares its horizontal side either with the cell below or with the one above
if (_row%2!=0) { 
// Example: row 1, col 1 has a bottom edge, so it can link down but never up; row 2, col 1 links up
// instead.
_hasbottomedge = _col%2!=0;
 }else {
_hasbottomedge = _col%2==0;
 };
// Each entry is the neighbour's index when that cell is occupied, else -1
if (_hasup && _hasbottomedge == false) { 
_n = (int) (_idx-_cls);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
if (_hasright && (_indices.Get(_pos)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_pos));
 }else {
_nbrs.Add((Object)(-1));
 };
if (_hasdown && _hasbottomedge) { 
_n = (int) (_cls+_idx);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
if (_hasleft) { 
_n = (int) (_idx-1);
if ((_indices.Get(_n)).equals((Object)(0))== false) { 
_nbrs.Add((Object)(_n));
 }else {
_nbrs.Add((Object)(-1));
 };
 }else {
_nbrs.Add((Object)(-1));
 };
if (true) return _nbrs;
return null;
}
/**
 * Sends the event as "<name>_blockpuzzle" with the map as its parameter; nothing is sent while the
 * main page's eventTarget is not initialized.
 */
public static String  _raiseevent(anywheresoftware.b4a.BA _ba,String _name,anywheresoftware.b4a.objects.collections.Map _params) throws Exception{
if (mostCurrent._b4xpages._mainpage(_ba).eventTarget.IsInitialized()) { 
mostCurrent._b4xpages._mainpage(_ba).eventTarget.SendEvent(_name+"_blockpuzzle",_params);
 };
return "";
}
/**
 * Inclusive range of ±20: with target 100, both 80 and 120 pass but 121 does not, unlike the
 * exclusive limits in _are_points_same.
 */
public static boolean  _isclose(anywheresoftware.b4a.BA _ba,int _value,int _target) throws Exception{
if (true) return _value<=_target+20 && _value>=_target-20;
return false;
}
/**
 * Creates the shared paint; the text measuring methods would fail on a null _paint if called
 * before this.
 */
public static String  _process_globals() throws Exception{
_paint = new ABExtDrawing.ABPaint();
return "";
}
}
