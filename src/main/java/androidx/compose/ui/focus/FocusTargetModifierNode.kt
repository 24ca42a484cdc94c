/*
 * Keeps a focus state in H, which starts as Inactive. Its helpers walk the modifier chain after
 * this node, then move layout node by layout node through p0(), either to gather properties (e0)
 * or to pass nodes to the focus owner (j0). T() picks an action from the current state. z()
 * re-runs the check in i0() and calls g_2.b(this) only when the state differs afterwards. Besides
 * T(), k0() is the only shown method that writes H.
 */
package androidx.compose.ui.focus

import androidx.compose.ui.node.a1_2
import androidx.compose.ui.node.b1_2
import androidx.compose.ui.node.d0_2
import androidx.compose.ui.node.i_2
import androidx.compose.ui.node.p0_2
import androidx.compose.ui.node.x0_2

class FocusTargetModifierNode : androidx.compose.ui.g_2.c_2(), a1_2, m0.h_2 {
    private var H: y_2 = y_2.Inactive

    override fun T() {
        val state = g0()
        // Active and Captured call m(true) on the focus owner. The other two listed states go
        // through j0(), and only ActiveParent is then reset to Inactive.
        if (state == y_2.Active || state == y_2.Captured) {
            i_2.i(this).getFocusOwner().m(true)
        } else if (state == y_2.ActiveParent) {
            j0()
            H = y_2.Inactive
        } else if (state == y_2.Inactive) {
            j0()
        }
    }

    /**
     * Walks the chain of matching nodes and applies them to a new properties object,
     * stopping at the next focus target.
     */
    fun e0(): n_2 {
        val properties = o_2()
        // Bit 1024 is in the mask so the stop check below is reached even in chains that lack bit
        // 2048.
        val mask = x0_2.a(2048) or x0_2.a(1024)
        check(w().Q())
        var node: androidx.compose.ui.g_2.c_2? = w().O()
        var layoutNode: d0_2? = i_2.h(this)
        while (layoutNode != null) {
            // If m0().l().I() shares no bit with mask, the whole layout node is skipped. Either
            // way, node is reset at the bottom of the loop.
            if ((layoutNode.m0().l().I() and mask) != 0) {
                while (node != null) {
                    if ((node.M() and mask) != 0) {
                        if ((x0_2.a(1024) and node.M()) != 0) {
                            return properties
                        }
                        check(node is q_2)
                        node.E(properties)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.p0()
            node = layoutNode?.m0()?.o()
        }
        return properties
    }

    fun f0(): androidx.compose.ui.layout.c_2 = a(androidx.compose.ui.layout.d_2.a())

    fun g0(): x_2 = H

    fun h0(): y_2 = H

    fun i0() {
        val state = g0()
        if (state == y_2.Active || state == y_2.Captured) {
            // This is lateinit because it is assigned inside the lambda. If b1_2.a did not run the
            // block before returning, the read below would throw
            // UninitializedPropertyAccessException.
            lateinit var focusProperties: n_2
            b1_2.a(this) {
                focusProperties = e0()
            }
            if (!focusProperties.g()) {
                i_2.i(this).getFocusOwner().m(true)
            }
        }
    }

    /**
     * Hands every matching node of the chain to the focus owner, skipping focus targets.
     */
    fun j0() {
        val mask = x0_2.a(4096) or x0_2.a(1024)
        check(w().Q())
        var node: androidx.compose.ui.g_2.c_2? = w().O()
        var layoutNode: d0_2? = i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.m0().l().I() and mask) != 0) {
                while (node != null) {
                    // Unlike e0(), a node with bit 1024 is skipped here, but the walk continues
                    // past it.
                    if ((node.M() and mask) != 0 && (x0_2.a(1024) and node.M()) == 0) {
                        check(node is f_2)
                        i_2.i(this).getFocusOwner().b(node)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.p0()
            node = layoutNode?.m0()?.o()
        }
    }

    fun k0(state: y_2) {
        H = state
    }

    override fun z() {
        val previousState = g0()
        i0()
        // The state is compared against the snapshot taken before i0(), so g_2.b runs only when
        // the state changed.
        if (previousState != g0()) {
            g_2.b(this)
        }
    }

    object FocusTargetModifierElement : p0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()

        /**
         * There is a single shared instance, so identity equality paired with a fixed hash keeps
         * equals and hashCode consistent.
         */
        override fun equals(other: Any?): Boolean = other === this

        override fun hashCode(): Int = 1739042953

        /**
         * The element carries no parameters to copy, so the existing node is returned unchanged.
         */
        override fun f(node: FocusTargetModifierNode): FocusTargetModifierNode = node
    }
}
