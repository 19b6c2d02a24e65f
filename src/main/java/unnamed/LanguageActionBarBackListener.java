package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

public class LanguageActionBarBackListener extends ActionBar.ActionBarMenuOnItemClick
{
    public final LanguageFragment host;

    public LanguageActionBarBackListener(final LanguageFragment host)
        { this.host = host; }

    /**
     * Only navigation id -1 pops the back stack; every other id is ignored.
     */
    @Override
    public void onItemClick(int n)
    {
        if (n == -1)
            this.host.mainActivity.getSupportFragmentManager().popBackStack();
    }
}
