package unnamed;

import com.pelbenix.messenger.model.PollModel;

public class ChatroomEvent {
    public long chatId;
    public long serverId;
    public PollModel pollData;
}
