/*
 * Holds an int value and an enabled flag; the one-argument constructor leaves enabled false.
 */
package unnamed;

import java.io.Serializable;

public class ChatMember implements Cloneable, Serializable {

    public int value;

    public boolean enabled;

    public ChatMember(int value){
        this.value = value;
    }
    public ChatMember(int value, boolean enabled){
        this.value = value;
        this.enabled = enabled;
    }
}
