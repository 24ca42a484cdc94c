package cartresult

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import dto.CartSummary

/**
 * The cart as last read from the cart service, and its counts and value.
 */
@Keep
data class CartResult(val cart: CartModel?, val summary: CartSummary?)
