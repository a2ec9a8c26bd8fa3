package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that goes into a crash report, under this name or else the field's own.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ReportField {
    /**
     * Empty by default, which selects the field's own name. RUNTIME retention keeps the annotation
     * readable by reflection.
     */
    String value() default "";
}
