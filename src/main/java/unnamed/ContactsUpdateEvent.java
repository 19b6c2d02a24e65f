package unnamed;

/** The contact list of the account changed. */
public class ContactsUpdateEvent {
}
