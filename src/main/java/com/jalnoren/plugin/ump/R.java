package com.jalnoren.plugin.ump;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ump_input_number = 2130969590;
        public static final int ump_input_txt_color = 2130969591;
        public static final int ump_input_txt_height = 2130969592;
        public static final int ump_input_txt_line_color_fill = 2130969593;
        public static final int ump_input_txt_line_color_normal = 2130969594;
        public static final int ump_input_txt_line_height = 2130969595;
        public static final int ump_input_txt_line_width = 2130969596;
        public static final int ump_input_txt_width = 2130969597;

        private attr() {
        }
    }

    public static final class color {
        public static final int ump_color_blue = 2131100131;
        public static final int ump_color_gray = 2131100132;
        public static final int ump_input_under_line = 2131100133;
        public static final int ump_input_under_line_fill = 2131100134;
        public static final int ump_input_under_line_normal = 2131100135;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ump_age_input_btn_delete_selector = 2131231855;
        public static final int ump_age_input_btn_selector = 2131231856;
        public static final int ump_age_input_landscape_bg = 2131231857;
        public static final int ump_age_input_portrait_bg = 2131231858;
        public static final int ump_age_select_landscape_age_area = 2131231859;
        public static final int ump_age_select_landscape_bg = 2131231860;
        public static final int ump_age_select_portrait_age_area = 2131231861;
        public static final int ump_age_select_portrait_bg = 2131231862;
        public static final int ump_ic_age_delete = 2131231863;
        public static final int ump_ic_age_input_clicked = 2131231864;
        public static final int ump_ic_age_input_delete = 2131231865;
        public static final int ump_ic_age_input_normal = 2131231866;
        public static final int ump_verify_ic_arrow_left = 2131231867;
        public static final int ump_verify_ic_arrow_right = 2131231868;
        public static final int ump_verify_ic_btn = 2131231869;
        public static final int ump_verify_ic_close = 2131231870;
        public static final int um_age_select_btn_disable = 2131231854;

        private drawable() {
        }
    }

    public static final class id {
        public static final int alBtnContainer = 2131361911;
        public static final int np__numberpicker_input = 2131362546;
        public static final int umpInputContainer = 2131363038;
        public static final int umpNumberLayoutDelete = 2131363039;
        public static final int umpNumberLayoutEight = 2131363040;
        public static final int umpNumberLayoutFive = 2131363041;
        public static final int umpNumberLayoutFour = 2131363042;
        public static final int umpNumberLayoutNine = 2131363043;
        public static final int umpNumberLayoutOne = 2131363044;
        public static final int umpNumberLayoutSeven = 2131363045;
        public static final int umpNumberLayoutSix = 2131363046;
        public static final int umpNumberLayoutThree = 2131363047;
        public static final int umpNumberLayoutTwo = 2131363048;
        public static final int umpNumberLayoutZero = 2131363049;
        public static final int ump_verify_age_container = 2131363050;
        public static final int ump_verify_bg_age_area = 2131363051;
        public static final int ump_verify_bg_main = 2131363052;
        public static final int ump_verify_ic_arrow_left = 2131363053;
        public static final int ump_verify_ic_arrow_right = 2131363054;
        public static final int ump_verify_ic_btn_conform = 2131363055;
        public static final int ump_verify_ic_btn_txt = 2131363056;
        public static final int ump_verify_ic_close = 2131363057;
        public static final int ump_verify_input_line = 2131363058;
        public static final int ump_verify_input_txt = 2131363059;
        public static final int ump_verify_input_txt_1 = 2131363060;
        public static final int ump_verify_input_txt_2 = 2131363061;
        public static final int ump_verify_input_txt_3 = 2131363062;
        public static final int ump_verify_input_txt_4 = 2131363063;
        public static final int ump_verify_input_txt_line1 = 2131363064;
        public static final int ump_verify_input_txt_line2 = 2131363065;
        public static final int ump_verify_input_txt_line3 = 2131363066;
        public static final int ump_verify_input_txt_line4 = 2131363067;
        public static final int ump_verify_picker = 2131363068;
        public static final int ump_verify_rv = 2131363070;
        public static final int ump_verify_root = 2131363069;
        public static final int ump_verify_txt_age1 = 2131363071;
        public static final int ump_verify_txt_content = 2131363072;
        public static final int ump_verify_txt_tips = 2131363073;
        public static final int ump_verify_txt_title = 2131363074;
        public static final int ump_verify_type_input = 2131363075;
        public static final int ump_verify_type_select_landscape = 2131363076;
        public static final int ump_verify_type_select_portrait = 2131363077;

        private id() {
        }
    }

    public static final class layout {
        public static final int number_picker_material = 2131558680;
        public static final int ump_layout_input_text_view = 2131558730;
        public static final int ump_verify_activity_age_input = 2131558731;
        public static final int ump_verify_activity_age_select = 2131558732;
        public static final int ump_verify_landscape_layout_age_input = 2131558733;
        public static final int ump_verify_landscape_layout_age_select = 2131558734;
        public static final int ump_verify_portrait_layout_age_input = 2131558735;
        public static final int ump_verify_portrait_layout_age_select = 2131558736;
        public static final int ump_verify_recycier_item_tv = 2131558737;

        private layout() {
        }
    }

    public static final class raw {
        public static final int ump_verify_show = 2131886111;

        private raw() {
        }
    }

    public static final class string {
        public static final int ump_app_name = 2131952413;
        public static final int ump_hello_parent = 2131952414;
        public static final int ump_txt_conform = 2131952415;
        public static final int ump_txt_content_part_1 = 2131952416;
        public static final int ump_txt_content_part_2 = 2131952417;
        public static final int ump_txt_tips = 2131952418;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] UmpInputTextView = new int[]{2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597};
        public static final int UmpInputTextView_ump_input_number = 0;
        public static final int UmpInputTextView_ump_input_txt_color = 1;
        public static final int UmpInputTextView_ump_input_txt_height = 2;
        public static final int UmpInputTextView_ump_input_txt_line_color_fill = 3;
        public static final int UmpInputTextView_ump_input_txt_line_color_normal = 4;
        public static final int UmpInputTextView_ump_input_txt_line_height = 5;
        public static final int UmpInputTextView_ump_input_txt_line_width = 6;
        public static final int UmpInputTextView_ump_input_txt_width = 7;

        private styleable() {
        }
    }
}
