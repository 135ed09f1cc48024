/*
 * Holds a point of interest's name and address together.
 */
package com.valtevio.camera.location2

data class PoiData (
     val name: String,
     val address : String,
)
