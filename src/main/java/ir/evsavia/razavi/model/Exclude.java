/*
 * Gson exclusion rule that keeps only fields annotated with @SerializedName, whatever their type.
 */
package ir.evsavia.razavi.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.SerializedName;

public class Exclude implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // A field is skipped when the annotation is missing. For example, imgResId in SlideModel
        // would be skipped, while title would be kept.
        return f.getAnnotation(SerializedName.class) == null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // No class is excluded outright, so filtering happens only field by field.
        return false;
    }
}
