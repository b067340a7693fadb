package mkm.soft.blockpuzzles;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _sfx_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _yes_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _no_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _noti_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _privacy_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _resume_btn = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmapOff = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmapOn = null;
public boolean active = false;
public mkm.soft.blockpuzzles.reminder _remindser = null;
public mkm.soft.blockpuzzles.utils _utils = null;
public mkm.soft.blockpuzzles.b4xpages _pages = null;
/**
 * Click handler run as a resumable state machine. Each case sets the next state before it breaks
 * or returns, so a return after Sleep resumes at that state.
 */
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
// With two clicks 300 ms apart, the difference is 300, which is under 500, so the second click
// goes to state 3 and ends without acting.
if (parent.__c.DateTime.getNow()-parent._pages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// The time is stamped before the Sleep, so taps made during the 100 ms animation are also dropped.
parent._pages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._animateview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._noti_btn.getObject()),(int) (7));
// The pause lets the button animation play before the toggle and the label change. Execution
// resumes in case 18.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 18;
return;
case 18:
this.state = 7;
// toggle the notification setting
parent._pages._mainpage(ba).adsLoaded = parent.__c.Not(parent._pages._mainpage(ba).adsLoaded);
if (true) break;

case 7:
this.state = 12;
// The label and image are chosen from the value after the toggle, so they always match the saved
// setting.
if (parent._pages._mainpage(ba).adsLoaded) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._noti_btn.setText(BA.ObjectToCharSequence("Noti ON"));
parent._noti_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent.bitmapOn.getObject()));
if (true) break;

case 11:
this.state = 12;
parent._noti_btn.setText(BA.ObjectToCharSequence("Noti OFF"));
parent._noti_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent.bitmapOff.getObject()));
if (true) break;

case 12:
this.state = 17;
// Only switching off is handled here. Switching on does not schedule the service again in this
// handler.
if (parent.__c.Not(parent._pages._mainpage(ba).adsLoaded)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
// notifications switched off: stop the scheduled reminder service
parent.__c.CancelScheduledService(ba,(Object)(parent._remindser.getObject()));
if (true) break;

case 17:
this.state = -1;
// The setting is persisted last, after the UI and the service reflect the new value.
parent._pages._mainpage(ba)._store._put("shownotif",(Object)(parent._pages._mainpage(ba).adsLoaded));
if (true) break;

            }
        }
    }
}
/**
 * Handler for the no button: after the debounce and the animation, it moves on to the next level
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
if (parent.__c.DateTime.getNow()-parent._pages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._pages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._animateview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._no_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
// The flag is set before the next level is prepared so that the preparation can see it.
parent._pages._mainpage(ba)._hintonly = parent.__c.True;
parent._pages._mainpage(ba)._preparenextlevel();
// The popup is marked inactive before it is closed.
parent.active = parent.__c.False;
parent._closepopup();
if (true) break;

            }
        }
    }
}
/**
 * Privacy handler: it shows the consent options form when consent is needed, otherwise it opens
 * the policy page in a browser.
 */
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
if (parent.__c.DateTime.getNow()-parent._pages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._pages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._animateview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._privacy_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 19;
return;
case 19:
this.state = 7;
if (true) break;

case 7:
this.state = 18;
if (parent._pages._mainpage(ba).adsHelper.NeedsConsent()) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 18;
parent._pages._mainpage(ba).adsHelper._show_privacy_options_form();
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
// From here, any exception thrown in case 14 is routed to case 16 rather than propagating.
this.catchState = 16;
this.state = 14;
if (true) break;

case 14:
this.state = 17;
this.catchState = 16;
// no consent form needed: open the privacy policy in a browser
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","https://policies.example/privacy-policy");
// If no activity can handle the VIEW intent, the exception lands in case 16 and a toast is shown.
parent.__c.StartActivity(ba,(Object)(_in.getObject()));
if (true) break;

case 16:
this.state = 17;
// catchState is reset first, so an exception inside the toast is rethrown instead of looping back
// here.
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("No web browser available!"),parent.__c.True);
if (true) break;

case 17:
this.state = 18;
// Leaving the protected block: later exceptions propagate normally.
this.catchState = 0;
if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
        }
        catch (Exception e) {
            // A catchState of 0 means the current state is not inside a protected block, so the
            // exception is rethrown to the caller.
            if (catchState == 0)
                throw e;
            // The handler state is entered on the next loop pass, and the exception is kept for
            // retrieval.
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Rate handler: after the debounce and the animation it opens the rating page and then closes the
 * popup.
 */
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
if (parent.__c.DateTime.getNow()-parent._pages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._pages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._animateview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._yes_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
// The rating page is opened before the popup closes.
parent._pages._mainpage(ba)._openratingpage();
parent._closepopup();
if (true) break;

            }
        }
    }
}
/**
 * Awaitable sub: it completes only after a yes_click event, closes the popup, and returns True.
 * Reaching state -1 any other way returns null.
 */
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
this.state = -1;
parent._closepopup();
// True is the only value returned after the wait, so callers cannot tell a different outcome from
// this result.
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

            }
        }
    }
}
/**
 * Sound toggle handler. It flips sfx_on, updates the button's label and image, and persists the
 * value.
 */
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
if (parent.__c.DateTime.getNow()-parent._pages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._pages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._animateview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._sfx_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 13;
return;
case 13:
this.state = 7;
// The toggle runs after the Sleep, so the animation plays against the old state.
parent._pages._mainpage(ba)._sfx_on = parent.__c.Not(parent._pages._mainpage(ba)._sfx_on);
if (true) break;

case 7:
this.state = 12;
if (parent._pages._mainpage(ba)._sfx_on) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._sfx_btn.setText(BA.ObjectToCharSequence("Sfx ON"));
parent._sfx_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent.bitmapOn.getObject()));
if (true) break;

case 11:
this.state = 12;
parent._sfx_btn.setText(BA.ObjectToCharSequence("Sfx OFF"));
parent._sfx_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent.bitmapOff.getObject()));
if (true) break;

case 12:
this.state = -1;
// This is saved under the key sfx_on, so the value read back on the next launch matches the label
// just shown.
parent._pages._mainpage(ba)._store._put("sfx_on",(Object)(parent._pages._mainpage(ba)._sfx_on));
if (true) break;

            }
        }
    }
}
/**
 * Resume handler: after the debounce and the animation it only closes the popup.
 */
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
if (parent.__c.DateTime.getNow()-parent._pages._mainpage(ba)._last_click <500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._pages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._utils._animateview(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._resume_btn.getObject()),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
parent._closepopup();
if (true) break;

            }
        }
    }
}
}
