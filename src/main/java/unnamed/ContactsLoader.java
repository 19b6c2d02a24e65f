/*
 * Reads the device address book on a worker thread and hands the result to the owning controller.
 * It first decides whether contacts are readable: a runtime permission check on Android M and
 * later, a probe query on earlier versions. It then scans phone rows to group normalized numbers
 * by contact id. Next it queries structured-name rows to fill in first and last names, emitting
 * one entry per number. The list is sorted by name and passed to syncContactsInternal; when
 * contacts are unreadable, or anything throws while loading, an empty list is passed instead.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class ContactsLoader implements Runnable {
    /**
     * Supplies the phone and data projections used by both queries and receives the finished list.
     */
    public final ContactsController owner;

    public ContactsLoader(ContactsController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArrayList contacts;
        ContactsController owner = this.owner;
        boolean hasReadContactsPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            hasReadContactsPermission = SmsApp.appContext.checkSelfPermission(
                    "android.permission.READ_CONTACTS") == 0;
        } else {
            // Without runtime permissions, probe the provider; a failing query still counts as readable
            Cursor c = null;
            try {
                c = SmsApp.appContext.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, owner.phoneProjection, null, null,
                        null);
                if (c != null) {
                    // A non-empty phone table counts as readable, but an empty one does not, so a
                    // device with no phone numbers yields an empty list on this path.
                    if (c.getCount() != 0) {
                        try {
                            c.close();
                        } catch (Exception ignored) {
                        }
                        hasReadContactsPermission = true;
                    } else {
                        try {
                            c.close();
                        } catch (Exception ignored) {
                        }
                        hasReadContactsPermission = false;
                    }
                } else {
                    hasReadContactsPermission = false;
                }
            } catch (Throwable t) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Exception ignored) {
                    }
                }
                hasReadContactsPermission = true;
            }
        }
        if (!hasReadContactsPermission) {
            contacts = new ArrayList<>();
        } else {
            ArrayList addressBookContacts = new ArrayList<>();
            HashMap contactsById = new HashMap<>();
            Cursor cursor = null;

            try {
                ContentResolver cr = SmsApp.appContext.getContentResolver();
                // Keyed by the number without a leading '+', so "+15551234" and "15551234"
                // collapse to one key, and the first contact to claim a number keeps it.
                HashMap seenNumbers = new HashMap<>();
                ArrayList contactIds = new ArrayList<>();
                cursor = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, owner.phoneProjection, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            while(cursor.moveToNext()) {
                                String number = cursor.getString(1);
                                if (!TextUtils.isEmpty(number)) {
                                    // keep only digits and '+'
                                    StringBuilder builder = new StringBuilder(number);
                                    // Walks backwards so that deleting a character does not shift
                                    // the indices still to be checked; for example "(555) 12-3"
                                    // becomes "555123".
                                    for (int j = builder.length() - 1; j >= 0; j--) {
                                        if (!"0123456789+".contains(builder.substring(j, j + 1))) {
                                            builder.deleteCharAt(j);
                                        }
                                    }
                                    number = builder.toString();
                                    // A number made only of separators becomes empty here and is
                                    // dropped.
                                    if (!TextUtils.isEmpty(number)) {
                                        String number2;
                                        if (number.startsWith("+")) {
                                            number2 = number.substring(1);
                                        } else {
                                            number2 = number;
                                        }
                                        if (!seenNumbers.containsKey(number2)) {
                                            String contactId = cursor.getString(0);
                                            // Wraps the id in single quotes and doubles any inner
                                            // quote, so ab'c becomes 'ab''c' and can sit inside
                                            // the IN list; String.valueOf turns a null id into the
                                            // text null.
                                            String key = "'" + String.valueOf(contactId).replace("'", "''") + "'";
                                            if (!contactIds.contains(key)) {
                                                contactIds.add(key);
                                            }
                                            // All phone rows of one contact share a single entry,
                                            // which collects every distinct number of that
                                            // contact.
                                            ContactEntry ce = (ContactEntry) contactsById.get(contactId);
                                            if (ce == null) {
                                                ce = new ContactEntry();
                                                String contactName = cursor.getString(2);
                                                String rCEN;
                                                int i;
                                                if (contactName == null) {
                                                    rCEN = "";
                                                } else {
                                                    rCEN = contactName.trim();
                                                }

                                                // names with more than three digits are kept whole as the first name
                                                boolean justNumbers = true;

                                                // Counts the digits in the display name. With at
                                                // most three digits the name is split at its last
                                                // space, so "Ann Marie Lee" gives first name "Ann
                                                // Marie" and last name "Lee". An empty name leaves
                                                // justNumbers true and gives empty first and last
                                                // names.
                                                if (!TextUtils.isEmpty(rCEN)) {
                                                    int count = 0;

                                                    for(i = 0; i < rCEN.length(); ++i) {
                                                        char ch = rCEN.charAt(i);
                                                        if (ch >= '0' && ch <= '9') {
                                                            ++count;
                                                        }
                                                    }

                                                    if (count <= 3) {
                                                        justNumbers = false;
                                                    }
                                                }

                                                if (!justNumbers) {
                                                    i = rCEN.lastIndexOf(' ');
                                                    if (i != -1) {
                                                        ce.firstName = rCEN.substring(0, i).trim();
                                                        ce.lastName = rCEN.substring(i + 1).trim();
                                                    } else {
                                                        ce.firstName = rCEN;
                                                        ce.lastName = "";
                                                    }
                                                } else {
                                                    ce.firstName = rCEN;
                                                    ce.lastName = "";
                                                }

                                                ce.id = contactId;
                                                contactsById.put(contactId, ce);
                                            }

                                            // The stored number keeps its '+'; only the dedup key
                                            // drops it.
                                            ce.numbers.add(number);
                                            seenNumbers.put(number2, ce);
                                        }
                                    }
                                }
                            }
                        }
                    } finally {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                        // Cleared so that the outer finally does not close this cursor a second
                        // time if the name query fails.
                        cursor = null;
                    }
                }

                String ids = TextUtils.join(",", contactIds);
                // All names are fetched in one query, restricted to the collected ids and to
                // structured-name rows.
                String where = "lookup IN (" + ids + ") AND " + "mimetype" + " = '" + "vnd.android.cursor.item/name" + "'";
                cursor = cr.query(ContactsContract.Data.CONTENT_URI, owner.dataProjection, where, null, null);
                if (cursor != null) {
                    while(cursor.moveToNext()) {
                        // Columns are read by position, so their order must match
                        // owner.dataProjection.
                        String contactId = cursor.getString(0);
                        String result = cursor.getString(1);
                        String contactLastName = cursor.getString(2);
                        String contactMiddleName = cursor.getString(3);
                        ContactEntry ce = (ContactEntry) contactsById.get(contactId);
                        // nameLoaded stops a second name row for the same contact from overwriting
                        // the first and adding its numbers again.
                        if (ce != null && !ce.nameLoaded) {
                            ce.firstName = result != null ? result : "";
                            ce.lastName = contactLastName != null ? contactLastName : "";
                            if (!TextUtils.isEmpty(contactMiddleName)) {
                                if (!TextUtils.isEmpty(ce.firstName)) {
                                    // The middle name is appended to the first name, so given
                                    // "John" and middle "Paul" the first name becomes "John Paul".
                                    ce.firstName = ce.firstName + " " + contactMiddleName;
                                } else {
                                    ce.firstName = contactMiddleName;
                                }
                            }

                            ce.nameLoaded = true;

                            // Emits one flat entry per number, copying the name and id; a contact
                            // with no matching name row produces no entries at all.
                            for(int k = 0; k < ce.numbers.size(); ++k) {
                                ContactEntry contact = new ContactEntry();
                                contact.number = ce.numbers.get(k);
                                contact.firstName = ce.firstName;
                                contact.lastName = ce.lastName;
                                contact.id = ce.id;
                                addressBookContacts.add(contact);
                            }
                        }
                    }
                }

                Collections.sort(addressBookContacts, ContactComparators.BY_NAME);
            } catch (Throwable t) {
                // Any failure discards partial results, so the controller receives either the full
                // sorted list or an empty one.
                addressBookContacts.clear();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            contacts = addressBookContacts;
        }
        // Reached on both paths, so the controller is updated even when contacts are unreadable.
        owner.syncContactsInternal(contacts, 999, 0, 0, false, null);
    }
}
