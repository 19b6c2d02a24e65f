/*
 * Runnable that, when run, pops the activity's support fragment back stack with id 0 and flags 1,
 * provided the fragment is still attached to an activity.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class PopBackStackTask implements Runnable
{
    public final Fragment fragment;
    
    public PopBackStackTask(final Fragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        final Fragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack(0, 1);
        }
    }
}
