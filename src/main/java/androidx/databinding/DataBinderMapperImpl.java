/*
 * The application's root data-binding mapper. DataBindingUtil creates this class by name
 * (androidx.databinding.DataBinderMapperImpl, generated per app, not part of the runtime library)
 * and asks it for the binding of every inflated layout. It only registers the main module's mapper;
 * that mapper brings in the framework, BRV, JetpackMvvm and base-adapter mappers through
 * collectDependencies, which MergedDataBinderMapper follows.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new os.imlive.main.DataBinderMapperImpl());
  }
}
