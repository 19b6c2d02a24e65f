package unnamed;

/**
 * Registry of model types, with DefaultModel registered under key 9.
 */
public final class ModelTypeRegistry extends TypeRegistry<ModelType> {

    public ModelTypeRegistry() {
        super(ModelType.class, new DefaultModelFactory());

        String defaultName = DefaultModel.class.getName();
        // This mapping goes in after the superclass constructor, so it replaces any entry that
        // constructor put at 9.
        classIds.put(9, defaultName);
    }
}
