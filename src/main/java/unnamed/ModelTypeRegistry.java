package unnamed;

/**
 * Registry of CameraFactory types that defaults to DefaultCameraFactory and maps class id 9 to
 * DefaultModel's class name.
 */
public final class ModelTypeRegistry extends TypeRegistry<CameraFactory> {

    public ModelTypeRegistry() {
        super(CameraFactory.class, new DefaultCameraFactory());

        String defaultName = DefaultModel.class.getName();
        classIds.put(9, defaultName);
    }
}
