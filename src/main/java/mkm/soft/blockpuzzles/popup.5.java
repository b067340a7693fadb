package mkm.soft.blockpuzzles;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public PanelWrapper _overlay_pnl = null;
    public PanelWrapper _body_pnl = null;
    public LabelWrapper _exit_btn = null;
    public ImageViewWrapper _icon_img = null;
    public boolean _isshowing = false;
    public CanvasWrapper.BitmapWrapper _buybtn_bmp = null;

    /**
     * Builds the store popup: a header with the current hint count, then four purchase rows (three
     * hint packs and ad removal). The popup starts at the start point and animates into a centered
     * box 90% of the screen wide.
     */
    public String _showstore() throws Exception {
        // Clear the panel first. The exit button and the icon view are re-added below, and Android
        // rejects AddView for a view that still has a parent.
        _body_pnl.RemoveAllViews();
        // Raise the overlay above the page so it takes the touches while the popup is open.
        _overlay_pnl.BringToFront();
        _overlay_pnl.setVisible(true);
        b4xmainpage._point startPoint = _getstartpoint();
        // Larger layouts get a taller panel: 80% of the screen height instead of 75%.
        int panelHeight = b4xpages._mainpage(this.ba)._largelayout ? Common.PerYToCurrent(80.0F, this.ba)
                : Common.PerYToCurrent(75.0F, this.ba);
        _body_pnl.SetLayout(startPoint.x, startPoint.y, Common.PerXToCurrent(90.0F, this.ba), panelHeight);
        _body_pnl.AddView(_exit_btn.getObject(),
                _body_pnl.getWidth() - _exit_btn.getWidth() - Common.PerXToCurrent(2.0F, this.ba),
                Common.PerYToCurrent(3.0F, this.ba), _exit_btn.getWidth(), _exit_btn.getHeight());
        _draw_backgrnd();
        _settitle("Store");
        // the item buttons keep a 500 x 140 aspect ratio
        double scaledWidth = Common.PerXToCurrent(78.0F, this.ba) * 140;
        int buttonHeight = (int) (scaledWidth / 500.0);
        // Four button heights are spread over half the screen height. Example: on a 2000 px tall
        // screen, 1000 - 4 * 218 = 128 px are left, which gives a gap of 32 px. Nothing here keeps
        // the gap from going negative.
        double freeSpace = Common.PerYToCurrent(50.0F, this.ba) - buttonHeight * 4;
        int gap = (int) (freeSpace / 4.0);
        int top = (b4xpages._mainpage(this.ba)._largelayout ? Common.PerYToCurrent(25.0F, this.ba)
                : Common.PerYToCurrent(20.0F, this.ba)) + gap;
        // These bitmaps are loaded once and shared by every row, so no asset is decoded again
        // inside the loop.
        CanvasWrapper.BitmapWrapper buttonBmp = utils._loadbitmapresized(this.ba, File.getDirAssets(), "button2.png",
                Common.PerXToCurrent(78.0F, this.ba), buttonHeight, true);
        CanvasWrapper.BitmapWrapper buyBmp = _buybtn_bmp;
        CanvasWrapper.BitmapWrapper hintIconBmp = utils._loadbitmapresized(this.ba, File.getDirAssets(), "circle_btn7.png",
                Common.PerXToCurrent(14.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba), true);
        CanvasWrapper.BitmapWrapper noAdsBmp = utils._loadbitmapresized(this.ba, File.getDirAssets(), "noads.png",
                Common.PerXToCurrent(14.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba), true);
        // The icon starts 12% of the width left of x = 45%. The count label is then placed
        // directly to its right.
        _body_pnl.AddView(_icon_img.getObject(),
                Common.PerXToCurrent(45.0F, this.ba) - Common.PerXToCurrent(12.0F, this.ba),
                Common.PerYToCurrent(12.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba),
                Common.PerXToCurrent(14.0F, this.ba));
        _icon_img.setBitmap(hintIconBmp.getObject());
        LabelWrapper countLbl = new LabelWrapper();
        countLbl.Initialize(this.ba, "");
        countLbl.setText(BA.ObjectToCharSequence("x"
                + BA.NumberToString(b4xpages._mainpage(this.ba)._hintscount)));
        countLbl.setTextColor(-15276778);
        countLbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        // left, vertically centered
        countLbl.setGravity(19);
        ConcreteViewWrapper countView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) countLbl.getObject());
        float shadowRadius = Common.DipToCurrent(2);
        // Zero x and y offsets, so the shadow surrounds the text evenly rather than falling to one
        // side.
        utils._setshadow(this.ba, countView, shadowRadius, 0.0F, 0.0F, -16777216);
        _body_pnl.AddView(countLbl.getObject(),
                _icon_img.getLeft() + _icon_img.getWidth(),
                Common.PerYToCurrent(12.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba),
                Common.PerXToCurrent(14.0F, this.ba));
        double countWidth = countLbl.getWidth();
        double countHeight = countLbl.getHeight();
        // Text is fitted to 90% of the label width and 60% of its height, which leaves a margin
        // inside the box. The label must already be added, so that its width and height are known.
        utils._fittext(this.ba, countLbl, (int) (countWidth * 0.9), (int) (countHeight * 0.6));
        // The order of this array must match the row index: 15, 55 and 120 hints, then ad removal.
        String[] prices = {BA.ObjectToString(b4xpages._mainpage(this.ba)._texts.Get("hints_15")),
                BA.ObjectToString(b4xpages._mainpage(this.ba)._texts.Get("hints_55")),
                BA.ObjectToString(b4xpages._mainpage(this.ba)._texts.Get("hints_120")),
                BA.ObjectToString(b4xpages._mainpage(this.ba)._texts.Get("remove_ads"))};
        for (int index = 0; index <= 3; index++) {
            LabelWrapper buyLbl = new LabelWrapper();
            // Each buy label gets its own event prefix, buy0 to buy3, so each purchase has its own
            // click event.
            buyLbl.Initialize(this.ba, "buy" + BA.NumberToString(index));
            PanelWrapper itemPnl = new PanelWrapper();
            itemPnl.Initialize(this.ba, "");
            _body_pnl.AddView(itemPnl.getObject(), Common.PerXToCurrent(6.0F, this.ba), top,
                    Common.PerXToCurrent(78.0F, this.ba), buttonHeight);
            // The next row starts one gap below the bottom of this one, so the rows stack downward
            // from top.
            top = itemPnl.getTop() + itemPnl.getHeight() + gap;
            itemPnl.SetBackgroundImageNew(buttonBmp.getObject());
            LabelWrapper itemImgLbl = new LabelWrapper();
            LabelWrapper iconLbl = new LabelWrapper();
            itemImgLbl.Initialize(this.ba, "");
            iconLbl.Initialize(this.ba, "");
            // centered
            buyLbl.setGravity(17);
            View iconView = iconLbl.getObject();
            int iconLeft = Common.PerXToCurrent(5.0F, this.ba);
            double itemHeight = buttonHeight;
            double halfHeight = itemHeight / 2.0;
            double halfIcon = Common.PerXToCurrent(7.0F, this.ba);
            // The 14%-of-width icon is centered vertically: its top sits at half the row height
            // minus 7% of the width.
            itemPnl.AddView(iconView, iconLeft, (int) (halfHeight - halfIcon), Common.PerXToCurrent(14.0F, this.ba),
                    Common.PerXToCurrent(14.0F, this.ba));
            // This label covers the whole row and carries the row artwork. It is added after the
            // icon, so it is drawn over it.
            itemPnl.AddView(itemImgLbl.getObject(), 0, 0, Common.PerXToCurrent(78.0F, this.ba), buttonHeight);
            View buyView = buyLbl.getObject();
            int buyLeft = Common.PerXToCurrent(45.0F, this.ba);
            // The buy label starts at 45% of the row width. It is a quarter of the row height from
            // the top and half the row height tall, so it is centered vertically.
            itemPnl.AddView(buyView, buyLeft, (int) (itemHeight / 4.0), Common.PerXToCurrent(27.0F, this.ba), (int) halfHeight);
            if (index == 0) {
                iconLbl.SetBackgroundImageNew(hintIconBmp.getObject());
                itemImgLbl.SetBackgroundImageNew(utils._loadbitmapresized(this.ba, File.getDirAssets(), "15hints.png", itemImgLbl.getWidth(),
                        itemImgLbl.getHeight(), true).getObject());
            } else if (index == 1) {
                iconLbl.SetBackgroundImageNew(hintIconBmp.getObject());
                itemImgLbl.SetBackgroundImageNew(utils._loadbitmapresized(this.ba, File.getDirAssets(), "55hints.png", itemImgLbl.getWidth(),
                        itemImgLbl.getHeight(), true).getObject());
            } else if (index == 2) {
                iconLbl.SetBackgroundImageNew(hintIconBmp.getObject());
                itemImgLbl.SetBackgroundImageNew(utils._loadbitmapresized(this.ba, File.getDirAssets(), "120hints.png",
                        itemImgLbl.getWidth(), itemImgLbl.getHeight(), true).getObject());
            } else if (index == 3) {
                iconLbl.SetBackgroundImageNew(noAdsBmp.getObject());
                itemImgLbl.SetBackgroundImageNew(utils._loadbitmapresized(this.ba, File.getDirAssets(), "remove_ads.png",
                        itemImgLbl.getWidth(), itemImgLbl.getHeight(), true).getObject());
            }
            buyLbl.SetBackgroundImageNew(buyBmp.getObject());
            buyLbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
            buyLbl.setText(BA.ObjectToCharSequence(prices[index]));
            buyLbl.setTextColor(-1);
            double buyWidth = buyLbl.getWidth();
            double buyHeight = buyLbl.getHeight();
            utils._fittext(this.ba, buyLbl, (int) (buyWidth * 0.9), (int) (buyHeight * 0.6));
        }
        // The panel fades in while it slides from the start point to the center. Example: with a
        // 1500 px tall panel on a 2000 px screen, the final top is 1000 - 750 = 250 px.
        _body_pnl.SetVisibleAnimated(500, true);
        int finalLeft = Common.PerXToCurrent(5.0F, this.ba);
        double screenMiddle = Common.PerYToCurrent(50.0F, this.ba);
        double finalHeight = panelHeight;
        _body_pnl.SetLayoutAnimated(100, finalLeft, (int) (screenMiddle - finalHeight / 2.0), Common.PerXToCurrent(90.0F, this.ba), panelHeight);
        _showpanel(_body_pnl);
        b4xpages._mainpage(this.ba)._setcurrentscreen("unlock");
        // Set only after the whole layout is built.
        _isshowing = true;
        return "";
    }

    /**
     * Builds the rewarded-video popup, which has three "watch" buttons. Its panel height is always
     * 75% of the screen height, whatever the layout size.
     */
    public String _showfreefeatures() throws Exception {
        _body_pnl.RemoveAllViews();
        _overlay_pnl.BringToFront();
        _overlay_pnl.setVisible(true);
        b4xmainpage._point startPoint = _getstartpoint();
        int panelHeight = Common.PerYToCurrent(75.0F, this.ba);
        _body_pnl.SetLayout(startPoint.x, startPoint.y, Common.PerXToCurrent(90.0F, this.ba), panelHeight);
        _body_pnl.AddView(_exit_btn.getObject(),
                _body_pnl.getWidth() - _exit_btn.getWidth() - Common.PerXToCurrent(2.0F, this.ba),
                Common.PerYToCurrent(3.0F, this.ba), _exit_btn.getWidth(), _exit_btn.getHeight());
        _draw_backgrnd();
        _settitle("Free Features");
        int buttonWidth = Common.PerXToCurrent(78.0F, this.ba);
        // the buttons keep a 500 x 140 aspect ratio
        double scaledWidth = buttonWidth * 140;
        int buttonHeight = (int) (scaledWidth / 500.0);
        double freeSpace = Common.PerYToCurrent(50.0F, this.ba) - buttonHeight * 4;
        // With the same 4-button spacing as the store, this gap can be small or negative on short,
        // wide screens.
        int gap = (int) (freeSpace / 4.0);
        // too little room between the buttons: shrink them to fit the remaining panel height
        if (gap < Common.PerYToCurrent(0.5F, this.ba)) {
            // The height left after the header (icon, caption and margins) and a 2% bottom margin
            // is shared by three buttons. The width is recomputed from the height so the 500 x 140
            // ratio still holds.
            double availableHeight = panelHeight - (Common.PerYToCurrent(0.5F, this.ba) + Common.PerYToCurrent(14.0F, this.ba)
                    + Common.PerXToCurrent(14.0F, this.ba) + Common.PerYToCurrent(9.0F, this.ba))
                    - Common.PerYToCurrent(2.0F, this.ba);
            buttonHeight = (int) (availableHeight / 3.0);
            double scaledHeight = buttonHeight * 500;
            buttonWidth = (int) (scaledHeight / 140.0);
            double remainingSpace = Common.PerYToCurrent(50.0F, this.ba) - buttonHeight * 4;
            gap = (int) (remainingSpace / 4.0);
        }
        // The buttons start below the icon (14% of the width, placed at 14% of the height) and the
        // caption area (9% of the height).
        int top = Common.PerYToCurrent(14.0F, this.ba) + gap + Common.PerXToCurrent(14.0F, this.ba)
                + Common.PerYToCurrent(9.0F, this.ba);
        // Loaded at the final button size, which may be the shrunk size from the branch above.
        CanvasWrapper.BitmapWrapper buttonBmp = utils._loadbitmapresized(this.ba, File.getDirAssets(), "button2.png", buttonWidth, buttonHeight, true);
        _body_pnl.AddView(_icon_img.getObject(),
                Common.PerXToCurrent(45.0F, this.ba) - Common.PerXToCurrent(7.0F, this.ba),
                Common.PerYToCurrent(14.0F, this.ba), Common.PerXToCurrent(14.0F, this.ba),
                Common.PerXToCurrent(14.0F, this.ba));
        ImageViewWrapper iconImg = _icon_img;
        iconImg.setBitmap(utils._loadbitmapresized(this.ba, File.getDirAssets(), "video.png", Common.PerXToCurrent(14.0F, this.ba),
                Common.PerXToCurrent(14.0F, this.ba), true).getObject());
        LabelWrapper captionLbl = new LabelWrapper();
        captionLbl.Initialize(this.ba, "");
        captionLbl.setText(BA.ObjectToCharSequence("Watch Video Ad to:"));
        captionLbl.setTextColor(-15276778);
        captionLbl.setTypeface(b4xpages._mainpage(this.ba)._gamefont.getObject());
        // centered
        captionLbl.setGravity(17);
        ConcreteViewWrapper captionView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) captionLbl.getObject());
        float shadowRadius = Common.DipToCurrent(2);
        float shadowDy = Common.DipToCurrent(0);
        utils._setshadow(this.ba, captionView, shadowRadius, 0.0F, shadowDy, -16777216);
        // The caption sits 2% of the height below the bottom of the icon and is 7% of the height
        // tall.
        _body_pnl.AddView(captionLbl.getObject(), Common.PerXToCurrent(6.0F, this.ba),
                Common.PerYToCurrent(14.0F, this.ba) + Common.PerXToCurrent(14.0F, this.ba)
                + Common.PerYToCurrent(2.0F, this.ba), Common.PerXToCurrent(78.0F, this.ba),
                Common.PerYToCurrent(7.0F, this.ba));
        double captionWidth = captionLbl.getWidth();
        double captionHeight = captionLbl.getHeight();
        // A narrower 80% width fit than the store labels, because this caption text is longer.
        utils._fittext(this.ba, captionLbl, (int) (captionWidth * 0.8), (int) (captionHeight * 0.6));
        for (int index = 0; index <= 2; index++) {
            PanelWrapper watchPnl = new PanelWrapper();
            // All three panels share the "watch" event prefix. The tag holding the index is the
            // only thing that tells them apart.
            watchPnl.Initialize(this.ba, "watch");
            watchPnl.setTag(index);
            View watchView = watchPnl.getObject();
            double bodyWidth = _body_pnl.getWidth();
            double width = buttonWidth;
            // The button is centered horizontally in the body panel, because its width may differ
            // from 78% after the shrink branch.
            _body_pnl.AddView(watchView, (int) (bodyWidth / 2.0 - width / 2.0), top, buttonWidth, buttonHeight);
            top = watchPnl.getTop() + watchPnl.getHeight() + gap;
            watchPnl.SetBackgroundImageNew(buttonBmp.getObject());
            LabelWrapper featureLbl = new LabelWrapper();
            featureLbl.Initialize(this.ba, "");
            // The feature artwork fills the whole button, so the label must be added before it is
            // sized and its bitmap is loaded.
            watchPnl.AddView(featureLbl.getObject(), 0, 0, buttonWidth, buttonHeight);
            if (index == 0) {
                featureLbl.SetBackgroundImageNew(utils._loadbitmapresized(this.ba, File.getDirAssets(), "in_bolted.png",
                        featureLbl.getWidth(), featureLbl.getHeight(), true).getObject());
            } else if (index == 1) {
                featureLbl.SetBackgroundImageNew(utils._loadbitmapresized(this.ba, File.getDirAssets(), "in_rotated.png",
                        featureLbl.getWidth(), featureLbl.getHeight(), true).getObject());
            } else if (index == 2) {
                featureLbl.SetBackgroundImageNew(utils._loadbitmapresized(this.ba, File.getDirAssets(), "free_hints.png",
                        featureLbl.getWidth(), featureLbl.getHeight(), true).getObject());
            }
        }
        _body_pnl.SetVisibleAnimated(500, true);
        int finalLeft = Common.PerXToCurrent(5.0F, this.ba);
        double screenMiddle = Common.PerYToCurrent(50.0F, this.ba);
        double finalHeight = panelHeight;
        _body_pnl.SetLayoutAnimated(100, finalLeft, (int) (screenMiddle - finalHeight / 2.0), Common.PerXToCurrent(90.0F, this.ba), panelHeight);
        _showpanel(_body_pnl);
        b4xpages._mainpage(this.ba)._setcurrentscreen("unlock");
        _isshowing = true;
        return "";
    }

    /**
     * Starts the resumable sub and returns as soon as it first waits, without blocking the click
     * handler.
     */
    public void _unlocknow_click() throws Exception {
        new ResumableSub_unlocknow_Click(this).resume(ba, null);
    }
}
