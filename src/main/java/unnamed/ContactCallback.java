package unnamed;

/** Answer of a contact lookup; the contact may be null when the server sent none. */
public interface ContactCallback {
    void onSuccess(UserContact contact);

    void onFailure(ApiResult error);
}
