/*
 * Stand-in for the app store's in-app billing, which is not rebuilt: nothing is ever paid here.
 * Every purchase answers unpaid; only a test's own call to markBought makes an item bought.
 */
package appstore.billing;

import java.util.HashSet;
import java.util.Set;

public class InAppBilling {

    private static final Set<String> bought = new HashSet<>();

    public static boolean isPurchased(String sku) {
        return bought.contains(sku);
    }

    /** Asks the store to buy sku; true when it is bought. */
    public static boolean purchase(String sku) {
        return isPurchased(sku);
    }

    /** For tests only. */
    public static void markBought(String sku) {
        bought.add(sku);
    }
}
