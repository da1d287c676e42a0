package com.quadevia.tabridge;

public final class R {

    private R() {
    }

    public static final class xml {
        public static final int filepaths = 0x7f180003;

        private xml() {
        }
    }

    public static final class drawable {
        public static final int icon_push = 0x7f0802ca;

        private drawable() {
        }
    }
}
