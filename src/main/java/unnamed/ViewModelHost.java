package unnamed;

/** Common parent of view-model type descriptors. */
public interface ViewModelHost {
}
