/*
 * Runs in-place fade animations for product rows whose bar state changes. During pre-layout, a
 * ProductStateChange payload on a changed item is wrapped in StateChangeInfo. Because holders are
 * always reused, animateChange then receives that info and fades the holder's buttons and cards
 * according to the old and new states. One Animation listener, created only on demand, reports the
 * end of the change to RecyclerView. A change that starts no listened fade is reported finished
 * straight away, and items without such a payload fall back to DefaultItemAnimator.
 */
package app.showcase.view

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.DefaultProductBarState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.DisabledProductState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.NoneProductState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.QuantityState.LimitedProductsState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.QuantityState.ManyProductsState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.QuantityState.OneProductState
import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState.QuantityState.QuantityNotAvailableProductState
import cl.animateAlpha
import cl.animateAlphaOnly
import cl.animateAlphaWithListener
import app.state2.ProductStateChange
import logging.AppLog

class StateItemAnimator : DefaultItemAnimator() {

    // Keeps the state change from the payloads so animateChange can cross-fade the bar's views
    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo {
        // Only an exact FLAG_CHANGED value qualifies; if other flags are set along with it, the
        // default info is recorded. The first ProductStateChange among the payloads wins and later
        // ones are ignored.
        if (changeFlags == FLAG_CHANGED) {
            payloads.forEach { payload ->
                if (payload is ProductStateChange)
                    return StateChangeInfo(payload)
            }
        }
        // Items without a state payload get the standard record, which later sends them down the
        // default path at the end of animateChange.
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * Returning true makes RecyclerView bind the change to the same holder instead of a copy. Old
     * and new holders therefore coincide, and the fades run on the views already on screen.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo
    ): Boolean {
        // The cast runs before the info check, so every holder this animator sees must be a
        // ProductAdapter.ProductViewHolder, including those that take the default path.
        val holder = newHolder as ProductAdapter.ProductViewHolder
        if (preInfo is StateChangeInfo) {

            // Both the old and new state are logged on every state-driven change.
            AppLog.logger.info("old state: ${preInfo.state.oldState}")
            AppLog.logger.info("new state: ${preInfo.state.newState}")

            // The listener is built only when some fade below reads animationListener. Its end
            // callback is where this path tells RecyclerView that the change has finished.
            val finishing = lazy { object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    dispatchAnimationFinished(holder)
                }
            } }
            // Reading this delegated property initializes finishing, so the isInitialized check
            // after the when shows whether any branch attached the listener.
            val animationListener by finishing

            // Cases are chosen by the new state first, then by the old one. Any pair without a
            // branch animates nothing and is finished immediately by the check below.
            when (preInfo.state.newState) {

                is NoneProductState, is DefaultProductBarState -> {

                    // Going back to the plain button from a count state, the composed quantity
                    // card fades out and the single button fades in; the fade-in carries the
                    // listener.
                    when (preInfo.state.oldState) {

                        is NoneProductState -> {

                            val newState = preInfo.state.newState
                            val oldState = preInfo.state.oldState as NoneProductState

                            // Only a None-to-None change in forceDisableAddButton swaps the
                            // enabled and disabled single buttons. A new DefaultProductBarState,
                            // or an unchanged flag, animates nothing.
                            if (newState is NoneProductState) {
                                if (newState.forceDisableAddButton) {
                                    if (!oldState.forceDisableAddButton) {
                                        animateAlpha(holder.onlyButton, 0f)
                                        animateAlpha(
                                            holder.onlyButtonDisabled,
                                            1f,
                                            animationListener = animationListener
                                        )
                                    }
                                } else if (oldState.forceDisableAddButton) {
                                    animateAlpha(holder.onlyButtonDisabled, 0f)
                                    animateAlpha(
                                        holder.onlyButton,
                                        1f,
                                        animationListener = animationListener
                                    )
                                }
                            }
                        }

                        is OneProductState -> {
                            animateAlpha(holder.composedCard, 0f)
                            animateAlpha(holder.onlyButton, 1f, animationListener = animationListener)
                        }

                        is ManyProductsState -> {
                            animateAlpha(holder.composedCard, 0f)
                            animateAlpha(holder.onlyButton, 1f, animationListener = animationListener)
                        }

                        is LimitedProductsState -> {
                            val oldState = preInfo.state.oldState as LimitedProductsState
                            // The availability card is faded only if the old state was showing it,
                            // whereas the QuantityNotAvailable case below always fades it.
                            if (oldState.showAlertCard)
                                animateAlphaOnly(holder.availabilityCard, 0f)
                            animateAlpha(holder.composedCard, 0f)
                            animateAlpha(holder.onlyButton, 1f, animationListener = animationListener)
                        }

                        is QuantityNotAvailableProductState -> {
                            animateAlphaOnly(holder.availabilityCard, 0f)
                            animateAlpha(holder.composedCard, 0f)
                            animateAlpha(holder.onlyButton, 1f, animationListener = animationListener)
                        }
                    }
                }

                is OneProductState -> {
                    // Moving to one product. Example: from ManyProductsState the plain delete
                    // button fades to 0 and deleteLastButton fades to 1, so the remaining item
                    // offers the last-item delete control.
                    when (preInfo.state.oldState) {

                        is NoneProductState, is DefaultProductBarState -> {
                            animateAlpha(holder.onlyButton, 0f)
                            animateAlpha(holder.composedCard, 1f, animationListener = animationListener)
                        }

                        is OneProductState -> {

                            val newState = preInfo.state.newState as OneProductState
                            val oldState = preInfo.state.oldState as OneProductState

                            // Only a change in forceDisableAddButton animates: the add button dims
                            // to 0.5 alpha when it becomes disabled and returns to 1 when
                            // re-enabled. An unchanged flag leaves the listener unused.
                            if (newState.forceDisableAddButton) {
                                if (!oldState.forceDisableAddButton) {
                                    animateAlpha(
                                        holder.addButton,
                                        0.5f,
                                        animationListener = animationListener)
                                }
                            } else if (oldState.forceDisableAddButton) {
                                animateAlpha(
                                    holder.addButton,
                                    1f,
                                    animationListener = animationListener)
                            }
                        }

                        is ManyProductsState -> {
                            animateAlpha(holder.deleteButton, 0f)
                            animateAlpha(
                                holder.deleteLastButton,
                                1f,
                                animationListener = animationListener
                            )
                        }

                        is LimitedProductsState -> {
                            val oldState = preInfo.state.oldState as LimitedProductsState
                            // The add button goes back to full alpha because entering
                            // LimitedProductsState dims it to 0.5, as the LimitedProductsState
                            // branches below show.
                            animateAlpha(holder.addButton, 1f)
                            if (oldState.showAlertCard)
                                animateAlphaOnly(holder.availabilityCard,0f)
                            animateAlpha(holder.deleteButton, 0f)
                            animateAlpha(
                                holder.deleteLastButton,
                                1f,
                                animationListener = animationListener
                            )
                        }

                        is QuantityNotAvailableProductState -> {

                            animateAlphaOnly(holder.availabilityCard, 0f)
                            val oldState = preInfo.state.oldState as QuantityNotAvailableProductState
                            // For an old quantity of 1, only the availability card fades and the
                            // delete buttons stay as they are. For 2 or more, the buttons swap;
                            // for example, quantity 3 fades deleteButton to 0 and deleteLastButton
                            // to 1.
                            if (oldState.quantity > 1) {
                                animateAlpha(holder.deleteButton, 0f)
                                animateAlpha(
                                    holder.deleteLastButton,
                                    1f,
                                    animationListener = animationListener
                                )
                            }
                        }
                    }
                }

                is ManyProductsState -> {

                    // Moving to many products. From OneProductState the delete buttons swap the
                    // other way, bringing the plain delete button back.
                    when (preInfo.state.oldState) {

                        is NoneProductState, is DefaultProductBarState -> {
                            animateAlpha(holder.onlyButton, 0f)
                            animateAlpha(holder.composedCard, 1f, animationListener = animationListener)
                        }

                        is OneProductState -> {
                            animateAlpha(holder.deleteButton, 1f, animationListener = animationListener)
                            animateAlpha(holder.deleteLastButton, 0f)
                        }

                        is ManyProductsState -> {

                            val newState = preInfo.state.newState as ManyProductsState
                            val oldState = preInfo.state.oldState as ManyProductsState

                            // Same forceDisableAddButton dimming rule as for OneProductState: 0.5
                            // alpha when newly disabled, 1 when re-enabled.
                            if (newState.forceDisableAddButton) {
                                if (!oldState.forceDisableAddButton) {
                                    animateAlpha(
                                        holder.addButton,
                                        0.5f,
                                        animationListener = animationListener)
                                }
                            } else if (oldState.forceDisableAddButton) {
                                animateAlpha(
                                    holder.addButton,
                                    1f,
                                    animationListener = animationListener)
                            }
                        }

                        is LimitedProductsState -> {
                            val oldState = preInfo.state.oldState as LimitedProductsState
                            if (oldState.showAlertCard)
                                animateAlphaOnly(holder.availabilityCard, 0f)
                            // Leaving the limited state undoes its 0.5 dimming of the add button.
                            animateAlpha(
                                holder.addButton,
                                1f,
                                animationListener = animationListener
                            )
                        }

                        is QuantityNotAvailableProductState -> {
                            // Only the availability card fades out here, and it carries the
                            // listener itself.
                            animateAlphaWithListener(
                                holder.availabilityCard, 0f, animationListener)
                        }
                    }
                }

                is LimitedProductsState -> {

                    // Entering the limited state dims the add button to 0.5 from any count state.
                    // The availability card is shown only when the new state sets showAlertCard.
                    when (preInfo.state.oldState) {

                        is NoneProductState, is DefaultProductBarState -> {
                            val newState = preInfo.state.newState as LimitedProductsState
                            if (newState.showAlertCard)
                                animateAlphaOnly(holder.availabilityCard, 1f)
                            animateAlpha(holder.onlyButton, 0f)
                            animateAlpha(holder.composedCard, 1f, animationListener = animationListener)
                        }

                        is OneProductState -> {
                            // From one product, the delete buttons swap back so that the plain
                            // delete button is shown.
                            animateAlpha(holder.deleteButton, 1f)
                            animateAlpha(holder.deleteLastButton, 0f)

                            val newState = preInfo.state.newState as LimitedProductsState
                            if (newState.showAlertCard)
                                animateAlphaOnly(holder.availabilityCard, 1f)
                            animateAlpha(
                                holder.addButton,
                                0.5f,
                                animationListener = animationListener)
                        }

                        is ManyProductsState -> {
                            val newState = preInfo.state.newState as LimitedProductsState
                            if (newState.showAlertCard)
                                animateAlphaOnly(holder.availabilityCard, 1f)
                            animateAlpha(
                                holder.addButton,
                                0.5f,
                                animationListener = animationListener
                            )
                        }

                        is LimitedProductsState -> {

                            val oldState = preInfo.state.oldState as LimitedProductsState
                            val newState = preInfo.state.newState as LimitedProductsState

                            // Only a flip of showAlertCard animates: true to false fades the card
                            // out, and false to true fades it in. Equal flags start nothing, and
                            // the change is finished at once.
                            if (oldState.showAlertCard) {
                                if (!newState.showAlertCard) {
                                    animateAlphaWithListener(
                                        holder.availabilityCard, 0f, animationListener)
                                }
                            }
                            else {
                                if (newState.showAlertCard)
                                    animateAlphaWithListener(
                                        holder.availabilityCard, 1f, animationListener = animationListener)
                            }
                        }

                        is QuantityNotAvailableProductState -> {
                            val oldState = preInfo.state.oldState as QuantityNotAvailableProductState
                            // An old quantity of 1 means the buttons were in the last-item layout,
                            // so the plain delete button is brought back. In either case the add
                            // button ends at 0.5 alpha.
                            if (oldState.quantity == 1) {
                                animateAlpha(holder.deleteButton, 1f)
                                animateAlpha(holder.deleteLastButton, 0f)
                            }
                            animateAlpha(
                                holder.addButton,
                                0.5f,
                                animationListener = animationListener)
                        }
                    }
                }

                is QuantityNotAvailableProductState -> {

                    // Only Many, Limited and QuantityNotAvailable old states have a branch here;
                    // any other old state animates nothing.
                    when (preInfo.state.oldState) {

                        is ManyProductsState -> {
                            val newState = preInfo.state.newState as QuantityNotAvailableProductState
                            // A new quantity of 1 swaps deleteButton for deleteLastButton. In
                            // every case the availability card fades in with the listener.
                            if (newState.quantity == 1) {
                                animateAlpha(holder.deleteButton, 0f)
                                animateAlpha(holder.deleteLastButton, 1f)
                            }
                            animateAlphaWithListener(
                                holder.availabilityCard, 1f, animationListener = animationListener)
                        }

                        is LimitedProductsState -> {

                            val newState = preInfo.state.newState as QuantityNotAvailableProductState
                            val oldState = preInfo.state.oldState as LimitedProductsState

                            if (newState.quantity == 1) {
                                animateAlpha(holder.deleteButton, 0f)
                                animateAlpha(holder.deleteLastButton, 1f)
                            }

                            // The card fades in only if the limited state was not already showing
                            // it, and the add button leaves its 0.5 dimming.
                            if (!oldState.showAlertCard) {
                                animateAlphaOnly(holder.availabilityCard, 1f)
                            }
                            animateAlpha(
                                holder.addButton,
                                1f,
                                animationListener = animationListener)
                        }

                        is QuantityNotAvailableProductState -> {
                            val oldState = preInfo.state.oldState as QuantityNotAvailableProductState
                            val newState = preInfo.state.newState as QuantityNotAvailableProductState

                            // Example: quantity 1 to 2 with forceDisableAddButton going false to
                            // true brings back deleteButton and fades deleteLastButton out without
                            // the listener, while the add button dims to 0.5 with it. When the
                            // flag is unchanged, the deleteLastButton fade carries the listener
                            // instead, since no add-button fade follows.
                            if (oldState.quantity == 1) {
                                if (newState.quantity > 1) {
                                    animateAlpha(holder.deleteButton, 1f)
                                    if (newState.forceDisableAddButton != oldState.forceDisableAddButton)
                                        animateAlpha(holder.deleteLastButton, 0f)
                                    else
                                        animateAlpha(
                                            holder.deleteLastButton,
                                            0f,
                                            animationListener = animationListener
                                        )
                                }
                            }
                            // Same add-button dimming rule, driven by forceDisableAddButton.
                            if (newState.forceDisableAddButton) {
                                if (!oldState.forceDisableAddButton) {
                                    animateAlpha(
                                        holder.addButton,
                                        0.5f,
                                        animationListener = animationListener
                                    )
                                }
                            } else if (oldState.forceDisableAddButton) {
                                animateAlpha(
                                    holder.addButton,
                                    1f,
                                    animationListener = animationListener)
                            }
                        }
                    }
                }

                is DisabledProductState -> {}
            }
            // A change that started no fade with the listener is finished at once.
            if (!finishing.isInitialized()) dispatchAnimationFinished(holder)

            // Returning true tells RecyclerView this animator handles the change; the finish comes
            // from the listener or from the check above.
            return true
        }
        // Any other info means the change carried no state payload, so the DefaultItemAnimator
        // implementation handles it.
        AppLog.logger.warning("no es preholderinfo")
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    /**
     * The payload-aware overload also reuses the holder, even when the payload list is empty.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {

        return true
    }

    /**
     * Carries the old and new state pair from pre-layout to animateChange, and records no view
     * bounds.
     */
    class StateChangeInfo(val state: ProductStateChange): ItemHolderInfo()
}
