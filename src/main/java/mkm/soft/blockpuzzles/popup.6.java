package mkm.soft.blockpuzzles;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

// Popup dialogs: button click handlers and the panel shake animation.
public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _yes_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _unlocknow_btn = null;
public mkm.soft.blockpuzzles.utils _utilities = null;
public mkm.soft.blockpuzzles.b4xpages _pages = null;
// Consumes every touch on the container.
public boolean _container_touch(Object _viewtag,int _action,float _x,float _y,Object _values) throws Exception{
return true;
}
/**
 * Moves the panel horizontally back and forth with shrinking offsets, pausing 50 ms between steps.
 */
public static class  ResumableSub_ShakePanel extends BA.ResumableSub {

public ResumableSub_ShakePanel(mkm.soft.blockpuzzles.popup parent,anywheresoftware.b4a.objects.PanelWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}
mkm.soft.blockpuzzles.popup parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl;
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
// The starting left is read once. Every step is an offset from this value, not from where the
// previous step left the panel.
_left = _pnl.getLeft();
if (true) break;

case 1:
// Counts i down from 5 to 0
this.state = 10;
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
// With a 5 dip step this gives offsets of -25, +20, -15, +10, -5 and 0 dip for i = 5 down to 0, so
// the swing shrinks each step.
_new_left = (int) (_left-_i*parent.__c.DipToCurrent((int) (5)));
if (true) break;

case 8:
this.state = 9;
_new_left = (int) (_left+_i*parent.__c.DipToCurrent((int) (5)));
if (true) break;

case 9:
this.state = 12;
// The last step (i = 0) puts the panel back at its starting left, so the shake leaves no drift as
// long as nothing else moves the panel meanwhile.
_pnl.SetLayout(_new_left,_pnl.getTop(),_pnl.getWidth(),_pnl.getHeight());
// Six 50 ms pauses make the shake last about 300 ms. The sub resumes at state 13 after each pause.
parent.__c.Sleep(ba,this,(int) (50));
this.state = 13;
return;

case 10:
this.state = -1;
if (true) break;

case 11:
this.state = 10;
// The loop runs while i >= 0, which is six passes in total.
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
/**
 * Click handlers start a resumable sub so that Sleep can pause without blocking the UI thread.
 */
public void  _unlocknowbltd_click() throws Exception{
ResumableSub_unlocknowbltd_Click rsub = new ResumableSub_unlocknowbltd_Click(this);
rsub.resume(ba, null);
}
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
// The timestamp lives on the main page, so all popup buttons share one debounce window. A click on
// one button blocks the others for 500 ms.
if (parent.__c.DateTime.getNow()-parent._pages._getmainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// Returning here ends the sub without resuming it. A rejected click does not refresh the
// timestamp.
return;

case 6:
this.state = -1;
// The timestamp is stored before the 100 ms pause, so a second tap during the animation is
// rejected.
parent._pages._getmainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utilities.animateView(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._unlocknow_btn.getObject()),(int) (7));
// The pause lets the button animation play before the popup is hidden.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
this.state = -1;
// This runs only after the 100 ms pause and before the popup is hidden.
parent._pages._getmainpage(ba).tryUnlockBolted();
parent._hidepopup();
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
if (parent.__c.DateTime.getNow()-parent._pages._getmainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._pages._getmainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utilities.animateView(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._unlocknow_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
this.state = -1;
parent._pages._getmainpage(ba).unlockWithStars();
parent._hidepopup();
if (true) break;
}
}
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No subs are dispatched by name here. The sender is still stored so that Sender can be read by
// the caller.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public void  _watch_click() throws Exception{
ResumableSub_watch_Click rsub = new ResumableSub_watch_Click(this);
rsub.resume(ba, null);
}
/**
 * Handles a reward-video button. Its tag selects the reward, and tags 0 and 1 are refused when
 * their check on the main page is true.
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
if (parent.__c.DateTime.getNow()-parent._pages._getmainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._pages._getmainpage(ba)._last_click = parent.__c.DateTime.getNow();
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is read before the first Sleep. After resuming, Sender may no longer refer to this click,
// so the button has to be captured here.
_btn = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.__c.Sender(ba))));
parent._utilities.animateView(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btn.getObject()),(int) (7));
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
// The tag is compared with boxed equals. A tag that is not an Integer 0, 1 or 2 matches none of
// these branches and falls straight through to state 22.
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
if (parent._pages._getmainpage(ba).bolted || parent._pages._getmainpage(ba).boltedUnlocked) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Bolted mode is already unlocked"),parent.__c.True);
// Returning here skips the ad load and hides nothing, so the popup stays open under the toast.
return;

case 13:
this.state = 22;
;
parent._utilities.logEvent(ba,"WatchClick_bolt",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
if (parent._pages._getmainpage(ba).isPaused || parent._pages._getmainpage(ba).hintActive) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Rotated mode is already unlocked"),parent.__c.True);
// Returning here also skips the ad load and leaves the popup open.
return;

case 19:
this.state = 22;
;
parent._utilities.logEvent(ba,"WatchClick_Rot",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
if (true) break;

case 21:
this.state = 22;
parent._utilities.logEvent(ba,"WatchClick_stars",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
if (true) break;

case 22:
this.state = -1;
;
// adStage takes the raw tag value. This must happen before _load_video_ad so the ad flow knows
// which reward to grant.
parent._pages._getmainpage(ba).adStage = (int) (BA.ObjectToNumber(_btn.getTag()));
parent._pages._getmainpage(ba)._load_video_ad();
// The popup is hidden only after the ad load has been started.
parent._hidepopup();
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
if (parent.__c.DateTime.getNow()-parent._pages._getmainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._pages._getmainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utilities.animateView(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._unlocknow_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
this.state = -1;
// The video ad load is requested before the popup is hidden.
parent._pages._getmainpage(ba)._load_video_ad();
parent._hidepopup();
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
if (parent.__c.DateTime.getNow()-parent._pages._getmainpage(ba)._last_click<500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._pages._getmainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utilities.animateView(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._yes_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;

case 7:
this.state = -1;
;
if (true) break;
}
}
}
}
}
