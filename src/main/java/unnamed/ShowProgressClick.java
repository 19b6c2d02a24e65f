/*
 * Switches the spinner area from the download button to the loading view, then queues an
 * AssetLoadTask on the AssetUtils singleton's logger with zero delay. The load is queued rather
 * than run inside the click.
 */
package unnamed;

import android.view.View;

public final class ShowProgressClick implements View.OnClickListener {
    public final HostActivity holder;
    
    public ShowProgressClick(final HostActivity holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        final HostActivity holder = this.holder;
        holder.binding.spinnerBinding.downloadButton.setVisibility(View.GONE);
        holder.binding.spinnerBinding.loadingView.setVisibility(View.VISIBLE);
        final AssetUtils instance = AssetUtils.getInstance();
        final AssetUtils instance2 = AssetUtils.getInstance();
        instance2.logger.postDelayed(new AssetLoadTask(instance2), 0L);
    }
}
