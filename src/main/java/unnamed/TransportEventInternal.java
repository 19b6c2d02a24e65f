package unnamed;

import com.google.android.datatransport.runtime.EncodedPayload;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class TransportEventInternal {
  public abstract String g();

  @Nullable
  public abstract Integer c();

  public abstract EncodedPayload d();

  public abstract long e();

  public abstract long h();

  public abstract Map<String, String> b();

  /**
   * A missing key reads as an empty string.
   */
  public final String a(String key) {
    String s = b().get(key);
    return s == null ? "" : s;
  }
  public final int f(String key){
    String s = b().get(key);
      // A missing key reads as 0; a value that is not a number throws NumberFormatException.
      return s == null ? 0 : Integer.valueOf(s);
    }

  public a i() {
    EventInternalValue.b builder = new EventInternalValue.b();
    builder.f(g());
    builder.code = c();
    builder.d(d());
    builder.e(e());
    builder.g(h());
    // The map is copied, so edits made through the builder do not change this instance.
    builder.autoMetadata = new HashMap<>(b());
    return builder;
  }

  @AutoValue.Builder
  public abstract static class a {
  
    public abstract Map<String, String> c();

    public final a a(String key, String value) {
      // Adds to the builder's own map; build with b().
      c().put(key, value);
      return this;
    }

    public abstract TransportEventInternal b();
  }
}
