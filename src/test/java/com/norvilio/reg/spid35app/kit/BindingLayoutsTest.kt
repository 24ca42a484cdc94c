/*
 * Inflates each layout in BINDINGS in a Robolectric activity themed with AppTheme, then calls the
 * static bind of its binding class on the inflated root. Every failure is collected with its
 * deepest cause instead of stopping at the first. A second test reads every static int field of
 * the HOLDERS classes by reflection. It checks that looking the field's name up under its value's
 * resource type gives back that same value, then pins one id and the total number of fields. Both
 * lists name classes and layouts as plain strings, so they must change together with the code and
 * resources they name.
 */
package com.norvilio.reg.spid35app.kit

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.norvilio.reg.spid35app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every view binding binds the layout written for it, and every numeric id the code carries is the
 * id aapt gives the resource.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingBindsItsLayout() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create() so that views resolving theme attributes during
        // inflation find AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        // Screens hosted by the layouts may not be in the build yet, and the map needs Play
        // services: an empty fragment stands in for them.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // runCatching turns any failure of the default instantiation, a missing class
            // included, into a plain Fragment, so inflation carries on.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("com.google.android.gms")) Fragment()
                else runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        // Only create() runs; the activity is never started or resumed.
        val activity = controller.create().get()
        val inflater = activity.layoutInflater
        val failures = mutableListOf<String>()
        for ((className, layout) in BINDINGS) {
            // Class.forName sits outside the try, so an unknown class name fails the whole test at
            // once instead of joining failures.
            val binding = Class.forName(className)
            // getIdentifier returns 0 for an unknown layout name; inflating id 0 then throws
            // inside the try and is recorded as a failure.
            val layoutId = activity.resources.getIdentifier(layout, "layout", activity.packageName)
            try {
                // A <merge> layout is inflated into its parent, which is then what binds.
                val root = if (layout in MERGED) {
                    // Because attachToRoot is true, the merged views become children of this
                    // FrameLayout, and the FrameLayout is what bind receives.
                    FrameLayout(activity).also { inflater.inflate(layoutId, it, true) }
                } else {
                    // With a null parent, the root element's layout params are not applied; bind
                    // only needs the view tree.
                    inflater.inflate(layoutId, null, false)
                }
                // bind is looked up as a method taking a View and invoked with a null receiver, so
                // it must be static. Exceptions it throws arrive wrapped by reflection.
                assertNotNull(binding.getMethod("bind", View::class.java).invoke(null, root))
            } catch (e: Throwable) {
                // generateSequence follows the cause chain and last() keeps the deepest cause. For
                // example, an InvocationTargetException caused by a NullPointerException is
                // reported as the NullPointerException.
                failures += "$className on $layout: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        // Comparing with an empty list makes the assertion message print every broken pair at
        // once.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun pinnedIdsKeepTheirValues() {
        // The activity is only built, not created; its resources are all this test needs.
        val resources = Robolectric.buildActivity(AppCompatActivity::class.java).get().resources
        val wrong = mutableListOf<String>()
        var checked = 0
        for (holder in HOLDERS) {
            for (field in Class.forName(holder).declaredFields) {
                // Only primitive int fields are checked; boxed Integers and any other field types
                // are skipped and not counted.
                if (field.type != Int::class.javaPrimitiveType) continue
                // Private fields are read too, so the holders' visibility does not matter.
                field.isAccessible = true
                // getInt(null) reads a static field; a non-static int field would throw here and
                // fail the whole test.
                val value = field.getInt(null)
                // The type name, such as "id" or "layout", comes from the value itself. A value
                // that names no resource throws here instead of being listed.
                val type = resources.getResourceTypeName(value)
                // The field's name must equal the resource name. A field x holding value v passes
                // only when the resource called x of v's type has id v; a name with no matching
                // resource gives 0 and is listed.
                val actual = resources.getIdentifier(field.name, type, "com.norvilio.reg.spid35app")
                if (actual != value) wrong += "${field.name} ${Integer.toHexString(value)}"
                // Every int field is counted, whether or not it matched.
                checked++
            }
        }
        assertEquals(emptyList<String>(), wrong)
        // Pins btnContinue to a fixed value, so a resource change that shifts this id fails here.
        assertEquals(0x7f0a00d9, R.id.btnContinue)
        // Pins how many int fields the holders declare in total. Adding or removing a field fails
        // here even when every value is right.
        assertEquals(564, checked)
    }

    private companion object {
        /**
         * Layout names, not binding classes, whose inflation must go into a parent.
         */
        val MERGED = setOf("layout_code_validator")

        /**
         * Fully qualified names of the classes whose static int fields are checked against the
         * app's resources.
         */
        val HOLDERS = listOf(
            "app.resources.IdResources", "app.resources.LayoutResources",
            "app.resources.drawables.DrawableResIds", "app.orders.res.OrderViewIds",
            "app.orders.res.OrderLayoutIds", "app.navigation.ids.TermsViewIds", "app.ui.ids.ViewTreeIds",
            "app.productdetail.ProductDetailIds", "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuIds"
        )

        /**
         * Pairs of a fully qualified binding class name and the layout resource name it must bind.
         */
        val BINDINGS = listOf(
            "app.categories.CategoriesBinding" to "fragment_categories",
            "app.categories.CategoriesProductListBinding" to "fragment_categories_product_list_linear",
            "app.databinding.BirthdayMessageBinding" to "layout_birthday_message",
            "app.databinding.CarouselBinding" to "layout_carousel",
            "app.databinding.CartEmptyDialogBinding" to "fragment_cart_empty_dialog",
            "app.databinding.CartToolbarBinding" to "layout_cart_toolbar",
            "app.databinding.CartToolbarBinding2" to "layout_cart_toolbar_state",
            "app.databinding.CodeValidatorBinding" to "layout_code_validator",
            "app.databinding.DeliveryWindowToolbarBinding" to "layout_delivery_window_toolbar",
            "app.databinding.DialogWithDatePickerBinding" to "fragment_dialog_with_date_picker",
            "app.databinding.HeaderCartBinding" to "layout_header_cart",
            "app.databinding.IncludeErrorPagingBinding" to "include_error_paging",
            "app.databinding.MessageCheckboxDialogBinding" to "fragment_message_dialog_checkbox",
            "app.databinding.MessageDialogBinding" to "fragment_message_dialog",
            "app.databinding.MessageDialogListProductsBinding" to "fragment_message_dialog_list_products",
            "app.databinding.MessageDialogOneBtnBinding" to "fragment_message_dialog_one_btn",
            "app.databinding.MessageDialogOneBtnCheckboxBinding" to "fragment_message_dialog_one_btn_with_checkbox",
            "app.databinding.MessageDialogOneDisableBtnCheckboxBinding" to
                "fragment_message_dialog_one_disable_btn_with_checkbox",
            "app.databinding.MessageDialogThreeBtnBinding" to "fragment_message_dialog_three_btn",
            "app.databinding.OffersErrorBinding" to "offers_error",
            "app.databinding.OrderItemBinding" to "item_order_in_course",
            "app.databinding.OrderStateLabelBinding" to "layout_order_state_label",
            "app.databinding.OrderStateToolbarBinding" to "layout_order_state_toolbar",
            "app.databinding.OrderTrackingBinding" to "order_tracking_component",
            "app.databinding.ScreenNotificationBinding" to "layout_screen_notification",
            "app.databinding.ScreenNotificationV2Binding" to "layout_screen_notification_v2",
            "app.databinding.SellerErrorBinding" to "layout_seller_error",
            "app.databinding.ShortcutsBinding" to "layout_shortcuts",
            "app.databinding.ShowcaseBinding" to "layout_showcase",
            "app.databinding.SmallBannerBinding" to "layout_small_banner",
            "app.databinding.SnackbarBinding" to "view_snackbar",
            "app.databinding.SnackbarPromiseBinding" to "layout_snackbar_promise",
            "app.databinding.StoreClosedBinding" to "layout_store_closed",
            "app.databinding.SubtitleHeaderBinding" to "item_header_subtitle",
            "app.databinding.ToolbarTitleBinding" to "layout_toolbar_title",
            "app.databinding.TwoButtonsLinkDialogBinding" to "fragment_dialog_with_two_buttons_and_link",
            "app.databinding.TwoButtonsTextDialogBinding" to "fragment_dialog_with_two_btns_and_text_pink",
            "app.offers.ui.OffersListBinding" to "fragment_offers_list",
            "app.search.ui.SearchFragmentBinding" to "fragment_search",
            "app.ui.binding.CartBinding" to "fragment_cart",
            "app.ui.binding.CheckoutLoadingBinding" to "layout_checkout_loading",
            "app.ui.binding.CheckoutWebBinding" to "fragment_checkout_web",
            "app.ui.binding.EditDeliveryTimeBinding" to "fragment_edit_delivery_time",
            "app.ui.binding2.AppRateActivityBinding" to "activity_app_rate",
            "app.ui.binding2.AppRateFragmentBinding" to "fragment_app_rate",
            "app.ui.binding2.ChangePasswordActivityBinding" to "activity_change_password",
            "app.ui.binding2.ComplaintsBookActivityBinding" to "activity_complaints_book",
            "app.ui.binding2.DeleteAccountBinding" to "fragment_delete_account",
            "app.ui.binding2.DeleteAccountConfirmationBinding" to "fragment_delete_account_confirmation",
            "app.ui.binding2.EditMyDataActivityBinding" to "activity_edit_my_data",
            "app.ui.binding2.EditMyDataBinding" to "fragment_edit_my_data",
            "app.ui.binding2.FrequentQuestionsBinding" to "fragment_frequent_questions",
            "app.ui.binding2.HelpActivityBinding" to "activity_help",
            "app.ui.binding2.HelpBinding" to "fragment_help",
            "app.ui.binding2.HelpCenterBinding" to "fragment_help_center",
            "app.ui.binding2.InformErrorSuggestionActivityBinding" to "activity_inform_error_suggestion",
            "app.ui.binding2.InformSuggestionsBinding" to "fragment_inform_suggestions",
            "app.ui.binding2.LegalActivityBinding" to "activity_legal",
            "app.ui.binding2.LegalBinding" to "fragment_legal",
            "app.ui.binding2.SettingsActivityBinding" to "activity_settings",
            "app.ui.binding2.SettingsBinding" to "fragment_settings",
            "com.norvilio.reg.spid35app.databinding.FragmentSearchLocationBinding" to "fragment_search_location",
            "databinding.ActivityCheckoutBinding" to "activity_checkout",
            "databinding.ActivityPaymentsBinding" to "activity_payments",
            "databinding.AddressLabelBinding" to "layout_address_label",
            "databinding.BottomSheetDetailBinding" to "bottom_sheet_detail",
            "databinding.CheckoutHeaderBinding" to "layout_checkout_header",
            "databinding.CodeValidationBinding" to "fragment_code_validation",
            "databinding.ContestsBinding" to "fragment_contests",
            "databinding.FragmentConfirmLocationBinding" to "fragment_confirm_location",
            "databinding.FragmentLocationsAccountBinding" to "fragment_locations_account",
            "databinding.NavigationMenuBinding" to "navigation_menu",
            "databinding.OffersBinding" to "offers",
            "databinding.TermsBinding" to "fragment_terms_and_cons",
            "if_.FragmentCodeRevalidationBinding" to "fragment_code_revalidation",
            "if_.FragmentEmailInputBinding" to "fragment_email_input",
            "if_.FragmentPasswordRecreationBinding" to "fragment_password_recreation",
            "productdetailbinding.ProductDetailBinding" to "activity_product_detail",
            "termsbinding.TermsAndConsBinding" to "activity_terms_and_cons",
        )
    }
}
