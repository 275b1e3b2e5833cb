package com.valrevo.bind.selectproduct

/** A kind of product (watch, bracelet …) the user picks before the product itself. */
data class ProductType(val id: Int, val name: String)
