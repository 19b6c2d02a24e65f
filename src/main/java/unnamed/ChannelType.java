package unnamed;

/**
 * Notification channel kinds; NotificationController.getChannelId maps them by ordinal.
 */
public enum ChannelType {
    GroupChat,
    PrivateChat,
    ServiceChat,
    Push,
    CallService,
    General,
    MusicPlayer,
    Download,
    LiveStream,
    WebRtc,
    WebRtcHeadsUp,
    DownloadApk
}
