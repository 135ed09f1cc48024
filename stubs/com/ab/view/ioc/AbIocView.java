// Stand-in for AndBase's @AbIocView (not served): AbActivity binds the field to the view with this id and its click to the named method.
package com.ab.view.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AbIocView {
    int id();

    /** Name of a public method of the activity taking the clicked View. */
    String click() default "";
}
