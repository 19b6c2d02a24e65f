package unnamed;

public class ReplyRefreshEvent {
    public long serverId;
}
