/*
 * A sorted map whose makeImmutable also freezes repeated extension values: each key is cast to
 * FieldSet.ExtensionDescriptor, and for repeated ones the List value is replaced by an
 * unmodifiable view, in both the array and overflow entries.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ReadOnlySmallSortedMap extends SmallSortedMap {

    public ReadOnlySmallSortedMap(int i) {
        super(i);
    }

    @Override
    public void makeImmutable() {
        // Once the map reports itself immutable the wrapping is skipped, so values are not wrapped
        // twice; the superclass call still runs.
        if (!this.isImmutable) {
            for (int i = 0; i < super.getNumArrayEntries(); i++) {
                Map.Entry arrayEntryAt = super.getArrayEntryAt(i);
                if (((FieldSet.ExtensionDescriptor) arrayEntryAt.getKey()).isRepeated()) {
                    arrayEntryAt.setValue(Collections.unmodifiableList((List) arrayEntryAt.getValue()));
                }
            }
            Iterator it = super.getOverflowEntries().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (((FieldSet.ExtensionDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
