/*
 * Overlays a media message cell with an image view and a label showing file name, size and
 * progress, both inside the cell's media container. update builds both views once, attaches them
 * if missing and schedules an image refresh. setProgress then rewrites the label, so update must
 * run first or progressText is null.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.customView.CustomImageView;

public class CellProgressView {
    public BaseCell cell;
    public CustomImageView imageView;
    public TextView progressText;
    public CellProgressView(BaseCell cell){
        this.cell = cell;
    }

    public CellProgressView update(){
        AppUtils.prepareMessage(this.cell.accountId, this.cell.message);
        if(imageView == null) {
            // The corner value is cell.balloonIsCompact only when there is no link view, no name
            // view and no positive location expire time; otherwise it is 0. scheduleUpdate is
            // passed in as the view's refresh callback.
            imageView = new CustomImageView(this.cell.getContext(), this.cell.message.getWidth(), this.cell.message.getHeight(),
                    this.cell.linkView == null && this.cell.nameView == null && this.cell.message.getLocation().getExpireTime() <= 0 ? this.cell.balloonIsCompact : 0f,
                    this.cell.isCompactLayout(), this::scheduleUpdate);
        }
        if(this.cell.mediaContainer.indexOfChild(this.imageView) == -1) {
            // A view may have only one parent, so it is detached from any earlier container first;
            // addView would throw IllegalStateException otherwise.
            ViewParent parent = this.imageView.getParent();
            if(parent != null){
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(this.imageView);
            }
            this.cell.mediaContainer.addView(this.imageView, LayoutHelper.createFrame(this.cell.message.getWidth(), this.cell.message.getHeight(), Gravity.CENTER, 0.0F, 0.0F, 0.0F, 0.0F));
        }
        if(progressText == null) {
            progressText = new TextView(this.cell.getContext());
            progressText.setBackground(AppUtils.getDrawable(cell.getContext(), R.drawable.transgroud_black_6));
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            progressText.setTextColor(Color.WHITE);
            progressText.setTypeface(FontManager.getTypeface(5));
            progressText.setPadding(AppUtils.dpToPx(5.0F), 0, AppUtils.dpToPx(5.0F), 0);
            progressText.setGravity(Gravity.CENTER);
        }
        // Added after the image view, so the label is drawn above it, pinned to the top-left
        // corner.
        if(this.cell.mediaContainer.indexOfChild(progressText) == -1) {
            this.cell.mediaContainer.addView(progressText, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 4, 3, 3, 3));
        }
        scheduleUpdate();
        try {
            progressText.setText(this.cell.message.fileModel.getFilename() + " - " + this.cell.message.fileModel.getFormattedFileSize());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public CellProgressView scheduleUpdate() {
        // Posts with zero delay, so the refresh runs on a later pass rather than inside the
        // current call.
        AppUtils.postDelayed(new CellImageRefreshRunnable(this), 0L);
        return this;
    }

    public void setProgress(int progress){
        // Values above 100 display as 100, and exactly 100 drops the percentage part. Any other
        // value, e.g. 42, gives "name - size - %42", with negatives shown as they are.
        if (progress > 100) {
            progressText.setText(cell.message.fileModel.getFilename().concat(" - ").concat(cell.message.fileModel.getFormattedFileSize()).concat(" - %").concat(String.valueOf(100)));
        } else if (progress == 100) {
            progressText.setText(cell.message.fileModel.getFilename().concat(" - ").concat(cell.message.fileModel.getFormattedFileSize()));
        } else {
            progressText.setText(cell.message.fileModel.getFilename().concat(" - ").concat(cell.message.fileModel.getFormattedFileSize()).concat(" - %").concat(String.valueOf(progress)));
        }
    }
}
