package com.quarinia.mollib;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090013;
        public static final int activity_vertical_margin=0x7f090014;
    }
    public static final class drawable {
        public static final int btn_cancel1=0x7f020001;
        public static final int btn_cancel_normal=0x7f020002;
        public static final int btn_cancel_pressed=0x7f020003;
        public static final int btn_ok=0x7f020007;
        public static final int btn_ok_normal=0x7f020008;
        public static final int btn_ok_pressed=0x7f020009;
        public static final int ic_launcher=0x7f020047;
        public static final int molpoint=0x7f02006f;
        public static final int true_money=0x7f02007c;
        public static final int twcall=0x7f02007d;
        public static final int zest=0x7f0200a4;
    }
    public static final class id {
        public static final int accountlabel=0x7f050025;
        public static final int action_settings=0x7f05009e;
        public static final int autoCompleteTextView1=0x7f05001f;
        public static final int button1=0x7f050021;
        public static final int cancelButton=0x7f05001c;
        public static final int cardGroup=0x7f050017;
        public static final int choosetitle=0x7f050016;
        public static final int confirmButton=0x7f05001d;
        public static final int molpoint=0x7f050019;
        public static final int passwordlabel=0x7f050023;
        public static final int payCancelButton=0x7f050027;
        public static final int payConfirmButton=0x7f050026;
        public static final int pinno=0x7f050022;
        public static final int radio12call=0x7f050018;
        public static final int relativeLayout1=0x7f05001e;
        public static final int relativeLayout2=0x7f050020;
        public static final int serialno=0x7f050024;
        public static final int truemoney=0x7f05001b;
        public static final int webView1=0x7f050028;
        public static final int zest=0x7f05001a;
    }
    public static final class layout {
        public static final int activity_choose_pay_type=0x7f030000;
        public static final int activity_choose_pay_type1=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_pay=0x7f030003;
        public static final int activity_web_view_container=0x7f030004;
    }
    public static final class menu {
        public static final int choose_pay_type=0x7f0b0000;
        public static final int main=0x7f0b0001;
        public static final int pay=0x7f0b0002;
        public static final int web_view_container=0x7f0b0003;
    }
    public static final class string {
        public static final int accountlabel=0x7f060091;
        public static final int action_settings=0x7f060086;
        public static final int app_name=0x7f060085;
        public static final int cancel=0x7f060096;
        public static final int card1=0x7f06008a;
        public static final int card2=0x7f06008b;
        public static final int card3=0x7f06008c;
        public static final int card4=0x7f06008d;
        public static final int chooseconfirm=0x7f06008e;
        public static final int choosetitle=0x7f06008f;
        public static final int game_pay_bind=0x7f06009e;
        public static final int game_pay_null=0x7f0600a0;
        public static final int game_test_start=0x7f06009f;
        public static final int hello_world=0x7f060087;
        public static final int passwordlabel=0x7f060092;
        public static final int payconfirm=0x7f060093;
        public static final int paycancel=0x7f060094;
        public static final int pay_result_000=0x7f060097;
        public static final int pay_result_100=0x7f060098;
        public static final int pay_result_101=0x7f060099;
        public static final int pay_result_105=0x7f06009a;
        public static final int pay_result_107=0x7f06009b;
        public static final int pay_result_other=0x7f06009c;
        public static final int pay_item_decipt=0x7f06009d;
        public static final int title_activity_choose_pay_type=0x7f060089;
        public static final int title_activity_main=0x7f060095;
        public static final int title_activity_pay=0x7f060090;
        public static final int title_activity_web_view_container=0x7f060088;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f07001c;
        public static final int AppTheme=0x7f07001d;
    }
}
