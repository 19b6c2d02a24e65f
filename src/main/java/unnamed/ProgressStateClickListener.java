package unnamed;

import com.pelbenix.messenger.R;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Goes back from the PIN or pattern input to the fingerprint prompt: white icon and text, inputs
 * hidden.
 */
public final class ProgressStateClickListener implements android.view.View.OnClickListener {
                        public final LockScreenDialogFragment progressHolder;
                        @Override
                        public final void onClick(android.view.View view) {
                            // A color filter of -1 is opaque white in ARGB, matching the white
                            // text set below.
                            progressHolder.binding.fingerprintImg.setColorFilter(-1);

                            progressHolder.binding.fingerprintText.setText(LocaleHelper.getString( R.string.New_chat_icon));
                            progressHolder.binding.fingerprintText.setTextColor(
                                    ContextCompat.getColor(progressHolder.getContext(), R.color.white));
                            // The PIN and pattern inputs and the back button are hidden.
                            progressHolder.binding.indicatorDots.setVisibility(View.GONE);
                            progressHolder.binding.title.setVisibility(View.GONE);
                            progressHolder.binding.pinLockView.setVisibility(View.GONE);
                            progressHolder.binding.patterLockView.setVisibility(View.GONE);
                            progressHolder.binding.backBtn.setVisibility(View.GONE);

                            // The hint and the other-unlock button come back with the prompt.
                            progressHolder.binding.fingerprintSubText.setVisibility(View.VISIBLE);
                            progressHolder.binding.fingerprintImg.setVisibility(View.VISIBLE);
                            progressHolder.binding.fingerprintText.setVisibility(View.VISIBLE);
                            progressHolder.binding.altUnlockBtn.setVisibility(View.VISIBLE);
                        }

                        public ProgressStateClickListener(LockScreenDialogFragment progressHolder) {
                            this.progressHolder = progressHolder;
                        }
                    }
