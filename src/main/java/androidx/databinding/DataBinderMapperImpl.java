package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates. It adds the app's mapper; the common module's
 * mapper and the base adapters' mapper come in through its collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alravik.android.news.DataBinderMapperImpl());
  }
}
