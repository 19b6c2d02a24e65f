/*
 * Keeps one registry per account index for chat categories, held as ChatMessage items, and tracks
 * which category is selected. getInstance creates registries lazily with double-checked locking.
 * All registries share the static list of built-in ids and the static maxId. Changes update the
 * in-memory items and also write to the account's ChatDatabase, either directly or through tasks
 * posted to AppExecutors.dbThread. Removing or toggling a category posts CategoriesChangedEvent
 * and PayloadHolder, and the selected id is stored in account preferences under
 * "ConvsLastSelectedCategory".
 */
package unnamed;

import android.content.ContentValues;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ChatRoomRegistry {
   /**
    * Three slots, so getInstance throws ArrayIndexOutOfBoundsException for an index outside 0 to
    * 2. The second read under the class lock keeps two threads from each creating a registry for
    * the same index.
    */
   public static volatile ChatRoomRegistry[] instances;
   public int accountId;
   /**
    * Static and shared by all accounts. Ids in the range from 0 up to but not including maxId are
    * reserved through isValidId. It stays 0 until setMaxId is called, and until then no id counts
    * as reserved.
    */
   public static int maxId = 0;
   /**
    * Built-in category ids, used by containsId. The list is static and filled by the first
    * constructor only.
    */
   public static ArrayList<Long> validIds = new ArrayList<>();
   public List<ChatMessage> items;
   /**
    * A value of -1 means not yet loaded. getSelectedId then reads the stored value, which defaults
    * to 2.
    */
   public long selectedId;
   public ChatMessage selected;

   static {
      instances = new ChatRoomRegistry[3];
   }

   public static ChatRoomRegistry getInstance(int index) {
      ChatRoomRegistry[] instances = ChatRoomRegistry.instances;
      ChatRoomRegistry instance = instances[index];
      if (instance == null) {
         synchronized (ChatRoomRegistry.class) {
            instance = instances[index];
            if (instance == null) {
               instance = new ChatRoomRegistry(index);
               instances[index] = instance;
            }
         }
      }

      return instance;
   }

   public ChatRoomRegistry(int accountId) {
      this.selected = new ChatMessage();
      this.selectedId = -1L;
      // Only the first registry created fills the shared list. Later ones find it non-empty and
      // skip this step.
      if (validIds.size() == 0) {
         validIds.add(0L);
         validIds.add(1L);
         validIds.add(2L);
         validIds.add(3L);
         validIds.add(4L);
         validIds.add(5L);
         validIds.add(6L);
         validIds.add(12L);
         validIds.add(13L);
      }

      // Each iteration below holds this list's monitor for the whole walk.
      this.items = StringHelpers.synchronizedArrayList();
      this.accountId = accountId;
   }

   public static boolean isValidId(long id) {
      boolean valid;
      // For example, with maxId 7, ids 0 through 6 return true, while 7 and -1 return false.
      if (id >= 0L && id < (long) maxId) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }

   public static boolean containsId(long id) {
      return validIds.contains(id);
   }

   public void insertDefaults() {
      AccountPreferences.getInstance(this.accountId).prefs.getBoolean("CategoryInsertDefault", false);
      // Defaults are inserted only while the account's "CategoryInsertDefault" flag is false, and
      // the insert runs on the database thread.
      if (!AccountPreferences.getInstance(this.accountId).prefs.getBoolean("CategoryInsertDefault", false)) {
         AppExecutors.dbThread.postDelayed(new InsertDefaultsTask(this), 0L);
      }

   }

   public void addConversation(long categoryId, Long conversationId) {
      // For an id not in items, findById returns a new ChatMessage, so the in-memory add does not
      // last. The database write happens either way.
      this.findById(categoryId).conversationIds.add(conversationId);
      ChatDatabase.forAccount(this.accountId).saveSubCategories(categoryId, new ArrayList<>(Arrays.asList(conversationId)));
   }

   public void removeConversation(long categoryId, long conversationId) {
      try {
         // Reserved ids return early, so none of their conversations are removed.
         if (isValidId(categoryId)) {
            return;
         }

         ChatMessage category = this.findById(categoryId);
         category.conversationIds.remove(Long.valueOf(conversationId));
         // A category left with no conversations is removed completely before the removal task is
         // posted.
         if (this.findById(categoryId).conversationIds.size() == 0) {
            this.removeCategory(categoryId);
         }

         AppExecutors.dbThread.postDelayed(new RemoveConversationTask(this, categoryId, conversationId), 0L);
      } catch (Exception e) {
         e.getMessage();
      }
   }

   public List<Long> getConversationIds(long categoryId) {
      return ChatDatabase.forAccount(this.accountId).getSubCategories(categoryId);
   }

   public ChatMessage getSelected() {
      ChatMessage current = this.selected;
      // Fast path when the cached object already has the selected id. Otherwise items is searched,
      // and if nothing matches, the old cached object is returned unchanged.
      if (current.id == this.selectedId) {
         return current;
      }

      for (ChatMessage item : this.items) {
         if (item.id == this.getSelectedId()) {
            this.selected = item;
            break;
         }
      }

      return this.selected;
   }

   public long getSelectedId() {
      // The first call after construction loads the stored selection, or 2 if none is stored, and
      // writes it back through setSelectedId.
      if (this.selectedId == -1L) {
         this.setSelectedId(AccountPreferences.getInstance(this.accountId).prefs.getLong("ConvsLastSelectedCategory", 2L));
      }

      return this.selectedId;
   }

   public int indexOf(long id) {
      synchronized (this.items) {
         for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).id == id) {
               return i;
            }
         }

         // An id that is not found returns 0, the same as a match at the first position, so
         // callers cannot tell the two apart.
         return 0;
      }
   }

   public void removeCategory(long categoryId) {
      // Reserved ids are never removed. Otherwise the database rows go first, on the calling
      // thread, and then the in-memory item.
      if (!isValidId(categoryId)) {
         ChatDatabase database = ChatDatabase.forAccount(this.accountId);
         if (!isValidId(categoryId)) {
            String[] args = new String[]{String.valueOf(categoryId)};
            // Both the category row and its conversation links are deleted.
            database.db.delete("chat_category", "category_id = ?", args);
            database.db.delete("chat_sub_category", "category_id = ?", args);
         }

         this.items.remove(this.findById(categoryId));

         try {
            // Removing the selected category moves the selection to id 2.
            if (this.getSelectedId() == categoryId) {
               this.setSelectedId(2L);
            }

            SmsApp.postEventIfActive(this.accountId, new CategoriesChangedEvent());
            SmsApp.postEventIfActive(this.accountId, new PayloadHolder());
         } catch (Exception e) {
            Object lock = AppUtils.lock;
         }
      }
   }

   public void setCategoryEnabled(ChatMessage category, boolean active, int position) {
      // Only built-in ids from validIds can be toggled. Calls for any other id do nothing.
      if (containsId(category.id)) {
         ChatDatabase database = ChatDatabase.forAccount(this.accountId);
         long categoryId = category.id;
         ContentValues values = new ContentValues();
         int activeValue;
         if (active) {
            activeValue = 1;
         } else {
            activeValue = 0;
         }

         values.put("active", activeValue);
         database.db.update("chat_category", values, "category_id = ?", new String[]{String.valueOf(categoryId)});
         this.items.remove(this.findById(category.id));
         if (active) {
            // The category was removed just above and is put back only when enabled. A position
            // past the end appends instead: with 4 items left, position 6 appends, and position 4
            // inserts at index 4, which is also last.
            if (this.items.size() < position) {
               this.items.add(category);
            } else {
               this.items.add(position, category);
            }
         }

         try {
            // Disabling the selected category moves the selection to id 2.
            if (!active && this.getSelectedId() == category.id) {
               this.setSelectedId(2L);
            }

            SmsApp.postEventIfActive(this.accountId, new CategoriesChangedEvent());
            SmsApp.postEventIfActive(this.accountId, new PayloadHolder());
         } catch (Exception e) {
            Object lock = AppUtils.lock;
         }
      }

   }

   public ChatMessage findById(long id) {
      synchronized (this.items) {
         Iterator<ChatMessage> iterator = this.items.iterator();

         while (true) {
            if (!iterator.hasNext()) {
               // No match gives a new ChatMessage rather than null, so callers never get null but
               // may act on an object that is not in items.
               return new ChatMessage();
            }

            ChatMessage item = iterator.next();
            if (item.id == id) {
               return item;
            }
         }
      }
   }

   public boolean containsConversation(long categoryId, long conversationId) {
      synchronized (this.items) {
         if (!this.items.isEmpty()) {
            Iterator<ChatMessage> iterator = this.items.iterator();

            while (true) {
               if (!iterator.hasNext()) {
                  return false;
               }

               ChatMessage item = iterator.next();
               if (item.id == categoryId) {
                  // The first item with the id decides the result, and later items with the same
                  // id are not checked.
                  return item.conversationIds.contains(conversationId);
               }
            }
         } else {
            return false;
         }
      }
   }

   /** A folder id that neither a built-in folder nor one of the account's has. */
   public long nextId() {
      // Starts one above the largest built-in id, then rises above every item id. For example,
      // built-ins up to 13 and items 14 and 20 give 21. validIds must be non-empty, which holds
      // once any registry exists; otherwise Collections.max throws.
      long id = Collections.max(validIds) + 1;
      synchronized (this.items) {
         for (ChatMessage item : this.items) {
            id = Math.max(id, item.id + 1);
         }
      }
      return id;
   }

   /**
    * Writes the static field, so the reserved range changes for every account.
    */
   public void setMaxId(int maxId) {
      ChatRoomRegistry.maxId = maxId;
   }

   public void setSelectedId(long selectedId) {
      this.selectedId = selectedId;
      // Every call stores the selection in preferences at once.
      AccountPreferences.getInstance(this.accountId).putValue("ConvsLastSelectedCategory", selectedId);
   }

   public void updateItems(final List<ChatMessage> list) {
      synchronized (this.items) {
         ArrayList filtered = new ArrayList<>();

         for (int i = 0; i < list.size(); ++i) {
            // Built-in categories are kept only when enabled, and all other categories are always
            // kept. Each kept item is restored with the conversation ids of the current item with
            // the same id, or of a new ChatMessage if there is none.
            if (containsId(list.get(i).id)) {
               if (list.get(i).enabled) {
                  list.get(i).restore(this.accountId, this.findById(list.get(i).id).conversationIds);
                  filtered.add(list.get(i));
               }
            } else {
               list.get(i).restore(this.accountId, this.findById(list.get(i).id).conversationIds);
               filtered.add(list.get(i));
            }
         }

         // The lookups above run before the clear, which is what keeps the old conversation ids
         // reachable.
         this.items.clear();
         this.items.addAll(filtered);
         // The whole incoming list, including disabled built-ins, is saved; only the in-memory
         // items are filtered.
         AppExecutors.dbThread.postDelayed(new SaveCategoriesTask(this, list), 0L);
         AppExecutors.dbThread.postDelayed(new CategorySegmentSetupTask(this, null), 0L);
      }
   }

   public interface CategoryCallback {
   }
}
