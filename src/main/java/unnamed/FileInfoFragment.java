/*
 * Shows one file message as a centred vertical layout with the file's name and an Open button. The
 * message travels in the fragment arguments under "message" and is read back lazily by getMessage.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Shows a file message's name and an Open button that opens the file (OpenFileClickListener).
 */
public class FileInfoFragment extends BaseFragment {
    public MessageModel message;

    /**
     * The message is passed as arguments rather than through a constructor, so the fragment can
     * still read it after Android recreates it.
     */
    public static FileInfoFragment newInstance(MessageModel message) {
        FileInfoFragment fragment = new FileInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    public MessageModel getMessage() {
        // Reads the arguments only on first use and caches the result. It stays null when there
        // are no arguments or no stored message.
        if (message == null && getArguments() != null) {
            message = getArguments().getParcelable("message");
        }
        return message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Colours are looked up by theme key, so the screen follows the current theme.
        layout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        TextView nameView = new TextView(inflater.getContext());
        nameView.setTextColor(ThemeColors.getColor("listTitle"));
        MessageModel model = getMessage();
        // With no message or no file model the name view is added empty, and the button is still
        // shown.
        if (model != null && model.fileModel != null) {
            nameView.setText(model.fileModel.getFilename());
        }
        layout.addView(nameView);
        Button openButton = new Button(inflater.getContext());
        openButton.setText(R.string.file_info_open);
        // The listener is given the fragment itself, so it can reach the message.
        openButton.setOnClickListener(new OpenFileClickListener(this));
        layout.addView(openButton);
        return layout;
    }
}
