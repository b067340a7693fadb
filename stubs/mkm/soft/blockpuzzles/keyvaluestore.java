// Stand-in for the KeyValueStore module compiled into the game: a map saved to a file on every put.
package mkm.soft.blockpuzzles;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Rewrites the whole map to a file by Java serialization on every put and rejects values that are
 * not Serializable, while KeyValueStore keeps entries in an SQLite database.
 */
public class keyvaluestore extends B4AClass.ImplB4AClass {
    private File file;
    private HashMap<String, Object> data = new HashMap<>();

    @SuppressWarnings("unchecked")
    public String _initialize(BA ba, String dir, String fileName) throws Exception {
        this.ba = ba;
        file = new File(dir, fileName);
        if (file.exists())
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                data = (HashMap<String, Object>) in.readObject();
            }
        return "";
    }

    public String _put(String key, Object value) throws Exception {
        if (!(value instanceof Serializable)) throw new IllegalArgumentException("Not storable: " + value);
        data.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(data);
        }
        return "";
    }

    public boolean HasKey(String key) { return data.containsKey(key); }

    public Object GetValue(String key) { return data.get(key); }
}
