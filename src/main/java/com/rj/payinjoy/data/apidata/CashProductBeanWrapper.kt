/*
 * Groups a city's cash products with optional city name and coordinates.
 */
package com.rj.payinjoy.data.apidata

data class CashProductBeanWrapper(
        val cityCode:String,
        val list: MutableList<CashProductBean>,
        val cityName:String?,
        val longitude:String?,
        val latitude:String?

)
