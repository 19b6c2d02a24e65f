package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A person of the device address book: one entry per phone number (number), or while reading, all of its numbers. */
public class ContactEntry {
    public String id;
    public String firstName;
    public String lastName;
    public String number;
    public final List<String> numbers = new ArrayList<>();
    public boolean nameLoaded;
}
