/*
 * Checked exception with a fixed message telling the caller to enable resuming first.
 */
package unnamed;

public class ResumingNotEnabledException
extends Exception {
    public ResumingNotEnabledException() {
        super("resuming not enabled for this client. use enableResuming() to do so");
    }
}
