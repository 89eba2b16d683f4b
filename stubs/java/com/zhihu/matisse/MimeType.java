// Stand-in for Matisse's MimeType (com.zhihu.matisse): the kinds of image the picker may offer.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Only JPEG and PNG exist here; Matisse's own enum also lists other image kinds and video
     * kinds.
     */
    JPEG("image/jpeg"), PNG("image/png");

    final String type;

    MimeType(String type) {
        this.type = type;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
