/*
 * An empty marker event that carries no data of its own.
 */
package unnamed;

public class ContactsUpdateEvent {
}
