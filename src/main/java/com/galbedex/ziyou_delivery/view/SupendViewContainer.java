/*
 * ConstraintLayout that fills itself from view_supend_container when it is built. The one- and
 * two-argument constructors chain to the three-argument one with null attrs and style 0, so every
 * construction path inflates once.
 */
package com.galbedex.ziyou_delivery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbedex.ziyou_delivery.R;

public class SupendViewContainer extends ConstraintLayout {
    public SupendViewContainer(@NonNull Context context) {
        this(context, null);
    }

    public SupendViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupendViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated children directly to this container.
        inflater.inflate(R.layout.view_supend_container,this,true);
    }
}
