// Stand-in for the B4A billing library's Purchase: a purchased product id.
package anywheresoftware.b4a.objects;

public final class PurchaseWrapper {
    public static final int STATE_PURCHASED = 1;
    private final String productId;

    PurchaseWrapper(String productId) { this.productId = productId; }

    public String getProductId() { return productId; }
    /**
     * Always purchased here, unlike a real purchase, which can also be pending.
     */
    public int getPurchaseState() { return STATE_PURCHASED; }
}
