// Stand-in for the placer library's @Resolve.
package com.sam.placer.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Resolve {
}
