package inject;

/** A provider of a new instance on each get(): the view-model providers of ViewModelMapFactory. */
public interface InstanceProvider extends javax.inject.Provider<Object> {
}
