// Stand-in for the B4A billing library's client: answers every purchase unpaid unless a test set it paid.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public final class BillingClientWrapper {
    private static boolean answerPaid;
    private BA ba;
    private String eventName;

    /** For tests only: the game never calls this. */
    public static void setTestAnswerPaid(boolean paid) { answerPaid = paid; }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    public void LaunchBillingFlow(String productId) {
        List purchases = new List();
        purchases.Initialize();
        if (answerPaid) purchases.Add(new PurchaseWrapper(productId));
        ba.raiseEventFromUI(this, eventName + "_purchasesupdated",
                new BillingResultWrapper(answerPaid ? 0 : 1), purchases);
    }
}
