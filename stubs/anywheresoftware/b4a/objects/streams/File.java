// Stand-in for the B4A File library: the app's assets ("AssetsDir") and internal storage.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
    public static String getDirAssets() { return "AssetsDir"; }

    public static String getDirInternal() { return BA.applicationContext.getFilesDir().getAbsolutePath(); }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStream in = dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName));
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(in);
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {}

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] b, int start, int len) throws IOException { getObject().write(b, start, len); }
        public void Close() throws IOException { getObject().close(); }
    }
}
