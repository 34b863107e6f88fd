package androidx.databinding;

/**
 * Loaded by name by DataBindingUtil. It merges the app's mapper, which brings in the library
 * adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evvenix.sweatwithkayla.DataBinderMapperImpl());
  }
}
