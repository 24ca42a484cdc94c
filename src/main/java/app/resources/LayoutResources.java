/*
 * Holds named integer values in public static fields of a class that cannot be instantiated, read
 * by field name. The fields are not `final`, so they are not compile-time constants and can be
 * reassigned at run time.
 */
package app.resources;

public final class LayoutResources {
    /**
     * Private, so the class serves only as a namespace for its static fields.
     */
    private LayoutResources () {}

    public static int activity_alternative_login = 2131558429;
    public static int activity_code_validation = 2131558437;
    public static int activity_full_login = 2131558441;
    public static int activity_register = 2131558455;
    public static int activity_welcome = 2131558460;
    public static int alternative_login_input_struct = 2131558461;
    public static int card_welcome = 2131558471;
    /**
     * Listed before `fragment_alternative_login` although its value is one higher (2131558512
     * versus 2131558511). This does not matter because each field is read by name.
     */
    public static int fragment_animation = 2131558512;
    public static int fragment_alternative_login = 2131558511;
    public static int fragment_code_validation = 2131558529;
    public static int fragment_password_creation = 2131558571;
    public static int fragment_welcome_carousel = 2131558582;
    public static int item_countries_bottom_sheet = 2131558594;
    public static int login_input_fields = 2131558652;
    public static int snackbar_metadata_exists = 2131558742;
    public static int spinner_countries = 2131558743;
}
