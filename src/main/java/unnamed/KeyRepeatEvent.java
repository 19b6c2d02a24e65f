package unnamed;

/**
 * One step of the emoji panel's backspace key, once per tap and again while it is held: the chat
 * input deletes what is before its cursor.
 */
public final class KeyRepeatEvent {
}
