// Stand-in for the Play Store billing client's BillingManager (not served here): no store, so it
// answers unpaid. Nothing is owned and a purchase does not complete, unless a test's own call to
// setOwnedForTest or setPurchasesCompleteForTest has made it so.
package lib.billing.play.store.client;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingManager {
    public interface BillingHandler {
        void Success();

        void Failure(int errorcode, Throwable throwable);

        void purchaseCompleted(String productId, TransactionInfo transaction);

        void UserDownloads();
    }

    private static final Set<String> owned = new HashSet<>();
    private static boolean purchasesComplete;
    private final BillingHandler handler;

    public BillingManager(Context context, String licenseKey, BillingHandler handler) {
        this.handler = handler;
    }

    /** Test hook only; the app never calls it. */
    public static void setOwnedForTest(String productId, boolean isOwned) {
        if (isOwned) owned.add(productId);
        else owned.remove(productId);
    }

    /** Test hook only; the app never calls it. */
    public static void setPurchasesCompleteForTest(boolean complete) {
        purchasesComplete = complete;
    }

    public void initialize() {
        handler.Success();
    }

    /** No store listing can be fetched here. */
    public ListingDetails getListingDetails(String productId) {
        return null;
    }

    public void purchase(Activity activity, String productId) {
        if (!purchasesComplete) {
            handler.Failure(1, new IllegalStateException("Purchase of " + productId + " not completed"));
            return;
        }
        owned.add(productId);
        handler.purchaseCompleted(productId, new TransactionInfo());
    }

    public boolean loadOwnedPurchases() {
        handler.UserDownloads();
        return true;
    }

    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    public void release() {
    }
}
