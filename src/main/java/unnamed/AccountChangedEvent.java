/*
 * An empty event; AccountDialogOkListener posts one when its dialog is confirmed.
 */
package unnamed;

public class AccountChangedEvent {
}
