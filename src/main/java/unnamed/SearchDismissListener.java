/*
 * When the attached dialog is dismissed, stops the search view's indeterminate progress animation
 * and tells its speech recognizer to stop listening, skipping either one that is null.
 */
package unnamed;

import android.content.DialogInterface;
import android.speech.SpeechRecognizer;
import android.widget.ProgressBar;

import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public final class SearchDismissListener implements DialogInterface.OnDismissListener {
   public final MaterialSearchView searchView;

   public SearchDismissListener(MaterialSearchView searchView) {
      this.searchView = searchView;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      MaterialSearchView view = this.searchView;

      // Exceptions from either call are printed and caught, so they do not propagate out of
      // onDismiss.
      try {
         ProgressBar progressBar = view.progressBar;
         if (progressBar != null) {
            progressBar.setIndeterminate(false);
         }

         SpeechRecognizer recognizer = view.speechRecognizer;
         if (recognizer != null) {
            // stopListening ends audio capture but keeps the recognizer object, which can be used
            // again later.
            recognizer.stopListening();
         }
      } catch (Exception e) {
         e.printStackTrace();
         Object logger = AppUtils.logger;
      }
   }
}
