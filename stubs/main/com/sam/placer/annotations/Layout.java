// Stand-in for the placer library's @Layout.
package com.sam.placer.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Layout {
    int value();
}
