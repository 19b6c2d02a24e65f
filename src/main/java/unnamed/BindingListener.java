package unnamed;

/** Told when a name is bound to or unbound from a target. */
public abstract class BindingListener {
    public abstract void onNameBound(String target);

    public abstract void onNameUnbound(String target);
}
