// Stand-in for the AndroidUtilCode library (com.blankj.utilcode.util), which no registry here serves in its
// support-library form: only the members this app calls.
package com.blankj.utilcode.util;

import android.util.Base64;

public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String base64Encode2String(byte[] input) {
        if (input == null || input.length == 0) {
            return "";
        }
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
