/*
 * On any dialog button, asks the holder's adapter to mark the row at holder.categoryRow as
 * changed, so that row is bound again from current data.
 */
package unnamed;

import android.content.DialogInterface;

public final class HolderNotifyClickListener implements android.content.DialogInterface.OnClickListener {
                    public final CategoryRowViewHolder holder;
                    @Override
                    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
                        holder.adapter.notifyItemChanged(holder.categoryRow);
                    }

                    public HolderNotifyClickListener(CategoryRowViewHolder holder) {
                        this.holder = holder;
                    }
                }
