package com.hjq.toast;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int ToastAnimation = 2131755403;
    }

    public static final class id {
        private id() {
        }

        public static final int toast_main_text_view_id = 2131231169;
    }
}
