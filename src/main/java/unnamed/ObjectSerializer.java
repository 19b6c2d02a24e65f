package unnamed;

import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Converts a value of type {@code T} into a JSON element.
 */
public interface ObjectSerializer<T> {

  /**
   * Serializes the given object.
   *
   * @param source the object to convert
   * @param typeOfSrc the type of the source object
   * @param context the serialization context
   * @return the JSON element for the source object
   */
  public JsonElement serialize(T source, Type typeOfSrc, JsonSerializationContext context);

}
