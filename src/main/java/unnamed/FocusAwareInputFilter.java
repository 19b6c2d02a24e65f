/*
 * While the bound input view has focus, refuses edits whose replaced range starts at 0 and accepts
 * others; otherwise it returns the source text as the replacement.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class FocusAwareInputFilter implements InputFilter
{
    public final InputHost host;
    
    public FocusAwareInputFilter(final InputHost host) {
        this.host = host;
    }
    
    @Override
    public final CharSequence filter(CharSequence charSequence, final int n, final int n2, final Spanned spanned, final int n3, final int n4) {
        final InputHost host = this.host;
        if (host.activity.getCurrentFocus() != null && host.activity.getCurrentFocus().getId() == host.binding.input.getId()) {
            // An insert at 0..0 returns the empty range of dest, so it is dropped; null accepts
            // the edit.
            if (n3 < 1) {
                charSequence = spanned.subSequence(n3, n4);
            }
            else {
                charSequence = null;
            }
        }
        return charSequence;
    }
}
