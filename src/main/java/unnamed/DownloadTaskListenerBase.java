/*
 * Overrides each hl3 callback declared here with an empty body, so a subclass overrides only the
 * events it needs and every other event does nothing. Each callback gets the jl3 task first, then
 * block indexes, response codes, content lengths or header maps, all ignored here.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * Callback base with no-op bodies, so subclasses override only the events they need.
 */
public abstract class DownloadTaskListenerBase implements hl3 {

    @Override
    public  void d(@NonNull jl3 task, int blockIndex, long contentLength) {

    }

    @Override
    public  void c(@NonNull jl3 task, int responseCode, long contentLength) {

    }

    @Override
    public  void k(@NonNull jl3 task, int blockCount, @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public  void f(@NonNull jl3 task, @NonNull sl3 info) {}

    @Override
    public  void i(@NonNull jl3 task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {}

    @Override
    public  void h(@NonNull jl3 task, @NonNull sl3 info, @NonNull xl3 responseInfo) {}

    /**
     * Like every other body here, this one is empty.
     */
    @Override
    public void g(@NonNull jl3 task, @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public  void e(@NonNull jl3 task, int blockIndex, long contentLength) {}

    @Override
    public  void j(@NonNull jl3 task, int status, @NonNull Map<String, List<String>> requestHeaderFields) {

    }


}
