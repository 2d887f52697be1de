package com.talvelor.pathejyjy;

public final class R {
    public static final class anim {
        public static final int dial_hide=0x7f040000;
        public static final int dial_show=0x7f040001;
        public static final int point_note=0x7f040002;
        public static final int unlock_hide=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int file_item_press=0x7f070006;
        public static final int next_normal=0x7f070005;
        public static final int set_desk_normal=0x7f070003;
        public static final int set_desk_press=0x7f070004;
        public static final int set_item_normal=0x7f070001;
        public static final int set_item_press=0x7f070002;
        public static final int transparent=0x7f070000;
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int battery100=0x7f020001;
        public static final int battery20=0x7f020002;
        public static final int battery50=0x7f020003;
        public static final int battery75=0x7f020004;
        public static final int battery_charging=0x7f020005;
        public static final int bg1=0x7f020006;
        public static final int bg2=0x7f020007;
        public static final int bg3=0x7f020008;
        public static final int bg4=0x7f020009;
        public static final int bottom1=0x7f02000a;
        public static final int bottom2=0x7f02000b;
        public static final int bottom3=0x7f02000c;
        public static final int bottom4=0x7f02000d;
        public static final int btn_left=0x7f02000e;
        public static final int btn_right=0x7f02000f;
        public static final int checkbox_checked=0x7f020010;
        public static final int checkbox_uncheck=0x7f020011;
        public static final int delete_icon=0x7f020012;
        public static final int delete_icon_press=0x7f020013;
        public static final int down_note=0x7f020014;
        public static final int down_unlock_btn=0x7f020015;
        public static final int file_item_normal=0x7f020016;
        public static final int file_item_press=0x7f020017;
        public static final int file_item_select=0x7f020018;
        public static final int flash_btn_normal=0x7f020019;
        public static final int flash_btn_press=0x7f02001a;
        public static final int flash_btn_select=0x7f02001b;
        public static final int game_block_bg=0x7f02001c;
        public static final int game_btn_normal=0x7f02001d;
        public static final int game_btn_press=0x7f02001e;
        public static final int game_btn_select=0x7f02001f;
        public static final int game_icon1=0x7f020020;
        public static final int game_icon2=0x7f020021;
        public static final int game_icon3=0x7f020022;
        public static final int game_icon_mark=0x7f020023;
        public static final int game_in_icon=0x7f020024;
        public static final int game_name_bg=0x7f020025;
        public static final int game_top_bg=0x7f020026;
        public static final int icon=0x7f020027;
        public static final int import_icon=0x7f020028;
        public static final int iphone_slide_bg=0x7f020029;
        public static final int light_back_btn=0x7f02002a;
        public static final int light_back_btn_line=0x7f02002b;
        public static final int light_btn_normal=0x7f02002c;
        public static final int light_btn_press=0x7f02002d;
        public static final int light_btn_select=0x7f02002e;
        public static final int light_icon=0x7f02002f;
        public static final int light_note_bg=0x7f020030;
        public static final int lock_icon=0x7f020031;
        public static final int main_top_bg=0x7f020032;
        public static final int next_select=0x7f020033;
        public static final int onekey_icon=0x7f020034;
        public static final int set_desk_select=0x7f020035;
        public static final int set_icon1=0x7f020036;
        public static final int set_icon2=0x7f020037;
        public static final int set_icon3=0x7f020038;
        public static final int set_icon4=0x7f020039;
        public static final int set_icon5=0x7f02003a;
        public static final int set_icon6=0x7f02003b;
        public static final int set_inside_select=0x7f02003c;
        public static final int set_item_select=0x7f02003d;
        public static final int signal=0x7f02003e;
        public static final int time_bg=0x7f02003f;
        public static final int top_btn_press=0x7f020040;
        public static final int top_btn_select=0x7f020041;
        public static final int unlock_bottom=0x7f020042;
        public static final int unlock_btn=0x7f020043;
        public static final int unlock_point_btn=0x7f020044;
    }
    public static final class id {
        public static final int about_view=0x7f0a003f;
        public static final int add_note_view=0x7f0a0001;
        public static final int bgmanager_view=0x7f0a0000;
        public static final int btn_back=0x7f0a0048;
        public static final int btn_back_police_light=0x7f0a0028;
        public static final int btn_back_screen_light=0x7f0a0026;
        public static final int btn_clear=0x7f0a0020;
        public static final int btn_delete=0x7f0a004b;
        public static final int btn_exit=0x7f0a001d;
        public static final int btn_flash_light=0x7f0a0022;
        public static final int btn_import=0x7f0a004a;
        public static final int btn_menu=0x7f0a0014;
        public static final int btn_next=0x7f0a0043;
        public static final int btn_police_light=0x7f0a0024;
        public static final int btn_pre=0x7f0a0041;
        public static final int btn_restart=0x7f0a001a;
        public static final int btn_resume=0x7f0a0018;
        public static final int btn_ring=0x7f0a001b;
        public static final int btn_screen_light=0x7f0a0023;
        public static final int btn_send_desk1=0x7f0a000b;
        public static final int btn_send_desk2=0x7f0a000e;
        public static final int btn_send_desk3=0x7f0a0011;
        public static final int btn_setdesk=0x7f0a0042;
        public static final int btn_start_game1=0x7f0a000a;
        public static final int btn_start_game2=0x7f0a000d;
        public static final int btn_start_game3=0x7f0a0010;
        public static final int btn_vibrate=0x7f0a001c;
        public static final int change_note_view=0x7f0a0003;
        public static final int count_view=0x7f0a0015;
        public static final int desk_bg=0x7f0a0040;
        public static final int down_note=0x7f0a002c;
        public static final int file_grid=0x7f0a0002;
        public static final int file_item_icon=0x7f0a0005;
        public static final int file_item_name=0x7f0a0006;
        public static final int flash_bg=0x7f0a0008;
        public static final int flash_view=0x7f0a0007;
        public static final int game_in=0x7f0a0036;
        public static final int game_score1=0x7f0a0009;
        public static final int game_score2=0x7f0a000c;
        public static final int game_score3=0x7f0a000f;
        public static final int gold_view=0x7f0a001f;
        public static final int main_touch_layout=0x7f0a0004;
        public static final int menu_view=0x7f0a0017;
        public static final int myView=0x7f0a0012;
        public static final int note_view=0x7f0a003e;
        public static final int plane_view=0x7f0a001e;
        public static final int police_light_view=0x7f0a0027;
        public static final int scrollview=0x7f0a003d;
        public static final int score_view=0x7f0a0019;
        public static final int screen_light_view=0x7f0a0025;
        public static final int set_content=0x7f0a0044;
        public static final int set_item1=0x7f0a0037;
        public static final int set_item10=0x7f0a0045;
        public static final int set_item2=0x7f0a0038;
        public static final int set_item3=0x7f0a0039;
        public static final int set_item4=0x7f0a003a;
        public static final int set_item5=0x7f0a003b;
        public static final int set_item6=0x7f0a003c;
        public static final int set_item7=0x7f0a0046;
        public static final int set_item8=0x7f0a0047;
        public static final int set_view=0x7f0a0035;
        public static final int slide_unlock_btn=0x7f0a0034;
        public static final int slider_yes_no_layout=0x7f0a0033;
        public static final int text_light_battery=0x7f0a0021;
        public static final int time_view=0x7f0a0016;
        public static final int top_bar=0x7f0a0013;
        public static final int top_business=0x7f0a002f;
        public static final int top_business_icon=0x7f0a002e;
        public static final int top_lock_icon=0x7f0a0030;
        public static final int top_power=0x7f0a0032;
        public static final int top_power_icon=0x7f0a0031;
        public static final int topbar_text=0x7f0a0049;
        public static final int unlock_bg=0x7f0a004c;
        public static final int unlock_btn=0x7f0a002d;
        public static final int unlock_date=0x7f0a002a;
        public static final int unlock_power=0x7f0a002b;
        public static final int unlock_time=0x7f0a0029;
    }
    public static final class layout {
        public static final int bgmanager=0x7f030000;
        public static final int file_item_layout=0x7f030001;
        public static final int flash=0x7f030002;
        public static final int game=0x7f030003;
        public static final int game_ant=0x7f030004;
        public static final int game_mouse=0x7f030005;
        public static final int game_plane=0x7f030006;
        public static final int light=0x7f030007;
        public static final int lock_down=0x7f030008;
        public static final int lock_four=0x7f030009;
        public static final int lock_iphone=0x7f03000a;
        public static final int main=0x7f03000b;
        public static final int main_set=0x7f03000c;
        public static final int note=0x7f03000d;
        public static final int preview=0x7f03000e;
        public static final int set_desk=0x7f03000f;
        public static final int set_light=0x7f030010;
        public static final int set_lock=0x7f030011;
        public static final int set_space_line=0x7f030012;
        public static final int top_layout=0x7f030013;
        public static final int unlock=0x7f030014;
    }
    public static final class raw {
        public static final int ant_bg=0x7f060000;
        public static final int ants=0x7f060001;
        public static final int die=0x7f060002;
        public static final int hit=0x7f060003;
        public static final int mouse_bg=0x7f060004;
        public static final int mouses=0x7f060005;
        public static final int plane_bg=0x7f060006;
        public static final int plane_bullet1=0x7f060007;
        public static final int plane_bullet2=0x7f060008;
        public static final int plane_cloud1=0x7f060009;
        public static final int plane_cloud2=0x7f06000a;
        public static final int plane_effect=0x7f06000b;
        public static final int plane_enemy=0x7f06000c;
        public static final int plane_gold=0x7f06000d;
        public static final int plane_shadow=0x7f06000e;
        public static final int plane_user=0x7f06000f;
        public static final int shoot=0x7f060010;
        public static final int unlock1=0x7f060011;
    }
    public static final class string {
        public static final int about_content=0x7f080009;
        public static final int about_text1=0x7f080004;
        public static final int about_text2=0x7f080005;
        public static final int about_text3=0x7f080006;
        public static final int about_title1=0x7f080007;
        public static final int about_title2=0x7f080008;
        public static final int app_name=0x7f080000;
        public static final int description=0x7f080002;
        public static final int light_note=0x7f08000a;
        public static final int onekey=0x7f080003;
        public static final int short_name=0x7f080001;
    }
    public static final class style {
        public static final int BigTextStyle=0x7f090002;
        public static final int SmallTextStyle=0x7f090003;
        public static final int UnlockTheme=0x7f090001;
        public static final int noAnimation=0x7f090000;
    }
    public static final class xml {
        public static final int device_admin_sample=0x7f050000;
        public static final int wallpaper=0x7f050001;
    }
}
