/*
 * Immutable holder of two number strings, phone and mobile, set once by its constructor.
 */
package unnamed;

public class PhoneCallRequest {
    public final String phone;
    public final String mobile;

    public PhoneCallRequest(String phone, String mobile) {
        this.phone = phone;
        this.mobile = mobile;
    }
}
