package unnamed;

import android.view.View;

public final class ExtraCardClick implements View.OnClickListener {
    public final OptionsFragment holder;

    public ExtraCardClick(OptionsFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        StringHelpers.beginAnimatedTransaction(this.holder.activity, 2130772013, 2130772014, 2130772012, 2130772015)
                .replace(android.R.id.content, new CategoriesFragment())
                .addToBackStack(CategoriesFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
}
