package com.weldanor.supertronic;

public final class R {
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010001;
        public static final int buttonBarStyle=0x7f010000;
    }
    public static final class color {
        public static final int alpha_mask=0x7f040000;
        public static final int black_overlay=0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int main_padding_sides=0x7f050002;
        public static final int result_image_height=0x7f050003;
        public static final int result_image_width=0x7f050004;
        public static final int spinnerText=0x7f050005;
        public static final int spinner_element_height=0x7f050006;
    }
    public static final class drawable {
        public static final int Blue=0x7f020016;
        public static final int PowderBlue=0x7f020017;
        public static final int apps_recomendadas=0x7f020000;
        public static final int black=0x7f020018;
        public static final int brown=0x7f020019;
        public static final int bsearchtext=0x7f020001;
        public static final int button_bg=0x7f020002;
        public static final int button_buy_change=0x7f020003;
        public static final int button_change=0x7f020004;
        public static final int button_share_change=0x7f020005;
        public static final int colormasterpressed=0x7f02001a;
        public static final int colorpressed=0x7f02001b;
        public static final int colorrelleno=0x7f02001c;
        public static final int colorrosa=0x7f02001d;
        public static final int darkgrey=0x7f02001e;
        public static final int green=0x7f02001f;
        public static final int grey=0x7f020020;
        public static final int home_bkg=0x7f020006;
        public static final int ic_action_buy=0x7f020007;
        public static final int ic_action_buy_pressed=0x7f020008;
        public static final int ic_action_search=0x7f020009;
        public static final int ic_action_zoom=0x7f02000a;
        public static final int ic_action_zoom_white=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int ic_new_results_grid=0x7f02000d;
        public static final int ic_sale_results_grid=0x7f02000e;
        public static final int ic_social_share=0x7f02000f;
        public static final int ic_social_share_pressed=0x7f020010;
        public static final int maincolor=0x7f020021;
        public static final int pink=0x7f020022;
        public static final int red=0x7f020023;
        public static final int results_bkg=0x7f020011;
        public static final int searchbox_bkg=0x7f020012;
        public static final int secondarycolor=0x7f020024;
        public static final int selector_bkg=0x7f020013;
        public static final int spinner_bkg=0x7f020014;
        public static final int supertronic_logo=0x7f020015;
        public static final int textcolor=0x7f020025;
        public static final int textspinnercolor=0x7f020026;
        public static final int transparent=0x7f020027;
        public static final int violet=0x7f020028;
        public static final int white=0x7f020029;
        public static final int yellow=0x7f02002a;
    }
    public static final class id {
        public static final int action_settings=0x7f090029;
        public static final int banner=0x7f090018;
        public static final int bannerList=0x7f09001c;
        public static final int bannerProduct=0x7f09000b;
        public static final int bbuy=0x7f090009;
        public static final int boxPrice=0x7f090002;
        public static final int bshareproduct=0x7f090004;
        public static final int buyButtonLayout=0x7f090007;
        public static final int categories_spinner=0x7f090015;
        public static final int categories_spinner_label=0x7f090014;
        public static final int goToBuyButton=0x7f090022;
        public static final int imageBigProduct=0x7f09000a;
        public static final int imageLogo=0x7f090000;
        public static final int itemDescription=0x7f090021;
        public static final int itemImage=0x7f09001d;
        public static final int itemTitle=0x7f09001e;
        public static final int left_pic=0x7f090026;
        public static final int linearLayout2=0x7f09001f;
        public static final int linearLayout4=0x7f090025;
        public static final int listproducts=0x7f090023;
        public static final int main_wait_panel=0x7f09001a;
        public static final int price_filter_max=0x7f090013;
        public static final int price_filter_min=0x7f090012;
        public static final int prices_filter_dash=0x7f090011;
        public static final int prices_filter_label=0x7f090010;
        public static final int progressBarLoad=0x7f090024;
        public static final int scrollMain=0x7f09000c;
        public static final int search_button=0x7f090017;
        public static final int search_results_grid=0x7f09001b;
        public static final int shareButton=0x7f090020;
        public static final int shareButtonLayout=0x7f090003;
        public static final int stores_spinner=0x7f09000f;
        public static final int stores_spinner_label=0x7f09000e;
        public static final int textStore=0x7f090027;
        public static final int text_main_seen=0x7f090028;
        public static final int text_search_field=0x7f090016;
        public static final int textinformbuy=0x7f090008;
        public static final int textinformshare=0x7f090005;
        public static final int textproduct=0x7f090001;
        public static final int title_menu_label=0x7f09000d;
        public static final int tprice=0x7f090006;
        public static final int youappi_banner=0x7f090019;
    }
    public static final class layout {
        public static final int activity_imageview=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_progressbar=0x7f030002;
        public static final int gridlayout=0x7f030003;
        public static final int list_item=0x7f030004;
        public static final int listactivity=0x7f030005;
        public static final int noresults=0x7f030006;
        public static final int search_wait_layout=0x7f030007;
        public static final int spinner_rows=0x7f030008;
        public static final int spinner_rows_text=0x7f030009;
    }
    public static final class menu {
        public static final int custom_list_view_adapter=0x7f080000;
        public static final int image_text_list_view=0x7f080001;
        public static final int image_view_big=0x7f080002;
        public static final int list_view_example=0x7f080003;
        public static final int loading_screen=0x7f080004;
        public static final int main=0x7f080005;
        public static final int manage_list_view=0x7f080006;
        public static final int my_list=0x7f080007;
    }
    public static final class string {
        public static final int action_settings=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int app_not_available=0x7f060002;
        public static final int button_send=0x7f060003;
        public static final int category_tittle=0x7f060004;
        public static final int categorys_prompt=0x7f060005;
        public static final int close=0x7f060006;
        public static final int dummy_button=0x7f060007;
        public static final int dummy_content=0x7f060008;
        public static final int flurry_id=0x7f060009;
        public static final int genero_prompt=0x7f06000a;
        public static final int genre_tittle=0x7f06000b;
        public static final int hello_world=0x7f06000c;
        public static final int load_text=0x7f06000d;
        public static final int loading=0x7f06000e;
        public static final int no_connection=0x7f06000f;
        public static final int noresults=0x7f060010;
        public static final int price_from=0x7f060011;
        public static final int price_title=0x7f060012;
        public static final int price_to=0x7f060013;
        public static final int recommended_apps=0x7f060014;
        public static final int search_text=0x7f060015;
        public static final int send_to=0x7f060016;
        public static final int server_error=0x7f060017;
        public static final int store_title=0x7f060018;
        public static final int stores_prompt=0x7f060019;
        public static final int text_title_buy=0x7f06001a;
        public static final int text_title_share=0x7f06001b;
        public static final int title_activity_custom_list_view_adapter=0x7f06001c;
        public static final int title_activity_fullscreen=0x7f06001d;
        public static final int title_activity_image_text_list_view=0x7f06001e;
        public static final int title_activity_image_view_big=0x7f06001f;
        public static final int title_activity_list_view_example=0x7f060020;
        public static final int title_activity_loading_screen=0x7f060021;
        public static final int title_activity_manage_list_view=0x7f060022;
        public static final int title_activity_my_list=0x7f060023;
        public static final int title_menu=0x7f060024;
        public static final int title_section1=0x7f060025;
        public static final int title_section2=0x7f060026;
        public static final int title_section3=0x7f060027;
        public static final int validate_prices_error=0x7f060028;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int ButtonBar=0x7f070002;
        public static final int ButtonBarButton=0x7f070003;
        public static final int FullscreenActionBarStyle=0x7f070006;
        public static final int FullscreenTheme=0x7f070004;
        public static final int MyTheme=0x7f070005;
    }
    public static final class styleable {

        /**
         * Attributes of the ButtonBarContainerTheme styleable.
         * @attr ref com.weldanor.supertronic.R.styleable#ButtonBarContainerTheme_buttonBarButtonStyle com.weldanor.supertronic.R:buttonBarButtonStyle
         * @attr ref com.weldanor.supertronic.R.styleable#ButtonBarContainerTheme_buttonBarStyle com.weldanor.supertronic.R:buttonBarStyle
         */
        public static final int[] ButtonBarContainerTheme = {
            0x7f010000, 0x7f010001
        };
        /**
         * <p>This symbol is the offset where the {@link com.weldanor.supertronic.R.attr#buttonBarButtonStyle}
         * attribute's value can be found in the {@link #ButtonBarContainerTheme} array.
         *
         *
         * @attr name com.weldanor.supertronic:buttonBarButtonStyle
         */
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        /**
         * <p>This symbol is the offset where the {@link com.weldanor.supertronic.R.attr#buttonBarStyle}
         * attribute's value can be found in the {@link #ButtonBarContainerTheme} array.
         *
         *
         * @attr name com.weldanor.supertronic:buttonBarStyle
         */
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
    }
}
