// Stand-in for TimeSelector's Utils.TextUtil (org.feezu.liuli.timeselector.Utils), written from
// the app's calls: the empty-text test, handed on to Android's TextUtils.
package org.feezu.liuli.timeselector.Utils;

import android.text.TextUtils;

public class TextUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
