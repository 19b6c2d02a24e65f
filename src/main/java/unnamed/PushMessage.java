/*
 * Serializable push message: the recipient goes under "to" and Android options under "android",
 * whose priority goes under "priority".
 */
package unnamed;

public class PushMessage {

    @SerializationOption
    @SerializedName("to")
    private String recipient;

    @SerializationOption
    @SerializedName("android")
    private AndroidConfig androidConfig;


    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setAndroidConfig(AndroidConfig config) {
        this.androidConfig = config;
    }


    /**
     * Inner, non-static class, so each instance needs an enclosing PushMessage to be created.
     */
    public class AndroidConfig {

        @SerializationOption
        @SerializedName("priority")
        private String priority;

        public void setPriority(String priority) {
            this.priority = priority;
        }

    }
}
