package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (data binding's generated code, written by hand):
 * it hands the app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ir.evsavia.razavi.DataBinderMapperImpl());
    }
}
