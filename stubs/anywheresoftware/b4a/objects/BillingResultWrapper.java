// Stand-in for the B4A billing library's BillingResult: 0 is OK, 1 is "user canceled".
package anywheresoftware.b4a.objects;

public final class BillingResultWrapper {
    private final int code;

    BillingResultWrapper(int code) { this.code = code; }

    public boolean getIsSuccessful() { return code == 0; }
}
