/*
 * Plays levels with synthetic touches on the board. drag presses inside a piece and moves it so
 * that its top-left corner ends at a target, and dragAllHome does this for every piece at the home
 * position the generator gave it. The tests then check the completion popup, the progress, stars
 * and hints saved to files, the hint button, and the generator's split of the board. saved opens a
 * new keyvaluestore on the files directory, so it reads only what was persisted.
 */
package mkm.soft.blockpuzzles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Test;

/** Playing a level by touches on the board, hints, and the level generator's rule. */
public class PlayTest extends GameTestBase {

    /** Drags the piece from where it lies so that its (normal size) top-left corner ends at left, top. */
    private void drag(puzzle pz, int left, int top) throws Exception {
        int[] p = inside(pz);
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        assertSame(pz, page()._activepiece);
        // The touch point moves by the same offset as the panel's corner. A grab at (150,620) on a
        // panel at (100,600) aimed at (40,200) ends at (90,220).
        int x = p[0] + left - pz._piecepnl.getLeft(), y = p[1] + top - pz._piecepnl.getTop();
        touch(MotionEvent.ACTION_MOVE, p[0], p[1]); // only records the point
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        settle();
    }

    private ArrayList<puzzle> pieces() {
        ArrayList<puzzle> l = new ArrayList<>();
        for (int i = 0; i < page()._pieces.getSize(); i++) l.add((puzzle) page()._pieces.Get(i));
        return l;
    }

    private void openFirstLevel(String shape) throws Exception {
        tap(shape);
        tap("Package");
        tap("Level");
        assertTrue(page()._board_pnl.getVisible());
    }

    private void dragAllHome() throws Exception {
        for (puzzle pz : pieces()) {
            // _get_lefttop gives the pixel position of the piece's home cell. Dropping there must
            // leave it on the board at its generator row and column.
            b4xmainpage._point home = pz._get_lefttop();
            drag(pz, home.x, home.y);
            assertTrue(pz._on_board && pz._atorigin);
            assertEquals(pz._min_row, pz._currow);
            assertEquals(pz._min_col, pz._curcol);
        }
    }

    private Object saved(String file, String key) throws Exception {
        keyvaluestore s = new keyvaluestore();
        s._initialize(page().getBA(), activity.getFilesDir().getPath(), file);
        return s.GetValue(key);
    }

    @Test
    public void hexLevelByDragsThenNextLevel() throws Exception {
        openFirstLevel("Hex");
        ArrayList<puzzle> level1 = pieces();
        puzzle first = level1.get(0);
        // a drop where it does not fit (its own place in the tray, at full size) sends it back
        drag(first, first._origin_left, first._origin_top);
        assertFalse(first._on_board);
        assertEquals(first._origin_left, first._piecepnl.getLeft());
        assertEquals(first._origin_top, first._piecepnl.getTop());
        assertEquals(first._init_width, first._piecepnl.getWidth());
        // The refused drop must leave every cell of the board's empty mask at zero.
        for (int v : page()._empty_bmask) assertEquals(0, v);
        dragAllHome();
        // The refused drop counts as a move, so the total is one more than the number of pieces.
        assertNotNull(find("You finished this level using " + (level1.size() + 1) + " moves!"));
        assertEquals(3, saved("settings.dat", "stars"));
        // Four hints is one more than the three a fresh game holds in StoreAdsTest.
        assertEquals(4, saved("settings.dat", "hints"));
        // Package progress is stored under the package's Index as a string.
        Map<?, ?> pkg = (Map<?, ?>) saved("hex.dat", String.valueOf(page()._currentpackage.Index));
        assertEquals(1, pkg.get("lastcleared"));
        // The analytics wrapper records each sent event name, so the clear event can be checked.
        assertTrue(anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper.sent.contains("levelcleared_blockpuzzle"));
        tap("Ok");
        assertEquals(1, page()._clearedcount);
        assertTrue(page()._board_pnl.getVisible());
        assertFalse(page()._popup._isshowing());
        // The next level brings new piece objects, none of them yet on the board.
        for (puzzle pz : pieces()) assertFalse(level1.contains(pz) || pz._on_board);
        // the level list shows the new star count
        tap("Pause");
        tap("Levels");
        // The level list's score label shows the three stars just earned.
        assertEquals("3", page()._currentmenu._score_lbl.getText());
    }

    @Test
    public void squareAndTriangleLevelsPlayByDrags() throws Exception {
        for (String shape : new String[] {"Sqr", "Tri"}) {
            openFirstLevel(shape);
            dragAllHome();
            assertTrue(shape, page()._popup._isshowing());
            assertEquals(1, page()._currentpackage.LastCleared);
            // Destroying and restarting means the next shape starts at the home screen.
            controller.pause().stop().destroy();
            start();
        }
    }

    @Test
    public void hintPlacesAPieceThenStoreWhenNoneLeft() throws Exception {
        openFirstLevel("Hex");
        puzzle first = pieces().get(0);
        drag(first, first._origin_left, first._origin_top); // a touched piece goes last in the list
        // One hint puts exactly one piece home and turns none of them, and the count of three
        // drops to two, which is also saved.
        tap("Hint");
        assertEquals(1, atHome());
        for (puzzle pz : pieces()) // no piece is turned in a package without turns
            assertArrayEquals(((b4xmainpage._piecedtls) page()._piecedetails.Get(pz._pieceid)).mask, pz._piece_mask);
        assertEquals(2, page()._hintscount);
        assertEquals(2, saved("settings.dat", "hints"));
        page()._hintscount = 0;
        // With no hints left, Hint opens the store popup, whose first buy button is shown.
        tap("Hint");
        assertTrue(page()._popup._isshowing());
        assertNotNull(find("buy0"));
    }

    private long atHome() {
        // A piece counts as home only when it is on the board, at its origin, and at its generator
        // row and column.
        return pieces().stream().filter(pz -> pz._on_board && pz._atorigin && pz._currow == pz._min_row
                && pz._curcol == pz._min_col).count();
    }

    /** In the Rotated group pieces start turned; each hint still puts one piece home until the board is full. */
    @Test
    public void hintsFillALevelOfTurnedPieces() throws Exception {
        for (String shape : new String[] {"Hex", "Tri"}) {
            // A Rotated level in the "3-4" range, with trailing arguments 0 and 2.
            newLevel(shape, "Rotated", "3-4", 0, 2);
            settle();
            page()._hintscount = 10;
            // The n-th hint must leave exactly n pieces home, and after the last hint the
            // completion popup is showing.
            for (int n = 1; n <= page()._pieces.getSize(); n++) {
                tap("Hint");
                assertEquals(shape, n, atHome());
            }
            assertTrue(page()._popup._isshowing());
            tap("Ok");
        }
    }

    /** Every board cell belongs to one piece, each piece fits its home cell, a level is the same each time. */
    @Test
    public void generatorSplitsTheBoardIntoPiecesThatFitHome() throws Exception {
        b4xmainpage mp = page();
        for (String shape : new String[] {"Hex", "Tri", "Sqr"})
            for (int level = 0; level < 6; level++) {
                // Levels 4 and 5 are built with Bolted unlocked, and the check after the loop
                // expects -1 cells on exactly those boards.
                mp._boltedunlocked = level >= 4;
                // Even levels use range "2-3" and odd ones "5-6"; level/2 and level are passed as
                // the trailing arguments.
                newLevel(shape, "Basic", level % 2 == 0 ? "2-3" : "5-6", level / 2, level);
                int[] board = mp._board_mask.clone();
                int[] count = new int[board.length];
                ArrayList<int[]> masks = new ArrayList<>();
                for (int j = 0; j < mp._piecedetails.getSize(); j++) {
                    b4xmainpage._piecedtls pd = (b4xmainpage._piecedtls) mp._piecedetails.Get(j);
                    masks.add(pd.mask);
                    for (int i = 0; i < pd.mask.length; i++)
                        if (pd.mask[i] != 0) {
                            // Maps piece cell i to its board index. For MinRow 1, MinCol 2, Cols 3
                            // and i=4, that is row 2, column 3, so 2*board_cols+3.
                            int cell = (pd.MinRow + i / pd.Cols) * mp._board_cols + pd.MinCol + i % pd.Cols;
                            count[cell]++;
                            // Each filled piece value matches the board's value at that cell, so
                            // -1 cells also belong to pieces.
                            assertEquals(board[cell], pd.mask[i]);
                        }
                    puzzle pz = (puzzle) mp._pieces.Get(j);
                    assertTrue(shape + level, pz._check_drop(pz._min_row, pz._min_col));
                }
                // Every board cell is covered by exactly one piece: no gaps and no overlaps.
                for (int c : count) assertEquals(shape + level, 1, c);
                assertEquals(level >= 4, java.util.Arrays.stream(board).anyMatch(v -> v == -1));
                // Rebuilding from the same state must give the same board and the same piece
                // masks.
                mp._new_level();
                assertArrayEquals(board, mp._board_mask);
                for (int j = 0; j < masks.size(); j++)
                    assertArrayEquals(masks.get(j), ((b4xmainpage._piecedtls) mp._piecedetails.Get(j)).mask);
            }
        mp._boltedunlocked = false;
    }
}
