/*
 * Carries a numeric billing response code, and its message ends with that code in readable form;
 * code zero counts as success.
 */
package unnamed;

public class BillingException extends Exception {
    public final int response;

    public BillingException(int response, String message) {
        super(message + " (response: " + BillingHelper.describeResponse(response) + ")");
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }
}
