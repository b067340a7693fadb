/*
 * Models one draggable puzzle piece on a board of square, triangular or hexagonal cells, and keeps
 * the main page's board masks in step with where the piece lies. _initialize copies the piece's
 * mask, creates three image views and renders them through the shape-specific draw method. The
 * views are the piece, a translucent guide that previews the landing spot, and a blurred shadow.
 * The draw method also builds hit rectangles and an outline for the shadow. Touch-down lifts and
 * enlarges the piece, touch-move drags it while _drop_piece snaps the guide to the nearest cell
 * _check_drop accepts, and touch-up places it, sends it back or rotates it after a tap.
 * _updateboard adds to and subtracts from the main page's _board_mask and _empty_bmask at the last
 * snapped row and column, so removal must happen before that position is recomputed.
 */
package mkm.soft.blockpuzzles;

import android.graphics.Rect;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import com.AB.ABExtDrawing.ABExtDrawing;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance owns one piece and its three views; most methods read layout values such as
 * _cellwidth, _leftoffset, _offsety and the board masks from the main page returned by
 * b4xpages._mainpage.
 */
public class puzzle extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance; it is filled from the class on the first
     * initialisation and then handed to each new BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * One of "Hex", "Tri" or "Sqr"; each switch on it matches only these exact strings, so any
     * other value skips the shape-specific branches.
     */
    public String _shape = "";
    /**
     * The draggable piece view; its bitmap is drawn with the same cells as the guide's.
     */
    public PanelWrapper _piecepnl = null;
    public int _touchx = 0;
    public int _touchy = 0;
    /**
     * Preview placed on the snapped board cell; it is hidden whenever the current spot is
     * rejected, and its background alpha is set to 150 after each draw.
     */
    public ImageViewWrapper _guide_pnl = null;
    /**
     * Blurred outline shown under the piece while it is dragged; each draw makes it 4 ×
     * _shadowextraw wider and 4 × _shadowextrah taller than the piece.
     */
    public ImageViewWrapper _shadow_pnl = null;
    /**
     * Result of the last _check_drop at the snapped position; _on_touchup uses it to choose
     * between placing the piece and returning it.
     */
    public boolean _can_drop = false;
    /**
     * Piece cells walked row by row: 0 is empty, -1 is drawn with the _boltbitmaps entry and any
     * other non-zero value with the _boltframes entry (or the downward bitmaps for Tri); the same
     * values are compared against and added into the board mask.
     */
    public int[] _piece_mask = null;
    public int _board_rows = 0;
    public int _board_cols = 0;
    /**
     * Current mask dimensions; _trim_mask and _rotatepiece change them, while _orig_piece_rows and
     * _orig_piece_cols keep the values given to _initialize.
     */
    public int _piece_rows = 0;
    public int _piece_cols = 0;
    // true while the piece is written into the board mask
    public boolean _on_board = false;
    /**
     * Board cell size, copied from the main page once in _class_globals.
     */
    public float _cellwidth = 0.0F;
    public float _cellheight = 0.0F;
    /**
     * Width and height of the bounding box of the filled cells as last drawn, in board-size
     * pixels.
     */
    public int _true_width = 0;
    public int _true_height = 0;
    public PanelWrapper _boardpnl = null;
    /**
     * Tray position (left edge, 70%y) where rejected pieces and returned guides go back to.
     */
    public int _origin_left = 0;
    public int _origin_top = 0;
    /**
     * Latches true once a touch moves more than 10% of the screen width between recorded points,
     * and is cleared on touch-up.
     */
    public boolean _can_move = false;
    /**
     * Shared by piece and guide: it follows whichever view _setscale last resized, telling whether
     * the views are at board size or tray size.
     */
    public boolean _scaled_up = false;
    /**
     * True only from a touch-down on a tray-size piece with rotation allowed until the first real
     * drag; a touch-up in that state rotates the piece.
     */
    public boolean _can_rotate = false;
    public boolean _inside_sticky = false;
    /**
     * False for the first drag event after the piece is lifted, so that event only refreshes the
     * touch reference and leaves the panel where it is.
     */
    public boolean _first_move = false;
    /**
     * Padding around a hex piece; _draw_hexa sets both to 0 and the hex placement formulas
     * subtract them.
     */
    public int _stickyx = 0;
    public int _stickyy = 0;
    /**
     * Boundary points from utils._traceboundary; _draw_shadow turns them into the blurred path.
     */
    public List _outline = null;
    /**
     * Index into the main page's per-piece bitmap arrays (_boltbitmaps, _boltframes and the
     * downward Tri arrays).
     */
    public int _pieceid = 0;
    /**
     * Maps each mask index to the shape points of its cell, or to Null for an empty cell; it is
     * the input to the boundary trace.
     */
    public Map _cellviews = null;
    /**
     * How far a 110% shadow cell exceeds a cell, e.g. cellwidth 80 gives round(88 - 80) = 8.
     */
    public int _shadowextrah = 0;
    public int _shadowextraw = 0;
    /**
     * Tray size, computed by _set_initsize from the main page's stkcell dimensions.
     */
    public int _init_width = 0;
    public int _init_height = 0;
    /**
     * Board size, computed in the draw methods from _cellwidth and _cellheight.
     */
    public int _nrml_width = 0;
    public int _nrml_height = 0;
    /**
     * Set when _trim_mask inserts a blank first row or column to keep parity, or taken from the
     * piece details; they pick the non-zero _stepy and _stepx.
     */
    public boolean _rowshifted = false;
    public boolean _colshifted = false;
    /**
     * Horizontal and vertical offset of a shifted piece; half of _stepx is taken off the lift
     * position under the finger.
     */
    public int _stepx = 0;
    public int _stepy = 0;
    /**
     * Board cell the piece starts from; _on_touchup sets _atorigin when the piece lands on it.
     */
    public int _min_col = 0;
    public int _min_row = 0;
    public int _init_min_col = 0;
    public int _init_min_row = 0;
    /**
     * Hex only: true when an odd column has a filled cell in the bottom row; that column then
     * hangs half a cell below the others, so half a cell is added to the height.
     */
    public boolean _hashalfcol = false;
    public boolean _atorigin = false;
    /**
     * Mean of the width and height ratios of board size to tray size, computed once in
     * _initialize.
     */
    public float _scale = 0.0F;
    /**
     * Cell rectangles grown to the shadow cell size and offset by one shadow margin; for Tri,
     * _hitrectsdown holds the downward triangles and _hitrects the rest.
     */
    public List _hitrects = null;
    public List _hitrectsdown = null;
    /**
     * Board column and row last snapped by _get_current_pos; _updateboard writes at this position,
     * so it must not change while the piece is in the board mask.
     */
    public int _curcol = 0;
    public int _currow = 0;
    public int _scratch = 0;
    public int _orig_piece_cols = 0;
    public int _orig_piece_rows = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public reminder _reminder = null;
    public starter _starter = null;
    public utils _utils = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA once per instance and loads the static sub table on first use. It then runs
     * _class_globals, by reflection in shell mode or otherwise as an event, so every field is
     * reset before _initialize assigns it.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "mkm.soft.blockpuzzles.puzzle");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", puzzle.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Boxes each element into a new list in order; an empty array gives an empty initialised list.
     */
    public List _intarraytolist(int[] _inparray) throws Exception {
        List _result = new List();
        _result.Initialize();
        int limit = _inparray.length - 1;
        for (int _idx = 0; _idx <= limit; _idx++) {
            _result.Add(_inparray[_idx]);
        }
        return _result;
    }

    /**
     * Tests whether the piece fits with its top-left mask cell at board (rowidx, colidx): each
     * filled cell must map inside _board_mask and find exactly its own value there. Because
     * _updateboard adds the value on placement, an occupied cell holds twice the value and rejects
     * a second piece; a piece cell of 1 needs a board 1 and a cell of -1 needs a board -1. Empty
     * mask cells are not checked.
     */
    public boolean _check_drop(int _rowidx, int _colidx) throws Exception {
        int limitRows = _piece_rows - 1;
        int _pmaskix = 0;
        int _boardix = 0;
        for (int _idx = 0; _idx <= limitRows; _idx++) {
            int limitCols = _piece_cols - 1;
            for (int _idx1 = 0; _idx1 <= limitCols; _idx1++) {
                switch (BA.switchObjectToInt(_shape, "Hex", "Tri", "Sqr")) {
                    // One row is added only when both the target column and the piece column are
                    // odd: colidx 3, idx1 1, rowidx 2, idx 0 gives GetIndex(4, 5, ...).
                    case 0:
                        // odd board columns are shifted half a cell down
                        _boardix = b4xpages._mainpage(ba)._levelgenerator.GetIndex(
                                _colidx % 2 * (_idx1 % 2) + _rowidx + _idx + 1, _colidx + _idx1 + 1, _board_cols,
                                _board_rows, _board_cols);
                        break;
                    // Tri and Sqr map piece cell (idx, idx1) straight onto board cell (rowidx +
                    // idx, colidx + idx1), with the board column count passed to GetIndex.
                    case 1:
                        _boardix = b4xpages._mainpage(ba)._levelgenerator.GetIndex(_rowidx + _idx + 1,
                                _colidx + _idx1 + 1, _board_cols, _board_rows, _board_cols);
                        break;
                    case 2:
                        _boardix = b4xpages._mainpage(ba)._levelgenerator.GetIndex(_rowidx + _idx + 1,
                                _colidx + _idx1 + 1, _board_cols, _board_rows, _board_cols);
                        break;
                }
                // Only filled cells are tested, and the bounds check comes first so the board read
                // below never leaves the array.
                if (_piece_mask[_pmaskix] != 0) {
                    if (_boardix < 0 || _boardix > b4xpages._mainpage(ba)._board_mask.length - 1) {
                        return false;
                    }
                    if (_piece_mask[_pmaskix] != b4xpages._mainpage(ba)._board_mask[_boardix]) {
                        return false;
                    }
                }
                // The counter advances for every cell, filled or not, so it stays the row-by-row
                // position of (idx, idx1) in the piece mask.
                _pmaskix++;
            }
        }
        return true;
    }

    /**
     * Runs on every _initialize through innerInitialize and resets all fields to defaults. The
     * cell size is read from the main page here, so the main page must have set it before any
     * piece is created.
     */
    public String _class_globals() throws Exception {
        _shape = "";
        _piecepnl = new PanelWrapper();
        _touchx = 0;
        _touchy = 0;
        _guide_pnl = new ImageViewWrapper();
        _shadow_pnl = new ImageViewWrapper();
        _can_drop = false;
        _piece_mask = new int[0];
        _board_rows = 0;
        _board_cols = 0;
        _piece_rows = 0;
        _piece_cols = 0;
        _on_board = false;
        _cellwidth = b4xpages._mainpage(ba)._cellwidth;
        _cellheight = b4xpages._mainpage(ba)._cellheight;
        _true_width = 0;
        _true_height = 0;
        _boardpnl = new PanelWrapper();
        _origin_left = 0;
        _origin_top = 0;
        _can_move = false;
        _scaled_up = false;
        _can_rotate = false;
        _inside_sticky = false;
        _first_move = false;
        _stickyx = 0;
        _stickyy = 0;
        _outline = new List();
        _pieceid = 0;
        _cellviews = new Map();
        _shadowextrah = 0;
        _shadowextraw = 0;
        _init_width = 0;
        _init_height = 0;
        _nrml_width = 0;
        _nrml_height = 0;
        _rowshifted = false;
        _colshifted = false;
        _stepx = 0;
        _stepy = 0;
        _min_col = 0;
        _min_row = 0;
        _init_min_col = 0;
        _init_min_row = 0;
        _hashalfcol = false;
        _atorigin = false;
        _scale = 0.0F;
        _hitrects = new List();
        _hitrectsdown = new List();
        _curcol = 0;
        _currow = 0;
        _scratch = 0;
        _orig_piece_cols = 0;
        _orig_piece_rows = 0;
        return "";
    }

    /**
     * Element-by-element copy, so _piece_mask does not share storage with the piece details it
     * came from.
     */
    public int[] _copyintarray(int[] _original) throws Exception {
        int[] _result = new int[_original.length];
        int limit = _original.length - 1;
        for (int _idx = 0; _idx <= limit; _idx++) {
            _result[_idx] = _original[_idx];
        }
        return _result;
    }

    /**
     * Renders a hex piece. It sizes the three views, draws each filled cell into a guide bitmap
     * and a piece bitmap, records hit rectangles and shape points, and traces the outline. It then
     * computes the tray size and shrinks piece and guide to it. Columns are 3/4 of a cell apart,
     * and every odd column index is drawn half a cell lower.
     */
    public String _draw_hexa() throws Exception {
        CanvasWrapper _cv = new CanvasWrapper();
        CanvasWrapper _cv1 = new CanvasWrapper();
        // Hex footprint: (cols - 1) column steps plus one full cell, e.g. 3 columns at cellwidth
        // 80 give 2 × 60 + 80 = 200; the height is rows × cellheight plus half a cell when
        // _hashalfcol is set, e.g. 2 × 70 + 35 = 175.
        int _fwidth = (int) Common.Round((_piece_cols - 1) * _cellwidth * 3.0F / 4.0 + _cellwidth);
        int _fheight = (int) Common.Round(_piece_rows * _cellheight
                + utils._pickint(ba, _hashalfcol, 1, 0) * (_cellheight / 2.0));
        // Hex pieces get no padding, so the board size equals the footprint.
        _stickyy = 0;
        _stickyx = 0;
        _nrml_width = _fwidth + 2 * _stickyx;
        _nrml_height = _fheight + 2 * _stickyy;
        // The first draw adds the views to the board panel; later draws, after a rotation, only
        // resize them and keep their current position.
        if (_guide_pnl.getParent() == null) {
            _boardpnl.AddView(_guide_pnl.getObject(), Common.PerXToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba),
                    _nrml_width, _nrml_height);
        } else {
            _guide_pnl.SetLayout(_guide_pnl.getLeft(), _guide_pnl.getTop(), _nrml_width, _nrml_height);
        }
        if (_piecepnl.getParent() == null) {
            // Piece and shadow start at -50%x, outside the left edge of the board panel, until
            // they are positioned.
            _boardpnl.AddView(_piecepnl.getObject(), -Common.PerXToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba),
                    _guide_pnl.getWidth(), _guide_pnl.getHeight());
            _boardpnl.AddView(_shadow_pnl.getObject(), -Common.PerXToCurrent(50.0F, ba),
                    Common.PerYToCurrent(50.0F, ba), _guide_pnl.getWidth(), _guide_pnl.getHeight());
        } else {
            // The shadow is reset to the guide size before it is enlarged below, so repeated draws
            // do not keep growing it.
            _piecepnl.SetLayout(_piecepnl.getLeft(), _piecepnl.getTop(), _guide_pnl.getWidth(), _guide_pnl.getHeight());
            _shadow_pnl.SetLayout(_piecepnl.getLeft(), _piecepnl.getTop(), _guide_pnl.getWidth(),
                    _guide_pnl.getHeight());
        }
        CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper.BitmapWrapper _b1 = new CanvasWrapper.BitmapWrapper();
        // Bitmaps are alphalevel times the view size and the canvases are scaled by the same
        // factor, so cells are drawn in view pixels but stored at that density; with alphalevel 2,
        // a 200 × 175 view gets a 400 × 350 bitmap.
        _b.InitializeMutable((int) (_guide_pnl.getWidth() * b4xpages._mainpage(ba)._alphalevel),
                (int) (_guide_pnl.getHeight() * b4xpages._mainpage(ba)._alphalevel));
        _b1.InitializeMutable((int) (_piecepnl.getWidth() * b4xpages._mainpage(ba)._alphalevel),
                (int) (_piecepnl.getHeight() * b4xpages._mainpage(ba)._alphalevel));
        _cv.Initialize2(_b.getObject());
        _cv1.Initialize2(_b1.getObject());
        b4xpages._mainpage(ba)._drawer.scale(_cv, b4xpages._mainpage(ba)._alphalevel,
                b4xpages._mainpage(ba)._alphalevel);
        b4xpages._mainpage(ba)._drawer.scale(_cv1, b4xpages._mainpage(ba)._alphalevel,
                b4xpages._mainpage(ba)._alphalevel);
        // Both canvases start fully transparent so only the cell bitmaps show.
        _cv.DrawColor(Colors.Transparent);
        _cv1.DrawColor(Colors.Transparent);
        // Shadow cells are 110% of a cell; the excess becomes the margin, and the shadow view
        // grows by four margins in each direction.
        int _shadoww = (int) Common.Round(_cellwidth * 1.1);
        int _shadowh = (int) Common.Round(_cellheight * 1.1);
        _shadowextraw = (int) Common.Round(_shadoww - _cellwidth);
        _shadowextrah = (int) Common.Round(_shadowh - _cellheight);
        _shadow_pnl.setWidth(_shadow_pnl.getWidth() + _shadowextraw * 4);
        _shadow_pnl.setHeight(_shadow_pnl.getHeight() + _shadowextrah * 4);
        CanvasWrapper.RectWrapper _onerect = new CanvasWrapper.RectWrapper();
        CanvasWrapper.RectWrapper _hitrect = new CanvasWrapper.RectWrapper();
        CanvasWrapper.RectWrapper _txtrect = new CanvasWrapper.RectWrapper();
        // Starts inverted, with left and top at the screen size and right and bottom at 0, so the
        // first filled cell's Min and Max replace it; with no filled cell it stays inverted and
        // the true size comes out negative.
        _txtrect.Initialize(Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba), 0, 0);
        // horizontal distance between neighbouring hex columns
        int _colstep = (int) Common.Round(_cellwidth * 3.0F / 4.0);
        // Re-created before each draw so a redraw after rotation starts from an empty list.
        _hitrects.Initialize();
        int limitRows = _piece_rows - 1;
        for (int _idx = 0; _idx <= limitRows; _idx++) {
            int limitCols = _piece_cols - 1;
            // Reset at the start of each row and toggled after every column, so it is true for odd
            // column indexes.
            boolean _oddcol = false;
            for (int _idx1 = 0; _idx1 <= limitCols; _idx1++) {
                // GetIndex with _piece_cols as the column count turns the 1-based (row, column)
                // into this cell's mask index.
                int _val = _piece_mask[b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1,
                        _piece_cols, _board_rows, _board_cols)];
                if (_val != 0) {
                    // Cell origin is column × column step; odd columns move down half a cell, e.g.
                    // cellheight 70, row 1, column 1 gives y = 70 + 35 = 105.
                    int _rx = _idx1 * _colstep + _stickyx;
                    int _ry = (int) (_idx * _cellheight + _stickyy);
                    if (_oddcol) {
                        _ry = (int) (_ry + Common.Round(_cellheight / 2.0));
                    }
                    _onerect.Initialize(_rx, _ry, (int) (_cellwidth + _rx), (int) (_cellheight + _ry));
                    _txtrect.setLeft((int) Common.Min(_txtrect.getLeft(), _rx));
                    _txtrect.setRight((int) Common.Max(_txtrect.getRight(), _rx + _cellwidth));
                    _txtrect.setTop((int) Common.Min(_txtrect.getTop(), _ry));
                    _txtrect.setBottom((int) Common.Max(_txtrect.getBottom(), _ry + _cellheight));
                    // The hit rectangle is the cell grown by half a margin on each side and
                    // shifted by one margin: with cellwidth 80 and margin 8, x = rx + 4 and the
                    // width is 88.
                    _hitrect.Initialize((int) (_shadowextraw + _rx - Common.Round((_shadoww - _cellwidth) / 2.0)),
                            (int) (_shadowextrah + _ry - Common.Round((_shadowh - _cellheight) / 2.0)), 1, 1);
                    _hitrect.setWidth((int) (Common.Round((_shadoww - _cellwidth) / 2.0) * 2L + _cellwidth));
                    _hitrect.setHeight((int) (Common.Round((_shadowh - _cellheight) / 2.0) * 2L + _cellheight));
                    _hitrects.Add(_hitrect.getObject());
                    // -1 cells use the bolt bitmap and other non-zero cells the frame bitmap, each
                    // drawn into both the guide and the piece canvas.
                    if (_val == -1) {
                        b4xpages._mainpage(ba)._drawer.drawBitmap(_cv,
                                b4xpages._mainpage(ba)._boltbitmaps[_pieceid].getObject(), (Rect) Common.Null,
                                _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                        b4xpages._mainpage(ba)._drawer.drawBitmap(_cv1,
                                b4xpages._mainpage(ba)._boltbitmaps[_pieceid].getObject(), (Rect) Common.Null,
                                _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                    } else {
                        b4xpages._mainpage(ba)._drawer.drawBitmap(_cv,
                                b4xpages._mainpage(ba)._boltframes[_pieceid].getObject(), (Rect) Common.Null,
                                _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                        b4xpages._mainpage(ba)._drawer.drawBitmap(_cv1,
                                b4xpages._mainpage(ba)._boltframes[_pieceid].getObject(), (Rect) Common.Null,
                                _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                    }
                    // Shape points are keyed by mask index for the outline trace; empty cells are
                    // stored as Null under the same key scheme.
                    _cellviews.Put(b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1, _piece_cols,
                            _board_rows, _board_cols),
                            utils._getshapepoints(ba, _rx, _ry, (int) _cellwidth, (int) _cellheight, _shape, "")
                            .getObject());
                } else {
                    _cellviews.Put(b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1, _piece_cols,
                            _board_rows, _board_cols), Common.Null);
                }
                _oddcol = Common.Not(_oddcol);
            }
        }
        // FILL gravity stretches each bitmap over its view, so resizing between tray and board
        // size rescales the drawing rather than cropping it.
        BitmapDrawable _guidedrawable = _guide_pnl.SetBackgroundImageNew(_b.getObject());
        _guidedrawable.setGravity(Gravity.FILL);
        BitmapDrawable _piecedrawable = _piecepnl.SetBackgroundImageNew(_b1.getObject());
        _piecedrawable.setGravity(Gravity.FILL);
        // The outline is built from the shape points and the mask, and _draw_shadow uses it
        // afterwards.
        _outline = utils._traceboundary(ba, _cellviews, Common.ArrayToList(_piece_mask), _piece_cols, _piece_rows,
                _shape);
        _true_width = _txtrect.getWidth();
        _true_height = _txtrect.getHeight();
        // The tray size comes last because it depends on _hashalfcol and the final mask size;
        // piece and guide then shrink to it, which also clears _scaled_up.
        _set_initsize();
        _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _piecepnl.getObject()), "down");
        _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _guide_pnl.getObject()), "down");
        return "";
    }

    /**
     * Draws the shadow bitmap: a blurred stroke along the traced outline, with the main page's
     * _pzlfrm_pc bitmap drawn into each hit rectangle and _pzlfrm_pcf into each downward Tri
     * rectangle. It is then set as the shadow view's background. It reads _outline, the hit lists
     * and the margins from the last shape draw, so it must run after one.
     */
    public String _draw_shadow() throws Exception {
        CanvasWrapper _shadowcv = new CanvasWrapper();
        CanvasWrapper.BitmapWrapper _b1 = new CanvasWrapper.BitmapWrapper();
        // Same density scaling as the piece bitmaps, using the shadow view size already enlarged
        // by the draw.
        _b1.InitializeMutable((int) (_shadow_pnl.getWidth() * b4xpages._mainpage(ba)._alphalevel),
                (int) (_shadow_pnl.getHeight() * b4xpages._mainpage(ba)._alphalevel));
        _shadowcv.Initialize2(_b1.getObject());
        b4xpages._mainpage(ba)._drawer.scale(_shadowcv, b4xpages._mainpage(ba)._alphalevel,
                b4xpages._mainpage(ba)._alphalevel);
        ABExtDrawing.ABPath _path = new ABExtDrawing.ABPath();
        _path.Initialize();
        // Visits every outline point except the last, and close() joins the path back to the first
        // point; with fewer than two points no line is added.
        int limit = _outline.getSize() - 2;
        for (int _idx1 = 0; _idx1 <= limit; _idx1++) {
            b4xmainpage._point _item = (b4xmainpage._point) _outline.Get(_idx1);
            if (_idx1 == 0) {
                _path.moveTo(_item.x, _item.y);
            } else {
                _path.lineTo(_item.x, _item.y);
            }
        }
        _path.close();
        // Shifted by two margins, which centres it in the shadow view, four margins larger than
        // the piece in each direction.
        _path.offset(_shadowextraw * 2, _shadowextrah * 2);
        // Stroke width is half a margin and blur radius one margin, e.g. margin 8 gives a 4-pixel
        // stroke blurred by 8.
        b4xpages._mainpage(ba)._blurpaint.SetStrokeWidth((float) (_shadowextraw / 2.0));
        b4xpages._mainpage(ba)._blurpaint.SetBlurMaskFilter(_shadowextraw, 1);
        b4xpages._mainpage(ba)._drawer.drawPath(_shadowcv, _path, b4xpages._mainpage(ba)._blurpaint);
        // Triangles use a separate bitmap for downward cells; the other shapes use the same bitmap
        // for every cell.
        if (_shape.equals("Tri")) {
            int limitUp = _hitrects.getSize() - 1;
            for (int _idx1 = 0; _idx1 <= limitUp; _idx1++) {
                b4xpages._mainpage(ba)._drawer.drawBitmap(_shadowcv, b4xpages._mainpage(ba)._pzlfrm_pc.getObject(),
                        (Rect) Common.Null, (Rect) _hitrects.Get(_idx1), b4xpages._mainpage(ba)._paint);
            }
            int limitDown = _hitrectsdown.getSize() - 1;
            for (int _idx = 0; _idx <= limitDown; _idx++) {
                b4xpages._mainpage(ba)._drawer.drawBitmap(_shadowcv, b4xpages._mainpage(ba)._pzlfrm_pcf.getObject(),
                        (Rect) Common.Null, (Rect) _hitrectsdown.Get(_idx), b4xpages._mainpage(ba)._paint);
            }
        } else {
            int limitAll = _hitrects.getSize() - 1;
            for (int _idx = 0; _idx <= limitAll; _idx++) {
                b4xpages._mainpage(ba)._drawer.drawBitmap(_shadowcv, b4xpages._mainpage(ba)._pzlfrm_pc.getObject(),
                        (Rect) Common.Null, (Rect) _hitrects.Get(_idx), b4xpages._mainpage(ba)._paint);
            }
        }
        BitmapDrawable _shadowdrawable = _shadow_pnl.SetBackgroundImageNew(_b1.getObject());
        _shadowdrawable.setGravity(Gravity.FILL);
        return "";
    }

    /**
     * Renders a square piece the same way as _draw_hexa, but on a plain grid: cell (r, c) sits at
     * (c × cellwidth, r × cellheight) with no half-cell shifts, and the view spans cols × rows
     * cells.
     */
    public String _draw_sqr() throws Exception {
        CanvasWrapper _cv = new CanvasWrapper();
        CanvasWrapper _cv1 = new CanvasWrapper();
        // For example, 3 × 2 cells at 80 px give a 240 × 160 board-size view.
        _nrml_width = (int) (_piece_cols * _cellwidth);
        _nrml_height = (int) (_piece_rows * _cellheight);
        if (_guide_pnl.getParent() == null) {
            _boardpnl.AddView(_guide_pnl.getObject(), Common.PerXToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba),
                    _nrml_width, _nrml_height);
        } else {
            _guide_pnl.SetLayout(_guide_pnl.getLeft(), _guide_pnl.getTop(), _nrml_width, _nrml_height);
        }
        if (_piecepnl.getParent() == null) {
            _boardpnl.AddView(_piecepnl.getObject(), -Common.PerXToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba),
                    _guide_pnl.getWidth(), _guide_pnl.getHeight());
            _boardpnl.AddView(_shadow_pnl.getObject(), -Common.PerXToCurrent(50.0F, ba),
                    Common.PerYToCurrent(50.0F, ba), _guide_pnl.getWidth(), _guide_pnl.getHeight());
        } else {
            _piecepnl.SetLayout(_piecepnl.getLeft(), _piecepnl.getTop(), _guide_pnl.getWidth(), _guide_pnl.getHeight());
            _shadow_pnl.SetLayout(_piecepnl.getLeft(), _piecepnl.getTop(), _guide_pnl.getWidth(),
                    _guide_pnl.getHeight());
        }
        CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper.BitmapWrapper _b1 = new CanvasWrapper.BitmapWrapper();
        _b.InitializeMutable((int) (_guide_pnl.getWidth() * b4xpages._mainpage(ba)._alphalevel),
                (int) (_guide_pnl.getHeight() * b4xpages._mainpage(ba)._alphalevel));
        _b1.InitializeMutable((int) (_piecepnl.getWidth() * b4xpages._mainpage(ba)._alphalevel),
                (int) (_piecepnl.getHeight() * b4xpages._mainpage(ba)._alphalevel));
        _cv.Initialize2(_b.getObject());
        _cv1.Initialize2(_b1.getObject());
        b4xpages._mainpage(ba)._drawer.scale(_cv, b4xpages._mainpage(ba)._alphalevel,
                b4xpages._mainpage(ba)._alphalevel);
        b4xpages._mainpage(ba)._drawer.scale(_cv1, b4xpages._mainpage(ba)._alphalevel,
                b4xpages._mainpage(ba)._alphalevel);
        _cv.DrawColor(Colors.Transparent);
        _cv1.DrawColor(Colors.Transparent);
        int _shadoww = (int) Common.Round(_cellwidth * 1.1);
        int _shadowh = (int) Common.Round(_cellheight * 1.1);
        _shadowextraw = (int) Common.Round(_shadoww - _cellwidth);
        _shadowextrah = (int) Common.Round(_shadowh - _cellheight);
        _shadow_pnl.setWidth(_shadow_pnl.getWidth() + _shadowextraw * 4);
        _shadow_pnl.setHeight(_shadow_pnl.getHeight() + _shadowextrah * 4);
        CanvasWrapper.RectWrapper _onerect = new CanvasWrapper.RectWrapper();
        CanvasWrapper.RectWrapper _hitrect = new CanvasWrapper.RectWrapper();
        CanvasWrapper.RectWrapper _txtrect = new CanvasWrapper.RectWrapper();
        _txtrect.Initialize(Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba), 0, 0);
        _hitrects.Initialize();
        int limitRows = _piece_rows - 1;
        for (int _idx = 0; _idx <= limitRows; _idx++) {
            int limitCols = _piece_cols - 1;
            for (int _idx1 = 0; _idx1 <= limitCols; _idx1++) {
                int _val = _piece_mask[b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1,
                        _piece_cols, _board_rows, _board_cols)];
                if (_val != 0) {
                    int _rx = (int) (_idx1 * _cellwidth);
                    int _ry = (int) (_idx * _cellheight);
                    _onerect.Initialize(_rx, _ry, (int) (_cellwidth + _rx), (int) (_cellheight + _ry));
                    _txtrect.setLeft((int) Common.Min(_txtrect.getLeft(), _rx));
                    _txtrect.setRight((int) Common.Max(_txtrect.getRight(), _rx + _cellwidth));
                    _txtrect.setTop((int) Common.Min(_txtrect.getTop(), _ry));
                    _txtrect.setBottom((int) Common.Max(_txtrect.getBottom(), _ry + _cellheight));
                    _hitrect.Initialize((int) (_shadowextraw + _rx - Common.Round((_shadoww - _cellwidth) / 2.0)),
                            (int) (_shadowextrah + _ry - Common.Round((_shadowh - _cellheight) / 2.0)), 1, 1);
                    _hitrect.setWidth((int) (Common.Round((_shadoww - _cellwidth) / 2.0) * 2L + _cellwidth));
                    _hitrect.setHeight((int) (Common.Round((_shadowh - _cellheight) / 2.0) * 2L + _cellheight));
                    _hitrects.Add(_hitrect.getObject());
                    if (_val == -1) {
                        b4xpages._mainpage(ba)._drawer.drawBitmap(_cv,
                                b4xpages._mainpage(ba)._boltbitmaps[_pieceid].getObject(), (Rect) Common.Null,
                                _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                        b4xpages._mainpage(ba)._drawer.drawBitmap(_cv1,
                                b4xpages._mainpage(ba)._boltbitmaps[_pieceid].getObject(), (Rect) Common.Null,
                                _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                    } else {
                        b4xpages._mainpage(ba)._drawer.drawBitmap(_cv,
                                b4xpages._mainpage(ba)._boltframes[_pieceid].getObject(), (Rect) Common.Null,
                                _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                        b4xpages._mainpage(ba)._drawer.drawBitmap(_cv1,
                                b4xpages._mainpage(ba)._boltframes[_pieceid].getObject(), (Rect) Common.Null,
                                _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                    }
                    _cellviews.Put(b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1, _piece_cols,
                            _board_rows, _board_cols),
                            utils._getshapepoints(ba, _rx, _ry, (int) _cellwidth, (int) _cellheight, _shape, "")
                            .getObject());
                } else {
                    _cellviews.Put(b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1, _piece_cols,
                            _board_rows, _board_cols), Common.Null);
                }
            }
        }
        BitmapDrawable _guidedrawable = _guide_pnl.SetBackgroundImageNew(_b.getObject());
        _guidedrawable.setGravity(Gravity.FILL);
        BitmapDrawable _piecedrawable = _piecepnl.SetBackgroundImageNew(_b1.getObject());
        _piecedrawable.setGravity(Gravity.FILL);
        _true_height = _txtrect.getHeight();
        _true_width = _txtrect.getWidth();
        _outline = utils._traceboundary(ba, _cellviews, Common.ArrayToList(_piece_mask), _piece_cols, _piece_rows,
                _shape);
        _set_initsize();
        _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _piecepnl.getObject()), "down");
        _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _guide_pnl.getObject()), "down");
        return "";
    }

    /**
     * Renders a triangular piece. Neighbouring triangles overlap by half a cell, so cell (r, c)
     * starts at x = c × cellwidth / 2, and its orientation depends on the parity of r + c.
     * Downward cells get the down bitmaps, a "Down" shape and a rectangle in _hitrectsdown; the
     * others get "Up" shapes and go into _hitrects.
     */
    public String _draw_tria() throws Exception {
        CanvasWrapper _cv = new CanvasWrapper();
        CanvasWrapper _cv1 = new CanvasWrapper();
        // Width is (cols + 1) / 2 cells: 5 columns at 80 px span 4 × 40 + 80 = 240 = 3 × 80.
        _nrml_width = (int) ((_piece_cols + 1) / 2.0 * _cellwidth);
        _nrml_height = (int) (_piece_rows * _cellheight);
        if (_guide_pnl.getParent() == null) {
            _boardpnl.AddView(_guide_pnl.getObject(), Common.PerXToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba),
                    _nrml_width, _nrml_height);
        } else {
            _guide_pnl.SetLayout(_guide_pnl.getLeft(), _guide_pnl.getTop(), _nrml_width, _nrml_height);
        }
        if (_piecepnl.getParent() == null) {
            _boardpnl.AddView(_piecepnl.getObject(), -Common.PerXToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba),
                    _guide_pnl.getWidth(), _guide_pnl.getHeight());
            _boardpnl.AddView(_shadow_pnl.getObject(), -Common.PerXToCurrent(50.0F, ba),
                    Common.PerYToCurrent(50.0F, ba), _guide_pnl.getWidth(), _guide_pnl.getHeight());
        } else {
            _piecepnl.SetLayout(_piecepnl.getLeft(), _piecepnl.getTop(), _guide_pnl.getWidth(), _guide_pnl.getHeight());
            _shadow_pnl.SetLayout(_piecepnl.getLeft(), _piecepnl.getTop(), _guide_pnl.getWidth(),
                    _guide_pnl.getHeight());
        }
        CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper.BitmapWrapper _b1 = new CanvasWrapper.BitmapWrapper();
        _b.InitializeMutable((int) (_guide_pnl.getWidth() * b4xpages._mainpage(ba)._alphalevel),
                (int) (_guide_pnl.getHeight() * b4xpages._mainpage(ba)._alphalevel));
        _b1.InitializeMutable((int) (_piecepnl.getWidth() * b4xpages._mainpage(ba)._alphalevel),
                (int) (_piecepnl.getHeight() * b4xpages._mainpage(ba)._alphalevel));
        _cv.Initialize2(_b.getObject());
        _cv1.Initialize2(_b1.getObject());
        b4xpages._mainpage(ba)._drawer.scale(_cv, b4xpages._mainpage(ba)._alphalevel,
                b4xpages._mainpage(ba)._alphalevel);
        b4xpages._mainpage(ba)._drawer.scale(_cv1, b4xpages._mainpage(ba)._alphalevel,
                b4xpages._mainpage(ba)._alphalevel);
        _cv.DrawColor(Colors.Transparent);
        _cv1.DrawColor(Colors.Transparent);
        int _shadoww = (int) Common.Round(_cellwidth * 1.1);
        int _shadowh = (int) Common.Round(_cellheight * 1.1);
        _shadowextraw = (int) Common.Round(_shadoww - _cellwidth);
        _shadowextrah = (int) Common.Round(_shadowh - _cellheight);
        _shadow_pnl.setWidth(_shadow_pnl.getWidth() + _shadowextraw * 4);
        _shadow_pnl.setHeight(_shadow_pnl.getHeight() + _shadowextrah * 4);
        CanvasWrapper.RectWrapper _onerect = new CanvasWrapper.RectWrapper();
        CanvasWrapper.RectWrapper _hitrect = new CanvasWrapper.RectWrapper();
        CanvasWrapper.RectWrapper _txtrect = new CanvasWrapper.RectWrapper();
        _txtrect.Initialize(Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba), 0, 0);
        _hitrects.Initialize();
        // Both hit lists are re-created here; only _draw_shadow's Tri branch reads the downward
        // list.
        _hitrectsdown.Initialize();
        int limitRows = _piece_rows - 1;
        for (int _idx = 0; _idx <= limitRows; _idx++) {
            int limitCols = _piece_cols - 1;
            for (int _idx1 = 0; _idx1 <= limitCols; _idx1++) {
                int _val = _piece_mask[b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1,
                        _piece_cols, _board_rows, _board_cols)];
                if (_val != 0) {
                    int _rx = (int) (_idx1 * _cellwidth / 2.0);
                    int _ry = (int) (_idx * _cellheight);
                    _onerect.Initialize(_rx, _ry, (int) (_cellwidth + _rx), (int) (_cellheight + _ry));
                    _txtrect.setLeft((int) Common.Min(_txtrect.getLeft(), _rx));
                    _txtrect.setRight((int) Common.Max(_txtrect.getRight(), _rx + _cellwidth));
                    _txtrect.setTop((int) Common.Min(_txtrect.getTop(), _ry));
                    _txtrect.setBottom((int) Common.Max(_txtrect.getBottom(), _ry + _cellheight));
                    _hitrect.Initialize((int) (_shadowextraw + _rx - Common.Round((_shadoww - _cellwidth) / 2.0)),
                            (int) (_shadowextrah + _ry - Common.Round((_shadowh - _cellheight) / 2.0)), 1, 1);
                    _hitrect.setWidth((int) (Common.Round((_shadoww - _cellwidth) / 2.0) * 2L + _cellwidth));
                    _hitrect.setHeight((int) (Common.Round((_shadowh - _cellheight) / 2.0) * 2L + _cellheight));
                    // cells with odd row+column parity point downwards
                    if (_idx1 % 2 + _idx % 2 == 1) {
                        if (_val == -1) {
                            b4xpages._mainpage(ba)._drawer.drawBitmap(_cv,
                                    b4xpages._mainpage(ba)._pzlbmp_downbolt[_pieceid].getObject(), (Rect) Common.Null,
                                    _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                            b4xpages._mainpage(ba)._drawer.drawBitmap(_cv1,
                                    b4xpages._mainpage(ba)._pzlbmp_downbolt[_pieceid].getObject(), (Rect) Common.Null,
                                    _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                        } else {
                            b4xpages._mainpage(ba)._drawer.drawBitmap(_cv,
                                    b4xpages._mainpage(ba)._pzlbmp_down[_pieceid].getObject(), (Rect) Common.Null,
                                    _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                            b4xpages._mainpage(ba)._drawer.drawBitmap(_cv1,
                                    b4xpages._mainpage(ba)._pzlbmp_down[_pieceid].getObject(), (Rect) Common.Null,
                                    _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                        }
                        _cellviews.Put(b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1,
                                _piece_cols, _board_rows, _board_cols),
                                utils._getshapepoints(ba, _rx, _ry, (int) _cellwidth, (int) _cellheight, _shape,
                                "Down").getObject());
                        _hitrectsdown.Add(_hitrect.getObject());
                    } else {
                        if (_val == -1) {
                            b4xpages._mainpage(ba)._drawer.drawBitmap(_cv,
                                    b4xpages._mainpage(ba)._boltbitmaps[_pieceid].getObject(), (Rect) Common.Null,
                                    _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                            b4xpages._mainpage(ba)._drawer.drawBitmap(_cv1,
                                    b4xpages._mainpage(ba)._boltbitmaps[_pieceid].getObject(), (Rect) Common.Null,
                                    _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                        } else {
                            b4xpages._mainpage(ba)._drawer.drawBitmap(_cv,
                                    b4xpages._mainpage(ba)._boltframes[_pieceid].getObject(), (Rect) Common.Null,
                                    _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                            b4xpages._mainpage(ba)._drawer.drawBitmap(_cv1,
                                    b4xpages._mainpage(ba)._boltframes[_pieceid].getObject(), (Rect) Common.Null,
                                    _onerect.getObject(), b4xpages._mainpage(ba)._paint);
                        }
                        _cellviews.Put(b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1,
                                _piece_cols, _board_rows, _board_cols),
                                utils._getshapepoints(ba, _rx, _ry, (int) _cellwidth, (int) _cellheight, _shape,
                                "Up").getObject());
                        _hitrects.Add(_hitrect.getObject());
                    }
                } else {
                    _cellviews.Put(b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1, _piece_cols,
                            _board_rows, _board_cols), Common.Null);
                }
            }
        }
        BitmapDrawable _guidedrawable = _guide_pnl.SetBackgroundImageNew(_b.getObject());
        _guidedrawable.setGravity(Gravity.FILL);
        BitmapDrawable _piecedrawable = _piecepnl.SetBackgroundImageNew(_b1.getObject());
        _piecedrawable.setGravity(Gravity.FILL);
        _true_height = _txtrect.getHeight();
        _true_width = _txtrect.getWidth();
        _outline = utils._traceboundary(ba, _cellviews, Common.ArrayToList(_piece_mask), _piece_cols, _piece_rows,
                _shape);
        _set_initsize();
        _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _piecepnl.getObject()), "down");
        _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _guide_pnl.getObject()), "down");
        return "";
    }

    /**
     * Moves the guide so its top-left lies on board cell (row, col) plus the main page's
     * _leftoffset and _offsety, keeping its current size. Hex adds half a cell for odd columns,
     * and Tri steps half a cell per column. For Sqr, cellwidth 80, leftoffset 20, offsety 100, row
     * 2 and col 3 give (260, 260).
     */
    public String _drop_guide_to_board(int _row, int _col) throws Exception {
        switch (BA.switchObjectToInt(_shape, "Hex", "Tri", "Sqr")) {
            case 0:
                _guide_pnl.SetLayout((int) (_col * Common.Round(_cellwidth * 3.0F / 4.0)
                        + b4xpages._mainpage(ba)._leftoffset - _stickyx),
                        (int) (_col % 2 * Common.Round(_cellheight / 2.0) + _row * _cellheight
                        + b4xpages._mainpage(ba)._offsety - _stickyy), _guide_pnl.getWidth(),
                        _guide_pnl.getHeight());
                break;
            case 1:
                _guide_pnl.SetLayout((int) (_col * Common.Round(_cellwidth / 2.0) + b4xpages._mainpage(ba)._leftoffset
                        - _stickyx),
                        (int) (_row * _cellheight + b4xpages._mainpage(ba)._offsety - _stickyy),
                        _guide_pnl.getWidth(), _guide_pnl.getHeight());
                break;
            case 2:
                _guide_pnl.SetLayout((int) (_col * _cellwidth + b4xpages._mainpage(ba)._leftoffset - _stickyx),
                        (int) (_row * _cellheight + b4xpages._mainpage(ba)._offsety - _stickyy),
                        _guide_pnl.getWidth(), _guide_pnl.getHeight());
                break;
        }
        return "";
    }

    /**
     * Snaps the piece position to a board cell and shows the guide there when the piece fits.
     * Otherwise it hides the guide and parks it at the tray origin, which is where a failed
     * touch-up sends the piece.
     */
    public String _drop_piece() throws Exception {
        // _currow and _curcol must be refreshed first, because _check_drop here and _updateboard
        // later read them.
        _get_current_pos();
        _can_drop = _check_drop(_currow, _curcol);
        if (_can_drop) {
            _drop_guide_to_board(_currow, _curcol);
            _guide_pnl.setVisible(true);
        } else {
            _guide_pnl.setVisible(false);
            _guide_pnl.SetLayout(_origin_left, _origin_top, _guide_pnl.getWidth(), _guide_pnl.getHeight());
            _atorigin = false;
        }
        return "";
    }

    /**
     * Converts the piece view's top-left into the nearest board row and column by subtracting the
     * board offsets and rounding by the cell pitch, storing the result in _currow and _curcol.
     */
    public String _get_current_pos() throws Exception {
        int _py = _piecepnl.getTop();
        int _pdotx = _piecepnl.getLeft();
        switch (BA.switchObjectToInt(_shape, "Hex", "Tri", "Sqr")) {
            case 0:
                // Hex columns are 3/4 of a cell apart: with cellwidth 80, a left edge 130 px past
                // _leftoffset gives round(130 / 60) = 2.
                _curcol = (int) Common.Round((_pdotx - b4xpages._mainpage(ba)._leftoffset + _stickyx)
                        / (_cellwidth * 3.0F / 4.0));
                // Odd hex columns sit half a cell lower, so half a cell is taken off the top
                // before the row is rounded, mirroring _drop_guide_to_board.
                if (_curcol % 2 != 0) {
                    _py = (int) (_py - _cellheight / 2.0);
                }
                _currow = (int) Common.Round((_py - b4xpages._mainpage(ba)._offsety + _stickyy)
                        / (double) _cellheight);
                break;
            case 1: {
                _currow = (int) Common.Round((_py - b4xpages._mainpage(ba)._offsety) / (double) _cellheight);
                int _col = (int) Common.Round((_pdotx - b4xpages._mainpage(ba)._leftoffset) / (_cellwidth / 2.0));
                _curcol = _col;
                // snap to a column whose triangle points the right way for this row
                if (_currow % 2 == 0) {
                    _curcol = _col % 2 + _col;
                } else {
                    _curcol = (_col - 1) % 2 + _col;
                }
                break;
            }
            case 2:
                // Square cells use plain division by the cell size, e.g. top 260 with offsety 100
                // and cellheight 80 gives round(2) = 2.
                _currow = (int) Common.Round((_py - b4xpages._mainpage(ba)._offsety) / (double) _cellheight);
                _curcol = (int) Common.Round((_pdotx - b4xpages._mainpage(ba)._leftoffset) / (double) _cellwidth);
                break;
        }
        return "";
    }

    /**
     * Returns the screen point of the piece's start cell (_min_row, _min_col) with the same
     * geometry as _drop_guide_to_board, except that Tri ignores the sticky padding; any shape
     * other than Hex or Tri takes the square formula.
     */
    public b4xmainpage._point _get_lefttop() throws Exception {
        b4xmainpage._point _result = new b4xmainpage._point();
        int _x;
        int _y;
        if (_shape.equals("Hex")) {
            _x = (int) (Common.Round(_min_col * _cellwidth * 3.0F / 4.0) + b4xpages._mainpage(ba)._leftoffset
                    - _stickyx);
            _y = (int) (Common.Round(_min_row * _cellheight) + b4xpages._mainpage(ba)._offsety - _stickyy);
            if (_min_col % 2 != 0) {
                _y = (int) (_y + _cellheight / 2.0);
            }
        } else if (_shape.equals("Tri")) {
            _x = (int) (Common.Round(_min_col * _cellwidth / 2.0) + b4xpages._mainpage(ba)._leftoffset);
            _y = (int) (Common.Round(_min_row * _cellheight) + b4xpages._mainpage(ba)._offsety);
        } else {
            _x = (int) (_min_col * _cellwidth + b4xpages._mainpage(ba)._leftoffset);
            _y = (int) (_min_row * _cellheight + b4xpages._mainpage(ba)._offsety);
        }
        _result.x = _x;
        _result.y = _y;
        return _result;
    }

    /**
     * Sets up the piece from its details and draws it. innerInitialize must run first because it
     * resets every field through _class_globals. After the draw, the order also matters:
     * _draw_shadow needs the outline and margins from the draw, the scale needs both sizes, and
     * the alpha needs the guide background the draw set.
     */
    public String _initialize(BA _ba, PanelWrapper _boardpanl, String _mshape, int _board_r, int _board_c,
            b4xmainpage._piecedtls _piece, int _pieceid_) throws Exception {
        innerInitialize(_ba);
        _shape = _mshape;
        _board_cols = _board_c;
        _board_rows = _board_r;
        _piece_cols = _piece.Cols;
        // The original size is kept separately because _rotatepiece and _trim_mask overwrite
        // _piece_rows and _piece_cols.
        _orig_piece_rows = _piece_rows = _piece.Rows;
        _orig_piece_cols = _piece_cols;
        _min_col = _piece.MinCol;
        _init_min_row = _min_row = _piece.MinRow;
        _init_min_col = _min_col;
        _rowshifted = _piece.RowAdd;
        _colshifted = _piece.ColAdd;
        _boardpnl = _boardpanl;
        _pieceid = _pieceid_;
        _piece_mask = _copyintarray(_piece.mask);
        // Tray origin: the left edge, 70% down the screen.
        _origin_top = Common.PerYToCurrent(70.0F, ba);
        _origin_left = 0;
        _boardpnl = _boardpanl;
        _cellviews.Initialize();
        // Only the piece view gets an event name; guide and shadow raise no events.
        _piecepnl.Initialize(ba, "Panel1");
        _guide_pnl.Initialize(ba, "");
        _guide_pnl.setGravity(Gravity.FILL);
        // Guide and shadow start hidden and behind other views; touch-down brings the shadow and
        // the piece to the front.
        _guide_pnl.setVisible(false);
        _guide_pnl.SendToBack();
        _shadow_pnl.Initialize(ba, "");
        _shadow_pnl.setGravity(Gravity.FILL);
        _shadow_pnl.setVisible(false);
        _shadow_pnl.SendToBack();
        switch (BA.switchObjectToInt(_shape, "Hex", "Tri", "Sqr")) {
            case 0: {
                int limit = _piece_cols - 1;
                for (int _idx = 0; _idx <= limit; _idx++) {
                    // Scans the bottom row for a filled odd column (magnitude 1), which makes that
                    // column stick out half a cell below the others.
                    if (Common.Abs(_piece_mask[b4xpages._mainpage(ba)._levelgenerator.GetIndex(_piece_rows, _idx + 1,
                            _piece_cols, _board_rows, _board_cols)]) == 1 && _idx % 2 != 0) {
                        _hashalfcol = true;
                    }
                }
                _draw_hexa();
                // Shifted hex pieces move by one column step and half a cell, e.g. 60 and 35 for
                // an 80 × 70 cell.
                if (_colshifted) {
                    _stepx = (int) Common.Round(_cellwidth * 3.0F / 4.0);
                    _stepy = (int) Common.Round(_cellheight / 2.0);
                }
                break;
            }
            case 1:
                _draw_tria();
                // Tri shifts are half a cell across and one cell down, each applied only when its
                // flag is set.
                _stepx = (int) (utils._pickint(ba, _colshifted, 1, 0) * _cellwidth / 2.0);
                _stepy = (int) (utils._pickint(ba, _rowshifted, 1, 0) * _cellheight);
                break;
            case 2:
                _stepx = (int) (utils._pickint(ba, _colshifted, 1, 0) * _cellwidth);
                _stepy = (int) (utils._pickint(ba, _rowshifted, 1, 0) * _cellheight);
                _draw_sqr();
                break;
        }
        _draw_shadow();
        // Mean of the width and height ratios: board 200 × 175 over tray 100 × 87 gives (2.0 +
        // 2.011) / 2 ≈ 2.006.
        _scale = (float) ((_nrml_width / (double) _init_width + _nrml_height / (double) _init_height) / 2.0);
        Reflection _reff = new Reflection();
        _reff.Target = _guide_pnl.getBackground();
        // Sets the alpha of the guide's background drawable to 150 out of 255 through reflection,
        // so the guide shows translucent.
        _reff.RunMethod2("setAlpha", BA.NumberToString(150), "java.lang.int");
        return "";
    }

    /**
     * Reports whether any corner of the given view lies in the main page's sticky area grown by 20
     * dip on every side. For example, with the area spanning x 100 to 500 and 20 dip equal to 40
     * px, a view whose left edge is at 70 still counts when its top is within range.
     */
    public boolean _is_inside_stickyarea(ConcreteViewWrapper _cp) throws Exception {
        int _left = b4xpages._mainpage(ba)._sticky_area.getLeft() - Common.DipToCurrent(20);
        int _top = b4xpages._mainpage(ba)._sticky_area.getTop() - Common.DipToCurrent(20);
        int _right = b4xpages._mainpage(ba)._sticky_area.getRight() + Common.DipToCurrent(20);
        int _bottom = b4xpages._mainpage(ba)._sticky_area.getBottom() + Common.DipToCurrent(20);
        boolean _topleft = _cp.getLeft() >= _left && _cp.getTop() >= _top && _cp.getLeft() <= _right
                && _cp.getTop() <= _bottom;
        boolean _topright = _cp.getLeft() + _cp.getWidth() >= _left && _cp.getTop() >= _top
                && _cp.getLeft() + _cp.getWidth() <= _right && _cp.getTop() <= _bottom;
        boolean _botleft = _cp.getLeft() >= _left && _cp.getTop() + _cp.getHeight() >= _top
                && _cp.getLeft() <= _right && _cp.getTop() + _cp.getHeight() <= _bottom;
        boolean _botright = _cp.getLeft() + _cp.getWidth() >= _left && _cp.getTop() + _cp.getHeight() >= _top
                && _cp.getLeft() + _cp.getWidth() <= _right && _cp.getTop() + _cp.getHeight() <= _bottom;
        return _topleft || _topright || _botleft || _botright;
    }

    /**
     * Reads each list element as a number into a new array; the list must hold only numbers, which
     * _trim_mask ensures by deleting its "Remove" markers before calling this.
     */
    public int[] _listtointarray(List _inplist) throws Exception {
        int[] _result = new int[_inplist.getSize()];
        int limit = _inplist.getSize() - 1;
        for (int _idx = 0; _idx <= limit; _idx++) {
            _result[_idx] = (int) BA.ObjectToNumber(_inplist.Get(_idx));
        }
        return _result;
    }

    /**
     * Starts a touch on the piece. A tray-size piece counts as inside the tray and may be rotated
     * when the game is paused or rotation is allowed; it then stays put until a drag or a tap
     * decides. Otherwise the piece grows to board size and is lifted above the finger with its
     * shadow. A piece on the board is first taken out of the board mask, so _check_drop sees its
     * cells as free.
     */
    public String _on_touchdown(int _x, int _y) throws Exception {
        b4xpages._mainpage(ba)._playeffect("hitdown");
        _touchx = _x;
        _touchy = _y;
        // Shadow first, then piece, so the piece ends up above its shadow.
        _shadow_pnl.BringToFront();
        _piecepnl.BringToFront();
        _inside_sticky = Common.Not(_scaled_up);
        _can_rotate = _inside_sticky
                && (b4xpages._mainpage(ba)._ispaused || b4xpages._mainpage(ba)._allowrotate);
        // This condition is the negation of _can_rotate.
        if (Common.Not(_inside_sticky) || _inside_sticky && Common.Not(b4xpages._mainpage(ba)._ispaused
                || b4xpages._mainpage(ba)._allowrotate)) {
            if (Common.Not(_scaled_up)) {
                _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _guide_pnl.getObject()), "up");
                _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _piecepnl.getObject()), "up");
            }
            // lift the piece above the finger
            _piecepnl.setLeft((int) (_touchx - _piecepnl.getWidth() / 2.0 - _stepx / 2.0));
            // Centred on the finger less half the shift, with the bottom a cell above it: touch
            // (400, 900) with a 200 × 175 view, cellheight 70 and no shift gives left 300 and top
            // 655.
            _piecepnl.setTop((int) (_touchy - _piecepnl.getHeight() - _cellheight));
            _shadow_pnl.setLeft(_piecepnl.getLeft() - _shadowextraw);
            _shadow_pnl.setTop(_piecepnl.getTop() - _shadowextrah);
            _shadow_pnl.setVisible(true);
        }
        // Removal must use the _currow and _curcol from the placement, so it runs before
        // _drop_piece recomputes them.
        if (_on_board) {
            _updateboard(0);
            _on_board = false;
        }
        _drop_piece();
        // Any touch clears _atorigin; only a drop back on the start cell sets it again.
        _atorigin = false;
        return "";
    }

    /**
     * Handles a drag. A rotatable piece ignores movement until the finger has moved far enough.
     * The first real movement cancels rotation, enlarges a tray-size piece and lifts it under the
     * finger. After that, each event moves piece and shadow by the finger's delta and re-snaps the
     * guide.
     */
    public boolean _on_touchmove(int _x, int _y) throws Exception {
        if (Common.Not(_can_move)) {
            // The distance from the last recorded touch point is compared with 10% of the screen
            // width, e.g. 108 px on a 1080 px wide screen; once true it stays true until touch-up.
            _can_move = Common.Sqrt(Common.Power(_x - _touchx, 2.0) + Common.Power(_y - _touchy, 2.0))
                    > Common.PerXToCurrent(10.0F, ba);
        }
        // Returning here keeps a tap-to-rotate possible while the finger has not moved enough.
        if (_can_rotate && Common.Not(_can_move)) {
            return true;
        }
        // Past this point the gesture is a drag for the rest of the touch.
        _can_rotate = false;
        if (Common.Not(_scaled_up)) {
            _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _guide_pnl.getObject()), "up");
            _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _piecepnl.getObject()), "up");
            _piecepnl.setLeft((int) (_touchx - _piecepnl.getWidth() / 2.0 - _stepx / 2.0));
            // Uses the current y but the touch-down x, since _touchx has not been updated in this
            // branch.
            _piecepnl.setTop((int) (_y - _piecepnl.getHeight() - _cellheight));
            _shadow_pnl.setLeft(_piecepnl.getLeft() - _shadowextraw);
            _shadow_pnl.setTop(_piecepnl.getTop() - _shadowextrah);
            _shadow_pnl.setVisible(true);
            return true;
        }
        // The new position is the old one plus the finger delta since the previous event; the
        // reference point is then updated, so each delta is applied only once.
        int _dx0 = _piecepnl.getLeft() + _x - _touchx;
        int _dy0 = _piecepnl.getTop() + _y - _touchy;
        _touchy = _y;
        _touchx = _x;
        // The first event after lifting only resets the reference, so the delta measured from the
        // touch-down point is not applied to the panel.
        if (_first_move) {
            _piecepnl.setLeft(_dx0);
            _piecepnl.setTop(_dy0);
            _shadow_pnl.setLeft(_piecepnl.getLeft() - _shadowextraw);
            _shadow_pnl.setTop(_piecepnl.getTop() - _shadowextrah);
        }
        _drop_piece();
        _first_move = true;
        return false;
    }

    /**
     * Ends a gesture. A tap that never became a drag rotates the piece and does not count as a
     * move. Otherwise the move counter grows. The piece then either animates onto the guide and is
     * written into the board mask, or shrinks and animates to the guide's tray position.
     */
    public boolean _on_touchup() throws Exception {
        _can_move = false;
        if (_can_rotate) {
            _rotatepiece();
            return true;
        }
        b4xpages._mainpage(ba)._movescount = b4xpages._mainpage(ba)._movescount + 1;
        if (_can_drop) {
            // A 100 ms animation to the guide, which _drop_piece last placed on the snapped cell
            // at board size.
            _piecepnl.SetLayoutAnimated(100, _guide_pnl.getLeft(), _guide_pnl.getTop(), _guide_pnl.getWidth(),
                    _guide_pnl.getHeight());
            b4xpages._mainpage(ba)._playeffect("truedrop");
            // Writes at the _currow and _curcol from the last _drop_piece, the same cell
            // _check_drop approved.
            _updateboard(1);
            _on_board = true;
            if (_curcol == _min_col && _currow == _min_row) {
                _atorigin = true;
            }
            // The main page checks the mission only after the board mask has been updated.
            b4xpages._mainpage(ba)._check_mission();
        } else {
            // On a failed drop, _drop_piece has already parked the guide at the tray origin;
            // shrinking it here also clears _scaled_up and makes the piece animate back at tray
            // size.
            if (_scaled_up) {
                _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _guide_pnl.getObject()), "down");
            }
            _piecepnl.SetLayoutAnimated(150, _guide_pnl.getLeft(), _guide_pnl.getTop(), _guide_pnl.getWidth(),
                    _guide_pnl.getHeight());
            b4xpages._mainpage(ba)._playeffect("falsedrop");
        }
        _shadow_pnl.setVisible(false);
        // Resetting _first_move makes the next drag skip its first delta again.
        _first_move = false;
        return false;
    }

    /**
     * Detaches all three views from their parent; the board mask is left as it is.
     */
    public String _removeviews() throws Exception {
        _piecepnl.RemoveView();
        _guide_pnl.RemoveView();
        _shadow_pnl.RemoveView();
        return "";
    }

    /**
     * Sends the piece back to the tray. It takes the piece out of the board mask if placed, hides
     * and shrinks the guide, then animates the guide to the origin and the piece to the guide's
     * bounds over 150 ms.
     */
    public String _returnpiece() throws Exception {
        if (_on_board) {
            _updateboard(0);
            _on_board = false;
        }
        _guide_pnl.setVisible(false);
        if (_scaled_up) {
            _setscale((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _guide_pnl.getObject()), "down");
        }
        _guide_pnl.SetLayoutAnimated(150, _origin_left, _origin_top, _guide_pnl.getWidth(), _guide_pnl.getHeight());
        _piecepnl.SetLayoutAnimated(150, _guide_pnl.getLeft(), _guide_pnl.getTop(), _guide_pnl.getWidth(),
                _guide_pnl.getHeight());
        return "";
    }

    /**
     * Rotates the piece about its middle cell. Each filled cell is rotated by the shape's utils
     * function, and the rotated cells are packed into a new mask. Empty rows and columns are then
     * trimmed, and the piece is redrawn with its shadow and guide alpha.
     */
    public String _rotatepiece() throws Exception {
        b4xmainpage._cell _center = new b4xmainpage._cell();
        // The centre is half the size, truncated: 3 columns by 2 rows give column 1, row 1.
        _center.col = (int) (_piece_cols / 2.0);
        _center.row = (int) (_piece_rows / 2.0);
        List _cells = new List();
        _cells.Initialize();
        int limitRows = _piece_rows - 1;
        // The bounds start at 0, so they always include 0 even when every rotated index is
        // positive; the extra empty rows or columns are removed later by _trim_mask.
        int _maxcol = 0;
        int _mincol = 0;
        int _maxrow = 0;
        int _minrow = 0;
        for (int _idx = 0; _idx <= limitRows; _idx++) {
            int limitCols = _piece_cols - 1;
            for (int _idx1 = 0; _idx1 <= limitCols; _idx1++) {
                int _val = _piece_mask[b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx + 1, _idx1 + 1,
                        _piece_cols, _board_rows, _board_cols)];
                if (_val != 0) {
                    b4xmainpage._cell _orig = new b4xmainpage._cell();
                    _orig.col = _idx1;
                    _orig.row = _idx;
                    b4xmainpage._cell _result = new b4xmainpage._cell();
                    if (_shape.equals("Hex")) {
                        _result = utils._rotate_hexcell(ba, _center, _orig);
                    } else if (_shape.equals("Tri")) {
                        _result = utils._rotate_tricell(ba, _center, _orig);
                    } else if (_shape.equals("Sqr")) {
                        _result = utils._rotate_sqricell(ba, _center, _orig);
                    }
                    _maxcol = (int) Common.Max(_result.col, _maxcol);
                    _maxrow = (int) Common.Max(_result.row, _maxrow);
                    _mincol = (int) Common.Min(_result.col, _mincol);
                    _minrow = (int) Common.Min(_result.row, _minrow);
                    _result.val = _val;
                    _cells.Add(_result);
                }
            }
        }
        // The size covers min to max, plus one padding row or column when the minimum is odd.
        // Cells are shifted by abs(min) + abs(min) % 2, which is always even, so each rotated row
        // and column keeps its parity. For example, columns -3 to 1 give 6 columns and a shift of
        // 4, putting the cells at 0-based columns 1 to 5.
        int _newcols = _maxcol - _mincol + 1 + Common.Abs(_mincol) % 2;
        int _newrows = _maxrow - _minrow + 1 + Common.Abs(_minrow) % 2;
        _piece_mask = new int[_newcols * _newrows];
        int limitCells = _cells.getSize() - 1;
        for (int _idx = 0; _idx <= limitCells; _idx++) {
            b4xmainpage._cell _item = (b4xmainpage._cell) _cells.Get(_idx);
            _piece_mask[b4xpages._mainpage(ba)._levelgenerator.GetIndex(
                    _item.row + 1 + Common.Abs(_minrow) + Common.Abs(_minrow) % 2,
                    _item.col + 1 + Common.Abs(_mincol) + Common.Abs(_mincol) % 2, _newcols, _board_rows,
                    _board_cols)] = _item.val;
        }
        _piece_rows = _newrows;
        _piece_cols = _newcols;
        // Trimming also re-pads to even offsets and may set _colshifted or _rowshifted, which the
        // step values below read.
        _trim_mask();
        switch (BA.switchObjectToInt(_shape, "Hex", "Tri", "Sqr")) {
            case 0: {
                // _hashalfcol is recomputed for the new bottom row before drawing, because the
                // draw uses it for the height.
                _hashalfcol = false;
                int limit = _piece_cols - 1;
                for (int _idx = 0; _idx <= limit; _idx++) {
                    if (Common.Abs(_piece_mask[b4xpages._mainpage(ba)._levelgenerator.GetIndex(_piece_rows, _idx + 1,
                            _piece_cols, _board_rows, _board_cols)]) == 1 && _idx % 2 != 0) {
                        _hashalfcol = true;
                    }
                }
                _draw_hexa();
                if (_colshifted) {
                    _stepx = (int) Common.Round(_cellwidth * 3.0F / 4.0);
                    _stepy = (int) Common.Round(_cellheight / 2.0);
                }
                break;
            }
            case 1:
                _draw_tria();
                _stepx = (int) (utils._pickint(ba, _colshifted, 1, 0) * _cellwidth / 2.0);
                _stepy = (int) (utils._pickint(ba, _rowshifted, 1, 0) * _cellheight);
                break;
            case 2:
                _stepx = (int) (utils._pickint(ba, _colshifted, 1, 0) * _cellwidth);
                _stepy = (int) (utils._pickint(ba, _rowshifted, 1, 0) * _cellheight);
                _draw_sqr();
                break;
        }
        // The draw replaced the guide background and reset the shadow size, so the shadow bitmap
        // and the guide alpha are rebuilt here.
        _draw_shadow();
        Reflection _reff = new Reflection();
        _reff.Target = _guide_pnl.getBackground();
        _reff.RunMethod2("setAlpha", BA.NumberToString(150), "java.lang.int");
        return "";
    }

    /**
     * "down" sets the view to tray size and "up" to board size, keeping its position; any other
     * direction does nothing. _scaled_up follows the last call whichever view it was given, so
     * callers resize guide and piece together.
     */
    public String _setscale(ConcreteViewWrapper _objview, String _direction) throws Exception {
        if (_direction.equals("down")) {
            _scaled_up = false;
            _objview.SetLayout(_objview.getLeft(), _objview.getTop(), _init_width, _init_height);
        } else if (_direction.equals("up")) {
            _scaled_up = true;
            _objview.SetLayout(_objview.getLeft(), _objview.getTop(), _nrml_width, _nrml_height);
        }
        return "";
    }

    /**
     * Computes the tray size with the same formulas as the draw methods, but from the main page's
     * stkcell width and height; e.g. a 5-column Tri piece with stkcell width 40 gets (5 + 1) / 2 ×
     * 40 = 120.
     */
    public String _set_initsize() throws Exception {
        switch (BA.switchObjectToInt(_shape, "Hex", "Tri", "Sqr")) {
            case 0: {
                // Hex: (cols - 1) × 3/4 of a tray cell plus one cell, and half a cell of extra
                // height when _hashalfcol is set.
                int _width = (int) Common.Round((_piece_cols - 1) * b4xpages._mainpage(ba)._stkcell_w * 3 / 4.0
                        + b4xpages._mainpage(ba)._stkcell_w);
                int _height = (int) Common.Round(_piece_rows * b4xpages._mainpage(ba)._stkcell_h
                        + utils._pickint(ba, _hashalfcol, 1, 0) * b4xpages._mainpage(ba)._stkcell_h / 2.0);
                _init_width = _width;
                _init_height = _height;
                break;
            }
            case 1:
                _init_width = (int) ((_piece_cols + 1) / 2.0 * b4xpages._mainpage(ba)._stkcell_w);
                _init_height = _piece_rows * b4xpages._mainpage(ba)._stkcell_h;
                break;
            case 2:
                _init_width = _piece_cols * b4xpages._mainpage(ba)._stkcell_w;
                _init_height = _piece_rows * b4xpages._mainpage(ba)._stkcell_h;
                break;
        }
        return "";
    }

    // Removes empty rows and columns from the piece mask and pads it back to even offsets.
    public String _trim_mask() throws Exception {
        // Works on a boxed copy. Empty rows and columns are first marked "Remove", so a cell in
        // both is marked twice; the marked cells are then deleted back to front.
        List _orig = _intarraytolist(_piece_mask);
        int _cols = _piece_cols;
        // _minrow and _minc start past the last index and end at the first row and column holding
        // a cell of magnitude 1.
        int _minrow = _piece_rows;
        int _lastrow = _piece_rows - 1;
        int _rrows = _piece_rows;
        for (int _rws = 0; _rws <= _lastrow; _rws++) {
            int _sum = 0;
            for (int _idx = 0; _idx <= _cols - 1; _idx++) {
                int _n = Common.Abs(_piece_mask[b4xpages._mainpage(ba)._levelgenerator.GetIndex(_rws + 1, _idx + 1,
                        _cols, _board_rows, _board_cols)]);
                _sum += _n;
                if (_n == 1) {
                    _minrow = (int) Common.Min(_minrow, _rws);
                }
            }
            if (_sum == 0) {
                for (int _a = 0; _a <= _cols - 1; _a++) {
                    _orig.Set(b4xpages._mainpage(ba)._levelgenerator.GetIndex(_rws + 1, _a + 1, _cols, _board_rows,
                            _board_cols), "Remove");
                }
                // _rrows, and _newcols below, count the rows and columns left after the empty
                // ones.
                _rrows--;
            }
        }
        int _minc = _cols;
        int _newcols = _cols;
        for (int _idx = 0; _idx <= _cols - 1; _idx++) {
            int _sum = 0;
            for (int _idx1 = 0; _idx1 <= _lastrow; _idx1++) {
                int _n = Common.Abs(_piece_mask[b4xpages._mainpage(ba)._levelgenerator.GetIndex(_idx1 + 1, _idx + 1,
                        _cols, _board_rows, _board_cols)]);
                _sum += _n;
                if (_n == 1) {
                    _minc = (int) Common.Min(_minc, _idx);
                }
            }
            if (_sum == 0) {
                for (int _a = 0; _a <= _lastrow; _a++) {
                    _orig.Set(b4xpages._mainpage(ba)._levelgenerator.GetIndex(_a + 1, _idx + 1, _cols, _board_rows,
                            _board_cols), "Remove");
                }
                _newcols--;
            }
        }
        // Deleting from the end keeps the indexes of the elements not yet visited unchanged.
        for (int _idx = _orig.getSize() - 1; _idx >= 0; _idx--) {
            if (_orig.Get(_idx).equals("Remove")) {
                _orig.RemoveAt(_idx);
            }
        }
        // An odd first filled column gets a blank column put back at the start of each row. Row
        // idx begins at idx × newcols + idx because idx zeros were already inserted above it; with
        // 2 columns, [a, b, c, d] becomes [0, a, b, 0, c, d].
        if (_minc % 2 != 0) {
            for (int _idx = 0; _idx <= _rrows - 1; _idx++) {
                _orig.InsertAt(_idx * _newcols + _idx, 0);
            }
            _newcols++;
            _colshifted = true;
        }
        // An odd first filled row gets one blank row of newcols zeros at the front, so row parity
        // is kept as well.
        if (_minrow % 2 != 0) {
            for (int _idx = 0; _idx <= _newcols - 1; _idx++) {
                _orig.InsertAt(_idx, 0);
            }
            _rrows++;
            _rowshifted = true;
        }
        // Mask and size are replaced together so later GetIndex calls use the matching column
        // count.
        _piece_mask = _listtointarray(_orig);
        _piece_cols = _newcols;
        _piece_rows = _rrows;
        return "";
    }

    /**
     * Writes the piece into the board mask at (row, col) like _updateboard with op 1, but at an
     * explicit position and without changing _on_board, _currow or _curcol.
     */
    public String _update_board_in(int _row, int _col) throws Exception {
        int limitRows = _piece_rows - 1;
        int _pmaskix = 0;
        int _boardix = 0;
        for (int _idx = 0; _idx <= limitRows; _idx++) {
            int limitCols = _piece_cols - 1;
            for (int _idx1 = 0; _idx1 <= limitCols; _idx1++) {
                if (_shape.equals("Hex")) {
                    _boardix = b4xpages._mainpage(ba)._levelgenerator.GetIndex(
                            _col % 2 * (_idx1 % 2) + _row + _idx + 1, _col + _idx1 + 1, _board_cols, _board_rows,
                            _board_cols);
                } else if (_shape.equals("Tri")) {
                    _boardix = b4xpages._mainpage(ba)._levelgenerator.GetIndex(_row + _idx + 1, _col + _idx1 + 1,
                            _board_cols, _board_rows, _board_cols);
                } else if (_shape.equals("Sqr")) {
                    _boardix = b4xpages._mainpage(ba)._levelgenerator.GetIndex(_row + _idx + 1, _col + _idx1 + 1,
                            _board_cols, _board_rows, _board_cols);
                }
                int _val = _piece_mask[_pmaskix];
                if (_val != 0) {
                    // Adding the value makes a matching cell hold twice that value, which
                    // _check_drop then rejects.
                    b4xpages._mainpage(ba)._board_mask[_boardix] = _val + b4xpages._mainpage(ba)._board_mask[_boardix];
                    b4xpages._mainpage(ba)._empty_bmask[_boardix] = 1;
                }
                _pmaskix++;
            }
        }
        return "";
    }

    // op 1 adds the piece to the board mask, any other value takes it off again
    public String _updateboard(int _op) throws Exception {
        int limitRows = _piece_rows - 1;
        int _pmaskix = 0;
        int _boardix = 0;
        for (int _idx = 0; _idx <= limitRows; _idx++) {
            int limitCols = _piece_cols - 1;
            for (int _idx1 = 0; _idx1 <= limitCols; _idx1++) {
                // Uses _currow and _curcol, so the piece must be taken off at the same position
                // where it was added; the hex row offset matches the one in _check_drop.
                if (_shape.equals("Hex")) {
                    _boardix = b4xpages._mainpage(ba)._levelgenerator.GetIndex(
                            _curcol % 2 * (_idx1 % 2) + _currow + _idx + 1, _curcol + _idx1 + 1, _board_cols,
                            _board_rows, _board_cols);
                } else if (_shape.equals("Tri")) {
                    _boardix = b4xpages._mainpage(ba)._levelgenerator.GetIndex(_currow + _idx + 1,
                            _curcol + _idx1 + 1, _board_cols, _board_rows, _board_cols);
                } else if (_shape.equals("Sqr")) {
                    _boardix = b4xpages._mainpage(ba)._levelgenerator.GetIndex(_currow + _idx + 1,
                            _curcol + _idx1 + 1, _board_cols, _board_rows, _board_cols);
                }
                int _val = _piece_mask[_pmaskix];
                if (_val != 0) {
                    // Adding marks the board cell occupied in _empty_bmask, and subtracting
                    // restores the value and marks it free again, e.g. a board 1 becomes 2 and
                    // then 1.
                    if (_op == 1) {
                        b4xpages._mainpage(ba)._board_mask[_boardix] = _val
                                + b4xpages._mainpage(ba)._board_mask[_boardix];
                        b4xpages._mainpage(ba)._empty_bmask[_boardix] = 1;
                    } else {
                        b4xpages._mainpage(ba)._board_mask[_boardix] = b4xpages._mainpage(ba)._board_mask[_boardix]
                                - _piece_mask[_pmaskix];
                        b4xpages._mainpage(ba)._empty_bmask[_boardix] = 0;
                    }
                }
                _pmaskix++;
            }
        }
        return "";
    }

    /**
     * Records the sender and reports that no sub is handled here by name.
     */
    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        return BA.SubDelegator.SubNotFound;
    }
}
