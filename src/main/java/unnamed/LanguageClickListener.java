package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A row of the language list: switches the app to that row's language, which is saved and
 * rebuilds the activity in it.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageFragment.LanguageAdapter.LanguageViewHolder holder;

    public LanguageClickListener(LanguageFragment.LanguageAdapter.LanguageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // the rows follow the order of the available locales, as the list was built from them
        String code = new AvailableLocales().getLanguages().get(holder.getAdapterPosition());
        LocaleHelper.getInstance().changeLanguage(BaseFragment.accountId, code, (Activity) view.getContext(), false);
    }
}
