package mkm.soft.blockpuzzles;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper overlay_pnl = null;
    public PanelWrapper _body_pnl = null;
    public LabelWrapper _exit_btn = null;
    public LabelWrapper _sfx_btn = null;
    public LabelWrapper _music_btn = null;
    public LabelWrapper _yes_btn = null;
    public LabelWrapper _no_btn = null;
    public LabelWrapper _rate_btn = null;
    public LabelWrapper _later_btn = null;
    public LabelWrapper _privacy_btn = null;
    public LabelWrapper _levels_btn = null;
    public LabelWrapper _resume_btn = null;
    public LabelWrapper _msg_lbl = null;
    public boolean isShowing = false;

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
 * clicked and feedback has been shown.
 */
public Common.ResumableSubWrapper  waitForYes() throws Exception{
ResumableSub_result rsub = new ResumableSub_result(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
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
Common.ReturnFromResumableSub(this,null);return;

case 0:
    state = -1;
// The state is set to -1 before waiting so that a resume arriving early ends the sub instead of
// running the feedback step twice.
Common.WaitFor("yes_click", ba, this, null);
this.state = 1;
return;
// Resumed only after a "yes_click" event fires; the wait stays pending if that event is never
// raised, so showFeedback never runs and callers waiting on this sub never get a result.
case 1:
//C
this.state = -1;
parent.showFeedback();
Common.ReturnFromResumableSub(this,true);
return;
}
}
}
}
public void _resume_click() throws Exception{
ResumableSub_resume_Click rsub = new ResumableSub_resume_Click(this);
rsub.resume(ba, null);
}
public void _sfxonoff_click() throws Exception{
ResumableSub_SfxOnOff_Click rsub = new ResumableSub_SfxOnOff_Click(this);
rsub.resume(ba, null);
}
public void shakePanel(PanelWrapper panel) throws Exception{
ResumableSub_ShakePanel rsub = new ResumableSub_ShakePanel(this, panel);
rsub.resume(ba, null);
}

    /**
     * The title is not used by the message label; it is passed to drawTitle, and an empty string
     * is always returned.
     */
    public String showYesNo(String message, String title) throws Exception {
        // Views from a previous popup are removed first, because the same body panel is reused by
        // every show method.
        _body_pnl.RemoveAllViews();
        overlay_pnl.BringToFront();
        overlay_pnl.setVisible(true);
        // The panel starts at startPoint and is then animated to the centre, which is what gives
        // the slide-in.
        b4xmainpage._point start = startPoint();
        int height = Common.PerYToCurrent(40.0F, ba);
        _body_pnl.SetLayout(start.x, start.y, Common.PerXToCurrent(90.0F, ba), height);
        drawTitle(title);
        _msg_lbl.setTextColor(Colors.White);
        _body_pnl.AddView(_yes_btn.getObject(), Common.PerXToCurrent(15.0F, ba),
                _body_pnl.getHeight() - _yes_btn.getHeight() - Common.PerYToCurrent(4.0F, ba), _yes_btn.getWidth(),
                _yes_btn.getHeight());
        _body_pnl.AddView(_no_btn.getObject(),
                _body_pnl.getWidth() - _no_btn.getWidth() - Common.PerXToCurrent(15.0F, ba),
                _body_pnl.getHeight() - _no_btn.getHeight() - Common.PerYToCurrent(4.0F, ba), _no_btn.getWidth(),
                _no_btn.getHeight());
        // The text is fitted to 70% width and 50% height of the yes button, and the no button
        // copies that size so both match.
        utils.fitTextSize(ba, _yes_btn, (int) (_yes_btn.getWidth() * 0.7), (int) (_yes_btn.getHeight() * 0.5));
        _no_btn.setTextSize(_yes_btn.getTextSize());
        _msg_lbl.setText(BA.ObjectToCharSequence(message));
        _body_pnl.AddView(_msg_lbl.getObject(), Common.PerXToCurrent(10.0F, ba),
                Common.PerYToCurrent(12.0F, ba), _body_pnl.getWidth() - Common.PerXToCurrent(20.0F, ba),
                Common.PerYToCurrent(15.0F, ba));
        utils.fitLabelText(ba, _msg_lbl);
        _body_pnl.SetVisibleAnimated(500, true);
        // slide the panel to the vertical center of the screen
        _body_pnl.SetLayoutAnimated(100, Common.PerXToCurrent(5.0F, ba),
                (int) (Common.PerYToCurrent(50.0F, ba) - height / 2.0), Common.PerXToCurrent(90.0F, ba), height);
        // The shake runs as a resumable sub, so it continues after this method returns.
        shakePanel(_body_pnl);
        b4xpages.getMainPage(ba).playSound("unlock");
        // The flag is set last, after the layout and animations have started.
        isShowing = true;
        return "";
    }

    public String showPause() throws Exception {
        _body_pnl.RemoveAllViews();
        overlay_pnl.BringToFront();
        overlay_pnl.setVisible(true);
        b4xmainpage._point start = startPoint();
        int height = Common.PerYToCurrent(63.0F, ba);
        _body_pnl.SetLayout(start.x, start.y, Common.PerXToCurrent(80.0F, ba), height);
        _body_pnl.AddView(_exit_btn.getObject(),
                _body_pnl.getWidth() - _exit_btn.getWidth() - Common.PerXToCurrent(2.0F, ba),
                Common.PerYToCurrent(3.0F, ba), _exit_btn.getWidth(), _exit_btn.getHeight());
        _draw_backgrnd();
        drawTitle("Pause");
        // Button height is the smaller of 17% width and 10% height, which keeps the buttons from
        // overflowing on both narrow and wide screens.
        int buttonHeight = (int) Common.Min(Common.PerXToCurrent(17.0F, ba), Common.PerYToCurrent(10.0F, ba));
        View sfxView = _sfx_btn.getObject();
        // The x of 40% screen width is the centre of a panel 80% of the screen wide, so each
        // button is centred horizontally inside the panel.
        _body_pnl.AddView(sfxView, (int) (Common.PerXToCurrent(40.0F, ba) - _sfx_btn.getWidth() / 2.0),
                Common.PerYToCurrent(14.0F, ba), _sfx_btn.getWidth(), buttonHeight);
        View musicView = _music_btn.getObject();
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
        // Only the music button is fitted; the others copy its size so every label shares one text
        // size, even when their texts are of different lengths.
        utils.fitTextSize(ba, _music_btn, (int) (_music_btn.getWidth() * 0.7), (int) (_music_btn.getHeight() * 0.6));
        _sfx_btn.setTextSize(_music_btn.getTextSize());
        _levels_btn.setTextSize(_music_btn.getTextSize());
        _resume_btn.setTextSize(_music_btn.getTextSize());
        shakePanel(_body_pnl);
        b4xpages.getMainPage(ba).playSound("unlock");
        isShowing = true;
        return "";
    }

    public String showRate() throws Exception {
        _body_pnl.RemoveAllViews();
        overlay_pnl.BringToFront();
        overlay_pnl.setVisible(true);
        b4xmainpage._point start = startPoint();
        int height = Common.PerYToCurrent(46.0F, ba);
        _body_pnl.SetLayout(start.x, start.y, Common.PerXToCurrent(90.0F, ba), height);
        _draw_backgrnd();
        drawTitle("Rate Game");
        LabelWrapper stars = new LabelWrapper();
        stars.Initialize(ba, "");
        // the stars image has a 270:50 aspect ratio
        View starsView = stars.getObject();
        // Width follows the 270:50 image ratio from a 5% screen-height row; with a 1000 px tall
        // screen that gives 50 * 270 / 50 = 270 px.
        double starsWidth = Common.PerYToCurrent(5.0F, ba) * 270 / 50.0;
        _body_pnl.AddView(starsView, (int) (_body_pnl.getWidth() / 2.0 - starsWidth / 2.0),
                Common.PerYToCurrent(14.0F, ba), (int) starsWidth, Common.PerYToCurrent(5.0F, ba));
        // The bitmap is loaded at half the screen width with the same 270:50 ratio, so it is
        // scaled into the smaller label without distortion.
        stars.SetBackgroundImageNew(utils.loadBitmap(ba, File.getDirAssets(), "5star.png",
                Common.PerXToCurrent(50.0F, ba), (int) (Common.PerXToCurrent(50.0F, ba) * 50 / 270.0), true).getObject());
        _msg_lbl.setTextColor(Colors.White);
        // The later and rate buttons take their size and offsets from the yes and no buttons, so
        // resizing those also moves these two.
        _body_pnl.AddView(_later_btn.getObject(), Common.PerXToCurrent(15.0F, ba),
                _body_pnl.getHeight() - _yes_btn.getHeight() - Common.PerYToCurrent(4.0F, ba), _yes_btn.getWidth(),
                _yes_btn.getHeight());
        _body_pnl.AddView(_rate_btn.getObject(),
                _body_pnl.getWidth() - _no_btn.getWidth() - Common.PerXToCurrent(15.0F, ba),
                _body_pnl.getHeight() - _no_btn.getHeight() - Common.PerYToCurrent(4.0F, ba), _no_btn.getWidth(),
                _no_btn.getHeight());
        utils.fitTextSize(ba, _later_btn, (int) (_later_btn.getWidth() * 0.7), (int) (_later_btn.getHeight() * 0.55));
        _rate_btn.setTextSize(_later_btn.getTextSize());
        _msg_lbl.setText(BA.ObjectToCharSequence("If you enjoy this game, please rate it."));
        _body_pnl.AddView(_msg_lbl.getObject(), Common.PerXToCurrent(10.0F, ba),
                stars.getTop() + stars.getHeight() + Common.DipToCurrent(2),
                _body_pnl.getWidth() - Common.PerXToCurrent(20.0F, ba), Common.PerYToCurrent(18.0F, ba));
        // The message height is recomputed so the label ends 5 dip above the rate button; this
        // needs the rate button added first, since its top is read here.
        _msg_lbl.setHeight(_rate_btn.getTop() - _msg_lbl.getTop() - Common.DipToCurrent(5));
        utils.fitLabelText(ba, _msg_lbl);
        _body_pnl.SetVisibleAnimated(500, true);
        _body_pnl.SetLayoutAnimated(100, Common.PerXToCurrent(5.0F, ba),
                (int) (Common.PerYToCurrent(50.0F, ba) - height / 2.0), Common.PerXToCurrent(90.0F, ba), height);
        shakePanel(_body_pnl);
        b4xpages.getMainPage(ba).playSound("unlock");
        isShowing = true;
        return "";
    }

    public String showSettings() throws Exception {
        _body_pnl.RemoveAllViews();
        overlay_pnl.setVisible(true);
        overlay_pnl.BringToFront();
        b4xmainpage._point start = startPoint();
        int height = Common.PerYToCurrent(65.0F, ba);
        _body_pnl.SetLayout(start.x, start.y, Common.PerXToCurrent(80.0F, ba), height);
        _body_pnl.AddView(_exit_btn.getObject(),
                _body_pnl.getWidth() - _exit_btn.getWidth() - Common.PerXToCurrent(2.0F, ba),
                Common.PerYToCurrent(3.0F, ba), _exit_btn.getWidth(), _exit_btn.getHeight());
        _draw_backgrnd();
        drawTitle("Settings");
        int buttonHeight = (int) Common.Min(Common.PerXToCurrent(17.0F, ba), Common.PerYToCurrent(10.0F, ba));
        // The panel is laid out at full height while children are placed, then animated to a
        // height shorter by one button row; with a height of 650 px and a button height of 100 px
        // it ends at 550 px.
        int finalHeight = height - buttonHeight;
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
        utils.fitTextSize(ba, _music_btn, (int) (_music_btn.getWidth() * 0.7), (int) (_music_btn.getHeight() * 0.6));
        _sfx_btn.setTextSize(_music_btn.getTextSize());
        _privacy_btn.setTextSize(_music_btn.getTextSize());
        _body_pnl.SetVisibleAnimated(500, true);
        // Centres the shortened panel vertically using finalHeight, not height, so the top edge
        // stays consistent with the size it shrinks to.
        _body_pnl.SetLayoutAnimated(100, Common.PerXToCurrent(10.0F, ba),
                (int) (Common.PerYToCurrent(50.0F, ba) - finalHeight / 2.0), Common.PerXToCurrent(80.0F, ba),
                finalHeight);
        shakePanel(_body_pnl);
        b4xpages.getMainPage(ba).playSound("unlock");
        isShowing = true;
        return "";
    }
}
