package mkm.soft.blockpuzzles;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Popup with music, levels, close and purchase buttons. Each click handler runs as a resumable
 * state machine so it can pause with Sleep and continue later. All handlers share one click
 * timestamp, _last_click on the main page, so the 500 ms guard applies across every button and not
 * per button.
 */
public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared keyword helper; the handlers read it before each static Common call.
     */
    public Common __c = null;
    public LabelWrapper _exit_btn = null;
    public LabelWrapper _music_btn = null;
    public LabelWrapper _no_btn = null;
    public LabelWrapper _levels_btn = null;
    /**
     * The two bitmaps are swapped in as the music button background whenever music is toggled on
     * or off.
     */
    public CanvasWrapper.BitmapWrapper _music_off_bmp = null;
    public CanvasWrapper.BitmapWrapper _music_on_bmp = null;
    public main _main = null;
    public utils _utils = null;
    public b4xpages _b4xpages = null;

    // Each click handler ignores clicks that come within 500 ms of the previous one.
    public static class ResumableSub_no_Click extends BA.ResumableSub {
        popup parent;

        public ResumableSub_no_Click(popup parent) {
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
                                // Closing happens only after the pause, so the click effect gets
                                // 100 ms to show before the popup goes away.
                                parent._closepopup();
                                continue;
                            }
                            this.state = -1;
                            b4xpages b4xpages1 = parent._b4xpages;
                            b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                            Common common = parent.__c;
                            DateTime time = Common.DateTime_2;
                            // The time is recorded before the effect and the pause. A second tap
                            // during the 100 ms Sleep then falls inside the 500 ms window and is
                            // dropped, so the action cannot run twice.
                            b4xmainpage1._last_click = DateTime.getNow();
                            utils utils1 = parent._utils;
                            utils._clickeffect(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) parent._no_btn.getObject()), 7);
                            Common common1 = parent.__c;
                            // Sleep hands control back and resumes this object later. The state
                            // must be set before the return that follows, so the resume lands on 7
                            // and not on the -1 set above.
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        // A click that came too soon returns here without recording a new time,
                        // playing the effect or running the action. Dropped clicks therefore never
                        // push the guard window forward.
                        this.state = 6;
                        return;
                    }
                    // The next state is set to 6 before the check, so an accepted click falls
                    // through to the action without another assignment. Only a click that is too
                    // soon is redirected to 3.
                    this.state = 6;
                    Common common = parent.__c;
                    DateTime time = Common.DateTime_2;
                    long now = DateTime.getNow();
                    b4xpages b4xpages1 = parent._b4xpages;
                    // Worked number: with _last_click at 10000 and now at 10400, the gap is 400,
                    // so the click is dropped. At 10500 the gap is 500, which is not below 500, so
                    // the click is accepted. The very first click is accepted whenever the stored
                    // time is more than 500 ms in the past.
                    if (now - b4xpages._getmainpage(ba)._last_click < 500L) {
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
                                                    // Text and background change together, so the button
                                                    // never shows one state in words and the other in
                                                    // its image.
                                                    parent._music_btn.setText(BA.ObjectToCharSequence("Music OFF"));
                                                    parent._music_btn.SetBackgroundImageNew(parent._music_off_bmp.getObject());
                                                    continue;
                                                }
                                            case 12:
                                                {
                                                    this.state = -1;
                                                    b4xpages b4xpages1 = parent._b4xpages;
                                                    // The popup only updates its own button here.
                                                    // Starting or stopping the music is left to the main
                                                    // page, which reads _bgm_on itself.
                                                    b4xpages._getmainpage(ba)._updatemusic();
                                                    continue;
                                                }
                                            case 13:
                                                {
                                                    this.state = 7;
                                                    b4xpages b4xpages1 = parent._b4xpages;
                                                    b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                                                    Common common = parent.__c;
                                                    b4xpages b4xpages2 = parent._b4xpages;
                                                    // The flag is flipped only after the pause. The
                                                    // label and the music update that follow read this
                                                    // new value, not the one from the time of the tap.
                                                    b4xmainpage1._bgm_on = Common.Not(b4xpages._getmainpage(ba)._bgm_on);
                                                    continue;
                                                }
                                            default:
                                                continue;
                                        }
                                    }
                                    this.state = 12;
                                    b4xpages b4xpages1 = parent._b4xpages;
                                    // Branching on the flipped flag keeps the label, the image and
                                    // the playing state in step. On leads to the "Music ON" state,
                                    // off leads to the "Music OFF" state, and both end in 12.
                                    if (b4xpages._getmainpage(ba)._bgm_on) {
                                        this.state = 9;
                                        continue;
                                    }
                                    this.state = 11;
                                    continue;
                                }
                                this.state = 7;
                                b4xpages b4xpages1 = parent._b4xpages;
                                b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                                Common common = parent.__c;
                                DateTime time = Common.DateTime_2;
                                b4xmainpage1._last_click = DateTime.getNow();
                                utils utils1 = parent._utils;
                                utils._clickeffect(ba,
                                        (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                        (View) parent._music_btn.getObject()), 7);
                                Common common1 = parent.__c;
                                Common.Sleep(ba, this, 100);
                                this.state = 13;
                                return;
                            }
                            this.state = 12;
                            parent._music_btn.setText(BA.ObjectToCharSequence("Music ON"));
                            parent._music_btn.SetBackgroundImageNew(parent._music_on_bmp.getObject());
                            continue;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    Common common = parent.__c;
                    DateTime time = Common.DateTime_2;
                    long now = DateTime.getNow();
                    b4xpages b4xpages1 = parent._b4xpages;
                    if (now - b4xpages._getmainpage(ba)._last_click < 500L) {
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
                                b4xpages b4xpages1 = parent._b4xpages;
                                // The levels screen opens only after the 100 ms pause, so the
                                // click effect stays visible first.
                                b4xpages._getmainpage(ba)._showlevels();
                                continue;
                            }
                            this.state = -1;
                            b4xpages b4xpages1 = parent._b4xpages;
                            b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                            Common common = parent.__c;
                            DateTime time = Common.DateTime_2;
                            b4xmainpage1._last_click = DateTime.getNow();
                            utils utils1 = parent._utils;
                            utils._clickeffect(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) parent._levels_btn.getObject()), 7);
                            Common common1 = parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    Common common = parent.__c;
                    DateTime time = Common.DateTime_2;
                    long now = DateTime.getNow();
                    b4xpages b4xpages1 = parent._b4xpages;
                    if (now - b4xpages._getmainpage(ba)._last_click < 500L) {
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
                                // Same flow as the no button: guard, record time, effect, pause,
                                // then close.
                                parent._closepopup();
                                continue;
                            }
                            this.state = -1;
                            b4xpages b4xpages1 = parent._b4xpages;
                            b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                            Common common = parent.__c;
                            DateTime time = Common.DateTime_2;
                            b4xmainpage1._last_click = DateTime.getNow();
                            utils utils1 = parent._utils;
                            utils._clickeffect(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) parent._no_btn.getObject()), 7);
                            Common common1 = parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    Common common = parent.__c;
                    DateTime time = Common.DateTime_2;
                    long now = DateTime.getNow();
                    b4xpages b4xpages1 = parent._b4xpages;
                    if (now - b4xpages._getmainpage(ba)._last_click < 500L) {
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
                                // The popup closes only after the pause, so the exit button's
                                // effect can play out first.
                                parent._closepopup();
                                continue;
                            }
                            this.state = -1;
                            b4xpages b4xpages1 = parent._b4xpages;
                            b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                            Common common = parent.__c;
                            DateTime time = Common.DateTime_2;
                            b4xmainpage1._last_click = DateTime.getNow();
                            utils utils1 = parent._utils;
                            utils._clickeffect(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) parent._exit_btn.getObject()), 15);
                            Common common1 = parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    Common common = parent.__c;
                    DateTime time = Common.DateTime_2;
                    long now = DateTime.getNow();
                    b4xpages b4xpages1 = parent._b4xpages;
                    if (now - b4xpages._getmainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }

    public static class ResumableSub_buy3_Click extends BA.ResumableSub {
        /**
         * Holds the label that raised the event, so one handler body serves whichever buy label
         * was tapped without a field for each.
         */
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
                                Common common = parent.__c;
                                main main1 = parent._main;
                                // The purchase request goes to main by sub name, with the product
                                // id as its one argument. The popup takes no part in the purchase
                                // beyond this call, and this sub does not wait for a result from
                                // main.
                                Common.CallSubNew2(ba, main.getObject(), "BuyItem", "remove_ads");
                                continue;
                            }
                            this.state = -1;
                            b4xpages b4xpages1 = parent._b4xpages;
                            b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                            Common common = parent.__c;
                            DateTime time = Common.DateTime_2;
                            b4xmainpage1._last_click = DateTime.getNow();
                            _v = new LabelWrapper();
                            LabelWrapper wrapper = new LabelWrapper();
                            Common common1 = parent.__c;
                            // Sender is cast to TextView, so this handler must be wired only to
                            // label views. Any other sender throws a ClassCastException here,
                            // after _last_click has already been updated.
                            _v = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper, (TextView) Common.Sender(ba));
                            utils utils1 = parent._utils;
                            utils._clickeffect(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _v.getObject()), 7);
                            Common common2 = parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    Common common = parent.__c;
                    DateTime time = Common.DateTime_2;
                    long now = DateTime.getNow();
                    b4xpages b4xpages1 = parent._b4xpages;
                    if (now - b4xpages._getmainpage(ba)._last_click < 500L) {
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
                                Common common = parent.__c;
                                main main1 = parent._main;
                                // Same flow as buy3, except this handler requests the product id
                                // "hints_120".
                                Common.CallSubNew2(ba, main.getObject(), "BuyItem", "hints_120");
                                continue;
                            }
                            this.state = -1;
                            b4xpages b4xpages1 = parent._b4xpages;
                            b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                            Common common = parent.__c;
                            DateTime time = Common.DateTime_2;
                            b4xmainpage1._last_click = DateTime.getNow();
                            _v = new LabelWrapper();
                            LabelWrapper wrapper = new LabelWrapper();
                            Common common1 = parent.__c;
                            _v = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper, (TextView) Common.Sender(ba));
                            utils utils1 = parent._utils;
                            utils._clickeffect(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _v.getObject()), 7);
                            Common common2 = parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    Common common = parent.__c;
                    DateTime time = Common.DateTime_2;
                    long now = DateTime.getNow();
                    b4xpages b4xpages1 = parent._b4xpages;
                    if (now - b4xpages._getmainpage(ba)._last_click < 500L) {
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
                                Common common = parent.__c;
                                main main1 = parent._main;
                                // Same flow as buy3, except this handler requests the product id
                                // "hints_55".
                                Common.CallSubNew2(ba, main.getObject(), "BuyItem", "hints_55");
                                continue;
                            }
                            this.state = -1;
                            b4xpages b4xpages1 = parent._b4xpages;
                            b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                            Common common = parent.__c;
                            DateTime time = Common.DateTime_2;
                            b4xmainpage1._last_click = DateTime.getNow();
                            _v = new LabelWrapper();
                            LabelWrapper wrapper = new LabelWrapper();
                            Common common1 = parent.__c;
                            _v = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper, (TextView) Common.Sender(ba));
                            utils utils1 = parent._utils;
                            utils._clickeffect(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _v.getObject()), 7);
                            Common common2 = parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    Common common = parent.__c;
                    DateTime time = Common.DateTime_2;
                    long now = DateTime.getNow();
                    b4xpages b4xpages1 = parent._b4xpages;
                    if (now - b4xpages._getmainpage(ba)._last_click < 500L) {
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
                                Common common = parent.__c;
                                main main1 = parent._main;
                                // Same flow as buy3, except this handler requests the product id
                                // "hints_15".
                                Common.CallSubNew2(ba, main.getObject(), "BuyItem", "hints_15");
                                continue;
                            }
                            this.state = -1;
                            b4xpages b4xpages1 = parent._b4xpages;
                            b4xmainpage b4xmainpage1 = b4xpages._getmainpage(ba);
                            Common common = parent.__c;
                            DateTime time = Common.DateTime_2;
                            b4xmainpage1._last_click = DateTime.getNow();
                            _v = new LabelWrapper();
                            LabelWrapper wrapper = new LabelWrapper();
                            Common common1 = parent.__c;
                            _v = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper, (TextView) Common.Sender(ba));
                            utils utils1 = parent._utils;
                            utils._clickeffect(ba,
                                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _v.getObject()), 7);
                            Common common2 = parent.__c;
                            Common.Sleep(ba, this, 100);
                            this.state = 7;
                            return;
                        }
                        this.state = 6;
                        return;
                    }
                    this.state = 6;
                    Common common = parent.__c;
                    DateTime time = Common.DateTime_2;
                    long now = DateTime.getNow();
                    b4xpages b4xpages1 = parent._b4xpages;
                    if (now - b4xpages._getmainpage(ba)._last_click < 500L) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
        }
    }
}
