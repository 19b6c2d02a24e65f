/*
 * Turns a single tap on an ad cell into an action chosen by the tag on the cell's content view.
 * The "download" tag shows progress and queues an AdsClickRunnable on the shared task executor.
 * The "cancel" tag stops the message's download through VoiceMessagePlayer, and "play" opens a
 * video message in ExoplayerActivity. Long press and double tap do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.ExoplayerActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.adv.AdsBaseCell;

public class AdsActionListener implements GestureClickHandler.ClickListener {
    public final AdsBaseCell cell;

    public AdsActionListener(AdsBaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void onLongPress() {

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onSingleTap() {
        // The listener is cast to MessageAdapter.AdsCellHandler below, so any other listener type
        // throws ClassCastException before the tag is read.
        AdsBaseCell.AdsBaseCellListener listener = cell.listener;
        View view = cell.contentLayout;
        // handle ads click event
        MessageAdapter.AdsCellHandler cellHandler = (MessageAdapter.AdsCellHandler) listener;

            // A view with no tag throws NullPointerException here. A tag that matches none of the
            // three cases leaves the tap without effect.
            switch (view.getTag().toString()){
                case "download": {
                    cell.showDownloadProgress();
                    // The progress indicator is switched on before the click work is handed to the
                    // executor, so the work runs off the calling thread.
                    SmsApp.taskExecutor.execute(new AdsClickRunnable(cellHandler, this.cell));
                    break;
                }
                case "cancel":
                    VoiceMessagePlayer.getInstance().cancelDownload(cell.message, false);
                    break;
                case "play": {
                    if (cell.message.msgType.equals("msgVideo")) {
                        ComposeFragment fragment = cellHandler.owner.fragment;
                        String uri = cell.message.uri;
                        // Playback starts only when PlaybackLock is not held and the message has a
                        // non-empty URI. The URI is decoded before parsing, and the current
                        // account id goes along as an extra.
                        if (!PlaybackLock.getInstance().isLocked() && !TextUtils.isEmpty(uri)) {
                            fragment.startActivity(new Intent(fragment.parentActivity, ExoplayerActivity.class)
                                    .putExtra("currentAccount", BaseFragment.accountId)
                                    .setData(Uri.parse(Uri.decode(uri))));
                            // Zero for both animation resources turns off the activity transition.
                            fragment.parentActivity.overridePendingTransition(0, 0);
                        }
                    }
                    break;
                }
            }

    }

}
