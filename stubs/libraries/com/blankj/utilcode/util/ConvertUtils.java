// Stand-in for the AndroidUtilCode library (com.blankj.utilcode.util), which no registry here serves in its
// support-library form: only the members this app calls.
package com.blankj.utilcode.util;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
