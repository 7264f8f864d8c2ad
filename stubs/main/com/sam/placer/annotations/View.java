// Stand-in for the placer library's @View.
package com.sam.placer.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface View {
    int value();
}
