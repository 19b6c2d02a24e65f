/*
 * Click handler that pops the top entry of the host activity's support fragment back stack.
 */
package unnamed;

import android.view.View;

public final class PopBackStackClickListener
        implements View.OnClickListener {

    public final CallFragment2 fragment;

    public PopBackStackClickListener(CallFragment2 callFragment2) {
        this.fragment = callFragment2;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
