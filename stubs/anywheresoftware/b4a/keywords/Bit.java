// Stand-in for the B4A keywords.Bit: bitwise helpers and stream reading.
package anywheresoftware.b4a.keywords;

import java.io.IOException;
import java.io.InputStream;

public class Bit {
    public static int And(int a, int b) { return a & b; }

    public static byte[] InputStreamToBytes(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }
}
