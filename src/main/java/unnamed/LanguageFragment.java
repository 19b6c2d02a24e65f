/*
 * Settings screen that lists the app's available languages in a themed RecyclerView under a custom
 * action bar. onAttach captures the host activity, which onCreateView then uses for the divider,
 * layout manager, action bar and row inflation, so attach must come first. Display names are added
 * in a fixed order for the codes that AvailableLocales reports. Each row is highlighted when its
 * code matches LocaleHelper's current language.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class LanguageFragment extends BaseFragment {
	public static final String TAG = LanguageFragment.class.getSimpleName();
	/**
	 * Set in onAttach; any Activity context is cast to MainActivity, so another Activity type
	 * throws ClassCastException.
	 */
	public MainActivity mainActivity;
	public FragmentLanguageSettingsBinding binding;
	/**
	 * Replaced in onCreateView by the codes from AvailableLocales; the adapter indexes it by row
	 * position.
	 */
	public List<String> languageCodes = new ArrayList<>();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Activity) {
			mainActivity = (MainActivity) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = (FragmentLanguageSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_language_settings, container, false);
		binding.rootLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
		binding.cardview.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
		DividerDecoration dividerDecoration = new DividerDecoration(mainActivity, LinearLayoutManager.VERTICAL,
				AppUtils.getTintedDrawable(getContext(), R.drawable.line_divider, ThemeColors.getColor("listDivider")));
		binding.listViewLanguages.addItemDecoration(dividerDecoration);
		binding.listViewLanguages.setHasFixedSize(true);
		binding.listViewLanguages.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
		// Must run before the following lines, which use the actionBar field it sets up.
		createActionBar(mainActivity);
		actionBar.setTitle(LocaleHelper.getString(R.string.language));
		actionBar.setActionBarMenuOnItemClick(new LanguageActionBarBackListener(this));
		// Index 0 places the action bar before the root layout's other children.
		binding.rootLayout.addView(actionBar, 0, LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Names are added in the order en, fa, ar, tr, az and only for codes that are present, so
		// codes [en, fa] give the list [English, Persian].
		List<String> list = new ArrayList<>();
		AvailableLocales availableLocales = new AvailableLocales();
		languageCodes = availableLocales.getLanguages();
		if (languageCodes.contains("en"))
			list.add(LocaleHelper.getString(R.string.english));
		if (languageCodes.contains("fa"))
			list.add(LocaleHelper.getString(R.string.persian));
		if (languageCodes.contains("ar"))
			list.add(LocaleHelper.getString(R.string.arabic));
		if (languageCodes.contains("tr"))
			list.add(LocaleHelper.getString(R.string.turkish));
		if (languageCodes.contains("az"))
			list.add(LocaleHelper.getString(R.string.azerbaijani));

		LanguageAdapter languageAdapter = new LanguageAdapter(list);
		binding.listViewLanguages.setAdapter(languageAdapter);
		return binding.getRoot();
	}


	public class LanguageAdapter extends RecyclerView.Adapter {
		public List<String> languages;

		public LanguageAdapter(List<String> languages) {
			this.languages = languages;
		}

		@Override
		public int getItemCount() {
			return languages.size();
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
			LanguageViewHolder h = (LanguageViewHolder) holder;
			h.binding.title.setText(languages.get(position));
			// The row position also indexes languageCodes, so the highlight is right only when
			// entry p of languageCodes is the code for the name shown at row p.
			if (LocaleHelper.getInstance().languageCode.equalsIgnoreCase(languageCodes.get(position)))
				h.binding.getRoot().setBackgroundColor(ThemeColors.getColor("selectedBackground"));
			else
				h.binding.getRoot().setBackgroundColor(ThemeColors.getColor("cardviewBackground"));
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(mainActivity);
			RowSettingsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_settings_item, parent, false);
			return new LanguageViewHolder(binding);

		}

		public class LanguageViewHolder extends RecyclerView.ViewHolder {
			public RowSettingsItemBinding binding;

			public LanguageViewHolder(@NonNull RowSettingsItemBinding binding) {
				super(binding.getRoot());
				this.binding = binding;
				binding.icon.setVisibility(View.GONE);
				this.binding.title.setTextColor(ThemeColors.getColor("listTitle"));
				this.binding.title.setTypeface(FontManager.getTypeface(2));
				// Clicks go to LanguageClickListener, which receives this holder.
				this.binding.getRoot().setOnClickListener(new LanguageClickListener(this));
			}
		}
	}


}
