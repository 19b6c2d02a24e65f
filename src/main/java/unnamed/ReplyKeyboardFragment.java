/*
 * Builds the keyboard in code: a vertical column with one horizontal row per JSON row and one
 * equally weighted button per entry. Taps go to the parent fragment, which must be a
 * ComposeFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.ComposeFragment;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A bot message's reply keyboard under the chat input: the "keyValue" argument holds its rows of
 * buttons as the inline keyboard does ([[{"text": ...}, ...], ...]); a tapped button sends its
 * text to the chat.
 */
public class ReplyKeyboardFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(ThemeColors.getColor("replyKeyboardBackground"));
        try {
            // Malformed JSON, or a row or entry lacking the expected shape, throws a
            // JSONException, which is caught below. Rows completed before the error stay on
            // screen.
            JSONArray keyboard = new JSONArray(requireArguments().getString("keyValue"));
            for (int i = 0; i < keyboard.length(); i++) {
                JSONArray buttons = keyboard.getJSONArray(i);
                LinearLayout row = new LinearLayout(inflater.getContext());
                for (int j = 0; j < buttons.length(); j++) {
                    String text = buttons.getJSONObject(j).getString("text");
                    Button button = new Button(inflater.getContext());
                    button.setText(text);
                    // The parent fragment is looked up on each tap, not when the button is made.
                    button.setOnClickListener(v -> ((ComposeFragment) requireParentFragment()).sendText(text));
                    // A width of 0 with a weight of 1 splits each row equally, so three buttons
                    // each take a third.
                    row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                rows.addView(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
