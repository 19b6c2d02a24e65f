/*
 * Has no fields; its constructor takes two strings and an int and keeps nothing.
 */
package unnamed;

public class CredentialsInfo
{
    public CredentialsInfo(final String s, final String s2, final int n) {
    }
}
