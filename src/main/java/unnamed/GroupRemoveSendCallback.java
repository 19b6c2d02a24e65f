package unnamed;

public class GroupRemoveSendCallback implements RequestListener {
   public final ChatroomManager owner;

   public GroupRemoveSendCallback(ChatroomManager owner) {
      this.owner = owner;
   }

   /**
    * Only failure is reported, as a "groupRemove"/"sendtoserver" error event; success needs no
    * action.
    */
   @Override
   public void onFailure(MqttActionToken request, Throwable error) {
      ChatroomManager.sendErrorEvent(this.owner, "groupRemove", "sendtoserver");
   }

   @Override
   public void onSuccess(MqttActionToken request) {
   }
}
