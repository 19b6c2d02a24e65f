/*
 * A TopicMessage subtype that declares no members of its own.
 */
package unnamed;

public class DefaultTaskRequest extends TopicMessage {
}
