/*
 * Gives string resource ids short names under the resources package, so callers can import this
 * holder instead of the app's generated R. Each field copies its id from that R when the class is
 * first initialized. The private constructor means the class is never instantiated and serves only
 * as a set of static values.
 */
package resources;

/**
 * Strings read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class StringRes {
    /**
     * Never called; it only stops the class from being instantiated.
     */
    private StringRes() {
    }

    /**
     * The fields are not final, so callers read each value from this class at run time and do not
     * inline it. For the same reason they cannot serve as case labels in a Java switch.
     */
    public static int account_will_block = com.norvilio.reg.spid35app.R.string.account_will_block;
    public static int account_will_block_start = com.norvilio.reg.spid35app.R.string.account_will_block_start;
    public static int account_will_block_tries = com.norvilio.reg.spid35app.R.string.account_will_block_tries;
    public static int add = com.norvilio.reg.spid35app.R.string.add;
    public static int add_bank_account_title = com.norvilio.reg.spid35app.R.string.add_bank_account_title;
    public static int add_card = com.norvilio.reg.spid35app.R.string.add_card;
    public static int add_card_title_when_empty = com.norvilio.reg.spid35app.R.string.add_card_title_when_empty;
    public static int available_quantity = com.norvilio.reg.spid35app.R.string.available_quantity;
    public static int available_quantity_unique = com.norvilio.reg.spid35app.R.string.available_quantity_unique;
    public static int back_to_checkout = com.norvilio.reg.spid35app.R.string.back_to_checkout;
    public static int bank_account_will_delete = com.norvilio.reg.spid35app.R.string.bank_account_will_delete;
    public static int bank_acount_info = com.norvilio.reg.spid35app.R.string.bank_acount_info;
    public static int cart_today_delivery = com.norvilio.reg.spid35app.R.string.cart_today_delivery;
    public static int change = com.norvilio.reg.spid35app.R.string.change;
    public static int checkout_express_title = com.norvilio.reg.spid35app.R.string.checkout_express_title;
    /**
     * This holds a resource id, not the country code text; the text comes only from looking the id
     * up in the app's resources.
     */
    public static int country_iso = com.norvilio.reg.spid35app.R.string.country_iso;
    /**
     * The right-hand names must match the generated R entries letter for letter, so their
     * spellings stay exactly as they are.
     */
    public static int cupon_add = com.norvilio.reg.spid35app.R.string.cupon_add;
    public static int cupon_apply = com.norvilio.reg.spid35app.R.string.cupon_apply;
    public static int cupon_title = com.norvilio.reg.spid35app.R.string.cupon_title;
    public static int delete_question = com.norvilio.reg.spid35app.R.string.delete_question;
    public static int forget_pass_code_didnt_recive_code_label = com.norvilio.reg.spid35app.R.string.forget_pass_code_didnt_recive_code_label;
    public static int i_will_pickup = com.norvilio.reg.spid35app.R.string.i_will_pickup;
    public static int maximum_reached = com.norvilio.reg.spid35app.R.string.maximum_reached;
    public static int my_discounts = com.norvilio.reg.spid35app.R.string.my_discounts;
    public static int order_detail_toolbar_title = com.norvilio.reg.spid35app.R.string.order_detail_toolbar_title;
    public static int pickup_myself = com.norvilio.reg.spid35app.R.string.pickup_myself;
    public static int promotions_not_stacking_title = com.norvilio.reg.spid35app.R.string.promotions_not_stacking_title;
    public static int seller_error_title_msg = com.norvilio.reg.spid35app.R.string.seller_error_title_msg;
    public static int understood = com.norvilio.reg.spid35app.R.string.understood;
    /**
     * Like every field here, this is an int id and says nothing about the text or its format
     * arguments.
     */
    public static int with_norvilio_card = com.norvilio.reg.spid35app.R.string.with_norvilio_card;
}
