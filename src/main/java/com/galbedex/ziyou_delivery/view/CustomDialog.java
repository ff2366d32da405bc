/*
 * A Dialog configured by its fluent Builder: the builder inflates the content view, attaches click
 * listeners inside it and turns dimension resources into pixel sizes, and build() passes
 * everything to the private constructor. The constructor applies the content, the outside-touch
 * cancelling and the window size. view() must come before addViewOnclick and build, and a size
 * whose setter is never called stays 0 px.
 */
package com.galbedex.ziyou_delivery.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog of a given layout, style and size, built with its Builder.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        super(builder.context, builder.resStyle);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        // Set after setContentView, in pixels from getDimensionPixelOffset; this overrides the
        // root layout's own size.
        getWindow().setLayout(builder.width, builder.height);
    }

    public static final class Builder {
        private final Context context;
        private int resStyle;
        private int height;
        private int width;
        private boolean cancelTouchout;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            // getDimensionPixelOffset truncates to an int, e.g. 100.7 px becomes 100.
            height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder view(int resView) {
            // Inflated without a parent, so the XML root's layout_width and layout_height are not
            // applied; the window size comes from setLayout instead.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        /**
         * Must follow view(): the id is looked up in that layout.
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
