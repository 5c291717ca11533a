/*
 * Holds one city's cash products together with its code, optional name and coordinates.
 */
package com.rj.payinjoy.domain.model

data class CashProductWrapper(
    val cityCode: String,
    val products: List<CashProduct>,
    val cityName: String?,
    val longitude: Double,
    val latitude: Double
)
