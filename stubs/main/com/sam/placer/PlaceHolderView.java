// Stand-in for the placer library's PlaceHolderView.
package com.sam.placer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sam.placer.annotations.*;

import java.lang.reflect.*;

public class PlaceHolderView extends LinearLayout {

    public PlaceHolderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void addView(final Object holder) {
        try {
            android.view.View view = LayoutInflater.from(getContext()).inflate(holder.getClass().getAnnotation(Layout.class).value(), this, false);
            for (Field field : holder.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(View.class)) {
                    field.set(holder, view.findViewById(field.getAnnotation(View.class).value()));
                }
            }
            for (final Method method : holder.getClass().getDeclaredMethods()) {
                method.setAccessible(true);
                if (method.isAnnotationPresent(Resolve.class)) {
                    method.invoke(holder);
                } else if (method.isAnnotationPresent(Click.class)) {
                    view.findViewById(method.getAnnotation(Click.class).value()).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            try {
                                method.invoke(holder);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
            addView(view);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
