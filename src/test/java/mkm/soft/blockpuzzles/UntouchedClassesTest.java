/*
 * Exercises adapttext and ABPathMeasure directly. adapttext must fit one or several lines into a
 * label, which assertFits checks with the label's own Paint. ABPathMeasure must give lengths,
 * positions, tangents and segments on polylines and closed paths with known geometry.
 */
package mkm.soft.blockpuzzles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.widget.TextView;
import anywheresoftware.b4a.objects.LabelWrapper;
import mkm.PathMeasure.ABPathMeasure;
import org.junit.Test;

/** The two classes the game never calls: adapttext and ABPathMeasure. */
public class UntouchedClassesTest extends GameTestBase {

    /** The label's text at its set size: the widest line within the width, all lines within the height. */
    private void assertFits(LabelWrapper lb, String... lines) {
        Paint p = ((TextView) lb.getObject()).getPaint();
        // w is the widest line's advance width and h is the sum of the lines' glyph bound heights.
        float w = 0, h = 0;
        for (String l : lines) {
            Rect r = new Rect();
            p.getTextBounds(l, 0, l.length(), r);
            w = Math.max(w, p.measureText(l));
            h += r.height();
        }
        assertTrue(w + " <= " + lb.getWidth(), w <= lb.getWidth());
        assertTrue(h + " <= " + lb.getHeight(), h <= lb.getHeight());
        // Requiring at least half the width or half the height rejects text shrunk far below the
        // box.
        assertTrue("fills the box", w >= lb.getWidth() / 2f || h >= lb.getHeight() / 2f);
    }

    @Test
    public void adapttextFitsOneAndSeveralLines() throws Exception {
        adapttext at = new adapttext();
        at._initialize(page().getBA());
        LabelWrapper lb = new LabelWrapper();
        lb.Initialize(page().getBA(), "");
        // Adding the label to the root at 200 by 40 gives it the size that fitting reads.
        page()._root.AddView((android.view.View) lb.getObject(), 0, 0, 200, 40);
        lb.setText("Puzzles");
        at._fittextheight(lb, false, false);
        assertFits(lb, "Puzzles");
        at._fitmultilinetext(lb, 1);
        assertFits(lb, "Puzzles");
        // The label grows to 120 high for three lines.
        lb.setHeight(120);
        lb.setText("First line\nThe second, longer line\nThird");
        at._fitmultilinetext(lb, 3);
        assertFits(lb, "First line", "The second, longer line", "Third");
    }

    @Test
    public void pathMeasureOnAPolylineAndAClosedPath() {
        ABPathMeasure pm = new ABPathMeasure();
        pm.Initialize();
        Path open = new Path();
        open.moveTo(0, 0);
        open.lineTo(3, 0);
        open.lineTo(3, 4);
        pm.setPath(open, false);
        // Open length is 3 + 4 = 7. At distance 5 the point is 2 up the vertical leg, at (3,2),
        // with tangent (0,1).
        assertEquals(7f, pm.getLength(), 1e-4f);
        assertFalse(pm.isClosed());
        float[] pos = new float[2], tan = new float[2];
        assertTrue(pm.getPosTan(5, pos, tan));
        assertArrayEquals(new float[] {3, 2}, pos, 1e-4f);
        assertArrayEquals(new float[] {0, 1}, tan, 1e-4f);
        pm.setPath(open, true); // forced closed: the hypotenuse adds 5
        assertEquals(12f, pm.getLength(), 1e-4f);
        assertTrue(pm.isClosed());

        Path two = new Path();
        two.addRect(0, 0, 10, 10, Path.Direction.CW);
        two.moveTo(20, 0); // a closed 3-4-5 triangle
        two.lineTo(23, 0);
        two.lineTo(23, 4);
        two.close();
        pm.setPath(two, false);
        assertTrue(pm.isClosed());
        // Only the first contour, the 10 by 10 square, is measured: 4 times 10 is 40.
        assertEquals(40f, pm.getLength(), 1e-3f);
        Path seg = new Path();
        // The part from 5 to 15 along the square, started with a moveTo, measures 10 on its own.
        assertTrue(pm.getSegment(5, 15, seg, true));
        ABPathMeasure part = new ABPathMeasure();
        part.Initialize();
        part.setPath(seg, false);
        assertEquals(10f, part.getLength(), 1e-3f);
        // nextContour moves to the closed triangle (3 + 4 + 5 = 12) and then reports that no
        // contour is left.
        assertTrue(pm.nextContour());
        assertTrue(pm.isClosed());
        assertEquals(12f, pm.getLength(), 1e-4f);
        assertFalse(pm.nextContour());
    }
}
