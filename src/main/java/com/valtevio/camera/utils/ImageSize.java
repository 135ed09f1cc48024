/*
 * Holds an immutable width and height pair. Instances are ordered by pixel count, are equal only
 * when both dimensions match, and print as "WxH".
 */
package com.valtevio.camera.utils;

import androidx.annotation.NonNull;

public class ImageSize  implements Comparable<ImageSize> {

            private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }


        /**
         * Sizes with the same area but a different shape compare as 0 while equals returns false.
         * For example, 4x3 and 3x4 both give 12.
         */
        public int compareTo(@NonNull ImageSize o) {
            //使用所有像素并减去另一个
            return this.width * this.height - o.width * o.height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }
            if (obj instanceof ImageSize) {
                ImageSize lhs = (ImageSize)obj;
                return width == lhs.width && height == lhs.height;
            }
            return false;
        }

        /**
         * 宽度高低16位互换后与高度异或
         */
        public int hashCode() {
            // Swapping width's 16-bit halves keeps width and height in separate bits for small
            // sizes. For example, 1x2 hashes to 0x00010002 and 2x1 hashes to 0x00020001.
            return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }
