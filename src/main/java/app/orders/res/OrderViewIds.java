/*
 * Holds one public static int field per name, with values that rise strictly in declaration order
 * from 2131361905 to 2131363357, so no two fields here share a value. The class only stores these
 * numbers, the private constructor keeps it from being instantiated, and every member is read
 * statically by name.
 */
package app.orders.res;

/**
 * No field is final, so none is a compile-time constant: a switch label cannot use one, each value
 * is read at run time, and an assignment from any code changes it for every later reader.
 */
public final class OrderViewIds {

    private OrderViewIds() {
        // This class is not publicly instantiable.
    }

    /**
     * The three action_ fields take consecutive values 2131361905 to 2131361907. Each name joins
     * two parts with _to_, and every part also has its own field here: ordersFragment,
     * orderDetailActivity, orderDetailFragment and cancelOrderFormFragment.
     */
    public static int action_orderDetailFragment_to_cancelOrderFormFragment = 2131361905;

    public static int action_ordersFragment_to_orderDetailActivity = 2131361906;

    public static int action_ordersFragment_to_orderDetailFragment = 2131361907;

    public static int barrierOrderDetailBanner = 2131361966;

    public static int bottom_container = 2131361979;

    public static int btnCancelOrder = 2131362007;

    public static int btnNavigateHome = 2131362025;

    public static int btn_send = 2131362047;

    public static int btn_skip = 2131362048;

    /**
     * This matches the part after _to_ in action_orderDetailFragment_to_cancelOrderFormFragment,
     * yet its value 2131362055 differs from that field's 2131361905, so the two are not
     * interchangeable in a comparison.
     */
    public static int cancelOrderFormFragment = 2131362055;

    public static int cardMap = 2131362060;

    /**
     * cvImage1 to cvImage3 take consecutive values 2131362186 to 2131362188, while cvProductImage
     * jumps to 2131362192.
     */
    public static int cvImage1 = 2131362186;

    public static int cvImage2 = 2131362187;

    public static int cvImage3 = 2131362188;

    public static int cvProductImage = 2131362192;

    /**
     * The six et_ fields run from 2131362285 to 2131362290. Each of their suffixes also appears
     * among the til_ fields, whose values 2131363126 to 2131363132 lie apart, so an et_ and a til_
     * field with the same suffix never share a value.
     */
    public static int et_email = 2131362285;

    public static int et_full_name = 2131362286;

    public static int et_id = 2131362287;

    public static int et_observations = 2131362288;

    public static int et_phone = 2131362289;

    public static int et_purchase_order = 2131362290;

    public static int headerCancelOrder = 2131362359;

    public static int headerOrderDetail = 2131362384;

    public static int headerOrders = 2131362385;

    public static int imageLayoutOnePic = 2131362426;

    public static int imageLayoutTwoPics = 2131362427;

    public static int imgOrderDetailBanner = 2131362441;

    public static int ivArrow = 2131362475;

    public static int ivEmptyList = 2131362497;

    public static int ivImage = 2131362504;

    public static int ivLocationBadge = 2131362508;

    public static int ivProduct = 2131362517;

    public static int ivProduct2 = 2131362518;

    public static int ivProduct3 = 2131362519;

    public static int ivWhatsappComponent = 2131362531;

    public static int layoutEmptyLists = 2131362553;

    public static int layout_blank = 2131362557;

    public static int llContactWhatsapp = 2131362579;

    public static int lytAddressInfo = 2131362614;

    public static int lytDeletedProducts = 2131362621;

    public static int lytDeliveredDate = 2131362622;

    public static int lytItem = 2131362627;

    public static int lytOrderInCourseStatus = 2131362634;

    public static int lytOrderInfo = 2131362635;

    public static int lytProducts = 2131362638;

    public static int lytScrollOrder = 2131362641;

    public static int lytShimmerMap = 2131362643;

    /**
     * lytShimmerProduct1 to lytShimmerProduct3 are consecutive, from 2131362644 to 2131362646,
     * right after lytShimmerMap at 2131362643.
     */
    public static int lytShimmerProduct1 = 2131362644;

    public static int lytShimmerProduct2 = 2131362645;

    public static int lytShimmerProduct3 = 2131362646;

    public static int mapFragment = 2131362655;

    /**
     * The two nav_graph_ fields sit next to each other at 2131362737 and 2131362738, apart from
     * order_detail_nav_host at 2131362805 and orders_nav_host at 2131362808.
     */
    public static int nav_graph_order_detail = 2131362737;

    public static int nav_graph_orders = 2131362738;

    public static int orderDetailActivity = 2131362799;

    public static int orderDetailFragment = 2131362800;

    public static int orderInCourseView = 2131362801;

    public static int orderInfoLoading = 2131362802;

    public static int orderTrackingComponent = 2131362804;

    public static int order_detail_nav_host = 2131362805;

    public static int ordersFragment = 2131362806;

    public static int orders_nav_host = 2131362808;

    public static int rvOrdersTotal = 2131362915;

    public static int screenNotification = 2131362931;

    /**
     * The suffixes 0, 1, 3 and 4 map to 2131362971 to 2131362974 with no gap. From suffix 3
     * onward, the suffix and the value's offset from separatorView0 no longer agree, so a value
     * cannot be computed from a suffix.
     */
    public static int separatorView0 = 2131362971;

    public static int separatorView1 = 2131362972;

    public static int separatorView3 = 2131362973;

    public static int separatorView4 = 2131362974;

    public static int separatorViewBanner = 2131362975;

    public static int separatorViewCancellation = 2131362976;

    public static int separatorViewWhatsappBlock = 2131362977;

    public static int shimmerOrderDetail = 2131362988;

    /**
     * spnIv_order_received at 2131363026 and spn_order_received at 2131363028 differ in name only
     * by Iv, but their values are distinct.
     */
    public static int spnIv_order_received = 2131363026;

    public static int spn_order_received = 2131363028;

    public static int swptr_orders = 2131363057;

    public static int text_order_received = 2131363093;

    public static int til_email = 2131363126;

    public static int til_full_name = 2131363127;

    public static int til_id = 2131363128;

    public static int til_observations = 2131363129;

    /**
     * til_order_received has no et_ partner here. Its suffix is shared instead with
     * spn_order_received, spnIv_order_received and text_order_received.
     */
    public static int til_order_received = 2131363130;

    public static int til_phone = 2131363131;

    public static int til_purchase_order = 2131363132;

    public static int tvCancelLabel = 2131363169;

    public static int tvCancelPrice = 2131363170;

    public static int tvCouponDiscountLabel = 2131363187;

    public static int tvCouponDiscountPrice = 2131363188;

    public static int tvDeletedProductsQuantityTitle = 2131363191;

    public static int tvDeliveredDate = 2131363192;

    public static int tvDeliveredTitle = 2131363193;

    public static int tvDeliveryLabel = 2131363194;

    public static int tvDeliveryPrice = 2131363195;

    public static int tvEmptyMssg = 2131363204;

    public static int tvOrderCancellationLabel = 2131363237;

    public static int tvOrderCancellationNumber = 2131363238;

    public static int tvOrderDate = 2131363239;

    public static int tvOrderMapAddress = 2131363241;

    public static int tvOrderMapStatusLabel = 2131363242;

    public static int tvOrderNumber = 2131363243;

    public static int tvOrderNumberTitle = 2131363244;

    public static int tvOrderSummaryTitle = 2131363245;

    public static int tvOrdersSectionTitle = 2131363246;

    public static int tvPaymentMethod = 2131363249;

    public static int tvPaymentMethodTitle = 2131363250;

    public static int tvProductName = 2131363260;

    public static int tvProductsPrice = 2131363261;

    public static int tvProductsQuantityLabel = 2131363262;

    public static int tvProductsQuantityTitle = 2131363263;

    public static int tvQuantityProduct = 2131363266;

    public static int tvTitle = 2131363289;

    public static int tvTotalLabel = 2131363292;

    public static int tvTotalPrice = 2131363293;

    public static int tvWhatsappContact = 2131363300;

    public static int tv_cancel_order_text = 2131363302;

    public static int tv_price_promotion_new = 2131363318;

    public static int tv_price_promotion_old = 2131363319;

    public static int tv_product_normal_price = 2131363322;

    public static int tv_required_fields_text = 2131363324;

    public static int tv_words_left = 2131363329;

    public static int vDummyMapShape = 2131363346;

    public static int vMapBottomGradient = 2131363348;

    public static int vShimmerDivider = 2131363349;

    /**
     * The vShimmer fields close the class with consecutive values 2131363349 to 2131363357, the
     * highest here. vDummyMapShape and vMapBottomGradient precede them at 2131363346 and
     * 2131363348.
     */
    public static int vShimmerOrderId = 2131363350;

    public static int vShimmerOrderLabel = 2131363351;

    public static int vShimmerOrderTracking = 2131363352;

    public static int vShimmerProductImage = 2131363353;

    public static int vShimmerProductName = 2131363354;

    public static int vShimmerProductPrice = 2131363355;

    public static int vShimmerProductQuantity = 2131363356;

    public static int vShimmerProductsLabel = 2131363357;
}
