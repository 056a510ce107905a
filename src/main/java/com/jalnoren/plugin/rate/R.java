package com.jalnoren.plugin.rate;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int gradient_dt = 2130969057;
        public static final int gradient_end_color = 2130969058;
        public static final int gradient_start_color = 2130969059;
        public static final int stroke_color = 2130969461;
        public static final int stroke_width = 2130969464;

        private attr() {
        }
    }

    public static final class color {
        public static final int rate_color_fb_et = 2131100101;
        public static final int rate_color_fb_stroke = 2131100102;
        public static final int rate_color_sub_end = 2131100103;
        public static final int rate_color_sub_start = 2131100104;

        private color() {
        }
    }

    public static final class drawable {
        public static final int rate_bg_dialog_main = 2131231687;
        public static final int rate_ic_feedback_des = 2131231688;
        public static final int rate_ic_feedback_phone = 2131231689;
        public static final int rate_ic_main_close = 2131231690;
        public static final int rate_ic_main_light = 2131231691;
        public static final int rate_ic_rate_dark = 2131231692;
        public static final int rate_ic_rate_light = 2131231693;
        public static final int rate_ic_reward_btn = 2131231694;
        public static final int rate_ic_reward_close = 2131231695;
        public static final int rate_ic_reward_title = 2131231696;

        private drawable() {
        }
    }

    public static final class id {
        public static final int rl_rate_bg = 2131362704;
        public static final int rl_rate_btn_close = 2131362705;
        public static final int rl_rate_holder = 2131362706;
        public static final int rl_rate_star0 = 2131362707;
        public static final int rl_rate_star1 = 2131362708;
        public static final int rl_rate_star2 = 2131362709;
        public static final int rl_rate_star3 = 2131362710;
        public static final int rl_rate_star4 = 2131362711;
        public static final int tv_rate_title = 2131363015;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_magic_view_foreign_rate_guide = 2131558626;

        private layout() {
        }
    }

    public static final class string {
        public static final int ate_btn_submit_success = 2131951729;
        public static final int magic_view_advice_btn_submit_success = 2131952131;
        public static final int rate_title = 2131952292;

        private string() {
        }
    }

    public static final class style {
        public static final int RateThem = 2132017486;

        private style() {
        }
    }

    public static final class styleable {
        public static final int GradientStrokeTextView_gradient_dt = 0;
        public static final int GradientStrokeTextView_gradient_end_color = 1;
        public static final int GradientStrokeTextView_gradient_start_color = 2;
        public static final int GradientStrokeTextView_stroke_color = 3;
        public static final int GradientStrokeTextView_stroke_width = 4;
        public static final int[] GradientStrokeTextView = {2130969057, 2130969058, 2130969059, 2130969461, 2130969464};

        private styleable() {
        }
    }
}
