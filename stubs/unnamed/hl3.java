// Stand-in for an outside download library's task listener (minified name in this tree); not served by a registry.
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

public interface hl3 {
    void g(@NonNull jl3 task, @NonNull Map<String, List<String>> requestHeaderFields);

    void j(@NonNull jl3 task, int status, @NonNull Map<String, List<String>> requestHeaderFields);

    void h(@NonNull jl3 task, @NonNull sl3 info, @NonNull xl3 responseInfo);

    void f(@NonNull jl3 task, @NonNull sl3 info);

    void k(@NonNull jl3 task, int blockCount, @NonNull Map<String, List<String>> requestHeaderFields);

    void i(@NonNull jl3 task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields);

    void d(@NonNull jl3 task, int blockIndex, long contentLength);

    void e(@NonNull jl3 task, int blockIndex, long contentLength);

    void c(@NonNull jl3 task, int responseCode, long contentLength);
}
