/*
 * Declares entry points into the native library GenerateLevel and exposes them to B4A under the
 * short name GenerateLevel; every method here is native, so none can run until the static block
 * has loaded the library.
 */
package com.normenex.soft;

import anywheresoftware.b4a.BA;

@BA.Version(1.0f)

@BA.ShortName("GenerateLevel")
public class GenerateLevel {
    static  {
        // If the library cannot be found, this throws UnsatisfiedLinkError while the class
        // initializes, and the class is then unusable.
        System.loadLibrary("GenerateLevel");
    }

    // Initialize
    public native void Initialize(String debugInfo);

    public native byte[] Encrypt(String msg);
    public native int[] Decrypt(String msg);
    public native int GetIndex(int r, int c, int rows, int cols, int Offset);

    public native boolean CheckDrop(final int[] mapArray, final int[] shapeArray, int row, int col, int rows, int cols, int shapeOffset, int type, int option);
    public native int[] RotateSqr(final int[] mapArray, final int[] shapeArray);
    public native int[] RotateHex(final int[] mapArray, final int[] shapeArray);
    public native int[] RotateTri(final int[] mapArray, final int[] shapeArray);

}
