/*
 * Sizes a label's text to fit its box: a canvas bound to a 1x1 label measures the text at size 28,
 * and the box-to-measured ratio scales that size. _initialize must run before either fit method.
 * It calls innerInitialize, which runs _class_globals to create the canvas wrapper, and then binds
 * that canvas to the dummy label. The single-line fit limits by both height and width, while the
 * multi-line fit uses the widest of up to n lines and gives each line an equal share of the
 * height.
 */
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adapttext extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; it is loaded from the class on the first initialize and reused
     * after that.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA, but class_globals runs on every call, so the canvas
        // wrapper is recreated each time.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "mkm.soft.blockpuzzles.adapttext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", mkm.soft.blockpuzzles.adapttext.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Dispatches no subs; it only records the sender and reports SubNotFound.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Measuring canvas; it is null until class_globals runs and unusable until _initialize binds it to
 * a view.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _meas_vas = null;
public b4a.example.dateutils _dateutils = null;
public mkm.soft.blockpuzzles.main _main = null;
public mkm.soft.blockpuzzles.reminder _reminder = null;
public mkm.soft.blockpuzzles.starter _starter = null;
public mkm.soft.blockpuzzles.utils _utils = null;
public mkm.soft.blockpuzzles.b4xpages _b4xpages = null;
public mkm.soft.blockpuzzles.b4xcollections _b4xcollections = null;
public mkm.soft.blockpuzzles.xuiviewsutils _xuiviewsutils = null;
public String  _fittextheight(anywheresoftware.b4a.objects.LabelWrapper _lb,boolean _closefordrop,boolean _close) throws Exception{
double _wfortext = 0;
double _hfortext = 0;
String _s = "";
float _maxclose = 0f;
float _max = 0f;
_s = "";
// Two extra characters widen the measured text, so the width fit keeps space for them.
if (_closefordrop) { 
_s = "AA";};
// Height share is 0.8 by default and 0.6 when close is set; the width share is always 0.9.
_maxclose = (float) (0.8f);
if (_close) { 
_maxclose = (float) (0.6f);};
// Appending AgpC makes the height include capitals and descenders even when the label text has
// neither.
_hfortext = _meas_vas.MeasureStringHeight(_lb.getText()+"AgpC",_lb.getTypeface(),(float) (28));
_wfortext = _meas_vas.MeasureStringWidth(_lb.getText()+_s,_lb.getTypeface(),(float) (28));
// sizes were measured at 28, so scale to the label's box and take the smaller fit
_max = (float) (__c.Min((int) ((float) (28/_hfortext)*_lb.getHeight()*_maxclose),(int) ((float) (28/_wfortext)*_lb.getWidth()*0.9)));
_lb.setTextSize(_max);
return "";
}
public String  _fitmultilinetext(anywheresoftware.b4a.objects.LabelWrapper _lb,int _nlines) throws Exception{
double _hfortext = 0;
double _wfortext = 0;
int _szi = 0;
int _szformax = 0;
String _s1 = "";
int _k = 0;
int _start = 0;
int _end = 0;
_s1 = _lb.getText();
// The first CRLF ends line one; with no CRLF the whole text counts as one line.
_szi = _s1.indexOf(anywheresoftware.b4a.keywords.Common.CRLF);
if (_szi < 0) { _szi = _s1.length(); }
_szformax = (int) (_meas_vas.MeasureStringWidth(_s1.substring((int) (0),_szi),_lb.getTypeface(),(float) (28)));
// iterate from the 2nd line, keeping the widest line
{
final int step4 = 1;
final int limit4 = _nlines;
_k = (int) (2) ;
for (;_k <= limit4 ;_k = _k + step4 ) {
// Stops early once the text has fewer lines than nlines.
if (_szi >= _s1.length()) { break; }
// Starts just past the one-character separator.
_start = _szi + 1;
_end = _s1.indexOf(anywheresoftware.b4a.keywords.Common.CRLF,_start);
if (_end < 0) { _end = _s1.length(); }
_szformax = (int) (__c.Max(_szformax,_meas_vas.MeasureStringWidth(_s1.substring(_start,_end),_lb.getTypeface(),(float) (28))));
_szi = _end;
 }
};
// Height is measured for the whole text, then split evenly across nlines below.
_hfortext = _meas_vas.MeasureStringHeight(_lb.getText(),_lb.getTypeface(),(float) (28));
_wfortext = _szformax;
// Example: with a measured height of 40, a label height of 100 and nlines 2, the height limit is
// 28/40*100*0.8/2 = 28, which is then compared with the width limit for the widest line.
_szi = (int) (__c.Min((int) ((float) (28/_hfortext)*_lb.getHeight()*0.8/(double)_nlines),(int) ((float) (28/_wfortext)*_lb.getWidth()*0.9)));
_lb.setTextSize((float) (_szi));
return "";
}
public String  _class_globals() throws Exception{
_meas_vas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
// a 1x1 label serves as the canvas target for text measuring
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
_lb.setWidth((int) (1));
_lb.setHeight((int) (1));
// Binds the canvas to the label's view; the measuring calls in both fit methods rely on this.
_meas_vas.Initialize((android.view.View)(_lb.getObject()));
return "";
}
}
