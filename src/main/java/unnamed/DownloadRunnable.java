/*
 * A Runnable that performs one download and exposes its Download, a cancelled flag, and switches
 * for pausing and for waiting on the network. Events go to the DownloadListener given to
 * setListener.
 */
package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public interface DownloadRunnable extends Runnable
{
    Download getDownload();
    
    boolean isCancelled();
    
    void setListener(final DownloadListener listener);
    
    void setPaused(final boolean paused);
    
    void setWaitingNetwork(final boolean waitingNetwork);
    
    /**
     * Unlike DownloadEventListener, these callbacks carry no id or status. getInfo returns a
     * DownloadInfo to the caller.
     */
    public interface DownloadListener
    {
        DownloadInfo getInfo();
        
        void onBlockUpdated(final Download download, final DownloadBlock downloadBlock, final int totalBlocks);
        
        void onCancelled(final Download download);
        
        void onCompleted(final Download download);
        
        void onError(final Download download, final DownloadEvent error, final Throwable throwable);
        
        void onProgress(final Download download, final long eta, final long speed);
        
        void onStarted(final Download download, final List<? extends DownloadBlock> downloadBlocks, final int totalBlocks);
    }
}
