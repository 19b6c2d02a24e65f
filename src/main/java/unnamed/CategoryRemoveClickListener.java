/*
 * Handles any button of a category-removal dialog: it removes the category shown by the clicked
 * item from the account's chat room registry, then tells the adapter to redraw its list.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.view.CategorySegment;

public class CategoryRemoveClickListener implements DialogInterface.OnClickListener {
                public final CategorySegment.CategoryAdapter.ItemListener adapter;
                public final CategorySegment.CategoryItemView item;

                public CategoryRemoveClickListener(CategorySegment.CategoryAdapter.ItemListener adapter,
                                                    CategorySegment.CategoryItemView item) {
                    this.adapter = adapter;
                    this.item = item;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The id is read from the registry's items list at the view's position, so
                        // that position must still match the list; a bad index throws, is caught
                        // below, and skips the redraw.
                        ChatRoomRegistry.getInstance(adapter.outer.segment.accountId)
                                .removeCategory(ChatRoomRegistry.getInstance(adapter.outer.segment.accountId).items.get(item.position).id);

                        adapter.outer.notifyDataSetChanged();
                    } catch (Exception e) {
                        Object errorLog = AppUtils.errorLog;
                    }
                }
            }
