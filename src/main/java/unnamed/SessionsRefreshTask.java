package unnamed;

import android.view.View;

/**
 * Runs after the last session was ended: drops it from the list and hides the card once empty.
 */
public final class SessionsRefreshTask implements Runnable {
    public final SessionsFragment fragment;

    public SessionsRefreshTask(SessionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.sessions.remove(fragment.sessions.size() - 1);
            if (fragment.sessions.isEmpty()) {
                fragment.binding.cardMiddle.setVisibility(View.GONE);
            }
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }
}
