/*
 * Binding lookups resolve through the app package's mapper, added when this is constructed.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.weltelio.DataBinderMapperImpl());
  }
}
