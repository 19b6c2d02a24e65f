/*
 * IOException subtype that only passes a detail message to its superclass.
 */
package unnamed;

import java.io.IOException;

public class IoFailureException2 extends IOException {

	public IoFailureException2(String detailMessage) {
		super(detailMessage);
	}

}
