// Stand-in for the Play Store billing client's TransactionInfo (not served here): a completed purchase.
package lib.billing.play.store.client;

public class TransactionInfo {
}
