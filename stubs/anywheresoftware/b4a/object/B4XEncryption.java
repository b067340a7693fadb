// Stand-in for the B4XEncryption library. It decodes nothing: the encrypted assets stay hidden.
package anywheresoftware.b4a.object;

public class B4XEncryption {
    public byte[] Decrypt(byte[] data, String password) {
        throw new UnsupportedOperationException("B4XEncryption.Decrypt decodes nothing here: the encrypted assets stay hidden.");
    }
}
