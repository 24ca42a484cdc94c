package service

import javax.inject.Inject

/**
 * The orders service the order screens, the payments and the product detail hold. The screens
 * that read orders through it add what they call.
 */
class OrderService @Inject constructor()
