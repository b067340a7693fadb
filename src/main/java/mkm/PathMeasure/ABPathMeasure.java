/*
 * Exposes android.graphics.PathMeasure to B4A as ABPathMeasure by forwarding each call to the one
 * PathMeasure held in pathM. Initialize must run first, since every other method, equals, hashCode
 * and toString included, dereferences pathM.
 */
package mkm.PathMeasure;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import anywheresoftware.b4a.BA;

@BA.ShortName("ABPathMeasure")
public class ABPathMeasure {
	PathMeasure pathM;
	public void Initialize(){
		pathM=new PathMeasure();
	}
	public boolean equals(Object obj) {
		// Unwraps another wrapper so that two wrappers compare equal exactly when their inner
		// PathMeasure objects do.
		if (obj instanceof ABPathMeasure) obj = ((ABPathMeasure) obj).pathM;
		return pathM.equals(obj);
	}
	public float getLength() {
		return pathM.getLength();
	}
	public boolean getMatrix(float distance, Matrix matrix, int flags){
		return pathM.getMatrix(distance, matrix, flags);
	}
	public boolean getPosTan(float distance, float pos[], float tan[]) {
		return pathM.getPosTan(distance,pos, tan);
	}
	public boolean getSegment(float startD, float stopD, Path dst, boolean startWithMoveTo){
		return pathM.getSegment(startD,stopD, dst, startWithMoveTo);
	}
	public int hashCode() {
		return pathM.hashCode();
	}
	public boolean isClosed() {
		return pathM.isClosed();
	}
	public boolean nextContour() {
		return pathM.nextContour();
	}
	/**
	 * Call before the length, position, matrix or segment queries, which measure the current
	 * contour of this path.
	 */
	public void setPath(Path path,boolean forceClosed) {
		pathM.setPath(path,forceClosed);
	}
	public String toString() {
		return pathM.toString();
	}
}
