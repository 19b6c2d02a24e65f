package unnamed;

/**
 * One checkable row of ItemAdapter: the title, the detail line under it, and whether it is checked.
 */
public class ChatItem {
    public String title;
    public String detail;
    public boolean checked;
}
