/*
 * Checks the pieces of generated levels through puzzle's own methods. _check_drop is compared with
 * an independent count of which piece cells land on the board, and _rotatepiece is checked against
 * the piece's cell count, its connectivity (via utils' neighbour helpers) and a full circle of
 * turns. pieces() copies the page's _pieces list into an array, and level() builds a fresh Basic
 * level for a given shape.
 */
package mkm.soft.blockpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.util.ArrayDeque;
import java.util.Arrays;
import org.junit.Test;

/** libGenerateLevel through puzzle's own methods: index bounds in _check_drop and the turns of each shape. */
public class NativeTest extends GameTestBase {
    private void level(String shape) throws Exception {
        // A Basic level in the "5-6" range, with both trailing arguments zero.
        newLevel(shape, "Basic", "5-6", 0, 0);
    }

    private puzzle[] pieces() {
        puzzle[] a = new puzzle[page()._pieces.getSize()];
        for (int i = 0; i < a.length; i++) a[i] = (puzzle) page()._pieces.Get(i);
        return a;
    }

    /** On the empty board a piece fits exactly where all its cells are on the board. */
    @Test
    public void checkDropRefusesCellsOffTheBoard() throws Exception {
        for (String shape : new String[] {"Hex", "Tri", "Sqr"}) {
            level(shape);
            int rows = page()._board_rows, cols = page()._board_cols;
            for (puzzle pz : pieces())
                for (int r = -3; r <= rows + 1; r++)
                    for (int c = -3; c <= cols + 1; c++) {
                        boolean on = true;
                        for (int i = 0; i < pz._piece_mask.length; i++) {
                            int pr = i / pz._piece_cols, pc = i % pz._piece_cols;
                            // In Hex an odd piece column is shifted one row down when the anchor
                            // column c is odd. For example, c=3 and pc=1 give row r+pr+1. Java's %
                            // keeps the sign, so c=-3 gives -1 and shifts that column up instead.
                            int row = r + pr + (shape.equals("Hex") ? c % 2 * (pc % 2) : 0), col = c + pc;
                            // Zero mask entries are holes in the piece's frame and may fall
                            // anywhere.
                            if (pz._piece_mask[i] != 0) on &= row >= 0 && row < rows && col >= 0 && col < cols;
                        }
                        // The board is empty, so fitting depends only on every filled cell being
                        // on the board.
                        assertEquals(shape + " " + r + "," + c, on, pz._check_drop(r, c));
                    }
        }
    }

    /**
     * Counts the filled cells. With upOnly it counts only those whose row plus column is even,
     * which for Tri is one of the two triangle kinds.
     */
    private int cells(puzzle pz, boolean upOnly) {
        int n = 0;
        for (int i = 0; i < pz._piece_mask.length; i++)
            if (pz._piece_mask[i] != 0 && (!upOnly || (i / pz._piece_cols + i % pz._piece_cols) % 2 == 0)) n++;
        return n;
    }

    /** The piece's cells are joined by the shape's own neighbour rule (utils' helpers). */
    private boolean connected(String shape, puzzle pz) throws Exception {
        BA ba = page().getBA();
        List idx = new List();
        idx.Initialize();
        // The neighbour helpers take the mask as a B4A List of its values.
        for (int v : pz._piece_mask) idx.Add(v);
        boolean[] seen = new boolean[pz._piece_mask.length];
        ArrayDeque<Integer> todo = new ArrayDeque<>();
        for (int i = 0; i < seen.length && todo.isEmpty(); i++) if (pz._piece_mask[i] != 0) { todo.add(i); seen[i] = true; }
        int reached = 0;
        while (!todo.isEmpty()) {
            int i = todo.poll();
            reached++;
            List nb = shape.equals("Hex") ? utils._get_hexneighbours(ba, idx, i, pz._piece_cols, pz._piece_rows)
                    : shape.equals("Tri") ? utils._get_trineighbours(ba, idx, i, pz._piece_cols, pz._piece_rows)
                    : utils._get_sqrneighbours(ba, idx, i, pz._piece_cols, pz._piece_rows);
            for (int k = 0; k < nb.getSize(); k++) {
                int n = (Integer) nb.Get(k);
                // Negative entries returned by the helpers are skipped, and seen stops any cell
                // from being queued twice.
                if (n >= 0 && !seen[n]) { seen[n] = true; todo.add(n); }
            }
        }
        // reached counts every polled cell, so it matches the filled count only when the search
        // from one cell reaches them all.
        return reached == cells(pz, false);
    }

    /** The cells up to a move on the board: hex cells as cube (x, z), triangles with their up/down kind. */
    private static java.util.Set<String> shape(String shape, puzzle pz) {
        java.util.List<int[]> l = new java.util.ArrayList<>();
        for (int i = 0; i < pz._piece_mask.length; i++)
            if (pz._piece_mask[i] != 0) {
                int r = i / pz._piece_cols, c = i % pz._piece_cols;
                // Hex offset coordinates become cube x and z. For r=2 and c=3: z = 2 - (3-1)/2 =
                // 1. Triangles keep row, column and their (row+col) parity kind.
                l.add(shape.equals("Hex") ? new int[] {c, r - (c - (c & 1)) / 2, 0} : new int[] {r, c, (r + c) % 2});
            }
        // Subtracting the smallest first and second coordinates makes the set independent of where
        // the piece sits in its frame. getAsInt assumes the piece has at least one cell.
        int a = l.stream().mapToInt(v -> v[0]).min().getAsInt(), b = l.stream().mapToInt(v -> v[1]).min().getAsInt();
        java.util.Set<String> set = new java.util.TreeSet<>();
        for (int[] v : l) set.add((v[0] - a) + "," + (v[1] - b) + "," + v[2]);
        return set;
    }

    /** Each turn keeps the cells joined (and a triangle its up/down kinds); four (Sqr), six (Hex), three (Tri) give the piece back, maybe moved in its frame. */
    @Test
    public void turnsKeepThePieceAndAFullCircleGivesItBack() throws Exception {
        String[] shapes = {"Hex", "Tri", "Sqr"};
        // Turns in a full circle per shape, in the same order as shapes.
        int[] turns = {6, 3, 4};
        for (int s = 0; s < 3; s++) for (int lv = 0; lv < 4; lv++) {
            // Setting _clearedcount before each build yields four different levels per shape.
            page()._clearedcount = lv; level(shapes[s]);
            boolean changed = false;
            for (puzzle pz : pieces()) {
                int[] mask = pz._piece_mask.clone();
                java.util.Set<String> shape = shape(shapes[s], pz);
                int n = cells(pz, false), up = cells(pz, true);
                for (int t = 1; t <= turns[s]; t++) {
                    pz._rotatepiece();
                    String at = shapes[s] + " turn " + t + " " + Arrays.toString(pz._piece_mask);
                    assertEquals(at, n, cells(pz, false));
                    assertTrue(at, connected(shapes[s], pz));
                    if (shapes[s].equals("Tri")) assertEquals(at, up, cells(pz, true));
                    // changed is reset for each level, so the check after the loop requires at
                    // least one piece per level whose first turn alters its mask.
                    if (t == 1) changed |= !Arrays.equals(mask, pz._piece_mask);
                }
                // Normalized cell sets are compared rather than masks, so a full circle may leave
                // the piece moved in its frame.
                assertEquals(shapes[s] + " full circle", shape, shape(shapes[s], pz));
            }
            assertTrue(shapes[s], changed);
        }
    }
}
