/*
 * Merged data-binding mapper whose constructor registers
 * com.lormetix.anyebrowser.DataBinderMapperImpl, so lookups are delegated to it.
 */
package androidx.databinding;

/**
 * Stand-in for the merged mapper the data-binding compiler generates, which DataBindingUtil loads
 * in its static initialiser. It registers the app's mapper; that mapper adds its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lormetix.anyebrowser.DataBinderMapperImpl());
  }
}
