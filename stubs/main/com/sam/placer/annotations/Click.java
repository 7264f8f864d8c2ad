// Stand-in for the placer library's @Click.
package com.sam.placer.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Click {
    int value();
}
