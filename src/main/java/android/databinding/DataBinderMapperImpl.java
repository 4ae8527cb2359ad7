/*
 * Combines the generated data-binding mappers of the coschoolmobile and coschoolbase modules into
 * one merged mapper.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evveno.coschoolmobile.DataBinderMapperImpl());
    addMapper(new com.evveno.coschoolbase.DataBinderMapperImpl());
  }
}
