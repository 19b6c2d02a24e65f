package unnamed;

/**
 * The model that ModelProvider hands out, a new one for every get.
 */
public final class ProvidedModel {
}
