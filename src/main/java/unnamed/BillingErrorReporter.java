/*
 * An empty class; BillingHelper.startSetup passes a new instance to each BillingClient it creates.
 */
package unnamed;

public class BillingErrorReporter {
}
