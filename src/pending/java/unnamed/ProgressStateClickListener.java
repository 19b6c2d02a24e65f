package unnamed;

import com.pelbenix.messenger.R;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Turns the progress panel into a plain message view: white icon and text, transfer controls
 * hidden.
 */
public final class ProgressStateClickListener implements android.view.View.OnClickListener {
                        public final LockScreenDialogFragment progressHolder;
                        @Override
                        public final void onClick(android.view.View view) {
                            // A color filter of -1 is opaque white in ARGB, matching the white
                            // text set below.
                            progressHolder.binding.icon.setColorFilter(-1);

                            progressHolder.binding.messageText.setText(LocaleHelper.getString( R.string.New_chat_icon));
                            progressHolder.binding.messageText.setTextColor(
                                    ContextCompat.getColor(progressHolder.getContext(), R.color.white));
                            // Retry, cancel, percent, speed and size are hidden, so no transfer
                            // state stays on screen.
                            progressHolder.binding.retryButton.setVisibility(View.GONE);
                            progressHolder.binding.cancelButton.setVisibility(View.GONE);
                            progressHolder.binding.percentText.setVisibility(View.GONE);
                            progressHolder.binding.speedText.setVisibility(View.GONE);
                            progressHolder.binding.sizeText.setVisibility(View.GONE);

                            // The container is shown as well, so the message appears even if the
                            // panel was hidden before.
                            progressHolder.binding.container.setVisibility(View.VISIBLE);
                            progressHolder.binding.icon.setVisibility(View.VISIBLE);
                            progressHolder.binding.messageText.setVisibility(View.VISIBLE);
                            progressHolder.binding.closeButton.setVisibility(View.VISIBLE);
                        }

                        public ProgressStateClickListener(LockScreenDialogFragment progressHolder) {
                            this.progressHolder = progressHolder;
                        }
                    }
