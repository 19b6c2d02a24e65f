/*
 * A ListHolderBase that holds an ArrayList of ChatItem, created from a ChatState.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayListResult extends ListHolderBase<ArrayList<ChatItem>> {

    public ArrayListResult(ChatState fragment) {

    }

}
