// Stand-in for Fetch2's com.tonyodev.fetch2.Download (not served by any registry): a download as the app's engine reports it.
package com.tonyodev.fetch2;

public interface Download {
}
