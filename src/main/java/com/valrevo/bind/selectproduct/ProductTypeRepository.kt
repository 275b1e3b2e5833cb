package com.valrevo.bind.selectproduct

import android.content.Context
import com.renrolin.aqfit.R

/** The product types the app offers, read from the app's resources (id = position + 1). */
class ProductTypeRepository(private val context: Context) {

    fun load(): ArrayList<ProductType> {
        val names = context.resources.getStringArray(R.array.bind_product_types)
        val types = ArrayList<ProductType>(names.size)
        names.forEachIndexed { index, name -> types.add(ProductType(index + 1, name)) }
        return types
    }
}
