package unnamed;

import android.view.View;

/**
 * A tap on an audio row's action icon: the icon's tag ("download", "cancellDownload" or "play",
 * set together with the row's) picks the same action as a tap on the row.
 */
public final class BadgeClickListener implements View.OnClickListener {
    public final AudioMessageAdapter.MessageViewHolder holder;

    public BadgeClickListener(AudioMessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() == null) {
            return;
        }
        switch (view.getTag().toString()) {
            case "download":
                holder.startDownload();
                break;
            case "cancellDownload":
                VoiceMessagePlayer.getInstance().cancelDownload(holder.message, false);
                break;
            case "play":
                // Without the file the track is fetched first, as a tap on the row does.
                if (VoiceMessagePlayer.getInstance().hasMediaFile(holder.message)) {
                    holder.togglePlayback();
                } else {
                    VoiceMessagePlayer.getInstance().play(holder.message, AccountConfig.accountId);
                }
                break;
        }
    }
}
