/*
 * Groups named integer values as public static fields that other code reads directly, with no
 * logic of its own and no way to create an instance.
 */
package com.norvilio.reg.spid35app.navigationmenu;

public final class NavigationMenuIds {

    /**
     * These fields are static but not final, so readers fetch the current value at run time
     * instead of having it inlined as a compile-time constant, and an assignment anywhere changes
     * what every reader sees.
     */
    public static int appbar = 2131361952;
    public static int bottomHomeFragment = 2131361976;
    public static int bottomNav = 2131361977;
    public static int bottomSearchFragment = 2131361978;
    public static int bottom_item_account = 2131361980;
    public static int bottom_item_categories = 2131361981;
    public static int bottom_item_home = 2131361982;
    public static int bottom_item_offers = 2131361983;
    public static int bottom_item_search = 2131361984;
    public static int bottom_nav_container = 2131361985;
    public static int menuhomeFragment = 2131362680;
    public static int menuhome_nav_host = 2131362681;
    public static int nav_graph_menu_start_category = 2131362734;
    public static int nav_graph_menuhome = 2131362735;
    public static int nav_host_container = 2131362743;
    public static int nested_nav_host_fragment = 2131362760;
    public static int nested_nav_host_fragment_categories = 2131362761;
    public static int nested_nav_host_fragment_home = 2131362762;
    public static int nested_nav_host_fragment_search = 2131362763;
    public static int tabLayout = 2131363058;
    public static int toolbar = 2131363139;
    public static int viewPager = 2131363364;

    /**
     * The private constructor keeps the class a pure holder of static values.
     */
    private NavigationMenuIds() {
    }
}
