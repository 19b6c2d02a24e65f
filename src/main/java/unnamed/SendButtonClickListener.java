/*
 * Click handler for the compose fragment. When the editor has text and a pending current word, it
 * adds the word to wordList, extracts URLs from the text, and clears the current word. It then
 * resets the composer if the URL count equals wordList's size, and otherwise applies the text as a
 * suggestion. Without a pending word it just resets the composer. Any exception is printed and
 * swallowed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.ArrayList;

public final class SendButtonClickListener implements View.OnClickListener {
	public final ComposeFragment fragment;

	public SendButtonClickListener(ComposeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		ComposeFragment fragment = this.fragment;

		try {
			if (fragment.binding.editText.getText() != null && !TextUtils.isEmpty(fragment.currentWord)) {
				fragment.wordList.add(fragment.currentWord);
				String text = fragment.binding.editText.getText().toString();
				int accountId = BaseFragment.accountId;
				WebLinkPreviewFetcher[] instances = WebLinkPreviewFetcher.instances;
				WebLinkPreviewFetcher fetcher = instances[accountId];
				// The fetcher is created lazily, one per account slot, with a second check under
				// the class lock. accountId must fall within the instances array.
				if (fetcher == null) {
					synchronized (WebLinkPreviewFetcher.class) {
						fetcher = instances[accountId];
						if (fetcher == null) {
							fetcher = new WebLinkPreviewFetcher(accountId);
							instances[accountId] = fetcher;
						}
					}
				}
				ArrayList<String> urls = fetcher.extractUrls(text);
				fragment.currentWord = "";

				// With two words recorded and two URLs found, the composer resets; with only one
				// URL found, applySuggestion runs instead.
				if (urls.size() == fragment.wordList.size()) {
					fragment.resetComposer(false, null, false, false);
				} else {
					fragment.applySuggestion(text);
				}
			} else {
				fragment.resetComposer(false, null, false, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
