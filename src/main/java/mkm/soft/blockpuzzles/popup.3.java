package mkm.soft.blockpuzzles;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Popup layer for the game: owns the overlay panel plus every button and label a popup can show,
 * and routes their click events back to the main page's settings and flows.
 */
public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public PanelWrapper _overlay_pnl = null;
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
    public LabelWrapper _msg_lbl = null;
    public LabelWrapper _title_lbl = null;
    /**
     * Shared backgrounds: _bitmapon marks an active or primary choice and _bitmapoff an inactive
     * or secondary one; several buttons reuse the same bitmap object.
     */
    public CanvasWrapper.BitmapWrapper _bitmapoff = null;
    public CanvasWrapper.BitmapWrapper _bitmapon = null;
    public CanvasWrapper.BitmapWrapper _bitmaplevels = null;
    public CanvasWrapper.BitmapWrapper _bitmaplocked = null;

    // Creates and styles every button and label that the popup can show.
    public String _initbuttons() throws Exception {
        // The second argument of Initialize is the event prefix, so each name here must match the
        // lower-cased "<prefix>_click" sub, for example "musicOnOff" maps to _musiconoff_click.
        // Renaming one side without the other silently drops the click.
        _exit_btn.Initialize(this.ba, "ExitPopUp");
        // Width and height both use PerXToCurrent, which keeps the exit icon square on any screen
        // shape. At 1080 px screen width, 8% gives about 86 x 86 px.
        _exit_btn.setWidth(Common.PerXToCurrent(8.0F, this.ba));
        _exit_btn.setHeight(Common.PerXToCurrent(8.0F, this.ba));
        // The bitmap is loaded at 8% of height, not width, so it is scaled to fit the square view;
        // _loadbitmapsize's final true argument is passed as is.
        _exit_btn.SetBackgroundImageNew(utils._loadbitmapsize(this.ba, File.getDirAssets(), "menu_exit.png",
                Common.PerXToCurrent(8.0F, this.ba), Common.PerYToCurrent(8.0F, this.ba), true).getObject());
        // The toggle buttons are 35% x 17% of screen width, a fixed 35:17 ratio independent of
        // screen height.
        _sfx_btn.Initialize(this.ba, "SfxOnOff");
        _sfx_btn.setWidth(Common.PerXToCurrent(35.0F, this.ba));
        _sfx_btn.setHeight(Common.PerXToCurrent(17.0F, this.ba));
        _sfx_btn.setTextColor(Colors.White);
        _sfx_btn.setGravity(Gravity.CENTER);
        // Every call reaches into the main page for the font, so the main page must be created and
        // _gamefont loaded before this runs, or the lookup fails.
        _sfx_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        // Label text and background are set from the main page's current flag only at creation
        // time; the toggle click handlers must update both again when the flag changes.
        if (b4xpages._mainpage(this.ba)._sfx_on) {
            _sfx_btn.setText(BA.ObjectToCharSequence("Sfx ON"));
            // _bitmapon and _bitmapoff must already be loaded before _initbuttons is called, since
            // their underlying objects are handed to the views here.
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
        // Dialog buttons take their height from PerYToCurrent, so unlike the toggles they stretch
        // with screen height. At 1920 px tall, 7% is about 134 px.
        _yes_btn.Initialize(this.ba, "yes");
        _yes_btn.setWidth(Common.PerXToCurrent(25.0F, this.ba));
        _yes_btn.setHeight(Common.PerYToCurrent(7.0F, this.ba));
        // Yes uses the "on" background and No the "off" one, so the affirmative choice stands out.
        // Rate/Later follows the same pairing.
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
        // Levels and Resume set no text colour, so they keep the label's default colour instead of
        // the white used elsewhere.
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
        // The shadow helper expects a ConcreteViewWrapper, so the label's underlying View is
        // rewrapped. The label itself still owns the view.
        utils._settextshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _unlocknow_btn.getObject()), 5.0F, 0.0F, 1.0F, Colors.Blue);
        // The prefix "unlocknowbltd" differs from the first unlock button, so the two buttons
        // raise separate click events even though their sizes match.
        _unlocknow_btn2.Initialize(this.ba, "unlocknowbltd");
        _unlocknow_btn2.setWidth(Common.PerXToCurrent(40.0F, this.ba));
        _unlocknow_btn2.setHeight((int) (Common.PerXToCurrent(40.0F, this.ba) * 87 / 200.0));
        _unlocknow_btn2.SetBackgroundImageNew(_bitmaplocked.getObject());
        _unlocknow_btn2.setTextColor(Colors.White);
        _unlocknow_btn2.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _unlocknow_btn2.setGravity(Gravity.CENTER);
        utils._settextshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _unlocknow_btn2.getObject()), 5.0F, 0.0F, 1.0F, Colors.Blue);
        // The watch button is 60% of width, the widest one, to fit its two-word caption at the
        // game font.
        _watchnow_btn.Initialize(this.ba, "watchvideo");
        _watchnow_btn.setWidth(Common.PerXToCurrent(60.0F, this.ba));
        _watchnow_btn.setHeight(Common.PerYToCurrent(7.0F, this.ba));
        _watchnow_btn.SetBackgroundImageNew(_bitmapon.getObject());
        _watchnow_btn.setText(BA.ObjectToCharSequence("Watch Now"));
        _watchnow_btn.setTextColor(Colors.White);
        _watchnow_btn.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _watchnow_btn.setGravity(Gravity.CENTER);
        utils._settextshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _watchnow_btn.getObject()), 5.0F, 0.0F, 1.0F, Colors.Blue);
        // An empty event prefix means the message and title labels raise no click events; they are
        // display-only.
        _msg_lbl.Initialize(this.ba, "");
        _msg_lbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _msg_lbl.setGravity(Gravity.CENTER);
        _msg_lbl.setTextColor(Colors.White);
        utils._settextshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _msg_lbl.getObject()), Common.DipToCurrent(2), 1.0F, 1.0F, Colors.Blue);
        _title_lbl.Initialize(this.ba, "");
        _title_lbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        _title_lbl.setTextColor(Colors.White);
        _title_lbl.setGravity(Gravity.CENTER);
        utils._settextshadow(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _title_lbl.getObject()), 5.0F, 0.0F, 1.0F, Colors.Blue);
        return "";
    }

    /**
     * The overlay panel's visibility is the single source of truth for whether a popup is open.
     * _overlay_pnl must already be initialized before this is queried.
     */
    public boolean _isshowing() throws Exception {
        return _overlay_pnl.getVisible();
    }

    /**
     * Each click starts a new resumable sub and drives it to its first wait point. A second tap
     * before it finishes starts another independent instance.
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
}
