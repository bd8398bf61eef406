// Stand-in for the Play Store billing client's ListingDetails (not served here): a product's store listing.
package lib.billing.play.store.client;

public class ListingDetails {
    public String priceText;
}
