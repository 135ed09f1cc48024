// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, not served): a rounded solid shape, with a ripple over it when asked.
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

public class DrawableCreator {
    public static class Builder {
        private float radius;
        private int solidColor;
        private boolean ripple;
        private int rippleColor;

        public Builder setCornersRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setSolidColor(int color) {
            this.solidColor = color;
            return this;
        }

        public Builder setRipple(boolean ripple, int color) {
            this.ripple = ripple;
            this.rippleColor = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(radius);
            shape.setColor(solidColor);
            return ripple ? new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null) : shape;
        }
    }
}
